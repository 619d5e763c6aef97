package startup

import android.app.Application

/**
 * App-wide set-up step of MainApplication.onCreate. Everything the tree sets up at start is done by
 * MainApplication itself and the other start steps, so there is nothing left for this one.
 */
object AppInitializer {
    fun init(application: Application, debug: Boolean) {
    }
}
