/*
 * One quick-bet odds entry for a bookmaker and a market.
 */
package com.bridevan.ospark.common.bean;

public class QuickBetItemBean {

    public String bookMarkerKey="";
    public String bookMarkerLogo="";
    public String displayPoint="";
    public String displayPoint2="";
    public int isWin=0;
    public String marketKey="";
    public String name="";
    public double point=0;
    public double price=100d;
    public String priceString="";


    /**
     * priceString changes only here, so call this after changing price. For example, 1.857 gives
     * "1.86", and the default 100 gives "100.00".
     */
    public void calculatePriceString(){
        priceString=String.format("%.2f",price);
    }


}
