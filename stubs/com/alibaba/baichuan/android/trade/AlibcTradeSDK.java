package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

/**
 * Stand-in for the Baichuan trade SDK's set-up (a trade service, not rebuilt). asyncInit
 * initialises and calls back on the main thread; destory undoes it. The set… calls keep what they
 * are given; those that answer say whether the SDK is initialised to take it.
 */
public class AlibcTradeSDK {
	public static final InitState initState = new InitState();
	static boolean shouldUseAlipay;
	static AlibcTaokeParams taokeParams;
	static String channelType;
	static String channelName;
	static boolean syncForTaoke;
	static String isvCode;
	static String isvVersion;

	public static class InitState {
		private boolean initialized;

		public boolean isInitialized() {
			return initialized;
		}
	}

	public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				initState.initialized = true;
				callback.onSuccess();
			}
		});
	}

	public static void destory() {
		initState.initialized = false;
	}

	public static void setShouldUseAlipay(boolean use) {
		shouldUseAlipay = use;
	}

	public static void setTaokeParams(AlibcTaokeParams params) {
		taokeParams = params;
	}

	public static void setChannel(String type, String name) {
		channelType = type;
		channelName = name;
	}

	public static boolean setSyncForTaoke(boolean sync) {
		syncForTaoke = sync;
		return initState.initialized;
	}

	public static boolean setISVCode(String code) {
		isvCode = code;
		return initState.initialized;
	}

	public static void setISVVersion(String version) {
		isvVersion = version;
	}
}
