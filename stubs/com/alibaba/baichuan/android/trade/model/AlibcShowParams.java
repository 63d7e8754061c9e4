package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Baichuan display parameters: how a page is opened. */
public class AlibcShowParams {
	public final OpenType openType;
	public String clientType;
	public String backUrl;

	public AlibcShowParams(OpenType openType) {
		this.openType = openType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}
}
