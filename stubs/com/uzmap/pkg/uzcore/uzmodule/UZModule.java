package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the APICloud engine's module base class: what a module may ask of the engine. The
 * engine makes a module once for a page and calls its jsmethod_ methods by reflection.
 */
public class UZModule {
	protected Context mContext;
	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
		this.mContext = webView.getWindow();
		webView.getModules().add(this);
	}

	public Context context() {
		return mContext;
	}

	public Activity activity() {
		return webView.getWindow();
	}

	public void startActivity(Intent intent) {
		activity().startActivity(intent);
	}

	/**
	 * The stand-in has one window and no frames: the view goes into the window's layout with its
	 * params, whatever frameName and fixed say.
	 */
	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String frameName,
			boolean fixed) {
		ViewGroup content = (ViewGroup) activity().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).addView(view, params);
	}

	/** fs:// is the app's own files folder, widget:// its widget folder under it. */
	public String makeRealPath(String path) {
		if (path.startsWith("fs://")) {
			return new File(mContext.getFilesDir(), path.substring(5)).getPath();
		}
		if (path.startsWith("widget://")) {
			return new File(mContext.getFilesDir(), "widget/" + path.substring(9)).getPath();
		}
		return path;
	}

	/** The value of &lt;feature name&gt;&lt;param name value/&gt; in assets/config.xml, or null. */
	public String getFeatureValue(String feature, String key) {
		try (InputStream in = mContext.getAssets().open("config.xml")) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			boolean inFeature = false;
			for (int t = parser.getEventType(); t != XmlPullParser.END_DOCUMENT; t = parser.next()) {
				if (t != XmlPullParser.START_TAG) {
					continue;
				}
				if ("feature".equals(parser.getName())) {
					inFeature = feature.equals(parser.getAttributeValue(null, "name"));
				} else if (inFeature && "param".equals(parser.getName())
						&& key.equals(parser.getAttributeValue(null, "name"))) {
					return parser.getAttributeValue(null, "value");
				}
			}
		} catch (Exception e) {
			Log.e("UZModule", "config.xml", e);
		}
		return null;
	}

	protected void onClean() {
	}
}
