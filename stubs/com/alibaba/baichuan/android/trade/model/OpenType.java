package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Baichuan page opening modes. */
public enum OpenType {
	Auto, Native
}
