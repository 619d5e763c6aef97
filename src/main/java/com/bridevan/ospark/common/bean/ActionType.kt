/*
 * Lists five user actions: like, collection, share, follow and add.
 */
package com.bridevan.ospark.common.bean

enum class ActionType {
    LIKE, COLLECTION, SHARE, FOLLOW, ADD
}
