/*
 * Holds the server reply to a request to change the car on an order: rc and reason, the order
 * number, the plate of the car being given up (platenum1) and of the replacement (platenum2), and
 * two integer timeouts in minutes. It implements Serializable, so instances can be written with
 * Java object serialization.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.io.Serializable;

public class ResponseCarOrderChange implements Serializable {

	/**
	 * rc : 0
	 * reason : success
	 * ordernum :  订单号
	 * platenum1 :  车牌号 （即将取消的车）
	 * platenum2 :  车牌号 （新换取的车）
	 * parkingtimeout : {int} 超过停车倒计时，则不能申请改车。 inteager  单位：分钟
	 * pickuptimeout : {int} 超过取车倒计时，则不能申请改车。 inteager  单位：分钟
	 */
	private String rc;
	private String reason;
	private String ordernum;
	private String platenum1;
	private String platenum2;
	/**
	 * Primitive ints start at 0 and stay 0 when the reply omits them, so a missing timeout cannot
	 * be told apart from a real zero.
	 */
	private int parkingtimeout = 0;
	private int pickuptimeout = 0;

	public String getRc() {
		return rc;
	}

	public void setRc(String rc) {
		this.rc = rc;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getPlatenum1() {
		return platenum1;
	}

	public void setPlatenum1(String platenum1) {
		this.platenum1 = platenum1;
	}

	public String getPlatenum2() {
		return platenum2;
	}

	public void setPlatenum2(String platenum2) {
		this.platenum2 = platenum2;
	}

	public int getParkingtimeout() {
		return parkingtimeout;
	}

	public void setParkingtimeout(int parkingtimeout) {
		this.parkingtimeout = parkingtimeout;
	}

	public int getPickuptimeout() {
		return pickuptimeout;
	}

	public void setPickuptimeout(int pickuptimeout) {
		this.pickuptimeout = pickuptimeout;
	}
}
