/*
 * Connects callers outside the input method to the currently attached VoiceInputMethodService,
 * which is held through a weak reference so the bridge does not keep it alive. A boolean state
 * flow records whether that service has an input connection. Attaching and refreshing recompute
 * the flag, while detaching, clearIfCurrent and markDisconnected set it to false. Callers can
 * suspend in awaitConnection until input is ready, then call commitText, which posts the commit to
 * the main thread and waits for its result with a timeout.
 */
package com.bridevan.ospark.ui.ime

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

object VoiceImeBridge {
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var serviceRef: WeakReference<VoiceInputMethodService>? = null
    private val connectionState = MutableStateFlow(false)

    fun attachService(service: VoiceInputMethodService) {
        serviceRef = WeakReference(service)
        updateConnectionState(service)
    }

    fun detachService(service: VoiceInputMethodService) {
        // The identity check stops a stale service that detaches late from clearing a newer
        // attachment.
        if (serviceRef?.get() === service) {
            serviceRef = null
            connectionState.value = false
        }
    }

    // Ignores requests from a service that is no longer the attached one.
    fun clearIfCurrent(service: VoiceInputMethodService?) {
        val current = serviceRef?.get()
        // A null service, or no attached service, still resets the flag; only a mismatch with a
        // live attached service returns early.
        if (service != null && current != null && current !== service) {
            return
        }
        connectionState.value = false
    }

    suspend fun awaitConnection(timeoutMs: Long): Boolean {
        if (isReadyForInput()) return true
        return withTimeoutOrNull(timeoutMs) {
            // A true flag alone does not end the wait; the predicate also rechecks the live input
            // connection, so a true flag with a null connection keeps waiting.
            connectionState.first { ready ->
                ready && serviceRef?.get()?.currentInputConnection != null
            }
            true
        } ?: false
    }

    suspend fun commitText(text: String, timeoutMs: Long): VerifyResult {
        val deferred = CompletableDeferred<VerifyResult>()
        // The commit runs on the main looper, and the caller only suspends on the deferred.
        mainHandler.post {
            commitTextOnMain(text, deferred)
        }
        // After a timeout the posted block can still run and commit the text, but its result is no
        // longer observed.
        return withTimeoutOrNull(timeoutMs) { deferred.await() }
            ?: VerifyResult.Failure("IME_COMMIT_FAILED", "commit timeout")
    }

    private fun commitTextOnMain(text: String, deferred: CompletableDeferred<VerifyResult>) {
        val result = try {
            val service = serviceRef?.get()
            if (service == null) {
                VerifyResult.Failure("IME_NOT_READY", "ime service unavailable")
            } else {
                service.commitTextProgrammatically(text)
            }
        } catch (e: Exception) {
            VerifyResult.Failure("IME_COMMIT_FAILED", e.message)
        }
        if (!deferred.isCompleted) {
            deferred.complete(result)
        }
    }

    fun markDisconnected() {
        connectionState.value = false
    }

    fun isReadyForInput(): Boolean {
        val service = serviceRef?.get() ?: return false
        return connectionState.value && service.currentInputConnection != null
    }

    /**
     * Unlike updateConnectionState, this returns false without changing the flag when no service
     * is attached.
     */
    fun refreshConnectionState(): Boolean {
        val service = serviceRef?.get() ?: return false
        val ready = service.currentInputConnection != null
        connectionState.value = ready
        return ready
    }

    fun updateConnectionState(service: VoiceInputMethodService) {
        connectionState.value = service.currentInputConnection != null
    }
}
