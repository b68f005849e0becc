/*
 * Holds pending change start times, parking and pick-up timeouts, the current and new plate
 * numbers and a mileage, kept as a single stored record. Strings default to empty and numbers to
 * zero. instance() always hands back a record that exists in the store, and remove() clears it.
 */
package com.dravedex.ksgcarshare.model;

import com.dravedex.database.SingleModel;

public class Keep extends SingleModel {

    private String changeStartTimeClose = "";

    private int parkingtimeout = 0;

    private String changeStartTimeGet = "";

    private int pickuptimeout = 0;

    private String platenumCurrent = "";

    private String platenumNew = "";

    private double mileage = 0;


    /**
     * If nothing is stored, a default record is created and saved at once. Later instance() calls
     * then read it back from the store instead of building a new one each time.
     */
    public static Keep instance(){
        Keep model = (Keep) new Keep().getStore();
        if( model == null ){
            model = new Keep();
            model.save();
        }
        return model;
    }

    public static void remove(){
        new Keep().clear();
    }


    public String getChangeStartTimeClose() {
        return changeStartTimeClose;
    }

    public void setChangeStartTimeClose(String changeStartTimeClose) {
        this.changeStartTimeClose = changeStartTimeClose;
    }

    public String getChangeStartTimeGet() {
        return changeStartTimeGet;
    }

    public void setChangeStartTimeGet(String changeStartTimeGet) {
        this.changeStartTimeGet = changeStartTimeGet;
    }

    public String getPlatenumNew() {
        return platenumNew;
    }

    public void setPlatenumNew(String platenumNew) {
        this.platenumNew = platenumNew;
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

    public String getPlatenumCurrent() {
        return platenumCurrent;
    }

    public void setPlatenumCurrent(String platenumCurrent) {
        this.platenumCurrent = platenumCurrent;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    /**
     * Same constant for every Keep object, so instance() and remove() reach the same record.
     */
    @Override
    public String getSingleKey() {
        return "Keep";
    }
}
