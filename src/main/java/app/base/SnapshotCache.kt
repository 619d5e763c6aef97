package app.base

import app.core.AppConstants

/**
 * The home screen's blurred snapshot that ospark screens opened over it show as their background
 * (AppConstants.iconBitmap, made on RequestSnapshotEvent). Cleared when the home screen is back.
 */
object SnapshotCache {
    fun clear() {
        AppConstants.iconBitmap = null
    }
}
