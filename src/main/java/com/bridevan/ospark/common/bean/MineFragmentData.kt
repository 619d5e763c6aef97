/*
 * Holds one card's style number, user name, email and a mutable chat history list.
 */
package com.bridevan.ospark.common.bean

data class MineFragmentData(
    var cardType: Int = 0,  //不同样式卡片
    var userName:String = "",
    var userEmail:String="",
    var historyList: MutableList<ChatHistoryData> = mutableListOf()
)
