/*
 * Delegates are kept in module.json order and each gets onApplicationCreate before it is listed;
 * any read, parse or construction failure stops start-up as an IllegalStateException.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Application;
import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Stand-in for the APICloud engine's application. At start it reads assets/module.json (one
 * {name, class, delegate} object a module), makes each delegate named there and calls its
 * onApplicationCreate.
 */
public class UZApplication extends Application {
	private final List<ApplicationDelegate> delegates = new ArrayList<ApplicationDelegate>();
	private final AppInfo appInfo = new AppInfo();

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			JSONArray modules = modules(this);
			for (int i = 0; i < modules.length(); i++) {
				String delegate = modules.getJSONObject(i).optString("delegate");
				if (delegate.length() > 0) {
					ApplicationDelegate d = (ApplicationDelegate) Class.forName(delegate)
							.getDeclaredConstructor().newInstance();
					d.onApplicationCreate(this, appInfo);
					delegates.add(d);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("module.json", e);
		}
	}

	public static JSONArray modules(Context context) throws Exception {
		try (InputStream in = context.getAssets().open("module.json")) {
			return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	public List<ApplicationDelegate> getDelegates() {
		return delegates;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}
}
