package com.alibaba.baichuan.android.trade.page;

/** Stand-in for a Baichuan trade page; see AlibcBasePage. */
public class AlibcDetailPage extends AlibcBasePage {
	public AlibcDetailPage(String itemId) {
		super("alibc://detail?itemId=" + itemId);
	}
}
