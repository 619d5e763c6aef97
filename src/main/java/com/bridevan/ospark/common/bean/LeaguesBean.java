/*
 * Describes one league by title, key and icon URL. It is built either from a title and key or from
 * a JSON object. Parsing leaves sort and number untouched.
 */
package com.bridevan.ospark.common.bean;

import app.json.JsonObject2;

import java.util.Objects;

public class LeaguesBean {
    public String title="";
    public String key="";
    public String iconUrl="";

    public int sort=0;
    public int number=0;

    public LeaguesBean(){

    }

    public LeaguesBean(String title, String key) {
        this.title = title;
        this.key = key;
    }

    /**
     * A null object leaves every field unchanged, and missing keys become empty strings.
     */
    public void parserFromJsonObject(JsonObject2 jsonObject){
        if(Objects.isNull(jsonObject)){
            return;
        }

        title=jsonObject.getString("name","");
        key=jsonObject.getString("key","");
        iconUrl=jsonObject.getString("icon","");
    }
}
