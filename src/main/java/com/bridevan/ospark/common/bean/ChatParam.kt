/*
 * Holds one chat request (input, thread id, agent name and agent parameters) and builds its JSON
 * body in toRequestJson. Deeplink key-value extras are kept outside the serialized fields and are
 * folded into the agent_params object only when the request is built.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import app.common.GsonHelper

data class ChatParam(
    /**
     * 输入
     */
    @SerializedName("input")
    var chatInput: ChatInput = ChatInput(),

    /**
     * 线程id
     */
    @SerializedName("thread_id")
    var threadId: String? = null,

    /**
     * 智能体
     */
    @SerializedName("agent")
    var agent: String? = null,

    /**
     * 智能体参数
     */
    @SerializedName("agent_params")
    var chatAgentParam: ChatAgentParam? = null,

    /**
     * deeplink 带入的扩展KV对，请求时并入 agent_params
     */
    @Transient
    var deeplinkExtraAgentParams: Map<String, String>? = null
) {

    fun toRequestJson(): String {
        // An empty extras map counts as absent, so it never forces an agent_params object by
        // itself.
        val params = deeplinkExtraAgentParams?.takeIf { it.isNotEmpty() }
        val rootJson: JsonObject = GsonHelper.gson.toJsonTree(this).asJsonObject
        if (chatAgentParam != null || params != null) {
            // When only extras are present, a default ChatAgentParam serves as the base that the
            // extras are merged into.
            val agentParamsJson = (chatAgentParam ?: ChatAgentParam()).toJsonObject(params)
            // An empty merged result removes the key instead of sending an empty object.
            if (agentParamsJson.size() > 0) {
                rootJson.add("agent_params", agentParamsJson)
            } else {
                rootJson.remove("agent_params")
            }
        }
        return rootJson.toString()
    }
}
