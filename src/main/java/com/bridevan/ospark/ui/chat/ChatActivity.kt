/*
 * Activity that hosts a ChatFragment built from its launch intent's extras. getContentFragment
 * creates and caches the fragment, onPreInit sends its errors to a toast, and onNewIntent passes
 * later intents to the cached fragment or to the one found in the fragment container. The Bundle
 * extensions read parcelable extras with the class-checked getters on newer API levels.
 */
package com.bridevan.ospark.ui.chat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.ChatExpandParams
import com.bridevan.ospark.common.bean.UploadFileResultData
import app.ids.ResourceIds
import java.util.ArrayList

open class ChatActivity : BottomSheetActivity() {
  /**
   * Set only inside getContentFragment; it stays null until that runs.
   */
  private var chatFragment: ChatFragment? = null

  override fun getContentFragment(): Fragment = createChatFragment().also {
    chatFragment = it
  }

  override fun onPreInit() {
    super.onPreInit()
    // If the fragment has not been created yet, no error listener is attached.
    chatFragment?.setErrorListener {
      showToast(it)
    }
  }

  fun createChatFragment(): ChatFragment {
    val intent = intent
    // Without extras an empty Bundle is used, so every field takes its default.
    val bundle = intent?.extras ?: Bundle()
    // Missing strings become empty: an intent without "chat_id" gives chatId "", a missing
    // "extra_unsend_msg" gives false, and missing parcelables stay null.
    val agentKey = bundle.getString("agent_key").orEmpty()
    val chatId = bundle.getString("chat_id").orEmpty()
    val askContent = bundle.getString("ask_content").orEmpty()
    val chatTitle = bundle.getString("chat_title").orEmpty()
    val attachments = bundle.getAttachments()
    val agentInputType = bundle.getString("agent_input_type").orEmpty()
    val agentLanguage = bundle.getString("agent_language").orEmpty()
    val agentHost = bundle.getString("agent_host").orEmpty()
    val agentStyle = bundle.getString("agent_style").orEmpty()
    val agentAspectRatio = bundle.getString("agent_aspect_ratio").orEmpty()
    val agentParamsType = bundle.getString("agent_params_type").orEmpty()
    val agentEditType = bundle.getString("agent_edit_type").orEmpty()
    val agentMaskUrl = bundle.getString("agent_mask_url").orEmpty()
    val agentExpandParams = bundle.getExpandParams()
    val unsendMsg = bundle.getBoolean("extra_unsend_msg", false)
    val templateKey = bundle.getString("template_key").orEmpty()
    val name = bundle.getString("name").orEmpty()
    val prompt = bundle.getString("prompt").orEmpty()
    val coverImage = bundle.getString("coverImage").orEmpty()
    val audioUrl = bundle.getString("audioUrl").orEmpty()
    val tripId = bundle.getString("trip_id").orEmpty()
    val deeplinkAgentParamsJson = bundle.getString("deeplink_extra_agent_params_json").orEmpty()

    return ChatFragment.newInstance(
      agentKey = agentKey,
      chatId = chatId,
      askContent = askContent,
      chatTitle = chatTitle,
      attachments = attachments,
      agentInputType = agentInputType,
      agentLanguage = agentLanguage,
      agentHost = agentHost,
      agentStyle = agentStyle,
      agentAspectRatio = agentAspectRatio,
      agentParamsType = agentParamsType,
      agentEditType = agentEditType,
      agentMaskUrl = agentMaskUrl,
      agentExpandParamsData = agentExpandParams,
      extraUnSendMsg = unsendMsg,
      template_key = templateKey,
      name = name,
      prompt = prompt,
      coverImage = coverImage,
      audioUrl = audioUrl,
      tripId = tripId,
      deeplinkAgentParamsJson = deeplinkAgentParamsJson,
    )
  }

  fun Bundle.getExpandParams(): ChatExpandParams? {
    // API 33 and later use the class-checked getter; older versions fall back to the deprecated
    // untyped one, which is why the warning is suppressed.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      getParcelable("agent_expand_params", ChatExpandParams::class.java)
    } else {
      @Suppress("DEPRECATION")
      getParcelable("agent_expand_params")
    }
  }

  /**
   * Same version split as getExpandParams, for the "chat_attachment" list; a missing key yields
   * null.
   */
  fun Bundle.getAttachments(): ArrayList<UploadFileResultData>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      getParcelableArrayList("chat_attachment", UploadFileResultData::class.java)
    } else {
      @Suppress("DEPRECATION")
      getParcelableArrayList("chat_attachment")
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replacing the stored intent means a later createChatFragment call reads the new extras.
    setIntent(intent)
    // A cached fragment's call returns Unit, so the container lookup runs only when chatFragment
    // is null; if neither fragment exists the intent is dropped.
    chatFragment?.onNewIntent(intent)
      ?: (supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as? ChatFragment)?.onNewIntent(intent)
  }
}
