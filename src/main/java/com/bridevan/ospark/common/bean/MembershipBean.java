/*
 * Holds membership level, expiry time and status. Gson maps them from the JSON keys level,
 * expiryTime and status, and each defaults to an empty string.
 */
package com.bridevan.ospark.common.bean;

import com.google.gson.annotations.SerializedName;

public class MembershipBean {
    
    @SerializedName("level")
    public String membershipLevel="";
    @SerializedName("expiryTime")
    public String membershipExpiryTime="";
    @SerializedName("status")
    public String membershipStatus="";


    /**
     * Prints all three fields, with their values in quotes.
     */
    @Override
    public String toString() {
        return "MembershipBean{" +
                "membershipLevel='" + membershipLevel + '\'' +
                ", membershipExpiryTime='" + membershipExpiryTime + '\'' +
                ", membershipStatus='" + membershipStatus + '\'' +
                '}';
    }
}
