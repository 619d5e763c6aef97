package com.bridevan.ospark.common.bean;

import android.text.TextUtils;

import serialization.JsonField;

/**
 * User profile mapped from JSON one field at a time. Note that the "email" key maps to userEmail.
 */
public class UserInfoBean {
    
    @JsonField("userId")
    public String userId="";
    @JsonField("userUuid")
    public String userUuid="";
    @JsonField("userName")
    public String userName="";
    @JsonField("userIcon")
    public String userIcon="";
    @JsonField("email")
    public String userEmail="";
    @JsonField("followingCount")
    public int followingCount=0;
    @JsonField("followerCount")
    public int followerCount=0;
    @JsonField("contentCount")
    public int contentCount=0;
    @JsonField("likeCount")
    public int likeCount=0;
    @JsonField("favoriteCount")
    public int favoriteCount=0;
    @JsonField("receivedLikeCount")
    public int receivedLikeCount=0;
    @JsonField("receivedFavoriteCount")
    public int receivedFavoriteCount=0;

    /**
     * This field has no JsonField mapping, unlike the fields around it. userIsVip() works out the
     * status from membership instead.
     */
    public boolean isVip=false;

    @JsonField("membership")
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
     * A user is VIP only when the membership level is non-empty and the status is exactly
     * "active", with case counted. A null membership is never VIP.
     */
    public boolean userIsVip() {
        if(membership==null){
            return false;
        }
        return !TextUtils.isEmpty(membership.membershipLevel)&& "active".equals(membership.membershipStatus);
    }
}
