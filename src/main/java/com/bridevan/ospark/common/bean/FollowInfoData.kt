package com.bridevan.ospark.common.bean

/**
 * An entry of a follow list page; its fields are not read anywhere.
 */
class FollowInfoData
