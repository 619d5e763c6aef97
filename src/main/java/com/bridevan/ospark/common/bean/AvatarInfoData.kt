package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Avatar基本信息
 */
data class AvatarInfoData(
    @c_2("avatarUrl")
    var avatarUrl: String = "",
    @c_2("contentCount")
    var contentCount: Int = 0,
    @c_2("favoriteCount")
    var favoriteCount: Int = 0,
    @c_2("followerCount")
    var followerCount: Int = 0,
    @c_2("followingCount")
    var followingCount: Int = 0,
    @c_2("isFollowing")
    var isFollowing: Boolean = false,
    @c_2("likeCount")
    var likeCount: Int = 0,
    @c_2("nickname")
    var nickname: String = "",
    @c_2("receivedFavoriteCount")
    var receivedFavoriteCount: Int = 0,
    @c_2("receivedLikeCount")
    var receivedLikeCount: Int = 0,
    var avatarId: String = "",
    var headMarginTop: Int = 0
)
