/*
 * One list item with a type code (0, 1 or 2, from the static constants), a title and an optional
 * RecommendMarketBean. The constructor sets only the type.
 */
package com.bridevan.ospark.common.bean;

public class MessageItemBean {

    public static int typeMessage=0;

    public static int typeRecommendTitle=1;
    public static int typeRecommendRow=2;

    public int type=typeMessage;
    public String title="";
    public RecommendMarketBean recommendToFollowBean;

    public MessageItemBean(int type){
        this.type=type;
    }

}
