/*
 * Records 16 kHz mono 16-bit PCM from the microphone and publishes each chunk it reads on a shared
 * flow, along with a loudness state flow and an error flow. startRecording works under the
 * instance lock: it builds an AudioRecord, attaches whichever noise suppression, gain control and
 * echo cancellation effects are available, and launches recordLoop on an IO coroutine.
 * stopRecording clears the flag, cancels the job, stops the recorder and releases everything. A
 * session ID string pairs the calls, so while one session records, other IDs can neither start nor
 * stop it. Callers get the shared instance lazily through getInstance.
 */
package app.common

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 单例的 AudioRecorder
 * 使用会话 ID 管理，确保同一时间只有一个会话在使用
 */
class AudioRecorderManager {
    // 音频数据流，供外部订阅
    val audioFlow: SharedFlow<ByteArray>
    val isLoudFlow: StateFlow<Boolean>
    val errorFlow: SharedFlow<String>  // 错误事件流
    /**
     * With 64 extra slots and DROP_OLDEST, emit from the record loop does not suspend on slow
     * subscribers; old chunks are discarded instead, and with no subscribers at all nothing is
     * kept.
     */
    private val audioChannel = MutableSharedFlow<ByteArray>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val isLoudState = MutableStateFlow(false)
    /**
     * One slot with DROP_OLDEST lets tryEmit always succeed, so a slow subscriber sees only the
     * newest unread error.
     */
    private val errorChannel = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var audioRecord: AudioRecord? = null
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var recordJob: Job? = null

    /**
     * The record loop reads this on an IO thread without taking the lock, while start and stop
     * write it under the lock, so it must be volatile.
     */
    @Volatile
    private var isRecording = false
    
    // 当前活跃的会话 ID
    @Volatile
    private var activeSessionId: String? = null

    // 音频参数
    private val sampleRate = 16000
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Computed once per instance and validated in init; reads in recordLoop use this size, and the
     * AudioRecord itself gets twice this.
     */
    private val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)

    // 音频效果控制器
    private var noiseSuppressor: NoiseSuppressor? = null
    private var automaticGainControl: AutomaticGainControl? = null
    private var acousticEchoCanceler: AcousticEchoCanceler? = null

    // 静音检测阈值
    private val silenceThreshold = 500


    init {
        audioFlow = audioChannel.asSharedFlow()
        isLoudFlow = isLoudState.asStateFlow()
        errorFlow = errorChannel.asSharedFlow()
        
        // getMinBufferSize returns these codes when the rate, channel and encoding combination is
        // unsupported, so construction fails and getInstance propagates the exception.
        if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            throw RuntimeException("无法获取 AudioRecord 缓冲区大小")
        }
    }

    /**
     * 释放所有音频资源（私有方法，在锁内调用）
     */
    private fun releaseResources() {
        // 释放音频效果控制器
        try {
            // Each release has its own try, so one failing effect does not stop the others from
            // being released; a field is nulled only when its release did not throw.
            noiseSuppressor?.release()
            noiseSuppressor = null
        } catch (e: Exception) {
            AppLogger.instance.logWarningTagged("AudioRecorderManager","释放噪声抑制器失败: ${e.message}")
        }
        
        try {
            automaticGainControl?.release()
            automaticGainControl = null
        } catch (e: Exception) {
            AppLogger.instance.logWarningTagged("AudioRecorderManager","释放自动增益控制器失败: ${e.message}")
        }
        
        try {
            acousticEchoCanceler?.release()
            acousticEchoCanceler = null
        } catch (e: Exception) {
            AppLogger.instance.logWarningTagged("AudioRecorderManager","释放回声消除器失败: ${e.message}")
        }

        try {
            audioRecord?.release()
            audioRecord = null
        } catch (e: Exception) {
            AppLogger.instance.logInfoTagged("AudioRecorderManager","释放 AudioRecord 失败: ${e.message}")
        }
    }
    
    // 判断 16 位 PCM 数据的平均振幅是否超过静音阈值
    private fun isLoud(data: ByteArray): Boolean {
        // A single byte cannot form a sample; any odd trailing byte is also skipped by the loop
        // bound.
        if (data.size < 2) return false
        var sum = 0L
        var count = 0
        for (i in 0 until data.size - 1 step 2) {
            // Little-endian sample assembly, then a sign fix: bytes 0x18 and 0xFC give 0xFC18 =
            // 64536, which becomes -1000 with absolute value 1000.
            var sample = (data[i].toInt() and 0xFF) or (data[i + 1].toInt() and 0xFF shl 8)
            if (sample > 32767) sample -= 65536
            sum += kotlin.math.abs(sample)
            count++
        }
        if (count == 0) return false
        // Mean absolute amplitude: samples 1000 and -200 give 1200 / 2 = 600, which is above 500,
        // so the chunk counts as loud.
        val avg = (sum / count).toInt()
        return avg > silenceThreshold
    }
    private fun enableAudioEffects() {
        // Effects bind to the recorder's audio session, so this must run after audioRecord is
        // created and initialized.
        val sessionId = audioRecord?.audioSessionId ?: return
        if (sessionId == AudioRecord.ERROR_BAD_VALUE) return

        // 启用噪声抑制（如果可用）
        if (NoiseSuppressor.isAvailable()) {
            try {
                // create can return null; the field is stored either way, and releaseResources
                // handles null.
                val suppressor = NoiseSuppressor.create(sessionId)
                suppressor?.enabled = true
                noiseSuppressor = suppressor
            } catch (e: Exception) {
                AppLogger.instance.logWarningTagged("AudioRecorderManager","启用噪声抑制失败: ${e.message}")
            }
        }

        // 启用自动增益控制（如果可用）
        if (AutomaticGainControl.isAvailable()) {
            try {
                val control = AutomaticGainControl.create(sessionId)
                control?.enabled = true
                automaticGainControl = control
                if (control != null) {
                    AppLogger.instance.logDebugTagged("AudioRecorderManager","自动增益控制已启用")
                }
            } catch (e: Exception) {
                AppLogger.instance.logWarningTagged("AudioRecorderManager","启用自动增益控制失败: ${e.message}")
            }
        }

        // 启用回声消除（如果可用）
        if (AcousticEchoCanceler.isAvailable()) {
            try {
                val canceler = AcousticEchoCanceler.create(sessionId)
                canceler?.enabled = true
                acousticEchoCanceler = canceler
            } catch (e: Exception) {
                AppLogger.instance.logWarningTagged("AudioRecorderManager","启用回声消除失败: ${e.message}")
            }
        }
    }
    
    /**
     * 录音循环（private）
     */
    private suspend fun recordLoop() {
        try {
            // The buffer is the minimum size while the recorder was built with double, so each
            // read takes about half of the internal buffer.
            val buffer = ByteArray(bufferSize)
            var lastLogTime = 0L
            val logInterval = 5000L // 5秒
            var totalReads = 0
            
            while (isRecording) {
                // The recorder is captured once per pass so later checks can tell whether stop or
                // a new start replaced it.
                val audioRec = audioRecord ?: break
                val read = audioRec.read(buffer, 0, buffer.size)
                
                totalReads++
                
                // 初始读取或间隔时间后更新计时
                val now = System.currentTimeMillis()
                if (totalReads == 1 || now - lastLogTime >= logInterval) {
                    lastLogTime = now
                    
                }
                
                when {
                    read > 0 -> {
                        // The copy gives subscribers their own array, because the next read
                        // overwrites buffer.
                        val dataCopy = buffer.copyOf(read)
                        audioChannel.emit(dataCopy)
                        val loud = isLoud(dataCopy)
                        // Loudness is published only if this pass still belongs to the live
                        // recorder, so a late pass cannot overwrite the false that stopRecording
                        // sets.
                        synchronized(this) {
                            if (isRecording && audioRecord === audioRec) {
                                isLoudState.value = loud
                            }
                        }
                    }
                    // These two codes end the session: emit an error, stop the active session, and
                    // leave the loop.
                    read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE -> {
                        val errorMsg = when (read) {
                            AudioRecord.ERROR_INVALID_OPERATION -> "录音错误: 无效操作"
                            else -> "录音错误: 无效值"
                        }
                        errorChannel.tryEmit(errorMsg)
                        synchronized(this) {
                            if (isRecording && audioRecord === audioRec) {
                                // Calling stopRecording here while holding the same lock works
                                // because synchronized is reentrant; stopRecording cancels this
                                // very job, and the break below exits regardless.
                                activeSessionId?.let { stopRecording(it) }
                            }
                        }
                        // 发生错误时跳出循环
                        break
                    }
                    // 其他情况短暂延迟，避免空转
                    else -> {
                        // A zero read or any other negative code waits 10 ms and retries for as
                        // long as isRecording is true.
                        delay(10) // 10ms
                    }
                }
            }
            
        } catch (e: Exception) {
            // Cancellation from stopRecording ends the loop quietly; any other exception is logged
            // and reported on errorFlow.
            if (e !is CancellationException) {
                AppLogger.instance.logErrorTagged("AudioRecorderManager","录音过程中出错: ${e.message}", e)
                errorChannel.tryEmit("录音错误: ${e.message}")
            }
        }
    }

    /**
     * 同步方法：启动录音
     * 
     * @param sessionId 会话 ID，用于错误检测
     * @return 是否成功启动录音
     */
    fun startRecording(sessionId: String): Boolean {
        // Shares the instance lock with stopRecording and recordLoop, so start, stop and
        // loop-driven stops never interleave.
        synchronized(this) {
            // 检查会话 ID：确保不同的会话不能同时使用录音器
            if (isRecording && activeSessionId != sessionId) {
                AppLogger.instance.logWarningTagged("AudioRecorderManager","会话 $activeSessionId 正在录音中，拒绝会话 $sessionId")
                return false
            }
            
            // 如果已经在录音，直接返回
            if (isRecording) {
                AppLogger.instance.logWarningTagged("AudioRecorderManager","[$sessionId] 已经在录音中")
                // Calling start again with the same session while it is recording also returns
                // false.
                return false
            }
            
            // Any exception during setup is caught below, which releases partial resources and
            // reports false; isRecording stays false because it is set only after startRecording
            // succeeds.
            try {
                // 确保之前的资源已释放
                releaseResources()
                
                // 初始化 AudioRecord
                audioRecord = AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    channelConfig,
                    audioFormat,
                    bufferSize * 2 // 增大缓冲区
                )

                // An AudioRecord can be constructed without throwing yet stay uninitialized, for
                // example when the microphone is unavailable, so the state must be checked before
                // use.
                if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                    AppLogger.instance.logInfoTagged("AudioRecorderManager","AudioRecord 初始化失败")
                    releaseResources()
                    errorChannel.tryEmit("音频录制初始化失败")
                    return false
                }

                // 启用音频效果
                enableAudioEffects()

                // 开始录音
                audioRecord?.startRecording()
                // The flag is set before the launch so the loop's first while check passes.
                isRecording = true
                activeSessionId = sessionId
                recordJob = scope.launch { recordLoop() }
                
                AppLogger.instance.logDebugTagged("AudioRecorderManager","[$sessionId] 开始录音")
                return true
            } catch (e: Exception) {
                AppLogger.instance.logErrorTagged("AudioRecorderManager","启动录音失败: ${e.message}", e)
                errorChannel.tryEmit("启动录音失败: ${e.message}")
                releaseResources()
                return false
            }
        }
    }

    /**
     * 同步方法：停止录音
     * 
     * @param sessionId 会话 ID，用于错误检测
     */
    fun stopRecording(sessionId: String) {
        // The record loop calls this on read errors while already holding the lock; reentrancy
        // keeps that from deadlocking.
        synchronized(this) {
            // 如果没有在录音，直接返回
            if (!isRecording) {
                return
            }
            
            // 检查会话 ID：确保只有拥有该会话的才能停止录音
            if (activeSessionId != sessionId) {
                AppLogger.instance.logWarningTagged("AudioRecorderManager","会话 $sessionId 尝试停止录音，但当前活跃会话是 $activeSessionId")
                return
            }
            
            // 先设置标志，确保录音循环能立即检测到
            isRecording = false
            
            // 取消录音任务
            recordJob?.cancel()
            // The flag was cleared first so the loop exits at its next check even if it is between
            // suspension points and ignores cancellation.
            recordJob = null
            
            // 停止录音
            try {
                // A failed stop is only logged; state is still cleared and resources are still
                // released below.
                audioRecord?.stop()
            } catch (e: Exception) {
                AppLogger.instance.logErrorTagged("AudioRecorderManager","[$sessionId] 停止录音失败: ${e.message}", e)
            }
            
            // 清除状态
            isLoudState.value = false
            // The ID is kept only for the log line after it is cleared.
            val oldSessionId = activeSessionId
            activeSessionId = null
            
            // 释放资源
            releaseResources()
            
            AppLogger.instance.logDebugTagged("AudioRecorderManager","[$oldSessionId] 停止录音")
        }
    }
    
    companion object {
        private var INSTANCE: AudioRecorderManager? = null

        fun getInstance(): AudioRecorderManager {
            // The lock is on the companion object. The second check inside it keeps a caller that
            // waited from replacing an instance created meanwhile; if the constructor throws,
            // INSTANCE stays null and the next call tries again.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AudioRecorderManager().also { INSTANCE = it }
            }
        }
    }
}
