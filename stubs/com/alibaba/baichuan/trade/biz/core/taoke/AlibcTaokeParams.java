/*
 * Holds the affiliate ids for trade calls.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

/** Stand-in for the Baichuan taoke (affiliate) parameters. */
public class AlibcTaokeParams {
	public String pid;
	public String unionId;
	public String subPid;

	public AlibcTaokeParams(String pid, String unionId, String subPid) {
		this.pid = pid;
		this.unionId = unionId;
		this.subPid = subPid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
