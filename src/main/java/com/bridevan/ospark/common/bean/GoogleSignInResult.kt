/*
 * Pairs a Google server auth code with a bind type; both are required.
 */
package com.bridevan.ospark.common.bean

data class GoogleSignInResult(
    val serverAuthCode: String,
    val bindType: Int
)
