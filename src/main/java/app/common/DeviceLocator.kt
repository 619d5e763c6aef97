/*
 * Reads the newest last-known fix from the enabled providers and turns it into a place by reverse
 * geocoding. It then spreads the result to preferences, AppConfig and EventReporter before
 * returning it. Nothing is requested from the providers, so with no cached fix the result is null.
 * Callers use the companion's shared instance, which the private constructor leaves as the only
 * one.
 */
package app.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.core.AppPreferences
import app.report.EventReporter
import com.bridevan.ospark.common.bean.DeviceLocationInfo
import config.AppConfig
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's last known location, when the app may read it. A found location is stored
 * (AppPreferences), set as the request location (AppConfig) and handed to analytics.
 */
class DeviceLocator private constructor() {
    /**
     * Either the fine or the coarse permission is enough.
     */
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The newest fix of any enabled provider ("lat,lon" with the place names), or null. */
    suspend fun locate(context: Context): DeviceLocationInfo? = withContext(Dispatchers.IO) {
        if (!hasLocationPermission(context)) return@withContext null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return@withContext null
        // A provider whose getLastKnownLocation throws or returns null is skipped; of the rest,
        // the fix with the largest time wins.
        val location = manager.getProviders(true)
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time } ?: return@withContext null
        @Suppress("DEPRECATION")
        val address = if (Geocoder.isPresent()) runCatching {
            // Blocking geocoder call, run on the IO dispatcher. Only the first match is used, and
            // a missing geocoder or a failed lookup leaves every place name empty.
            Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        }.getOrNull() else null
        val info = DeviceLocationInfo(
            "${location.latitude},${location.longitude}",
            address?.countryName.orEmpty(),
            address?.adminArea.orEmpty(),
            address?.locality.orEmpty(),
        )
        AppPreferences.getInstance(context).setDeviceLocationInfo(info)
        AppConfig.coordinate = info.coordinate
        AppConfig.country = info.country
        AppConfig.region = info.region
        AppConfig.city = info.city
        EventReporter.getInstance(context).setLocation(info.coordinate)
        info
    }

    companion object {
        @JvmField
        val shared = DeviceLocator()

        suspend fun locate(context: Context): DeviceLocationInfo? = shared.locate(context)
    }
}
