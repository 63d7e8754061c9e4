package com.alibaba.baichuan.trade.common;

/** Stand-in for the Baichuan SDK's common switches. */
public class AlibcMiniTradeCommon {
	public static boolean debug;

	public static void turnOnDebug() {
		debug = true;
	}
}
