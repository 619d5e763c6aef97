/*
 * Models one game between an away team and a home team, filled from a JSON object by
 * parserFromJsonObject. That method reads each side's identity, score, record summary, best odds
 * and win flag, then timing, prediction and betting data. Missing keys fall back to defaults. The
 * recommended odds are read only when the canBet flag is non-zero and a recommendOdds object
 * exists.
 */
package com.bridevan.ospark.common.bean;

import app.json.JsonObject2;

import java.util.Objects;

public class GameEventBean {

    /**
     * These are the values state can hold. When the JSON has no state key, state falls back to
     * typePre.
     */
    public static String typePre="pre";
    public static String typeIn="in";
    public static String typePost="post";

    public String itemId="";
    public String state;
    public String awayTeamId="";
    public String awayTeamName="";
    public String awayTeamIcon="";
    public int awayTeamScore=0;
    public String awayTeamSummary;
    public double awayOddsPrice=0d;
    public String awayOddsPriceString="";
    public boolean awayTeamIsWin=false;
    public boolean homeTeamIsWin=false;

    public String homeTeamId="";
    public String homeTeamName="";
    public String homeTeamIcon="";
    public int homeTeamScore=0;
    public String homeTeamSummary;
    public double homeOddsPrice=0d;
    public String homeOddsPriceString="";

    public String displayState;
    public long gameTime=0;
    public String startTime;

    public String prediction;
    public String predictionResult;
    public boolean isPredictionHit =false;

    public boolean isCanBet=false;

    public String oddsMarketKey;
    public String oddsName;
    public int oddsPrice;
    public int oddsPoint;

    public int myWagger;

    public GameEventBean(){

    }

    /**
     * A null object returns at once and leaves every field as it was. Fields are overwritten in
     * place, so a bean reused for a second object keeps the first object's recommended-odds values
     * when the second cannot be bet on.
     */
    public void parserFromJsonObject(JsonObject2 jsonObject){
        if(Objects.isNull(jsonObject)){
            return;
        }

        // The numeric id becomes text, and a missing id gives "0".
        itemId=String.valueOf(jsonObject.getLong("id", 0));


        state=jsonObject.getString("state",typePre);

        awayTeamId=jsonObject.getString("awayTeamId","");
        awayTeamName=jsonObject.getString("awayTeamName","");
        awayTeamIcon=jsonObject.getString("awayTeamLogo","");
        awayTeamScore=jsonObject.getInt("awayTeamScore",0);
        awayTeamSummary=jsonObject.getString("awayTeamRecordSummary","");
        awayOddsPrice=jsonObject.getDouble("awayBestOddsPrice",0);
        // Only a positive value counts as a win, so 0 and negative values give false.
        awayTeamIsWin=jsonObject.getInt("awayTeamIsWin",0)>0;

        homeTeamId=jsonObject.getString("homeTeamId","");
        homeTeamName=jsonObject.getString("homeTeamName","");
        homeTeamIcon=jsonObject.getString("homeTeamLogo","");
        homeTeamScore=jsonObject.getInt("homeTeamScore",0);
        homeTeamSummary=jsonObject.getString("homeTeamRecordSummary","");
        homeOddsPrice=jsonObject.getDouble("homeBestOddsPrice",0);
        homeTeamIsWin=jsonObject.getInt("homeTeamIsWin",0)>0;

        // Formats with two decimals in the default locale. For example, 1.5 becomes "ML 1.50", and
        // a missing price gives "ML 0.00".
        awayOddsPriceString=String.format("ML %.2f",awayOddsPrice);
        homeOddsPriceString=String.format("ML %.2f",homeOddsPrice);
        displayState=jsonObject.getString("displayState","");

        // A missing start timestamp falls back to the current time.
        gameTime=jsonObject.getLong("startTimestamp",System.currentTimeMillis());
        startTime=jsonObject.getString("startDate","");

        prediction=jsonObject.getString("prediction","");
        predictionResult=jsonObject.getString("predictionDisplayResult","");
        // Unlike the win flags, any non-zero value here counts as true, including a negative one.
        isPredictionHit =jsonObject.getInt("isPredictionHit",0)!=0;

        isCanBet=jsonObject.getInt("canBet",0)!=0;
        if(isCanBet){
            JsonObject2 oddsObject=jsonObject.getJsonObject("recommendOdds");
            if(Objects.nonNull(oddsObject)){
                oddsMarketKey=oddsObject.getString("marketKey","");
                oddsName=oddsObject.getString("name","");
                oddsPrice=oddsObject.getInt("price",0);
                oddsPoint=oddsObject.getInt("point",0);
            }
        }

        myWagger=jsonObject.getInt("myWagger",0);

    }



}
