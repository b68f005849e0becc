/*
 * Holds the server reply to a car pickup request: rc and reason, the order number, the plate, and
 * four results from the car's tracking device for unlock, lock, logout and login. It implements
 * Serializable, so whole instances can be written with Java object serialization.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.io.Serializable;

public class ResponseCarPickUp implements Serializable {

	/**
	 * rc : 1
	 * reason : failure
	 * ordernum :  订单号
	 * platenum :  车牌号
	 * trackingdevunlock : {int} 车机开启，0或1，0代表开启失败，1开启成功
	 * trackingdevlock : {int} 车机锁定，0或1，0代表锁定失败，1锁定成功
	 * trackingdevlogout : {int} 车机登出，0或1，0代表车机登出失败，1代表车机登出成功
	 */

	private String rc;
	private String reason;
	private String ordernum;
	private String platenum;
	/**
	 * Although the sample above gives these as integers 0 or 1, they are held as String, so any
	 * check against 0 or 1 has to compare text, and a value that was never set is null.
	 */
	private String trackingdevunlock;
	private String trackingdevlock;
	private String trackingdevlogout;
	/**
	 * trackingdevlogin has no entry in the sample comment above.
	 */
	private String trackingdevlogin;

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

	public String getPlatenum() {
		return platenum;
	}

	public void setPlatenum(String platenum) {
		this.platenum = platenum;
	}

	public String getTrackingdevunlock() {
		return trackingdevunlock;
	}

	public void setTrackingdevunlock(String trackingdevunlock) {
		this.trackingdevunlock = trackingdevunlock;
	}

	public String getTrackingdevlock() {
		return trackingdevlock;
	}

	public void setTrackingdevlock(String trackingdevlock) {
		this.trackingdevlock = trackingdevlock;
	}

	public String getTrackingdevlogout() {
		return trackingdevlogout;
	}

	public void setTrackingdevlogout(String trackingdevlogout) {
		this.trackingdevlogout = trackingdevlogout;
	}

	public String getTrackingdevlogin() {
		return trackingdevlogin;
	}

	public void setTrackingdevlogin(String trackingdevlogin) {
		this.trackingdevlogin = trackingdevlogin;
	}
}
