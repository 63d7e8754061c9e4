package com.alipay.sdk.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's payment task (a billing service, not rebuilt): every order answers
 * unpaid, resultStatus 6001, and none is ever paid.
 */
public class PayTask {
	public PayTask(Context context) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("memo", "not paid");
		result.put("result", "");
		return result;
	}
}
