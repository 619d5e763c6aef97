/*
 * Holds an immutable snapshot of an ask-input panel: the typed text, the uploaded attachments, the
 * send button state, the speech recognition state, and the recording and polishing flags. Changes
 * are made by building a new instance through copy or copy$default, not by mutating fields. equals
 * and hashCode cover all six fields, so two snapshots built from equal values compare as equal.
 */
package ai.askinput;

import com.bridevan.ospark.common.bean.SendButtonState;
import com.bridevan.ospark.common.bean.UploadFileResultData;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.common.SpeechRecognitionState;

import kotlin.collections.CollectionsKt;

final public class AskInputUiState {
    public final String inputText;
    public final List<UploadFileResultData> attachments;
    public final SendButtonState sendButtonState;
    public final SpeechRecognitionState speechRecognitionState;
    public final boolean isRecording;
    public final boolean isPolishing;

    /** The start state: no text, no attachments, send disabled, speech idle. */
    public AskInputUiState() {
        this("", CollectionsKt.emptyList(), SendButtonState.DISABLED, SpeechRecognitionState.IDLE, false, false);
    }

    public AskInputUiState(String inputText, List<UploadFileResultData> attachments, SendButtonState sendButtonState, SpeechRecognitionState speechRecognitionState, boolean isRecording, boolean isPolishing) {
        // The four reference arguments must be non-null, and a null one fails here before any
        // field is set. The two booleans need no check.
        Intrinsics.checkNotNullParameter(inputText, "inputText");
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        Intrinsics.checkNotNullParameter(sendButtonState, "sendButtonState");
        Intrinsics.checkNotNullParameter(speechRecognitionState, "speechRecognitionState");
        this.inputText = inputText;
        this.attachments = attachments;
        this.sendButtonState = sendButtonState;
        this.speechRecognitionState = speechRecognitionState;
        this.isRecording = isRecording;
        this.isPolishing = isPolishing;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public AskInputUiState(String inputText, List<UploadFileResultData> attachments, SendButtonState sendButtonState, SpeechRecognitionState speechRecognitionState, boolean isRecording, boolean isPolishing, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 maps to inputText, 2 to attachments, 4 to sendButtonState, 8 to
        // speechRecognitionState, 0x10 to isRecording and 0x20 to isPolishing. For example, mask
        // 0x21 turns the given text into "" and isPolishing into false and keeps the other four
        // arguments. A null argument is fine when its bit is set, because the default replaces it
        // before the checking constructor runs.
        this((defaultsMask & 1) != 0 ? "" : inputText,
                (defaultsMask & 2) != 0 ? CollectionsKt.emptyList() : attachments,
                (defaultsMask & 4) != 0 ? SendButtonState.DISABLED : sendButtonState,
                (defaultsMask & 8) != 0 ? SpeechRecognitionState.IDLE : speechRecognitionState,
                (defaultsMask & 0x10) != 0 ? false : isRecording,
                (defaultsMask & 0x20) != 0 ? false : isPolishing);
    }

    // Each set bit in defaultsMask keeps the matching value of the given state
    public static AskInputUiState copy$default(AskInputUiState state, String inputText, List<UploadFileResultData> attachments, SendButtonState sendButtonState, SpeechRecognitionState speechRecognitionState, boolean isRecording, boolean isPolishing, int defaultsMask, Object ignored) {
        // Set bits select the field from state and clear bits select the argument, so arguments
        // under set bits may be null. For example, mask 0x3E keeps everything from state except
        // inputText. copy$default(s, "hi", null, null, null, false, false, 0x3E, null) gives s
        // with text "hi". A null under a clear bit reaches the constructor's null checks and
        // fails.
        return state.copy((defaultsMask & 1) != 0 ? state.inputText : inputText,
                (defaultsMask & 2) != 0 ? state.attachments : attachments,
                (defaultsMask & 4) != 0 ? state.sendButtonState : sendButtonState,
                (defaultsMask & 8) != 0 ? state.speechRecognitionState : speechRecognitionState,
                (defaultsMask & 0x10) != 0 ? state.isRecording : isRecording,
                (defaultsMask & 0x20) != 0 ? state.isPolishing : isPolishing);
    }

    /**
     * Always returns a new instance. The attachments list reference passes straight through, so
     * the old and new states hold the same list object.
     */
    public final AskInputUiState copy(String inputText, List<UploadFileResultData> attachments, SendButtonState sendButtonState, SpeechRecognitionState speechRecognitionState, boolean isRecording, boolean isPolishing) {
        return new AskInputUiState(inputText, attachments, sendButtonState, speechRecognitionState, isRecording, isPolishing);
    }

    public final String getInputText() {
        return inputText;
    }
    public final List<UploadFileResultData> getAttachments() {
        return attachments;
    }

    public final SendButtonState getSendButtonState() {
        return sendButtonState;
    }

    public final SpeechRecognitionState getSpeechRecognitionState() {
        return speechRecognitionState;
    }
    public final boolean isPolishing() {
        return isPolishing;
    }
    public int hashCode() {
        // Folds the fields in declaration order with the usual multiplier 31. These are the same
        // six fields equals compares, so equal states hash the same.
        int result = inputText.hashCode();
        result = 31 * result + attachments.hashCode();
        result = 31 * result + sendButtonState.hashCode();
        result = 31 * result + speechRecognitionState.hashCode();
        result = 31 * result + Boolean.hashCode(isRecording);
        result = 31 * result + Boolean.hashCode(isPolishing);
        return result;
    }
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AskInputUiState)) return false;
        AskInputUiState that = (AskInputUiState) other;
        if (!Intrinsics.areEqual(inputText, that.inputText)) return false;
        if (!Intrinsics.areEqual(attachments, that.attachments)) return false;
        // The two enum fields are compared by identity, which is enough for enum constants. Text
        // and attachments use value equality.
        if (sendButtonState != that.sendButtonState) return false;
        if (speechRecognitionState != that.speechRecognitionState) return false;
        if (isRecording != that.isRecording) return false;
        return isPolishing == that.isPolishing;
    }
    public String toString() {
        return "AskInputUiState(inputText=" + inputText + ", attachments=" + attachments + ", sendButtonState=" + sendButtonState + ", speechRecognitionState=" + speechRecognitionState + ", isRecording=" + isRecording + ", isPolishing=" + isPolishing + ")";
    }

}
