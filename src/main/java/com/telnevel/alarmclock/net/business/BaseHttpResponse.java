/*
 * Holds a whole JSON response envelope; TelneVelHttpManager parses one from a failed response's
 * body and attaches it to ErrorMessage.result.
 */
package com.telnevel.alarmclock.net.business;

import java.io.Serializable;

public class BaseHttpResponse implements Serializable {
    private static final long serialVersionUID = -6519733388611223805L;

    public boolean success;
    public String header;
    public String code;
    public String errorResponseString;
    public String msg;
    public String serverTime;

    public Object data;

}
