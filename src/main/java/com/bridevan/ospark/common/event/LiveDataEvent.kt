/*
 * Wraps a value so getContentIfNotHandled returns it once, while peekContent always returns it.
 */
package com.bridevan.ospark.common.event

open class LiveDataEvent<out T>(
    private val content: T
) {

    var hasBeenHandled = false
        private set // 只需要内部设置，外部访问不能修改

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning, so every later call gets null.
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
