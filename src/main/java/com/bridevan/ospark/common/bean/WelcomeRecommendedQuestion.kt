/*
 * Holds title, action and icon strings for one recommended question.
 */
package com.bridevan.ospark.common.bean

data class WelcomeRecommendedQuestion(
    val title: String,
    val action: String,
    val icon: String
)
