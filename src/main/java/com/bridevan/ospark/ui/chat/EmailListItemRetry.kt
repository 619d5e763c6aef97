package com.bridevan.ospark.ui.chat

import app.ids.AppStrings
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.EmailListItemData
import com.bridevan.ospark.network.ApiResult

/**
 * Sends the request for the email item and shows the error message on failure.
 */
suspend fun EmailListItemRetry(data: EmailListItemData, fragment: ChatFragment) {
    // A toast appears only for an error result, using the default message when the error has none.
    // Other results do nothing.
    when (val result = ApiRepository().markNotImportant(data.id)) {
        is ApiResult.Error -> fragment.showToastMessage(
            result.message ?: fragment.getString(AppStrings.defaultErrorMessage)
        )

        else -> Unit
    }
}
