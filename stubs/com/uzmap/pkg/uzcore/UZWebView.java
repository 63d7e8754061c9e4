package com.uzmap.pkg.uzcore;

import android.app.Activity;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the APICloud engine's page view (the engine itself is not rebuilt): it belongs to
 * the engine's window and holds the modules made for it, which the window cleans when it closes.
 */
public class UZWebView {
	private final Activity window;
	private final List<UZModule> modules = new ArrayList<UZModule>();

	public UZWebView(Activity window) {
		this.window = window;
	}

	public Activity getWindow() {
		return window;
	}

	public List<UZModule> getModules() {
		return modules;
	}
}
