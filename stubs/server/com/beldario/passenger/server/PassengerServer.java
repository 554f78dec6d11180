package com.beldario.passenger.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the passenger app's server, which can't be had here: a plain HTTP server on a
 * loopback port answering the endpoints of ApiService and EnterpriseApi from state it keeps in
 * memory (see Store). Every answer is {code, message, data}: 200 with data, 401 when a request
 * that needs a user carries no valid token, any other code with a message.
 * <p>
 * Acts of people outside the app are the server's own: drivers take orders and drive as its
 * clock passes (skip moves the clock on), and an administrator approves an enterprise through
 * approveEnterprise. No endpoint the app calls does either.
 */
public class PassengerServer {

    public static final String BASE_PATH = "/PassengerApp/1.0/";

    /**
     * A request the endpoint refuses: its code and message go back to the app.
     */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Endpoint {
        Object handle(Request request);
    }

    /**
     * One call: its form fields and, once the token is checked, its user.
     */
    static final class Request {
        final Map<String, String> params;
        final String token;
        Store.User user;

        Request(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        double getDouble(String key) {
            try {
                return Double.parseDouble(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> secured = new HashMap<>();
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    final Store store;

    public PassengerServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store(this::baseUrl);
        Routes.register(this, store);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "passenger-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static PassengerServer start() throws IOException {
        PassengerServer server = new PassengerServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The URL the app takes as its API base (the api.base.url setting).
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    void open(String path, Endpoint endpoint) {
        open.put(path, endpoint);
    }

    void secured(String path, Endpoint endpoint) {
        secured.put(path, endpoint);
    }

    // ----- acts of people outside the app, and the clock -----

    /**
     * Moves the server's clock on, as if that much time had passed.
     */
    public void skip(long millis) {
        store.clock.skip(millis);
    }

    /**
     * Sets the clock back to the real time.
     */
    public void resetClock() {
        store.clock.reset();
    }

    /**
     * An administrator approves the enterprise application of the user with this phone: the
     * enterprise opens with the applicant as its manager.
     */
    public void approveEnterprise(String phone) {
        synchronized (store) {
            store.approveEnterprise(phone);
        }
    }

    /**
     * WeChat's or Alipay's server reports that the user with this phone paid their latest open
     * payment order.
     */
    public void confirmLatestPayment(String phone) {
        synchronized (store) {
            Store.User user = store.userByPhone(phone);
            Store.Payment latest = null;
            for (Store.Payment payment : store.payments.values()) {
                if (payment.uid.equals(user.uid)) {
                    latest = payment;
                }
            }
            Payments.confirm(store, latest);
        }
    }

    /**
     * Where the server keeps the app's data; for runs and tests that look at it.
     */
    public Store store() {
        return store;
    }

    // ----- HTTP -----

    /**
     * How many requests are being answered now.
     */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(BASE_PATH)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring(BASE_PATH.length());
            Files.File file = Files.get(name, store);
            if (file != null) {
                send(exchange, 200, file.type, file.body);
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            Request request = new Request(params, exchange.getRequestHeaders().getFirst("token"));
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (store) {
                answer.putAll(answer(name, request));
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private Map<String, Object> answer(String name, Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Endpoint endpoint = open.get(name);
        if (endpoint == null) {
            endpoint = secured.get(name);
            if (endpoint == null) {
                answer.put("code", 404);
                answer.put("message", "接口不存在");
                return answer;
            }
            request.user = store.userByToken(request.token);
            if (request.user == null) {
                answer.put("code", 401);
                answer.put("message", "请先登录");
                return answer;
            }
        }
        try {
            Object data = endpoint.handle(request);
            answer.put("code", 200);
            answer.put("message", "success");
            answer.put("data", data);
        } catch (Refusal refusal) {
            answer.put("code", refusal.code);
            answer.put("message", refusal.getMessage());
        }
        return answer;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
