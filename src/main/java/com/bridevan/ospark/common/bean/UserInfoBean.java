/*
 * Holds a user's profile and counters, mapped by Gson from the annotated JSON keys, plus a nested
 * membership. userIsVip works out VIP status from that membership alone.
 */
package com.bridevan.ospark.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {
    
    @SerializedName("userId")
    public String userId="";
    @SerializedName("userUuid")
    public String userUuid="";
    @SerializedName("userName")
    public String userName="";
    @SerializedName("userIcon")
    public String userIcon="";
    /**
     * The JSON key is email, not userEmail.
     */
    @SerializedName("email")
    public String userEmail="";
    @SerializedName("followingCount")
    public int followingCount=0;
    @SerializedName("followerCount")
    public int followerCount=0;
    @SerializedName("contentCount")
    public int contentCount=0;
    @SerializedName("likeCount")
    public int likeCount=0;
    @SerializedName("favoriteCount")
    public int favoriteCount=0;
    @SerializedName("receivedLikeCount")
    public int receivedLikeCount=0;
    @SerializedName("receivedFavoriteCount")
    public int receivedFavoriteCount=0;

    /**
     * Unlike the other fields, this one has no SerializedName, and userIsVip does not read it.
     */
    public boolean isVip=false;

    /**
     * userIsVip checks this for null, so a missing membership gives false instead of an error.
     */
    @SerializedName("membership")
    public MembershipBean membership=new MembershipBean();


    @Override
    public String toString() {
        return "UserInfoBean{" +
                "userId='" + userId + '\'' +
                ", userUuid='" + userUuid + '\'' +
                ", userName='" + userName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", followingCount=" + followingCount +
                ", followerCount=" + followerCount +
                ", contentCount=" + contentCount +
                ", likeCount=" + likeCount +
                ", favoriteCount=" + favoriteCount +
                ", receivedLikeCount=" + receivedLikeCount +
                ", receivedFavoriteCount=" + receivedFavoriteCount +
                ", membership=" + membership +
                '}';
    }

    /**
     * Returns true only when the level is non-empty and the status is exactly "active",
     * case-sensitive. For example, level "gold" with status "expired" gives false, and so does an
     * empty level with status "active".
     */
    public boolean userIsVip() {
        if(membership==null){
            return false;
        }
        return !TextUtils.isEmpty(membership.membershipLevel)&& "active".equals(membership.membershipStatus);
    }
}
