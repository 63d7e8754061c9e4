package com.uzmap.pkg.uzcore.uzmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Stands for the app's script and the engine's calls: one window, modules made on its page. */
public class Script {
	public final ActivityController<EngineWindow> window = Robolectric.buildActivity(EngineWindow.class).setup();
	/** Everything sent back, as "success {…}" or "error {…}". */
	public final List<String> results = new ArrayList<String>();

	public <T extends UZModule> T module(Class<T> type) throws Exception {
		return type.getConstructor(com.uzmap.pkg.uzcore.UZWebView.class).newInstance(window.get().getWebView());
	}

	/** Calls jsmethod_<method> as the engine does, runs the main looper, returns the last result. */
	public String call(UZModule module, String method, String params) throws Exception {
		UZModuleContext context = new UZModuleContext(new JSONObject(params)) {
			@Override
			public void success(JSONObject ret, boolean deleteCallback) {
				results.add("success " + ret);
			}

			@Override
			public void error(JSONObject ret, JSONObject err, boolean deleteCallback) {
				results.add("error " + err);
			}
		};
		module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
		idle();
		return results.isEmpty() ? null : results.get(results.size() - 1);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Closes the window as the user does: modules cleaned, delegates told of the finish. */
	public void close() {
		if (window.get().isDestroyed()) {
			return;
		}
		window.get().finish();
		window.pause().stop().destroy();
	}
}
