package app.base

import app.core.AppConstants

/** The home-screen snapshot handed to the assistant (AppConstants.iconBitmap); clear drops it. */
object SnapshotCache {
    fun clear() {
        AppConstants.iconBitmap = null
    }
}
