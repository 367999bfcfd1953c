package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.telnevel.alarmclock.bean.LoginResponse;
import com.telnevel.alarmclock.bean.TaskResponse;
import com.telnevel.alarmclock.net.TelneVelHttpManager;
import com.telnevel.alarmclock.net.TelneVelHttpManager.NetCallBack;
import com.telnevel.alarmclock.net.business.ErrorMessage;
import com.telnevel.alarmclock.net.business.RequestBodyEntity;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * How TelneVelHttpManager reads the server's envelope and hands results to its callbacks.
 */
public class NetworkRulesTest extends AppTest {

    /** What a callback received. */
    private static final class Outcome {
        volatile boolean done;
        Object success;
        ErrorMessage<?> failure;

        void succeed(Object value) { success = value; done = true; }

        boolean fail(ErrorMessage<?> error) { failure = error; done = true; return false; }
    }

    @Test
    public void refusedAndUnreachableRequestsReachOnLoadFailed() throws Exception {
        signIn();
        RequestBodyEntity delete = new RequestBodyEntity(TelneVelHttpManager.HOST, "alarminfo/delete", new JSONObject());
        delete.method = 2;
        delete.putParam("id", "999999");
        Outcome refused = new Outcome();
        TelneVelHttpManager.requestNet(null, delete, new NetCallBack<Object, ErrorMessage<?>>() {
            public void onLoadSuccess(Object o) { refused.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return refused.fail(e); }
        }, true);
        waitFor(() -> refused.done);
        assertNull(refused.success);
        assertEquals(ErrorMessage.TYPE_REQUESTFAIL, refused.failure.type);
        assertEquals("no alarm with id 999999", refused.failure.msg);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TelneVelHttpManager.HOST = "http://127.0.0.1:" + closedPort + "/alarm/";
        Outcome unreachable = new Outcome();
        TelneVelHttpManager.requestNet(null, get("alarmtask/bless"), new NetCallBack<Object, ErrorMessage<?>>() {
            public void onLoadSuccess(Object o) { unreachable.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return unreachable.fail(e); }
        }, true);
        waitFor(() -> unreachable.done);
        assertNull(unreachable.success);
        assertEquals(-101, unreachable.failure.type);
    }

    @Test
    public void envelopeCodeAsTextReadsLikeANumber() throws Exception {
        HttpServer textCodes = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        textCodes.createContext("/alarm/", exchange -> {
            String body = exchange.getRequestURI().getPath().endsWith("ok")
                    ? "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"token\":\"text-token\"}}"
                    : "{\"code\":\"7\",\"msg\":\"refused as text\",\"data\":null}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        textCodes.start();
        try {
            TelneVelHttpManager.HOST = "http://127.0.0.1:" + textCodes.getAddress().getPort() + "/alarm/";
            Outcome ok = new Outcome();
            TelneVelHttpManager.requestNet(null, get("ok"), new NetCallBack<LoginResponse, ErrorMessage<?>>() {
                public void onLoadSuccess(LoginResponse o) { ok.succeed(o); }
                public boolean onLoadFailed(ErrorMessage<?> e) { return ok.fail(e); }
            }, true);
            Outcome refused = new Outcome();
            TelneVelHttpManager.requestNet(null, get("no"), new NetCallBack<LoginResponse, ErrorMessage<?>>() {
                public void onLoadSuccess(LoginResponse o) { refused.succeed(o); }
                public boolean onLoadFailed(ErrorMessage<?> e) { return refused.fail(e); }
            }, true);
            waitFor(() -> ok.done && refused.done);
            assertEquals("text-token", ((LoginResponse) ok.success).getToken());
            assertEquals("refused as text", refused.failure.msg);
        } finally {
            textCodes.stop(0);
        }
    }

    @Test
    public void stringTargetGetsTheRawDataOthersAreParsed() throws Exception {
        signIn();
        Outcome raw = new Outcome();
        TelneVelHttpManager.requestNet(null, get("data-items/task_type/detail/tree"), new NetCallBack<String, ErrorMessage<?>>() {
            public void onLoadSuccess(String o) { raw.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return raw.fail(e); }
        }, true);
        Outcome parsed = new Outcome();
        TelneVelHttpManager.requestNet(null, get("data-items/task_type/detail/tree"), new NetCallBack<List<TaskResponse>, ErrorMessage<?>>() {
            public void onLoadSuccess(List<TaskResponse> o) { parsed.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return parsed.fail(e); }
        }, true);
        waitFor(() -> raw.done && parsed.done);
        String text = (String) raw.success;
        assertTrue(text, text.startsWith("[") && text.contains("\"F_ItemName\""));
        @SuppressWarnings("unchecked")
        List<TaskResponse> tasks = (List<TaskResponse>) parsed.success;
        assertEquals(JSONObject.parseArray(text).size(), tasks.size());
        assertEquals(JSONObject.parseArray(text).getJSONObject(0).getString("F_ItemName"), tasks.get(0).getName());
    }

    private static RequestBodyEntity get(String path) {
        RequestBodyEntity entity = new RequestBodyEntity(TelneVelHttpManager.HOST, path, new JSONObject());
        entity.method = 0;
        return entity;
    }
}
