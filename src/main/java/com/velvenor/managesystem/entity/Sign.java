/*
 * Describes one day's sign-in and sign-out record as date, location and time strings. It also has
 * a name-to-value map that gathers any further properties assigned one by one.
 */
package com.velvenor.managesystem.entity;

import java.util.HashMap;
import java.util.Map;

public class Sign {

    private String date;
    private String signInLocation;
    private String signInTime;
    private String signOutLocation;
    private String signOutTime;
    /**
     * Created up front, so getAdditionalProperties never returns null. As a HashMap it has no
     * iteration order and accepts null names and values.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSignInLocation() {
        return signInLocation;
    }

    public void setSignInLocation(String signInLocation) {
        this.signInLocation = signInLocation;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getSignOutLocation() {
        return signOutLocation;
    }

    public void setSignOutLocation(String signOutLocation) {
        this.signOutLocation = signOutLocation;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }

    /**
     * Returns the live map, not a copy, so changes a caller makes through it show up in this
     * object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Putting a name that is already present replaces the earlier value rather than keeping both.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
