/*
 * Bundles the important and normal email list pages into one value.
 */
package com.bridevan.ospark.common.bean

data class EmailInboxFirstPageCache(
  val important: EmailListPageData,
  val normal: EmailListPageData,
)
