/*
 * Posts a form to a URL and turns the answer's body into a JSONObject or a JSONArray. Both public
 * methods run post, which sends the params URL-encoded as UTF-8 and reads the body as text, then
 * parse, which hands that body to the given constructor. A failed request (IOException) or a body
 * that isn't the expected JSON (JSONException) is logged and gives null instead of throwing, so
 * every caller has to check for null.
 */
package com.syridex.quickreward.library;

import java.io.IOException;
import java.util.List;
import java.util.function.Function;
import java.util.logging.Logger;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    private static final Logger LOG = Logger.getLogger(JSONParser.class.getName());

    /** Function to post params to url and get the answer as a JSON object, or null */
    public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
        return parse(post(url, params), JSONObject::new);
    }

    /** Function to post params to url and get the answer as a JSON array, or null */
    public JSONArray getArrayFromURL(String url, List<NameValuePair> params) {
        return parse(post(url, params), JSONArray::new);
    }

    /** Function to parse an answer's body with parser, or give null */
    private <T> T parse(String body, Function<String, T> parser) {
        try {
            return body == null ? null : parser.apply(body);
        } catch (JSONException e) {
            LOG.warning("Error parsing data: " + e.getMessage());
            return null;
        }
    }

    /** Function to post params to url as a form and read the answer's body, or null */
    private String post(String url, List<NameValuePair> params) {
        // Each call makes its own client, and try-with-resources closes it only after the body has
        // been read.
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // The status code isn't looked at, so an error page's body also reaches parse and, not
            // being JSON, gives null.
            return EntityUtils.toString(httpClient.execute(httpPost).getEntity(), "UTF-8");
        } catch (IOException e) {
            LOG.warning("Error posting to " + url + ": " + e);
            return null;
        }
    }
}
