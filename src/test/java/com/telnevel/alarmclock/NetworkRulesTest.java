/*
 * Sends requests through TelneVelHttpManager.requestNet to the shared test server and to small
 * local HttpServers that return hand-written envelopes. Each NetCallBack records what it receives
 * in an Outcome, and the test thread waits until done is set. The tests fix which envelopes reach
 * onLoadSuccess and which reach onLoadFailed, and how the callback's declared type chooses between
 * raw text and parsed objects. They also use the Retrofit and OkHttp objects from HttpManager
 * directly. Several tests reassign the static TelneVelHttpManager.HOST, and get() reads HOST when
 * it is called, so requests must be built after that assignment.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.telnevel.alarmclock.bean.LoginResponse;
import com.telnevel.alarmclock.bean.TaskResponse;
import com.telnevel.alarmclock.net.HttpManager;
import com.telnevel.alarmclock.net.TelneVelHttpManager;
import com.telnevel.alarmclock.net.TelneVelHttpManager.NetCallBack;
import com.telnevel.alarmclock.net.business.ErrorMessage;
import com.telnevel.alarmclock.net.business.RequestBodyEntity;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import retrofit2.HttpException;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * How TelneVelHttpManager reads the server's envelope and hands results to its callbacks.
 */
public class NetworkRulesTest extends AppTest {

    /** What a callback received. */
    private static final class Outcome {
        /**
         * Volatile and written last in both setters, so a thread that reads done as true also sees
         * the success or failure value written just before it.
         */
        volatile boolean done;
        Object success;
        ErrorMessage<?> failure;

        void succeed(Object value) { success = value; done = true; }

        /**
         * Returns false so that each onLoadFailed below can return its result in one expression.
         */
        boolean fail(ErrorMessage<?> error) { failure = error; done = true; return false; }
    }

    @Test
    public void refusedAndUnreachableRequestsReachOnLoadFailed() throws Exception {
        signIn();
        // The server's refusal of this id must arrive as type TYPE_REQUESTFAIL, with the server's
        // own msg passed through unchanged in failure.msg.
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
        // Binding port 0 picks a free port, and closing the socket right away leaves that port
        // with nothing listening, so the request below cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The static HOST changes before get() runs, so the request below is aimed at the closed
        // port.
        TelneVelHttpManager.HOST = "http://127.0.0.1:" + closedPort + "/alarm/";
        Outcome unreachable = new Outcome();
        TelneVelHttpManager.requestNet(null, get("alarmtask/bless"), new NetCallBack<Object, ErrorMessage<?>>() {
            public void onLoadSuccess(Object o) { unreachable.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return unreachable.fail(e); }
        }, true);
        waitFor(() -> unreachable.done);
        assertNull(unreachable.success);
        // A request that never connects is reported as type -101, apart from the TYPE_REQUESTFAIL
        // a server refusal gets, and it still reaches onLoadFailed.
        assertEquals(-101, unreachable.failure.type);
    }

    @Test
    public void envelopeCodeAsTextReadsLikeANumber() throws Exception {
        // Both codes are JSON strings: "0" must be read as success and "7" as a refusal whose msg
        // is passed through, just as the numeric codes are.
        HttpServer textCodes = serve(Map.of(
                "ok", "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"token\":\"text-token\"}}",
                "no", "{\"code\":\"7\",\"msg\":\"refused as text\",\"data\":null}"));
        try {
            // Both requests are sent before the wait, so they may be in flight at the same time.
            Outcome ok = requestLogin("ok");
            Outcome refused = requestLogin("no");
            waitFor(() -> ok.done && refused.done);
            assertEquals("text-token", ((LoginResponse) ok.success).getToken());
            assertEquals("refused as text", refused.failure.msg);
        } finally {
            textCodes.stop(0);
        }
    }

    @Test
    public void envelopesWithoutAUsableCodeMsgOrDataReachOnLoadFailed() throws Exception {
        // Each body breaks the envelope a different way: no code, a code of 1.5, no msg, and an
        // array in data where a LoginResponse object is expected.
        HttpServer odd = serve(Map.of(
                "nocode", "{\"msg\":\"no code\",\"data\":null}",
                "decimal", "{\"code\":1.5,\"msg\":\"decimal code\",\"data\":null}",
                "nomsg", "{\"code\":5,\"data\":null}",
                "baddata", "{\"code\":0,\"msg\":\"ok\",\"data\":[1,2]}"));
        try {
            // Collecting to a list sends all four requests before the wait begins.
            List<Outcome> outcomes = Stream.of("nocode", "decimal", "nomsg", "baddata")
                    .map(NetworkRulesTest::requestLogin).collect(Collectors.toList());
            waitFor(() -> outcomes.stream().allMatch(o -> o.done));
            for (Outcome outcome : outcomes) {
                assertNull(outcome.success);
                // None of these uses the envelope's own msg; each gets the fixed text "请求失败".
                assertEquals("请求失败", outcome.failure.msg);
            }
        } finally {
            odd.stop(0);
        }
    }

    /** A service returning bodies as they come, to reach the app's call adapters and client directly. */
    interface Plain {
        @GET
        Flow<String> body(@Url String url);
    }

    @Test
    public void bodyFlowsRunAgainReportHttpErrorsAndHostsAreVerified() throws Exception {
        Plain plain = HttpManager.getManager().provideRetrofit().create(Plain.class);
        Flow<String> tasks = plain.body(server.baseUrl() + "data-items/task_type/detail/tree");
        // Collecting the same Flow object twice must succeed both times and give equal lists.
        assertEquals(collect(tasks), collect(tasks));
        try {
            // A 404 must come out of collection as a thrown retrofit2.HttpException that carries
            // the status, never as an emitted body.
            collect(plain.body(server.baseUrl() + "music/999.wav"));
            fail("a 404 gave a body");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
        // The proxy makes every SSLSession method throw SSLPeerUnverifiedException, the same as a
        // peer with no certificate; the client's hostname verifier must return false here instead
        // of throwing.
        SSLSession unverified = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> { throw new SSLPeerUnverifiedException("no certificate"); });
        assertFalse(HttpManager.getManager().provideOkHttpBuilder().build().hostnameVerifier()
                .verify("api.clock-service.example", unverified));
    }

    /**
     * Bridges a Kotlin Flow to blocking Java: the result is the collected list, and any exception
     * the flow throws leaves through runBlocking.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object collect(Flow flow) throws InterruptedException {
        // Seen from Java, runBlocking's block is a suspend lambda taking (scope, continuation),
        // and FlowKt.toList takes its continuation as the last argument, so the lambda returns
        // either the list or a suspension marker that runBlocking resolves.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(flow, new ArrayList(), (Continuation) continuation));
    }

    @Test
    public void stringTargetGetsTheRawDataOthersAreParsed() throws Exception {
        signIn();
        Outcome raw = new Outcome();
        // With a String callback, requestNet passes the envelope's data on as raw JSON text.
        TelneVelHttpManager.requestNet(null, get("data-items/task_type/detail/tree"), new NetCallBack<String, ErrorMessage<?>>() {
            public void onLoadSuccess(String o) { raw.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return raw.fail(e); }
        }, true);
        Outcome parsed = new Outcome();
        // The same request typed as List<TaskResponse> must come back parsed into objects.
        TelneVelHttpManager.requestNet(null, get("data-items/task_type/detail/tree"), new NetCallBack<List<TaskResponse>, ErrorMessage<?>>() {
            public void onLoadSuccess(List<TaskResponse> o) { parsed.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return parsed.fail(e); }
        }, true);
        waitFor(() -> raw.done && parsed.done);
        String text = (String) raw.success;
        // The raw text must be a JSON array that keeps the server's "F_ItemName" keys.
        assertTrue(text, text.startsWith("[") && text.contains("\"F_ItemName\""));
        @SuppressWarnings("unchecked")
        List<TaskResponse> tasks = (List<TaskResponse>) parsed.success;
        // Parsing must keep the element count, and it must map the first item's F_ItemName to
        // TaskResponse.getName().
        assertEquals(JSONObject.parseArray(text).size(), tasks.size());
        assertEquals(JSONObject.parseArray(text).getJSONObject(0).getString("F_ItemName"), tasks.get(0).getName());
    }

    /** A server on a free port answering each path under HOST with its body; HOST points at it. */
    private static HttpServer serve(Map<String, String> bodies) throws IOException {
        // Binds to loopback on port 0 so each call gets its own free port.
        HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        odd.createContext("/alarm/", exchange -> {
            // The part of the path after /alarm/ selects the body, so only paths present in the
            // map may be requested.
            byte[] bytes = bodies.get(exchange.getRequestURI().getPath().substring("/alarm/".length()))
                    .getBytes(StandardCharsets.UTF_8);
            // Every reply has status 200 and an exact length, so only the envelope's contents
            // decide between success and failure.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        odd.start();
        // Points HOST at this server as a side effect, so callers must build their requests after
        // serve returns.
        TelneVelHttpManager.HOST = "http://127.0.0.1:" + odd.getAddress().getPort() + "/alarm/";
        return odd;
    }

    /** Asks the path for a LoginResponse. */
    private static Outcome requestLogin(String path) {
        Outcome outcome = new Outcome();
        TelneVelHttpManager.requestNet(null, get(path), new NetCallBack<LoginResponse, ErrorMessage<?>>() {
            public void onLoadSuccess(LoginResponse o) { outcome.succeed(o); }
            public boolean onLoadFailed(ErrorMessage<?> e) { return outcome.fail(e); }
        }, true);
        return outcome;
    }

    private static RequestBodyEntity get(String path) {
        // Builds the entity with an empty JSONObject of parameters, using the HOST current at this
        // moment.
        RequestBodyEntity entity = new RequestBodyEntity(TelneVelHttpManager.HOST, path, new JSONObject());
        entity.method = 0;
        return entity;
    }
}
