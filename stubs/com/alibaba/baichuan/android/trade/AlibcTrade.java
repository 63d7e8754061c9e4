package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Stand-in for the Baichuan trade pages (a billing service, not rebuilt). It opens the page asked
 * for: into the WebView given, with the two clients, or else as a view started from the activity.
 * Then, as no order is ever paid, the trade answers unpaid through onFailure.
 */
public class AlibcTrade {
	public static final int UNPAID = 1001;

	public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
			WebViewClient client, WebChromeClient chromeClient, String bizCode,
			AlibcShowParams showParams, AlibcTaokeParams taokeParams, Map<String, String> exParams,
			AlibcTradeCallback callback) {
		return openByUrl(activity, bizCode, page.getUrl(), webView, client, chromeClient,
				showParams, taokeParams, exParams, callback);
	}

	public static int openByUrl(Activity activity, String identity, String url, WebView webView,
			WebViewClient client, WebChromeClient chromeClient, AlibcShowParams showParams,
			AlibcTaokeParams taokeParams, Map<String, String> exParams,
			final AlibcTradeCallback callback) {
		if (webView != null) {
			webView.setWebViewClient(client);
			webView.setWebChromeClient(chromeClient);
			webView.loadUrl(url);
		} else {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(UNPAID, "not paid");
			}
		});
		return 0;
	}
}
