/*
 * States of the send button, from disabled through sending and streaming.
 */
package com.bridevan.ospark.common.bean

/**
 * 发送按钮状态
 */
enum class SendButtonState {
    DISABLED,
    ENABLED,
    SENDING,
    STREAMING
}
