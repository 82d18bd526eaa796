/*
 * Runs UserFunctions end to end against BackendStub, started once on a free loopback port before
 * all tests and stopped after them, with apiURL pointed at it. Every test shares that one backend,
 * whose users and histories persist in any test order, so each test registers a user on a device
 * name no other test uses. Answers are checked under the keys from GlobalVariables, and the parser
 * is checked to give null on a failed connection or a body that isn't JSON.
 */
package com.syridex.quickreward.library;

import com.syridex.quickreward.backend.BackendStub;
import com.syridex.quickreward.model.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.syridex.quickreward.library.GlobalVariables.*;
import static org.junit.Assert.*;

public class UserFunctionsTest {

    private static BackendStub backend;
    /**
     * Static because JUnit makes a new instance for each test, so the count keeps rising across
     * tests and device names never repeat.
     */
    private static int devices;
    private final UserFunctions userFunctions = new UserFunctions();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system pick a free port; getPort then reads the one actually bound.
        backend = new BackendStub(0);
        // Ends in /api/, the only path the backend serves.
        apiURL = "http://localhost:" + backend.getPort() + "/api/";
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Function to register a user on a new device and return the answer's user */
    private JSONObject register() {
        // ++devices runs before concatenation, so the first call registers "device-1", the next
        // "device-2"; one email serves all, since only a repeated device is refused.
        return userFunctions.signUp("user@example.com", "device-" + ++devices).getJSONObject("user");
    }

    @Test
    public void registersAndFindsUsersByDevice() {
        JSONObject first = userFunctions.signUp("a@example.com", "phone-a");
        userFunctions.signUp("b@example.com", "phone-b");
        assertEquals(1, first.getInt("success"));
        // A new user starts with "0" coins, as a string.
        assertEquals("0", first.getJSONObject("user").getString(KEY_COINS));
        assertEquals("b@example.com", userFunctions.getUser("phone-b").getJSONObject("user").getString(KEY_EMAIL));
        assertEquals(first.getJSONObject("user").getString(KEY_ID),
                userFunctions.getUser("phone-a").getJSONObject("user").getString(KEY_ID));
        // An empty email is refused with error 1 and no user.
        assertEquals(1, userFunctions.signUp("", "phone-c").getInt("error"));
    }

    @Test
    public void creditsAndReadsCoins() {
        String id = register().getString(KEY_ID);
        // The balance starts at 0, so crediting 150 answers 150 and a fresh read gives the same.
        assertEquals("150", userFunctions.addCoinsByEmail(id, "150").getString(KEY_COINS));
        assertEquals("150", userFunctions.getCoinsByID(id).getString(KEY_COINS));
        assertEquals(1, userFunctions.getCoinsByID("no-such-id").getInt("error"));
    }

    @Test
    public void setsInviter() {
        String inviter = register().getString(KEY_ID);
        // The inner register makes a second user, the invitee, whose inviter becomes the first
        // one's id.
        JSONObject json = userFunctions.setInvited(register().getString(KEY_ID), inviter);
        assertEquals(inviter, json.getJSONObject("user").getString(KEY_INVITED));
    }

    @Test
    public void changesSettings() {
        JSONObject u = register();
        // New email and all three payment accounts are set at once, so the four checks below show
        // that one updateUser carries each of them.
        User user = new User(u.getString(KEY_ID), null, "new@example.com", u.getString(KEY_CREATED_AT), "",
                "0", u.getString(KEY_DEVICE_INFO), "pay@example.com", "U123", "Z456");
        JSONObject changed = userFunctions.updateUser(user).getJSONObject("user");
        assertEquals("new@example.com", changed.getString(KEY_EMAIL));
        assertEquals("pay@example.com", changed.getString(KEY_PAYPAL));
        assertEquals("U123", changed.getString(KEY_PERFECTMONEY));
        assertEquals("Z456", changed.getString(KEY_WEBMONEY));
    }

    @Test
    public void loadsOffersAndDenominations() {
        JSONArray offers = userFunctions.loadOffers();
        assertTrue(offers.length() > 0);
        assertTrue(offers.getJSONObject(0).has("placement_id"));
        JSONObject smallest = userFunctions.loadReward(KEY_PAYPAL).getJSONObject(0);
        // The smallest PayPal denomination, 1, costs 1000 coins.
        assertEquals("1", smallest.getString("denomination"));
        assertEquals("1000", smallest.getString("price"));
    }

    @Test
    public void redeemsWithinTheBalanceOnly() {
        String id = register().getString(KEY_ID);
        userFunctions.addCoinsByEmail(id, "1500");
        // 1500 minus the price 1000 leaves 500; the second redeem needs 1000 again, fails, and the
        // balance stays 500.
        assertEquals("500", userFunctions.doRedeem(id, KEY_PAYPAL, "1").getString(KEY_COINS));
        assertEquals(1, userFunctions.doRedeem(id, KEY_PAYPAL, "1").getInt("error"));
        assertEquals("500", userFunctions.getCoinsByID(id).getString(KEY_COINS));
    }

    @Test
    public void loadsHistoryOfOffersAndRedeems() {
        String id = register().getString(KEY_ID);
        userFunctions.addCoinsByEmail(id, "2000");
        userFunctions.doRedeem(id, KEY_WEBMONEY, "1");
        JSONArray history = userFunctions.loadHistory(id);
        // Crediting records an "offer" entry and redeeming a "redeem" entry, in that order, so
        // there are exactly two, the first with the 2000 credited.
        assertEquals(2, history.length());
        assertEquals("offer", history.getJSONObject(0).getString("historyType"));
        assertEquals("2000", history.getJSONObject(0).getString("reward"));
        assertEquals("redeem", history.getJSONObject(1).getString("historyType"));
        assertEquals(KEY_WEBMONEY, history.getJSONObject(1).getString("redeemType"));
    }

    @Test
    public void parserGivesNullWhenNoJSONComes() {
        JSONParser jsonParser = new JSONParser();
        // Nothing is expected to listen on port 1, so the connection fails and post gives null.
        assertNull(jsonParser.getJSONFromUrl("http://localhost:1/api/", new ArrayList<>()));
        // The backend answers a path outside /api/ with a non-JSON body, so parsing fails and
        // gives null.
        assertNull(jsonParser.getArrayFromURL("http://localhost:" + backend.getPort() + "/other/", new ArrayList<>()));
    }
}
