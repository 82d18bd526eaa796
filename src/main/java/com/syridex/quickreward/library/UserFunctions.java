/*
 * Wraps each server action as one call. A call builds a list of name-value pairs whose first entry
 * is "tag" (a value from GlobalVariables), adds the fields that action needs, and passes the list
 * with apiURL to a JSONParser. Single-object actions go through getJSONFromUrl, and list actions
 * such as history, rewards and offers go through getArrayFromURL. The parser is the only state, so
 * the methods can be called in any order. The results come back exactly as the parser returns
 * them, with no checking here.
 */
package com.syridex.quickreward.library;

import com.syridex.quickreward.model.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.syridex.quickreward.library.GlobalVariables.*;

public class UserFunctions {

    /**
     * Created once per UserFunctions and reused by every request method of this instance.
     */
    private JSONParser jsonParser;

    // constructor
    public UserFunctions() {
        jsonParser = new JSONParser();
    }

    /** Function to get user with device id */
    public JSONObject getUser(String deviceInfo) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", get_user_by_device_tag));
        params.add(new BasicNameValuePair("deviceinfo", deviceInfo));
        // Every method posts to the same apiURL, and the server tells actions apart only by the
        // "tag" value.
        return jsonParser.getJSONFromUrl(apiURL, params);
    }

    /** Function to register user */
    public JSONObject signUp(String email, String deviceInfo) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", register_tag));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("deviceinfo", deviceInfo));
        return jsonParser.getJSONFromUrl(apiURL, params);
    }

    /** Function to get user coins by userid */
    public JSONObject getCoinsByID(String id) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", get_coins_tag));
        // This request names the user key "userid", as loadHistory does, while setInvited,
        // doRedeem, updateUser and addCoinsByEmail send it as "id", so the key must match the
        // action being called.
        params.add(new BasicNameValuePair("userid", id));
        return jsonParser.getJSONFromUrl(apiURL, params);
    }

    /** Function to set user is invited by someone */
    public JSONObject setInvited(String id, String invited) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", set_invited_tag));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("invited", invited));
        return jsonParser.getJSONFromUrl(apiURL, params);
    }

    /** Function to load the history */
    public JSONArray loadHistory(String id) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", load_history_tag));
        params.add(new BasicNameValuePair("userid", id));
        // List actions use getArrayFromURL, so the server reply must be a JSON array rather than
        // an object.
        return jsonParser.getArrayFromURL(apiURL, params);
    }

    /** Function to load the reward list*/
    public JSONArray loadReward(String rewardName) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", load_reward_tag));
        params.add(new BasicNameValuePair("rewardName", rewardName));
        return jsonParser.getArrayFromURL(apiURL, params);
    }

    /** Function to redeem*/
    public JSONObject doRedeem(String id, String rewardName, String denomination) {
        // Building Parameters
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", redeem_tag));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("rewardName", rewardName));
        params.add(new BasicNameValuePair("denomination", denomination));
        // The denomination string is passed through untouched, and any check on it or on the
        // user's coin balance is left to the server.
        return jsonParser.getJSONFromUrl(apiURL, params);
    }

    /** Function to update user settings*/
    public JSONObject updateUser(User userToUpdate) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", change_setting_tag));
        // Sends every setting field of the given User at once, so a field left null or stale on
        // that object is sent as it stands.
        params.add(new BasicNameValuePair("id", userToUpdate.getId()));
        params.add(new BasicNameValuePair("email", userToUpdate.getEmail()));
        params.add(new BasicNameValuePair("paypal", userToUpdate.getPaypal()));
        // The Perfect Money and WebMoney values go out under the short keys "pm" and "wmz", not
        // the GlobalVariables column names.
        params.add(new BasicNameValuePair("pm", userToUpdate.getPerfectmoney()));
        params.add(new BasicNameValuePair("wmz", userToUpdate.getWebmoney()));
        return jsonParser.getJSONFromUrl(apiURL, params);
    }

    public JSONArray loadOffers() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", load_offers_tag));
        // The only request with no user field: the tag alone selects the offer list.
        return jsonParser.getArrayFromURL(apiURL, params);
    }

    /**
     * Despite the method name, it sends the user id under "id" together with the coin amount, with
     * no email in the request.
     */
    public JSONObject addCoinsByEmail(String id, String coins) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("tag", add_coins_nativex_tag));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("coins", coins));
        return jsonParser.getJSONFromUrl(apiURL, params);
    }
}
