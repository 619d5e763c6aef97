/*
 * Shows a list of text blocks, each with its original text and an optional translation, in one
 * styled TextView. The blocks arrive as a parcelable list extra read in onCreate. onPostInit turns
 * them into a single SpannableStringBuilder, where original text and translation get different
 * colors and BottomPaddingSpan adds vertical gaps at the newlines between them.
 */
package com.bridevan.ospark.ui.chat

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.ids.ColorRes
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.TextBlock
import com.bridevan.ospark.databinding.ActivityTranslateTextBinding
import app.util2.ViewUtils

class TranslateTextActivity : BaseActivity<ActivityTranslateTextBinding>() {
    private var textBlocks: ArrayList<TextBlock>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // API 33 added the class-typed getParcelableArrayListExtra, and older versions fall back
        // to the deprecated untyped form.
        textBlocks = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(EXTRA_TEXT_BLOCKS, TextBlock::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableArrayListExtra(EXTRA_TEXT_BLOCKS)
        }
        super.onCreate(savedInstanceState)
        // With no text blocks there is nothing to show, so the screen closes.
        if (textBlocks.isNullOrEmpty()) finish()
    }
    override fun onPreInit() {}
    override fun onInitViews() {}
    override fun onPostInit() {
        val spannable = SpannableStringBuilder(); val sectionSpace = ViewUtils.dpToPx(this, 16f); val translatedPadding = ViewUtils.dpToPx(this, 8f)
        textBlocks?.forEachIndexed { index, block ->
            val originalText = block.text.trim(); val translatedText = block.translatedText.trim()
            // A block whose text and translation are both blank after trimming adds nothing, not
            // even a separator.
            if (originalText.isEmpty() && translatedText.isEmpty()) return@forEachIndexed
            // The separator is added only after something has been written, so skipped leading
            // blocks leave no gap at the top. The 16dp span on its newline sets this block apart
            // from the one before.
            if (index > 0 && spannable.isNotEmpty()) { val start = spannable.length; spannable.append("\n"); spannable.setSpan(BottomPaddingSpan(sectionSpace), start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text appended after it.
            var start = spannable.length; spannable.append(originalText); spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.text_original)), start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // For a block ("Hi", "Hola") this appends "Hi", then a newline carrying an 8dp gap,
            // then "Hola" in the highlight color. A block with no translation stops after its
            // original text.
            if (translatedText.isNotEmpty()) { start = spannable.length; spannable.append("\n"); spannable.setSpan(BottomPaddingSpan(translatedPadding), start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); start = spannable.length; spannable.append(translatedText); spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.text_highlight)), start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        binding.textTvTranslateTextAct.text = spannable
    }
    override fun onInitObservers() {}
    override fun showProgress() {}
    override fun getInsetsTarget(): View = binding.root
    // Adds extra space below the line on which the span ends.
    private class BottomPaddingSpan(private val px: Int) : LineHeightSpan { override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanTop: Int, lineHeight: Int, metrics: Paint.FontMetricsInt) { if ((text as? Spanned)?.getSpanEnd(this) == end) { metrics.descent += px; metrics.bottom += px } } }
    companion object { const val EXTRA_TEXT_BLOCKS = "extra_text_block_list" }
}
