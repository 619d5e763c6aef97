/*
 * Runs when the input panel's hide animation ends: the layout's offset and height are zeroed, it
 * is hidden, and the input view is reset and notified.
 */
package com.bridevan.ospark.ui.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ViewUtils

class AskInputViewAnimatorListener(
  private val layout: ConstraintLayout,
  private val view: AskInputView,
) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    layout.translationY = 0f
    ViewUtils.setHeight(layout, 0)
    ViewUtils.gone(layout)
    view.resetAnimationState()
    view.updateInputState()
    view.notifyInputHidden()
  }
}
