/*
 * A popup anchored to another view offers two options, and tapping either one runs its matching
 * callback and then dismisses the popup. Callbacks stay unset until the caller assigns them. A tap
 * with no callback only closes the popup. The content slides and fades in from the bottom.
 */
package com.bridevan.ospark.ui.email.view

import android.content.Context
import android.view.View
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAlphaAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import app.ids.LayoutIds
import app.ids.ResourceIds

class AttachTypeMenuPopup(
    context: Context,
) : AttachPopupView(context) {
    /**
     * Read at tap time, so the callback can be assigned or replaced any time before the user taps.
     */
    var onAlbumsClick: (() -> Unit)? = null
    var onFilesClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = LayoutIds.attachTypeMenuPopup

    override fun getPopupAnimator(): PopupAnimator? =
        TranslateAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.TranslateAlphaFromBottom)

    override fun onCreate() {
        super.onCreate()
        // The views are looked up in onCreate, after the layout is inflated; `!!` throws if the
        // layout lacks either id.
        findViewById<View>(ResourceIds.albumsOption)!!.setOnClickListener {
            onAlbumsClick?.invoke()
            dismiss()
        }
        findViewById<View>(ResourceIds.filesOption)!!.setOnClickListener {
            onFilesClick?.invoke()
            dismiss()
        }
    }
}
