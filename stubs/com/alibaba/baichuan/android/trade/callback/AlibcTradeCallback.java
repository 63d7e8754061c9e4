package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/** Stand-in for the Baichuan trade callback. */
public interface AlibcTradeCallback {
	void onTradeSuccess(AlibcTradeResult tradeResult);

	void onFailure(int code, String msg);
}
