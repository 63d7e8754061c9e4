package com.alibaba.baichuan.android.trade.page;

/** Stand-in for a Baichuan trade page; see AlibcBasePage. */
public class AlibcMyCartsPage extends AlibcBasePage {
	public AlibcMyCartsPage() {
		super("alibc://myCarts");
	}
}
