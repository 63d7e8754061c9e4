package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the APICloud engine's per-module application hooks. UZApplication makes one for
 * each module.json entry that names a delegate; the engine's window calls the activity hooks.
 */
public abstract class ApplicationDelegate {
	public void onApplicationCreate(Context context, AppInfo appinfo) {
	}

	public void onActivityPause(Activity activity, AppInfo appinfo) {
	}

	public void onActivityResume(Activity activity, AppInfo appinfo) {
	}

	public void onActivityFinish(Activity activity, AppInfo appinfo) {
	}
}
