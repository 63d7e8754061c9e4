package com.alibaba.baichuan.trade.biz.context;

import java.util.List;

/** Stand-in for the Baichuan trade result. The stand-in trade never pays, so it makes none. */
public class AlibcTradeResult {
	public String resultType;
	public PayResult payResult;

	public static class PayResult {
		public List<String> paySuccessOrders;
		public List<String> payFailedOrders;
	}
}
