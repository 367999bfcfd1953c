/*
 * Carries one request failure to NetCallBack.onLoadFailed: a type code, a msg and, for failures
 * the server reports, the parsed envelope as result.
 */
package com.telnevel.alarmclock.net.business;

import java.io.Serializable;

public class ErrorMessage<T> implements Serializable {
    private static final long serialVersionUID = 3711514977568416935L;

    public static final int TYPE_REQUESTFAIL = 12;//请求失败

    public int type = 0;
    public String msg = "请检查网络连接，稍后再试";
    public String code = "0";
    public String detail;
    public T result;
}
