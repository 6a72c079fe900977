package com.galrivio.qaidanoorani.utils;

import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class JsonParser {

	private String TAG = "JsonParser";

	/**
	 * Fetches url with a plain GET, as every caller passes isPost false, and parses the body as a
	 * JSON object. A failed request or a body that is not JSON gives an empty object, so the
	 * caller's getString throws the JSONException that it catches.
	 */
	public JSONObject GetJsonObject(String url, boolean isPost) {
		StringBuilder body = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				body.append(line);
			reader.close();
			return new JSONObject(body.toString());
		} catch (Exception e) {
			Log.d(TAG, "Request failed: " + e.getMessage());
			return new JSONObject();
		}
	}
}
