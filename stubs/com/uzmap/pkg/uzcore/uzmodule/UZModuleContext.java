package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's call context: the script's JSON parameters, and the way back
 * to the script's callback. Whoever stands for the script (the start, a test) overrides success
 * and error to receive what the module sends; deleteCallback false keeps the callback for more.
 */
public class UZModuleContext {
	private final JSONObject params;

	public UZModuleContext(JSONObject params) {
		this.params = params;
	}

	public String optString(String name) {
		return params.optString(name);
	}

	public String optString(String name, String fallback) {
		return params.optString(name, fallback);
	}

	public boolean optBoolean(String name) {
		return params.optBoolean(name);
	}

	public boolean optBoolean(String name, boolean fallback) {
		return params.optBoolean(name, fallback);
	}

	public int optInt(String name) {
		return params.optInt(name);
	}

	public JSONObject optJSONObject(String name) {
		return params.optJSONObject(name);
	}

	public JSONArray optJSONArray(String name) {
		return params.optJSONArray(name);
	}

	public void success(JSONObject ret, boolean deleteCallback) {
	}

	public void error(JSONObject ret, JSONObject err, boolean deleteCallback) {
	}
}
