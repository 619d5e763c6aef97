/*
 * Immutable pair of a sign-in code string and an integer bind type.
 */
package com.bridevan.ospark.common.bean

data class MicrosoftSignInResult(val code: String, val bindType: Int)
