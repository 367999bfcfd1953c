// Stand-in for the alarm clock app's backend server (TelneVelHttpManager.HOST), used by the tests
// and the start command. It runs in-process on 127.0.0.1 with a free port and answers every path
// the app calls with the envelope {"code":0,"msg":"success","data":...}; refusals carry a non-zero
// code. Questions are made here, verses and blessings come from data.json, puzzle images and
// ringtones are drawn and synthesised here and served under img/ and music/.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlarmServer {
    private static final String ROOT = "/alarm/";
    // The keys AlarmInfo declares; stored alarms are answered with these only.
    private static final String[] ALARM_INFO_KEYS = {"alarm_id", "user_id", "alarm_time", "repeat_type",
            "repeat_type_week", "add_alarm_switch", "add_alarm_time", "stop_ring_switch", "stop_ring_again_time",
            "stop_ring_again_num", "device_id", "add_alarm_url", "add_alarm_output", "add_alarm_read",
            "music_url", "music_status", "wake_up_sure", "task_type"};
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject data;
    private final Random random = new Random();
    private final Map<String, String> tokens = new HashMap<>();            // token -> deviceId
    private final Map<String, JSONObject> alarms = new LinkedHashMap<>();  // alarm_id -> stored alarm
    private int nextAlarmId = 1;
    private int nextItemId = 1;

    private AlarmServer() throws IOException {
        try (InputStream in = AlarmServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("stubserver/data.json not on the class path");
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "alarm-stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext(ROOT, this::handle);
    }

    public static AlarmServer start() {
        try {
            AlarmServer s = new AlarmServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        AlarmServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    /** A refusal: sent as HTTP 200 with a non-zero envelope code, which the app reads as a failure. */
    private static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            String method = ex.getRequestMethod();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (method.equals("GET") && path.matches("img/\\d+\\.png")) {
                send(ex, 200, "image/png", StubMedia.drawPuzzle(Long.parseLong(path.substring(4, path.length() - 4))));
                return;
            }
            if (method.equals("GET") && path.matches("music/\\d+\\.wav")) {
                int n = Integer.parseInt(path.substring(6, path.length() - 4));
                JSONArray tones = data.getJSONArray("ringtones");
                if (n < 1 || n > tones.size()) {
                    send(ex, 404, "text/plain", "no such ringtone".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "audio/wav", StubMedia.ringtone(tones.getJSONObject(n - 1).getJSONArray("notes")));
                }
                return;
            }
            Object result;
            try {
                String route = method + " " + path;
                if (route.equals("POST login/tempLogin")) {
                    result = login(readBody(ex));
                } else {
                    String deviceId = authorize(ex);
                    synchronized (this) {
                        result = answer(route, deviceId, query, ex);
                    }
                }
            } catch (Refused r) {
                envelope(ex, r.code, r.getMessage(), null);
                return;
            }
            envelope(ex, 0, "success", result);
        } catch (RuntimeException e) {
            envelope(ex, 500, "server error: " + e, null);
        } finally {
            ex.close();
        }
    }

    private Object answer(String route, String deviceId, Map<String, String> query, HttpExchange ex)
            throws Refused, IOException {
        switch (route) {
            case "GET data-items/task_type/detail/tree":
                return dictionary("task_type", data.getJSONArray("task_types"), o -> o.get("count"));
            case "GET data-items/repeat_type_week/detail/tree":
                return dictionary("repeat_type_week", data.getJSONArray("weekdays"), o -> "");
            case "GET data-items/music_url/detail/tree":  // value n is served as music/n.wav
                return dictionary("music_url", data.getJSONArray("ringtones"),
                        o -> baseUrl() + "music/" + o.getString("value") + ".wav");
            case "POST alarminfo":
                return saveAlarm(deviceId, readBody(ex));
            case "GET alarminfo":
                return listAlarms(deviceId);
            case "DELETE alarminfo/delete": {
                String id = query.get("id");
                if (id == null || id.isEmpty()) throw new Refused(400, "id is required");
                JSONObject alarm = alarms.get(id);
                if (alarm == null || !deviceId.equals(alarm.getString("device_id")))
                    throw new Refused(404, "no alarm with id " + id);
                alarms.remove(id);
                return null;
            }
            case "GET alarmsetmath/info":
                return items(query, this::mathQuestion);
            case "GET alarmsethand/info":
                return items(query, this::pattern);
            case "GET alarmsetpoms/info":
                return couplets(query);
            case "GET alarmsetpicture/info":
                return items(query, (item, type) -> {
                    item.put("alarm_image_id", String.valueOf(nextItemId++));
                    item.put("main_image_url", baseUrl() + "img/" + (1 + random.nextInt(999_999)) + ".png");
                });
            case "GET alarmtask/bless": {
                JSONArray all = data.getJSONArray("blessings");
                int i = random.nextInt(all.size());
                JSONObject b = new JSONObject(true);
                b.put("id", String.valueOf(i + 1));
                b.put("state", "1");
                b.put("content", all.getJSONObject(i).getString("content"));
                b.put("sign", all.getJSONObject(i).getString("sign"));
                return b;
            }
            default:
                throw new Refused(404, "no such path: " + route);
        }
    }

    private JSONObject login(JSONObject body) throws Refused {
        String deviceId = body == null ? null : body.getString("deviceId");
        if (deviceId == null || deviceId.isEmpty()) throw new Refused(400, "deviceId is required");
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            tokens.put(token, deviceId);
        }
        JSONObject out = new JSONObject(true);
        out.put("token", token);
        return out;
    }

    private synchronized String authorize(HttpExchange ex) throws Refused {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new Refused(401, "not logged in");
        String deviceId = tokens.get(header.substring(7).trim());
        if (deviceId == null) throw new Refused(401, "unknown token");
        return deviceId;
    }

    // ---- alarms ----

    private String saveAlarm(String deviceId, JSONObject body) throws Refused {
        if (body == null || body.getString("alarm_time") == null) throw new Refused(400, "alarm_time is required");
        String id = body.getString("alarm_id");
        if (id == null || id.isEmpty()) {
            id = String.valueOf(nextAlarmId++);
        } else {
            JSONObject old = alarms.get(id);
            if (old == null || !deviceId.equals(old.getString("device_id")))
                throw new Refused(404, "no alarm with id " + id);
        }
        JSONObject alarm = new JSONObject(true);
        alarm.putAll(body);
        alarm.put("alarm_id", id);
        alarm.put("user_id", deviceId);
        alarm.put("device_id", deviceId);
        // task_type: the task types of alarm_task_param_list joined, e.g. "1,3".
        List<String> types = new ArrayList<>();
        JSONArray tasks = body.getJSONArray("alarm_task_param_list");
        if (tasks != null) for (int i = 0; i < tasks.size(); i++) types.add(tasks.getJSONObject(i).getString("task_type"));
        alarm.put("task_type", String.join(",", types));
        alarms.put(id, alarm);
        return id;
    }

    private JSONObject listAlarms(String deviceId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject a : alarms.values()) {
            if (!deviceId.equals(a.getString("device_id"))) continue;
            JSONObject info = new JSONObject(true);
            for (String k : ALARM_INFO_KEYS) if (a.containsKey(k)) info.put(k, a.get(k));
            mine.add(info);
        }
        mine.sort(Comparator.comparingInt(AlarmServer::minuteOfDay));
        // The current alarm is the next to ring by time of day; the list holds them all in time order.
        LocalTime time = LocalTime.now();
        int now = time.getHour() * 60 + time.getMinute();
        JSONObject current = mine.stream().filter(a -> minuteOfDay(a) > now).findFirst()
                .orElse(mine.isEmpty() ? null : mine.get(0));
        JSONObject out = new JSONObject(true);
        out.put("current_alarm_info", current);
        out.put("after_alarm_info_list", mine);
        return out;
    }

    private static int minuteOfDay(JSONObject alarm) {
        Matcher m = TIME.matcher(String.valueOf(alarm.get("alarm_time")));
        return m.find() ? Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2)) : 0;
    }

    // ---- questions ----

    /** selectNum items of the given type (difficulty 1..3), each carrying that type. */
    private JSONArray items(Map<String, String> query, BiConsumer<JSONObject, Integer> maker) {
        int type = Math.max(1, Math.min(3, intParam(query, "type")));
        int count = Math.max(1, Math.min(20, intParam(query, "selectNum")));
        JSONArray out = new JSONArray();
        for (int i = 0; i < count; i++) {
            JSONObject item = new JSONObject(true);
            maker.accept(item, type);
            item.put("type", type);
            out.add(item);
        }
        return out;
    }

    private void mathQuestion(JSONObject q, int type) {
        int a, b, c = 0, op1, op2 = 0, answer;
        if (type == 3) {            // a×b+c
            a = 2 + random.nextInt(18);
            b = 2 + random.nextInt(8);
            c = 10 + random.nextInt(90);
            op1 = 3;
            op2 = 1;
            answer = a * b + c;
        } else {                    // type 1: a±b up to 20; type 2: two-digit a±b
            int lo = type == 1 ? 1 : 10, hi = type == 1 ? 20 : 99;
            a = lo + random.nextInt(hi - lo + 1);
            b = lo + random.nextInt(hi - lo + 1);
            op1 = random.nextBoolean() ? 1 : 2;
            if (op1 == 2 && b > a) { int t = a; a = b; b = t; }
            answer = op1 == 1 ? a + b : a - b;
        }
        String ops = " +-×";
        String str = a + "" + ops.charAt(op1) + b + (op2 == 0 ? "" : ops.charAt(op2) + "" + c) + "=";
        q.put("alarm_math_id", String.valueOf(nextItemId++));
        q.put("num_first", a);
        q.put("num_type_first", op1);
        q.put("num_two", b);
        q.put("num_type_two", op2);
        q.put("num_third", c);
        q.put("left_bracket_status", 0);
        q.put("right_bracket", 0);
        q.put("num_answer", answer);
        q.put("math_str", str);
    }

    /** A drawable lock pattern on an n×n grid (n = type + 2): 4-7 distinct 1-based points, each next to the last. */
    private void pattern(JSONObject p, int type) {
        int n = type + 2;
        int length = 4 + random.nextInt(4);
        List<Integer> path = new ArrayList<>();
        while (path.size() < length) {
            path.clear();
            path.add(random.nextInt(n * n));
            while (path.size() < length) {
                int last = path.get(path.size() - 1);
                List<Integer> next = new ArrayList<>();
                for (int dr = -1; dr <= 1; dr++) for (int dc = -1; dc <= 1; dc++) {
                    int r = last / n + dr, c = last % n + dc;
                    if (r >= 0 && r < n && c >= 0 && c < n && !path.contains(r * n + c)) next.add(r * n + c);
                }
                if (next.isEmpty()) break;  // stuck: start over
                path.add(next.get(random.nextInt(next.size())));
            }
        }
        StringBuilder s = new StringBuilder();
        for (int point : path) s.append(s.length() == 0 ? "" : ",").append(point + 1);
        p.put("alarm_hand_id", String.valueOf(nextItemId++));
        p.put("gesture_data", s.toString());
    }

    /** selectNum couplets, five-character lines first for type 1 and seven-character ones for higher types. */
    private JSONArray couplets(Map<String, String> query) {
        int type = Math.max(1, Math.min(3, intParam(query, "type")));
        int count = Math.max(1, Math.min(20, intParam(query, "selectNum")));
        int preferred = type == 1 ? 5 : 7;
        JSONArray all = data.getJSONArray("couplets");
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) order.add(i);
        Collections.shuffle(order, random);
        order.sort(Comparator.comparingInt(i -> all.getJSONObject(i).getString("pre_word").length() == preferred ? 0 : 1));
        JSONArray out = new JSONArray();
        for (int i = 0; i < count; i++) {
            int k = order.get(i % order.size());
            JSONObject c = new JSONObject(true);
            c.put("alarm_poms_id", String.valueOf(k + 1));
            c.put("pre_word", all.getJSONObject(k).getString("pre_word"));
            c.put("next_word", all.getJSONObject(k).getString("next_word"));
            c.put("type", type);
            out.add(c);
        }
        return out;
    }

    /** Data-dictionary rows with the F_ keys of MusicResponse, TaskResponse and CustomWeekResponse. */
    private JSONArray dictionary(String code, JSONArray rows, Function<JSONObject, Object> description) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("F_ItemDetailId", code + "-" + (i + 1));
            item.put("F_ItemId", code);
            item.put("F_ParentId", "0");
            item.put("F_ItemCode", code);
            item.put("F_ItemName", row.getString("name"));
            item.put("F_ItemValue", row.getString("value"));
            item.put("F_Description", description.apply(row));
            item.put("F_QuickQuery", "");
            item.put("F_SimpleSpelling", "");
            item.put("F_LgMarkCode", "");
            item.put("F_LgMarkName", "");
            item.put("F_EnabledMark", "1");
            item.put("F_IsDefault", i == 0 ? "1" : "0");
            item.put("F_SortCode", String.valueOf(i + 1));
            out.add(item);
        }
        return out;
    }

    // ---- http plumbing ----

    private static int intParam(Map<String, String> query, String name) {
        try {
            return Integer.parseInt(query.getOrDefault(name, "1").trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JSONObject readBody(HttpExchange ex) throws IOException, Refused {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) return null;
        try {
            return JSON.parseObject(body);
        } catch (RuntimeException e) {
            throw new Refused(400, "body is not a JSON object");
        }
    }

    private static void envelope(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        byte[] bytes = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json;charset=UTF-8", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
