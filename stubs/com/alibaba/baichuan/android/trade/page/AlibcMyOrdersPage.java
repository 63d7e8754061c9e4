package com.alibaba.baichuan.android.trade.page;

/** Stand-in for a Baichuan trade page; see AlibcBasePage. */
public class AlibcMyOrdersPage extends AlibcBasePage {
	public AlibcMyOrdersPage(int status, boolean allOrder) {
		super("alibc://myOrders?status=" + status + "&allOrder=" + allOrder);
	}
}
