package com.alibaba.baichuan.android.trade.page;

/** Stand-in for a Baichuan trade page; see AlibcBasePage. */
public class AlibcShopPage extends AlibcBasePage {
	public AlibcShopPage(String shopId) {
		super("alibc://shop?shopId=" + shopId);
	}
}
