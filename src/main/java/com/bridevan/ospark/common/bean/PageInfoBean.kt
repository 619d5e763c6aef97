/*
 * Tracks a page number that starts at 1, advances by one with nextPage, and returns to 1 with
 * reset; pageSize is not used by these methods.
 */
package com.bridevan.ospark.common.bean

data class PageInfoBean(
    var page: Int = 1,
    var pageSize:Int = 1
){
    fun isFirstPage(): Boolean{
        return page == 1
    }
    fun nextPage(){
        page ++
    }
    fun reset(){
        this.page = 1
    }
}
