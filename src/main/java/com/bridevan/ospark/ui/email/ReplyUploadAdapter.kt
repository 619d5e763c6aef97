package com.bridevan.ospark.ui.email

import android.content.Context
import android.view.ViewGroup
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The reply sheet's attachment row: one cell per upload with its file name and a delete control
 * (upload_item_delete); an upload still running (isUploading 0) shows "…" after the name.
 */
class ReplyUploadAdapter : BaseQuickAdapter<UploadFileResultData, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_reply_upload, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UploadFileResultData?) {
        val name = item?.actualFileName?.ifEmpty { item.name } ?: ""
        holder.setText(R.id.upload_item_name, if (item?.isUploading == 0) "$name…" else name)
    }
}
