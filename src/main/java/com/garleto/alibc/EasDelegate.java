/*
 * An application delegate for the host framework whose application-create and activity lifecycle
 * hooks are all empty, so it reacts to none of those events.
 */
package com.garleto.alibc;

import android.app.Activity;
import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

public class EasDelegate extends ApplicationDelegate {
	public void onApplicationCreate(Context context, AppInfo appinfo) {
	}

	public void onActivityPause(Activity activity, AppInfo appinfo) {
	}

	public void onActivityResume(Activity activity, AppInfo appinfo) {
	}

    public void onActivityFinish(Activity activity, AppInfo appinfo) {

    }
}
