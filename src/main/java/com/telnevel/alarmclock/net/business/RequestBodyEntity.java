package com.telnevel.alarmclock.net.business;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for TelneVelHttpManager: the URL is host + actionId. Params, when any are put, are
 * sent instead of the json object's entries. method: 0 GET, 1 POST, 2 DELETE.
 */
public class RequestBodyEntity {
    public String host;
    public String actionId;
    public JSONObject json;
    public int method;
    private final Map<String, Object> params = new HashMap<>();

    public RequestBodyEntity(String host, String actionId) {
        this(host, actionId, new JSONObject());
    }

    public RequestBodyEntity(String host, String actionId, JSONObject json) {
        this.host = host;
        this.actionId = actionId;
        this.json = json;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void putJsonParam(String key, Object value) {
        json.put(key, value);
    }
}
