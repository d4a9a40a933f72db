package com.drametor.gamesdk.stub;

import android.content.Context;

import com.drametor.gamesdk.channel.base.BaseConstant;
import com.drametor.gamesdk.channel.yyb.YYBConstant;
import com.drametor.gamesdk.channel.yyb.bean.CreateYYBOrderResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.module.pay.PayModule;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's own server (login, create order, order status) on loopback, on the port of
 * the ywxs_base_url setting. It routes on the endpoints exactly as YYBConstant stores them, checks
 * each request's sign and its own tokens, and keeps its orders unpaid unless a test's own call to
 * markPaid says otherwise.
 */
public class SdkServerStub {

    private static final Gson GSON = new Gson();
    private static final Map<String, String> PLAYERS = new ConcurrentHashMap<>();
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    private static final Map<String, Boolean> ORDERS = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start(Context context) throws IOException {
        if (server == null) {
            int port = URI.create(BaseConstant.getMetaString(context, "ywxs_base_url")).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", SdkServerStub::handle);
            server.start();
        }
    }

    /** A test's own call: the order counts as paid from now on. */
    public static void markPaid(String orderId) {
        ORDERS.replace(orderId, true);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String sign = form.remove("sign");
        Map<String, Object> answer;
        if (!MD5Util.md5(new TreeMap<String, Object>(form)).equals(sign)) {
            answer = refuse("sign mismatch");
        } else if (path.equals(YYBConstant.URL_LOGIN)) {
            answer = login(form);
        } else if (path.equals(YYBConstant.URL_CREATE_ORDER)) {
            answer = createOrder(form);
        } else if (path.equals(PayModule.URL_CHECK_ORDER)) {
            answer = checkOrder(form);
        } else {
            answer = refuse("no such endpoint");
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> login(Map<String, String> form) {
        String openId = form.get("openid");
        if (isEmpty(openId) || isEmpty(form.get("accesstoken"))) {
            return refuse("openid or accesstoken is empty");
        }
        String userId = PLAYERS.computeIfAbsent(openId, id -> String.valueOf(10000 + PLAYERS.size()));
        String token = UUID.randomUUID().toString();
        TOKENS.add(token);
        return success(Map.of("userId", userId, "token", token));
    }

    private static Map<String, Object> createOrder(Map<String, String> form) {
        if (!TOKENS.contains(form.get("access_token"))) {
            return refuse("invalid token");
        }
        String orderId = UUID.randomUUID().toString();
        ORDERS.put(orderId, false);
        CreateYYBOrderResult result = new CreateYYBOrderResult();
        result.setItemId(form.get("goods_id"));
        result.setItemName(form.get("goods_name"));
        result.setItemDesc(form.get("goods_name"));
        result.setItemPrice(Double.parseDouble(form.get("amount")));
        result.setItemNum(1);
        result.setZoneid(form.get("server_id"));
        result.setOrderId(orderId);
        result.setMidasAppkey("midas_" + form.get("package_name"));
        result.setMidasExt(form.get("cp_order_id"));
        return success(result);
    }

    private static Map<String, Object> checkOrder(Map<String, String> form) {
        if (!TOKENS.contains(form.get("access_token"))) {
            return refuse("invalid token");
        }
        Boolean paid = ORDERS.get(form.get("order_id"));
        if (paid == null) {
            return refuse("no such order");
        }
        return success(Map.of("payStatus", paid ? 1 : 0));
    }

    private static Map<String, Object> success(Object data) {
        return Map.of("code", ResponseResult.SUCCESS_CODE, "message", "ok", "data", Map.of("data", GSON.toJson(data)));
    }

    private static Map<String, Object> refuse(String message) {
        return Map.of("code", 400, "message", message);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
