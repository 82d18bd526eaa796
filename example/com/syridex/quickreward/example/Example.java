/*
 * Example caller of the library, run against the backend's stand-in (see README).
 * Arguments: the backend's URL, an email, a device id and, optionally, the inviter's id.
 */
package com.syridex.quickreward.example;

import com.syridex.quickreward.library.UserFunctions;
import com.syridex.quickreward.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.syridex.quickreward.library.GlobalVariables.*;

/**
 * Runs each library call once in order and prints every answer, so the backend's replies can be
 * read off the console.
 */
public class Example {

    public static void main(String[] args) {
        // The URL goes into the static apiURL shared through GlobalVariables, so it is set before
        // any request is made.
        apiURL = args[0];
        UserFunctions userFunctions = new UserFunctions();

        // Sign up, or find the user when the device is already registered
        JSONObject json = userFunctions.signUp(args[1], args[2]);
        System.out.println("register: " + json);
        // An error answer, as for a device already registered, leads to a lookup by device; if
        // that fails too, there is no user object and getJSONObject throws.
        if (json.has("error")) {
            json = userFunctions.getUser(args[2]);
            System.out.println("user by device: " + json);
        }
        JSONObject u = json.getJSONObject("user");
        // Every field is read with getString, which throws when a key is absent; the result is
        // kept in the shared static user.
        user = new User(u.getString(KEY_ID), null, u.getString(KEY_EMAIL), u.getString(KEY_CREATED_AT),
                u.getString(KEY_INVITED), u.getString(KEY_COINS), u.getString(KEY_DEVICE_INFO),
                u.getString(KEY_PAYPAL), u.getString(KEY_PERFECTMONEY), u.getString(KEY_WEBMONEY));
        String id = user.getId();

        if (args.length > 3) {
            System.out.println("set invited: " + userFunctions.setInvited(id, args[3]));
        }
        // 1500 coins let the redeem below succeed when the smallest denomination's price is at
        // most that.
        System.out.println("add coins: " + userFunctions.addCoinsByEmail(id, "1500"));
        System.out.println("coins: " + userFunctions.getCoinsByID(id));
        user.setPaypal(args[1]);
        System.out.println("change setting: " + userFunctions.updateUser(user));
        System.out.println("offers: " + userFunctions.loadOffers());
        JSONArray denominations = userFunctions.loadReward(KEY_PAYPAL);
        System.out.println("paypal denominations: " + denominations);
        // Index 0 is taken as the smallest, which relies on the list coming smallest first; an
        // empty array makes getJSONObject throw.
        String smallest = denominations.getJSONObject(0).getString("denomination");
        System.out.println("redeem: " + userFunctions.doRedeem(id, KEY_PAYPAL, smallest));
        System.out.println("history: " + userFunctions.loadHistory(id));
    }
}
