/*
 * Builds a recommended market from JSON: an event id, the question as title, an image, parent and
 * child tag labels, and a percentage string.
 */
package com.bridevan.ospark.common.bean;

import android.text.TextUtils;

import app.json.JsonObject2;

import app.core.DebugLog;

import java.util.Objects;

public class RecommendMarketBean {

    public Integer eventId=0;
    public String title="";
    public String icon="";

    public String parentTag="";
    public String childTag="";

    public String percentString="";


    public RecommendMarketBean(JsonObject2 jsonObject){
        parserFromJson(jsonObject);
    }

    /**
     * Any exception is logged and swallowed, and a null argument ends up here too. Fields read
     * before the failure keep their new values; the rest keep their old ones.
     */
    public void parserFromJson(JsonObject2 jsonObject2) {
        try {
            eventId=jsonObject2.getInt("eventId",0);
            title=jsonObject2.getString("question","");

            icon=jsonObject2.getString("image","");

            JsonObject2 parentObject=jsonObject2.getJsonObject("parentTag");
            if(Objects.nonNull(parentObject)){
                parentTag=parentObject.getString("label","");
            }
            JsonObject2 childObject=jsonObject2.getJsonObject("childTag");
            if(Objects.nonNull(childObject)){
                childTag=childObject.getString("label","");

                // With no parent label, the child label moves up. For example, a missing parent
                // and a child of "NBA" gives parentTag "NBA" and childTag "".
                if(TextUtils.isEmpty(parentTag)){
                    parentTag=childTag;
                    childTag="";
                }
            }

            int outCome1Probability=jsonObject2.getInt("outcome1Probability",0);
            // Zero or negative probabilities leave percentString empty, while 65 gives "65%".
            if(outCome1Probability>0){
                percentString=outCome1Probability+"%";
            }

        }catch (Exception e){
            DebugLog.logException(e);
        }
    }
}
