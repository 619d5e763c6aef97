package com.bridevan.ospark.common.bean;

import serialization.JsonField;

/**
 * Maps the JSON keys level, expiryTime and status onto these fields. All three stay strings,
 * including the expiry time.
 */
public class MembershipBean {
    
    @JsonField("level")
    public String membershipLevel="";
    @JsonField("expiryTime")
    public String membershipExpiryTime="";
    @JsonField("status")
    public String membershipStatus="";


    @Override
    public String toString() {
        return "MembershipBean{" +
                "membershipLevel='" + membershipLevel + '\'' +
                ", membershipExpiryTime='" + membershipExpiryTime + '\'' +
                ", membershipStatus='" + membershipStatus + '\'' +
                '}';
    }
}
