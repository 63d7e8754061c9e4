package com.alibaba.baichuan.android.trade.page;

/** Stand-in for a Baichuan trade page; see AlibcBasePage. */
public class AlibcAddCartPage extends AlibcBasePage {
	public AlibcAddCartPage(String itemId) {
		super("alibc://addCart?itemId=" + itemId);
	}
}
