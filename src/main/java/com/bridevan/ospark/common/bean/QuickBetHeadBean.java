/*
 * Holds a code, a display name and an int hasPoint flag.
 */
package com.bridevan.ospark.common.bean;

public class QuickBetHeadBean {

    public String code="";
    public String displayName="";
    public int hasPoint=0;

}
