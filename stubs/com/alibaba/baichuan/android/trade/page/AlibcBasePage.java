package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for a Baichuan trade page. Each page's stand-in URL names its kind and id, so a run
 * can tell which page was opened.
 */
public abstract class AlibcBasePage {
	private final String url;

	protected AlibcBasePage(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
