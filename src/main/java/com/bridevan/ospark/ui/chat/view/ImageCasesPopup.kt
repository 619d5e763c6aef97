/*
 * Centered popup that shows one image style's icon and name and runs onConfirmClick when its
 * button is tapped.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.LayoutPopupImageCasesBinding
import app.imageload.ImageLoader

class ImageCasesPopup(context: Context) : CenterPopupView(context) {

    private lateinit var binding: LayoutPopupImageCasesBinding
    var styleName: String? = null
    var iconUrl: String? = null
    var onConfirmClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_image_cases
    }


    /**
     * styleName and iconUrl are read only once here, so they must be set before the popup is
     * created, while onConfirmClick is looked up on each tap.
     */
    override fun onCreate() {
        super.onCreate()
        binding = LayoutPopupImageCasesBinding.bind(popupImplView)
        ImageLoader.loadImage(context, iconUrl, binding.iconImgCasesPopup)
        binding.nameImgCasesPopup.text = styleName
        binding.styleBtnCasesPopup.setOnClickListener {
            onConfirmClick?.invoke()
        }
    }
}
