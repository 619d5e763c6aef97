/*
 * Shows a centered popup with a style's preview image and title, plus recreate, view-more and
 * close buttons. The full constructor stores the data and callbacks, and onCreate reads them, so
 * they must be set before the popup is created. onCreate binds the layout, loads the image and
 * wires the buttons; each click handler ends by calling dismiss. A blank image URL dismisses the
 * popup before anything is bound or wired.
 */
package com.bridevan.ospark.ui.chat.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.imageload.ImageLoader
import app.util2.ViewUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.LayoutPopupImageStylePreviewBinding

class ImageStylePreviewPopup : CenterPopupView {

    private lateinit var binding: LayoutPopupImageStylePreviewBinding

    private var styleName = ""

    private var prompt = ""

    private var imageUrl = ""

    private var showViewMore = true

    /**
     * Receives the stored prompt when recreate is tapped.
     */
    private var onRecreate: ((String) -> kotlin.Unit)? = null

    private var viewMoreListener: (() -> kotlin.Unit)? = null

    private var dismissListener: (() -> kotlin.Unit)? = null

    /**
     * Leaves every field at its default, so the empty URL makes onCreate dismiss at once.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        name: String,
        prompt: String,
        url: String,
        onRecreate: (String) -> kotlin.Unit,
        viewMoreListener: (() -> kotlin.Unit)?,
        showViewMore: Boolean,
        onDismissListener: () -> kotlin.Unit
    ) : this(context) {
        this.styleName = name
        this.prompt = prompt
        this.imageUrl = url
        this.onRecreate = onRecreate
        this.viewMoreListener = viewMoreListener
        this.showViewMore = showViewMore
        this.dismissListener = onDismissListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_image_style_preview
    }

    /**
     * Caps the width at the app width, letting the popup span the whole screen width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        binding = LayoutPopupImageStylePreviewBinding.bind(popupImplView)
        // A blank URL means nothing can be previewed, so the listeners are never attached.
        if (imageUrl.isBlank()) {
            this.dismiss()
            return
        }
        ImageLoader.loadImage(context, imageUrl, binding.previewImgImageStylePreviewPopup)
        binding.titleTvImageStylePreviewPopup.text = styleName
        binding.recreateBtnImageStylePreviewPopup.setOnClickListener { v: View ->
            onRecreateClick(v)
        }
        if (showViewMore) {
            ViewUtils.show(binding.viewMoreBtnImageStylePreviewPopup)
        } else {
            ViewUtils.gone(binding.viewMoreBtnImageStylePreviewPopup)
        }
        binding.viewMoreBtnImageStylePreviewPopup.setOnClickListener { v: View ->
            onViewMoreClick(v)
        }
        binding.closeBtnImageStylePreviewPopup.setOnClickListener { v: View ->
            onCloseClick(v)
        }
    }

    private fun onRecreateClick(view: View) {
        // Passes the prompt, not the style name. A null callback just closes the popup.
        onRecreate?.invoke(prompt)
        dismiss()
    }

    private fun onViewMoreClick(view: View) {
        // A caller-supplied listener replaces the default navigation entirely.
        if (viewMoreListener != null) {
            viewMoreListener?.invoke()
        } else {
            // The template gallery of the image agent, started by name.
            val intent = Intent().setClassName(context, "com.bridevan.ospark.ui.agent.ImageTemplatesActivity")
            val bundle = Bundle()
            // Both extras are 0 on this default path.
            bundle.putInt("image_templates_entry_source", 0)
            bundle.putInt(
                "image_templates_type", 0
            )
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        // Runs after either branch, so the popup always closes.
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the parent's dismiss handling, so the caller is told whichever button closed
        // the popup.
        dismissListener?.invoke()
    }
}
