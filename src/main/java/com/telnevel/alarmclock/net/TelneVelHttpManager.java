/*
 * Builds API requests from a RequestBodyEntity, sends them through HttpManager, and maps what
 * comes back onto a NetCallBack. createRequestEntity joins HOST with the action id and adds a JSON
 * content type and a bearer-token header. The success lambda passes the raw result to
 * handleNetResponse, which unwraps a JSON envelope of code, msg and data. A code of 0 hands data
 * to handleSuccess, which converts it to the type argument the callback class declares. Other
 * outcomes reach the caller as onLoadFailed with an ErrorMessage, through handleFail,
 * handleFailResponse or handleError, and a cancelled request reaches neither callback method.
 */
package com.telnevel.alarmclock.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.telnevel.alarmclock.AlarmApplication;
import com.telnevel.alarmclock.net.business.BaseHttpResponse;
import com.telnevel.alarmclock.net.business.ErrorMessage;
import com.telnevel.alarmclock.net.business.JsonUtil;
import com.telnevel.alarmclock.net.business.RequestBodyEntity;
import com.telnevel.alarmclock.net.entity.HttpRequestEntity;
import com.telnevel.alarmclock.net.entity.NetErrorStatusKt;
import com.telnevel.alarmclock.utils.Utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class TelneVelHttpManager {

    /**
     * Base URL: each request URL is HOST followed directly by the action id, so the value needs
     * its trailing slash. It is a non-final static, so a new value applies to every request built
     * afterwards.
     */
    public static String HOST = "https://api.clock-service.example/alarm/";
    public static String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";

    /**
     * Callback for one request. T is the success type, which handleSuccess reads from the
     * implementing class's first generic interface. V is what onLoadFailed receives, and every
     * call in this class passes an ErrorMessage. The boolean that onLoadFailed returns is ignored
     * here.
     */
    public interface NetCallBack<T, V> {
        boolean onLoadFailed(V errorMessage);
        void onLoadSuccess(T t);
    }

    /**
     * A null requestEntity sends nothing and fires no callback. callbackInMain is passed straight
     * through to HttpManager as its thread flag.
     */
    public static void requestNet(Activity activity, RequestBodyEntity requestEntity, NetCallBack loadDataCallBack, boolean callbackInMain ){
        httpRequestNet( activity, requestEntity, loadDataCallBack, callbackInMain );
    }

    private static void httpRequestNet(Activity activity,
                                       RequestBodyEntity requestEntity,
                                       NetCallBack loadDataCallBack,
                                       boolean mainThread ){
        if( requestEntity != null ){
            HttpRequestEntity httpRequestEntity = createRequestEntity( requestEntity );
            // An activity that is not a LifecycleOwner becomes null here. The first lambda
            // receives whatever HttpManager hands over, a Response or an Exception, and the second
            // receives a transport message and code.
            HttpManager.getManager().request(activityToLifecycleOwner(activity), httpRequestEntity, (value) -> {
                Log.e("TAG", "======>httpRequestNet: "+value);
                //请求成功
                handleNetResponse( activity, value, requestEntity, loadDataCallBack );
            }, (msg, code) -> {
                // A NETWORK_CANCEL code is swallowed, so the caller gets neither onLoadFailed nor
                // onLoadSuccess.
                Log.e("TAG", "======>httpRequestNetError: "+msg);
                //请求失败
                if ( code == NetErrorStatusKt.NETWORK_CANCEL ) {
                    // 强制终止
                } else {
                    // Other transport failures keep HttpManager's code as ErrorMessage.type and
                    // its message as msg.
                    handleError(msg, code, loadDataCallBack);
                }
            }, mainThread );
        }
    }

    /**
     * Uses the entity's params map when it has entries. Only when it is empty are the top-level
     * entries of its json object copied instead; if json is null or reading it throws, the trace
     * is printed and an empty map is sent.
     */
    private static HttpRequestEntity createRequestEntity( RequestBodyEntity requestEntity ){

        Map<String, Object> params = new HashMap<>();
        if( requestEntity.getParams().isEmpty() ){
            try {
                JSONObject jsonObject = requestEntity.json;
                for( Map.Entry<String, Object> entry : jsonObject.entrySet() ){
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.put( key, value );
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        } else {
            params = requestEntity.getParams();
        }

        // Headers are rebuilt for each request, so a token stored after an earlier call is used by
        // the next one.
        Map<String, Object> headers = getHeaders();

        HttpRequestEntity httpRequestEntity = new HttpRequestEntity.Builder()
                .setMethod( requestEntity.method )
                .setUrl(HOST + requestEntity.actionId)
                .setHost(HOST)
                .setParams(params)
                .setHeaders(headers)
                .create();
        return httpRequestEntity;
    }

    /**
     * The JSON content type is always set. Authorization is added only when a non-empty value is
     * stored under "token"; for example, token abc becomes Bearer abc.
     */
    private static Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Content-Type",TelneVelHttpManager.CONTENT_TYPE_JSON);

        String token = Utils.SPUtils.get(AlarmApplication.getAppContext(), "token", "");
        if (!token.isEmpty()) {
            headers.put("Authorization", "Bearer "+token);
        }

        return headers;
    }

    private static void handleNetResponse( Activity activity,
                                           Object value,
                                           RequestBodyEntity requestEntity,
                                           NetCallBack loadDataCallBack ){
        Log.e("TAG", "======>httpRequestNet value: "+(value instanceof Response));
        // An Exception delivered as the result is reported with type TYPE_REQUESTFAIL, unlike
        // handleFail, which leaves type at 0.
        if (value instanceof Exception) {
            //外部报错
            if (loadDataCallBack != null) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.type = ErrorMessage.TYPE_REQUESTFAIL;
                errorMessage.msg="请求失败";
                loadDataCallBack.onLoadFailed( errorMessage );
            }
        } else if (value instanceof Response) {
            Response res = (Response) value;
            Log.e("TAG", "======>httpRequestNet code: "+res.code());
            // Only HTTP 200 is inspected. Any other status, such as 201 or 404, goes straight to
            // the generic failure without the body being read.
            if (res.code() == 200) {
                Object body = res.body();
                Log.e("TAG", "======>httpRequestNet body: "+body);
                // The body must already be a String; a body of any other type counts as a failure.
                if (body instanceof String) {
                    String bodyStr = (String) body;
                    if( TextUtils.isEmpty(bodyStr)){
                        handleFail( loadDataCallBack );
                        return;
                    }
                    // Only the first character is checked, so text with leading whitespace, or a
                    // plain message, fails here before any parsing.
                    if (!bodyStr.startsWith("{") && !bodyStr.startsWith("[")) {
                        handleFail( loadDataCallBack );
                        return;
                    }

                    try {
                        JSONObject jsonObject = JSON.parseObject( bodyStr );
                        // A parsed object without a code key is a failure even when it carries
                        // data.
                        if (jsonObject != null && jsonObject.containsKey("code")) {
                            Object code = jsonObject.get("code");
                            Object msg = jsonObject.get("msg");
                            Object data = jsonObject.get("data");
                            String dataStr = "";
                            // A null data value becomes "", which handleSuccess turns into
                            // onLoadSuccess(null).
                            if (data != null) {
                                dataStr = data.toString();
                            }

                            // The envelope's code may arrive as a number or as text. 0 and "0"
                            // both mean success; any other code, or none, is a failure.
                            if( code instanceof Integer ){
                                // Example: {"code":0,"data":{"id":1}} reaches handleSuccess with
                                // {"id":1}. {"code":5,"msg":"busy"} reaches handleFailResponse
                                // with msg busy and type 12, while {"code":5} with no string msg
                                // gets the generic failure.
                                int intCode = jsonObject.getIntValue("code");
                                if (intCode == 0) {
                                    //成功
                                    handleSuccess( loadDataCallBack, dataStr );
                                } else {
                                    //失败
                                    if (msg instanceof String) {
                                        handleFailResponse((String) msg, ErrorMessage.TYPE_REQUESTFAIL, bodyStr, loadDataCallBack);
                                    } else {
                                        handleFail( loadDataCallBack );
                                    }
                                }
                            }else if ( code instanceof String ){
                                // The same branching applies to a textual code: "0" succeeds,
                                // while "00" or " 0" count as failure codes.
                                String stringCode = jsonObject.getString("code");
                                if ("0".equals( stringCode )) {
                                    //成功
                                    handleSuccess( loadDataCallBack, dataStr );
                                } else {
                                    //失败
                                    if (msg instanceof String) {
                                        handleFailResponse((String) msg, ErrorMessage.TYPE_REQUESTFAIL, bodyStr, loadDataCallBack);
                                    } else {
                                        handleFail( loadDataCallBack );
                                    }
                                }
                            } else {
                                // A code of any other type, such as a boolean or null, ends here.
                                handleFail( loadDataCallBack );
                            }
                        } else {
                            handleFail( loadDataCallBack );
                        }
                    } catch (Exception e) {
                        // Any exception thrown by the parsing or by the calls above lands here as
                        // the generic failure.
                        handleFail(loadDataCallBack);
                    }
                } else {
                    handleFail( loadDataCallBack );
                }
            } else {
                // code != 200
                handleFail( loadDataCallBack );
            }
        } else {
            // Covers anything that is neither a Response nor an Exception, including null.
            handleFail( loadDataCallBack );
        }
    }

    /**
     * T is found by reflection, not from the caller. The callback must therefore be a class whose
     * first directly implemented interface is a parameterized NetCallBack. A class that implements
     * the raw interface, or implements it only through a superclass, makes the cast or the index
     * below throw, and that throw is caught and reported as a failure.
     */
    private static <T> void handleSuccess( NetCallBack loadDataCallBack, String dataStr ){
        // Set once the result is handed on, so an error thrown by the callback itself is not
        // reported as a failed request as well.
        boolean handedOn = false;
        try {
            if( dataStr.isEmpty() ){
                handedOn = true;
                loadDataCallBack.onLoadSuccess( null );
                return;
            }
            T data;
            ParameterizedType parameterizedType = (ParameterizedType) loadDataCallBack.getClass().getGenericInterfaces()[0];
            Type type = parameterizedType.getActualTypeArguments()[0];
            // With String as T, parsing is skipped and the data text arrives as it is, for example
            // {"id":1} as that text.
            if( type == String.class ){
                handedOn = true;
                loadDataCallBack.onLoadSuccess( dataStr );
            } else {
                // For any other T, JsonUtil.parseAs builds the value from the same text.
                data = JsonUtil.parseAs(type, dataStr);
                handedOn = true;
                loadDataCallBack.onLoadSuccess( data );
            }
        } catch ( Exception e ) {
            // When parsing fails with this message, the raw data string is delivered as the
            // success value instead; any other failure to read the data is reported as one.
            if( e.getMessage() != null && e.getMessage().contains("not close json text") ){
                loadDataCallBack.onLoadSuccess( dataStr );
                return;
            }
            e.printStackTrace();
            if( !handedOn ){
                handleFail( loadDataCallBack );
            }
        }
    }

    /**
     * Returns the activity cast to LifecycleOwner when it is one. Otherwise it returns null, which
     * is what HttpManager receives for a plain or null activity.
     */
    private static LifecycleOwner activityToLifecycleOwner(Activity activity) {
        if (activity != null && activity instanceof LifecycleOwner) {
            return (LifecycleOwner) activity;
        }
        return null;
    }

    /**
     * Used for transport failures: the code becomes type, and ErrorMessage's own code field keeps
     * its default.
     */
    private static void handleError(String msg, int code, NetCallBack loadDataCallBack) {
        if (loadDataCallBack != null) {
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.type = code;
            errorMessage.msg = msg;
            loadDataCallBack.onLoadFailed( errorMessage );
        }
    }

    /**
     * Each failure gets its own ErrorMessage; only msg is set here, so type stays 0.
     */
    private static void handleFail( NetCallBack loadDataCallBack ){
        if (loadDataCallBack != null) {
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.msg="请求失败";
            loadDataCallBack.onLoadFailed( errorMessage );
        }
    }

    /**
     * 回调错误信息
     * @param msg 错误提示语
     * @param type 错误类别
     * @param bodyStr bodyStr
     */
    private static void handleFailResponse(String msg, int type, String bodyStr, NetCallBack loadDataCallBack) {
        if (loadDataCallBack != null) {
            BaseHttpResponse basicHttpResponse = null;
            try {
                // Parses the whole body again so the failure carries the full envelope, such as
                // success and serverTime, in ErrorMessage.result.
                basicHttpResponse = JSON.parseObject(bodyStr, new TypeReference<BaseHttpResponse>() {
                });
                // A null parse result falls back to the generic failure. A thrown error still
                // reports msg and type, just without result.
                if (basicHttpResponse == null) {
                    handleFail( loadDataCallBack );
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both callers pass TYPE_REQUESTFAIL as type and the envelope's msg as msg.
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.type = type;
            errorMessage.msg = msg;
            if ( basicHttpResponse != null) {
                errorMessage.result = basicHttpResponse;
            }
            loadDataCallBack.onLoadFailed( errorMessage );
        }
    }



}
