package app.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 全局上下文管理器 - 提供统一的 Context 和协程管理
 *
 * 设计原则：
 * - 应用级生命周期
 * - 懒加载
 * - 统一管理主线程 Handler 和协程作用域
 */
object GlobalContext {
    /** The object itself, for Java callers that write GlobalContext.instance. */
    @JvmField
    val instance: GlobalContext = this

    /** 应用级 Context (set at start by startup.AppContextInitializer) */
    lateinit var globalContext: Context

    /** The application context under the names callers read: appContext and getAppContext(). */
    val appContext: Context
        @JvmName("appContextProperty") get() = globalContext

    @JvmStatic
    fun getAppContext(): Context = globalContext

    /** 主线程 Handler，懒加载 */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /** 全局协程异常处理器 */
    val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is normal coroutine shutdown, so it is not logged as an error.
            if (exception !is CancellationException) {
                AppLogger.instance.logErrorTagged("GlobalCoroutine", "协程异常: ${exception.message}", exception)}
        }
    }
    /** 默认协程作用域 */
    val defaultScope: CoroutineScope by lazy {
        // SupervisorJob keeps the scope running after a failed child, so later launches on it
        // still run.
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
    }
    /** 独立协程作用域（SupervisorJob，子任务失败互不影响） */
    val supervisorScope: CoroutineScope by lazy {
        // With SupervisorJob, a failed child leaves its siblings and the scope running; the
        // failure goes to exceptionHandler.
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
    }
    /**
     * 在指定调度器上启动协程任务
     */
    fun launch(
        dispatcher: CoroutineDispatcher,
        independent: Boolean,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val scope = if (independent) supervisorScope else defaultScope
        // The dispatcher argument replaces the scope's Default dispatcher for this job only.
        return scope.launch(dispatcher, start, block)
    }

    /**
     * 在默认调度器上启动协程任务
     */
    fun launch(
        independent: Boolean = false,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launch(Dispatchers.Default, independent, start, block)
    }

    /** launch with the defaults: the shared scope on the default dispatcher. */
    fun launchDefault(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
}
