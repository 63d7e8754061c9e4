package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the APICloud engine's window, the app's launch screen. Its layout takes the views
 * that modules insert; it passes its pause, resume and finish to the delegates and cleans its
 * page's modules when it closes.
 */
public class EngineWindow extends Activity {
	private UZWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new RelativeLayout(this));
		webView = new UZWebView(this);
	}

	public UZWebView getWebView() {
		return webView;
	}

	private UZApplication app() {
		return (UZApplication) getApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (ApplicationDelegate d : app().getDelegates()) {
			d.onActivityResume(this, app().getAppInfo());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (ApplicationDelegate d : app().getDelegates()) {
			d.onActivityPause(this, app().getAppInfo());
		}
	}

	@Override
	protected void onDestroy() {
		for (UZModule m : webView.getModules()) {
			m.onClean();
		}
		if (isFinishing()) {
			for (ApplicationDelegate d : app().getDelegates()) {
				d.onActivityFinish(this, app().getAppInfo());
			}
		}
		super.onDestroy();
	}
}
