/*
 * Holds one parsed server reply about a car: a status code rc with its reason text, two countdown
 * strings, and a nested EcarBean carrying the car's registration, position, telemetry, battery and
 * maintenance readings. Gson maps each JSON key onto the field of the same name, so nearly every
 * value is kept as raw text and any parsing is left to whoever reads it. instance() obtains an
 * object through SingleModel's getStore, and getSingleKey supplies this class's fixed key.
 * EcarBean.getDistanceS is the only method with logic: it subtracts Keep's mileage from the
 * numeric distance and returns the result as a display string rounded to one decimal.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import com.dravedex.database.SingleModel;
import com.dravedex.ksgcarshare.model.Keep;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 车辆位置信息
 */
public class ResponseCarData extends SingleModel{


	/**
	 * Creates a throwaway instance only to call getStore on it, then casts what comes back; the
	 * cast throws ClassCastException if getStore returns an object that is not a ResponseCarData.
	 */
	public static ResponseCarData instance(){
		return (ResponseCarData) new ResponseCarData().getStore();
	}

	/**
	 * rc : 0
	 * reason : success
	 * pickupcountdown :
	 * parkingcountdown :
	 */

	private EcarBean ecar;
	/**
	 * All four top-level values are strings, so a numeric rc such as 0 arrives as the text "0",
	 * and a key absent from the JSON leaves its field null.
	 */
	private String rc;
	private String reason;
	/**
	 * The countdowns are not parsed here; an empty value stays an empty string rather than
	 * becoming 0.
	 */
	private String pickupcountdown;
	private String parkingcountdown;

	public EcarBean getEcar() {
		return ecar;
	}

	public void setEcar(EcarBean ecar) {
		this.ecar = ecar;
	}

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

	public String getPickupcountdown() {
		return pickupcountdown;
	}

	public void setPickupcountdown(String pickupcountdown) {
		this.pickupcountdown = pickupcountdown;
	}

	public String getParkingcountdown() {
		return parkingcountdown;
	}

	public void setParkingcountdown(String parkingcountdown) {
		this.parkingcountdown = parkingcountdown;
	}

	/**
	 * Returns the same literal for every instance, so all ResponseCarData objects present one
	 * shared key to SingleModel.
	 */
	@Override
	public String getSingleKey() {
		return "ResponseCarData";
	}

	/**
	 * Plain holder for the reply's ecar object; unlike the outer class it does not extend
	 * SingleModel. Fields are declared among the accessors rather than together, which Java
	 * allows, so search the whole class before adding a field with a name that may already exist.
	 */
	public static class EcarBean {

		/**
		 * Field names double as JSON keys and must match them exactly, including case, as with
		 * remainingPower and maxTempBatNo; renaming a field stops it binding unless a
		 * SerializedName annotation is added.
		 */
		private String fuel;
		private String gear;
		private String soc;
		private String leakagestate;
		private String ignition;
		private String speed;
		private String temperature;
		private String lowbeam;
		private String leftturnsignal;
		private String rightturnsignal;

		public double getDistance() {
			return distance;
		}

		public void setDistance(double distance) {
			this.distance = distance;
		}

		/**
		 * The only non-string field; it starts at 0.0 and is the value getDistanceS offsets and
		 * rounds.
		 */
		private double distance=0.0;

		public String getLeftturnsignal() {
			return leftturnsignal;
		}

		public void setLeftturnsignal(String leftturnsignal) {
			this.leftturnsignal = leftturnsignal;
		}

		public String getRightturnsignal() {
			return rightturnsignal;
		}

		public void setRightturnsignal(String rightturnsignal) {
			this.rightturnsignal = rightturnsignal;
		}

		public String getLowbeam() {
			return lowbeam;
		}

		public void setLowbeam(String lowbeam) {
			this.lowbeam = lowbeam;
		}

		public String getHighbeam() {
			return highbeam;
		}

		public void setHighbeam(String highbeam) {
			this.highbeam = highbeam;
		}

		public String getBacklight() {
			return backlight;
		}

		public void setBacklight(String backlight) {
			this.backlight = backlight;
		}

		/**
		 * Declared after their accessors above; where a field sits in a class does not affect the
		 * methods that use it.
		 */
		private String highbeam;
		private String backlight;

		public String getFuel() {
			return fuel;
		}

		public void setFuel(String fuel) {
			this.fuel = fuel;
		}

		public String getGear() {
			return gear;
		}

		public void setGear(String gear) {
			this.gear = gear;
		}

		public String getSoc() {
			return soc;
		}

		public void setSoc(String soc) {
			this.soc = soc;
		}

		public String getLeakagestate() {
			return leakagestate;
		}

		public void setLeakagestate(String leakagestate) {
			this.leakagestate = leakagestate;
		}

		public String getIgnition() {
			return ignition;
		}

		public void setIgnition(String ignition) {
			this.ignition = ignition;
		}

		public String getSpeed() {
			return speed;
		}

		public void setSpeed(String speed) {
			this.speed = speed;
		}

		public String getTemperature() {
			return temperature;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}

		/**
		 * Status, maintenance and battery temperature readings, all held as unparsed text.
		 */
		private String tirepressure;
		private String brakestatus;
		private String parkname;
		private String operatorseatlock;
		private String passengerseatlock;
		private String absfault;
		private String loading;
		private String acceleratepedal;
		private String brakepedal;
		private String postnum;
		private String passengercapacity;
		private String nextmtntime;
		private String maxTempBatNo;
		private String maxCellBatTemp;
		private String nextmtntype;
		private String mtntime;
		private String mtntype;
		private String minTempBatNo;
		private String minCellBatTemp;
		private String batterytempstatus;

		private String trackingdevnum;

		public String getTirepressure() {
			return tirepressure;
		}

		public void setTirepressure(String tirepressure) {
			this.tirepressure = tirepressure;
		}

		public String getBrakestatus() {
			return brakestatus;
		}

		public void setBrakestatus(String brakestatus) {
			this.brakestatus = brakestatus;
		}

		public String getParkname() {
			return parkname;
		}

		public void setParkname(String parkname) {
			this.parkname = parkname;
		}

		public String getOperatorseatlock() {
			return operatorseatlock;
		}

		public void setOperatorseatlock(String operatorseatlock) {
			this.operatorseatlock = operatorseatlock;
		}

		public String getPassengerseatlock() {
			return passengerseatlock;
		}

		public void setPassengerseatlock(String passengerseatlock) {
			this.passengerseatlock = passengerseatlock;
		}

		public String getAbsfault() {
			return absfault;
		}

		public void setAbsfault(String absfault) {
			this.absfault = absfault;
		}

		public String getLoading() {
			return loading;
		}

		public void setLoading(String loading) {
			this.loading = loading;
		}

		public String getAcceleratepedal() {
			return acceleratepedal;
		}

		public void setAcceleratepedal(String acceleratepedal) {
			this.acceleratepedal = acceleratepedal;
		}

		public String getBrakepedal() {
			return brakepedal;
		}

		public void setBrakepedal(String brakepedal) {
			this.brakepedal = brakepedal;
		}

		public String getPostnum() {
			return postnum;
		}

		public void setPostnum(String postnum) {
			this.postnum = postnum;
		}

		public String getPassengercapacity() {
			return passengercapacity;
		}

		public void setPassengercapacity(String passengercapacity) {
			this.passengercapacity = passengercapacity;
		}

		public String getNextmtntime() {
			return nextmtntime;
		}

		public void setNextmtntime(String nextmtntime) {
			this.nextmtntime = nextmtntime;
		}

		public String getMaxTempBatNo() {
			return maxTempBatNo;
		}

		public void setMaxTempBatNo(String maxTempBatNo) {
			this.maxTempBatNo = maxTempBatNo;
		}

		public String getMaxCellBatTemp() {
			return maxCellBatTemp;
		}

		public void setMaxCellBatTemp(String maxCellBatTemp) {
			this.maxCellBatTemp = maxCellBatTemp;
		}

		public String getNextmtntype() {
			return nextmtntype;
		}

		public void setNextmtntype(String nextmtntype) {
			this.nextmtntype = nextmtntype;
		}

		public String getMtntime() {
			return mtntime;
		}

		public void setMtntime(String mtntime) {
			this.mtntime = mtntime;
		}

		public String getMtntype() {
			return mtntype;
		}

		public void setMtntype(String mtntype) {
			this.mtntype = mtntype;
		}

		public String getMinTempBatNo() {
			return minTempBatNo;
		}

		public void setMinTempBatNo(String minTempBatNo) {
			this.minTempBatNo = minTempBatNo;
		}

		public String getMinCellBatTemp() {
			return minCellBatTemp;
		}

		public void setMinCellBatTemp(String minCellBatTemp) {
			this.minCellBatTemp = minCellBatTemp;
		}

		public String getBatterytempstatus() {
			return batterytempstatus;
		}

		public void setBatterytempstatus(String batterytempstatus) {
			this.batterytempstatus = batterytempstatus;
		}

		/**
		 * Identity, registration and position values; latitude and longitude are strings, so they
		 * need parsing before any numeric use and may be null when their key is missing.
		 */
		private String id;
		private String vin;
		private String carnum;
		private String platenum;
		private String brand;
		private String model;
		private String color;
		/**
		 * class is a Java keyword and cannot name a field, so this annotation binds the JSON key
		 * "class" to classX.
		 */
		@SerializedName("class")
		private String classX;
		private String makeyear;
		private String issuedate;
		private String powerefficiency;
		private String parknum;
		private String mtime;
		private String ctime;
		private String statusworking;
		private String latitude;
		private String longitude;
		/**
		 * Times such as this one, mtime and ctime are kept as received; no date format is applied
		 * here.
		 */
		private String trackingdataupdatetime;
		private String trackingdevsleep;
		private String remainingPower;

		private String expectedmilesperday;

		private String address;
		private String addrlevel1;
		private String zone;

		public String getTotalweight() {
			return totalweight;
		}

		public void setTotalweight(String totalweight) {
			this.totalweight = totalweight;
		}

		private String totalweight;

		private String totalcurrent;

		public String getCharging() {
			return charging;
		}

		public void setCharging(String charging) {
			this.charging = charging;
		}

		private String charging;

		public String getCtime() {
			return ctime;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public String getMtime() {
			return mtime;
		}

		public void setMtime(String mtime) {
			this.mtime = mtime;
		}

		public String getPlatenum() {
			return platenum;
		}

		public void setPlatenum(String platenum) {
			this.platenum = platenum;
		}

		public String getIssuedate() {
			return issuedate;
		}

		public void setIssuedate(String issuedate) {
			this.issuedate = issuedate;
		}

		public String getTotalvoltage() {
			return totalvoltage;
		}

		public void setTotalvoltage(String totalvoltage) {
			this.totalvoltage = totalvoltage;
		}

		public String getZone() {
			return zone;
		}

		public void setZone(String zone) {
			this.zone = zone;
		}

		private String totalvoltage;

		public String getModel() {
			return model;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public String getVin() {
			return vin;
		}

		public void setVin(String vin) {
			this.vin = vin;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getBrand() {
			return brand;
		}

		public void setBrand(String brand) {
			this.brand = brand;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}


		public String getAddrlevel1() {
			return addrlevel1;
		}

		public void setAddrlevel1(String addrlevel1) {
			this.addrlevel1 = addrlevel1;
		}



		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		/**
		 * Builds a display string from distance minus Keep.instance().getMileage(), rounded
		 * half-up to one decimal, with negative results turned into "0". Example: distance 12.34
		 * and mileage 2.0 give 10.34, which rounds to 10.3 and returns "10.3"; distance 5.0 and
		 * mileage 7.25 give -2.25, which rounds to -2.3 and returns "0".
		 */
		public String getDistanceS() {
			String distanceS="";
			try {
				// A null from Keep.instance() makes the next line throw NullPointerException,
				// which the catch below absorbs.
				Keep keep=Keep.instance();
				double distanceF=this.distance-keep.getMileage();
				// new BigDecimal(double) keeps the exact binary value, so a value that looks like
				// a tie can round down: 0.15 is stored just under 0.15 and becomes 0.1. A NaN or
				// infinite difference makes this constructor throw NumberFormatException.
				BigDecimal bigDistance = new BigDecimal(distanceF);
				// ROUND_HALF_UP rounds ties away from zero, which is why -2.25 becomes -2.3;
				// toString yields plain text such as "10.3".
				String distanceL = bigDistance.setScale(1,BigDecimal.ROUND_HALF_UP).toString();
				// Converting back to double means the returned text uses Double's formatting: a
				// whole result such as 10 reads "10.0", and values of ten million or more switch
				// to exponent form such as "1.0E7".
				double distanceFL=Double.valueOf(distanceL);
				BigDecimal bigDistanceFL = new BigDecimal(distanceFL);
				// Only strictly negative rounded values return "0"; a small negative such as -0.04
				// rounds to 0.0, compares equal to zero, and is returned as "0.0".
				if(bigDistanceFL.compareTo(new BigDecimal(0))==-1){
					return "0";
				}else{
					distanceS=""+distanceFL;
				}
			}catch (Exception e){
				// on failure the distance stays an empty string
			}
			return distanceS;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}
		public String getStatusworking() {
			return statusworking;
		}

		public void setStatusworking(String statusworking) {
			this.statusworking = statusworking;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getTrackingdevnum() {
			return trackingdevnum;
		}

		public void setTrackingdevnum(String trackingdevnum) {
			this.trackingdevnum = trackingdevnum;
		}

		public String getTrackingdataupdatetime() {
			return trackingdataupdatetime;
		}

		public void setTrackingdataupdatetime(String trackingdataupdatetime) {
			this.trackingdataupdatetime = trackingdataupdatetime;
		}

		public String getTrackingdevsleep() {
			return trackingdevsleep;
		}

		public void setTrackingdevsleep(String trackingdevsleep) {
			this.trackingdevsleep = trackingdevsleep;
		}

		public String getParknum() {
			return parknum;
		}

		public void setParknum(String parknum) {
			this.parknum = parknum;
		}

		public String getPowerefficiency() {
			return powerefficiency;
		}

		public void setPowerefficiency(String powerefficiency) {
			this.powerefficiency = powerefficiency;
		}

		public String getRemainingPower() {
			return remainingPower;
		}

		public void setRemainingPower(String remainingPower) {
			this.remainingPower = remainingPower;
		}

		public String getMakeyear() {
			return makeyear;
		}

		public void setMakeyear(String makeyear) {
			this.makeyear = makeyear;
		}

		/**
		 * Returns the value read from the JSON key "class".
		 */
		public String getClassX() {
			return classX;
		}

		public void setClassX(String classX) {
			this.classX = classX;
		}

		public String getCarnum() {
			return carnum;
		}

		public void setCarnum(String carnum) {
			this.carnum = carnum;
		}

		public String getTotalcurrent() {
			return totalcurrent;
		}

		public void setTotalcurrent(String totalcurrent) {
			this.totalcurrent = totalcurrent;
		}

		public String getExpectedmilesperday() {
			return expectedmilesperday;
		}

		public void setExpectedmilesperday(String expectedmilesperday) {
			this.expectedmilesperday = expectedmilesperday;
		}

	}
}
