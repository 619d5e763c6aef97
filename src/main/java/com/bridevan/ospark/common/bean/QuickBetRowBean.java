/*
 * One team's row of quick-bet odds, keyed by string in a synchronized Hashtable.
 */
package com.bridevan.ospark.common.bean;

import java.util.Hashtable;

public class QuickBetRowBean {
    public String teamId="";
    public String teamLogo="";
    public String teamName="";
    public Hashtable<String, QuickBetItemBean> odds=new Hashtable<>();
}
