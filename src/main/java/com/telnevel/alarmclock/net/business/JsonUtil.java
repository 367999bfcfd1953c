package com.telnevel.alarmclock.net.business;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class JsonUtil {

    /**
     * Parses json text into the given type, which may be generic such as List&lt;TaskResponse&gt;.
     */
    public static <T> T parseAs(Type type, String json) {
        return JSON.parseObject(json, type);
    }
}
