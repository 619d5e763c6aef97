/*
 * Holds one daily summary: title and link text, prediction fields, a hot-question JSON array and
 * content entries. Strings start empty and the array starts null.
 */
package com.bridevan.ospark.common.bean;

import app.json.JsonArray2;

import java.util.ArrayList;

public class DailySummaryBean {

    public String deepResearchTitle="";
    public String chatLink="";

    public String predictionTitle="";
    public String predictionDesc="";
    public String predictionRate="";

    public JsonArray2 hotQuestionArray=null;

    public ArrayList<ContentBean> contentList=new ArrayList<>();
}
