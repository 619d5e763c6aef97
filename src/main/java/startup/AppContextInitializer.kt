package startup

import android.content.Context
import app.common.GlobalContext

/** Hands the application context to GlobalContext, which the rest of the app reads it from. */
object AppContextInitializer {
    fun init(context: Context) {
        GlobalContext.globalContext = context.applicationContext
    }
}
