/*
 * Stand-in for the app's backend, not the real server: it answers the tags that UserFunctions
 * posts to /api/, on localhost with the JDK's HTTP server, and keeps its data in memory.
 */
package com.syridex.quickreward.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.syridex.quickreward.library.GlobalVariables.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStub {

    // Price in coins of one unit of a denomination
    private static final int PRICE = 1000;

    // Denominations of each reward, smallest first
    private static final Map<String, List<Integer>> REWARDS = Map.of(
            KEY_PAYPAL, List.of(1, 5, 10),
            KEY_PERFECTMONEY, List.of(2, 5),
            KEY_WEBMONEY, List.of(1, 10));

    private final HttpServer server;
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, JSONArray> histories = new HashMap<>();
    private final JSONArray offers = new JSONArray()
            .put(new JSONObject().put("offer_name", "Install a game").put("placement_id", "101").put("reward", "300"))
            .put(new JSONObject().put("offer_name", "Watch a video").put("placement_id", "102").put("reward", "50"))
            .put(new JSONObject().put("offer_name", "Fill a survey").put("placement_id", "103").put("reward", "500"));

    /** Function to start the stand-in on port (0: any free one) */
    public BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new BackendStub(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in at http://localhost:" + args[0] + "/api/");
    }

    /** Function to read the posted form and write the answer */
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
        }
        Object answer;
        try {
            answer = answer(form);
        } catch (RuntimeException e) {
            answer = error(e.toString());
        }
        byte[] body = answer.toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Function to answer one tag */
    private Object answer(Map<String, String> form) {
        String tag = form.get("tag");
        switch (tag) {
            case "register":
                return register(form.get("email"), form.get("deviceinfo"));
            case "get_user_by_device":
                JSONObject found = userByDevice(form.get("deviceinfo"));
                return found == null ? error("No user with that device") : userAnswer(found);
            case "load_history":
                return histories.getOrDefault(form.get("userid"), new JSONArray());
            case "load_featured_offers":
                return offers;
            case "load_reward":
                JSONArray denominations = new JSONArray();
                for (int denomination : REWARDS.getOrDefault(form.get("rewardName"), List.of())) {
                    denominations.put(new JSONObject().put("denomination", String.valueOf(denomination))
                            .put("price", String.valueOf(denomination * PRICE)));
                }
                return denominations;
        }
        String id = form.get(tag.equals("get_coins") ? "userid" : "id");
        JSONObject user = users.get(id);
        if (user == null) {
            return error("No user with that id");
        }
        int coins = Integer.parseInt(user.getString(KEY_COINS));
        switch (tag) {
            case "get_coins":
                return coinsAnswer(user);
            case "set_invited":
                user.put(KEY_INVITED, form.get("invited"));
                return userAnswer(user);
            case "change_setting":
                user.put(KEY_EMAIL, form.get("email")).put(KEY_PAYPAL, form.get("paypal"))
                        .put(KEY_PERFECTMONEY, form.get("pm")).put(KEY_WEBMONEY, form.get("wmz"));
                return userAnswer(user);
            case "add_coins_nativex":
                String reward = form.get("coins");
                user.put(KEY_COINS, String.valueOf(coins + Integer.parseInt(reward)));
                histories.get(id).put(history("offer").put("deviceInfo", user.getString(KEY_DEVICE_INFO))
                        .put("reward", reward).put("offer_name", "nativex").put("placement_id", ""));
                return coinsAnswer(user);
            case "redeem":
                String rewardName = form.get("rewardName");
                String denomination = form.get("denomination");
                if (!REWARDS.getOrDefault(rewardName, List.of()).contains(Integer.parseInt(denomination))) {
                    return error("No such reward");
                }
                int price = Integer.parseInt(denomination) * PRICE;
                if (coins < price) {
                    return error("Not enough coins");
                }
                user.put(KEY_COINS, String.valueOf(coins - price));
                histories.get(id).put(history("redeem").put("redeemAmount", denomination).put("redeemType", rewardName));
                return coinsAnswer(user);
        }
        return error("Unknown tag");
    }

    /** Function to create a user */
    private JSONObject register(String email, String deviceInfo) {
        if (email.isEmpty() || deviceInfo.isEmpty()) {
            return error("Email and device are required");
        }
        if (userByDevice(deviceInfo) != null) {
            return error("Device already registered");
        }
        String id = String.valueOf(users.size() + 1);
        JSONObject user = new JSONObject().put(KEY_ID, id).put(KEY_EMAIL, email)
                .put(KEY_CREATED_AT, now()).put(KEY_DEVICE_INFO, deviceInfo).put(KEY_INVITED, "")
                .put(KEY_COINS, "0").put(KEY_PAYPAL, "").put(KEY_PERFECTMONEY, "").put(KEY_WEBMONEY, "");
        users.put(id, user);
        histories.put(id, new JSONArray());
        return userAnswer(user);
    }

    /** Function to find the user of a device, or null */
    private JSONObject userByDevice(String deviceInfo) {
        for (JSONObject user : users.values()) {
            if (user.getString(KEY_DEVICE_INFO).equals(deviceInfo)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject history(String historyType) {
        return new JSONObject().put("historyTime", now()).put("historyType", historyType);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static JSONObject userAnswer(JSONObject user) {
        return new JSONObject().put("success", 1).put("user", user);
    }

    private static JSONObject coinsAnswer(JSONObject user) {
        return new JSONObject().put("success", 1).put(KEY_COINS, user.getString(KEY_COINS));
    }

    private static JSONObject error(String message) {
        return new JSONObject().put("error", 1).put("error_msg", message);
    }
}
