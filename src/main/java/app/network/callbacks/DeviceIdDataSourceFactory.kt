/*
 * Builds HTTP data sources for the player that carry the stored device id as an AppDeviceId
 * request header. When the preference store yields no device id, a plain default source is
 * returned.
 */
package app.network.callbacks

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.galsario.afarinak.tv.utils.PrefManager

/**
 * Creates HTTP data sources that send the stored device id as a request header.
 */
class DeviceIdDataSourceFactory : DataSource.Factory {
    override fun createDataSource(): DataSource {
        val defaultDataSourceFactory = DefaultHttpDataSource.Factory().createDataSource()
        // The id is read once for the check and again for the header, so the inner null guard
        // covers both reads.
        if (PrefManager.get()?.deviceId != null) {
            val deviceId = PrefManager.get()?.deviceId
            if (deviceId != null) {
                defaultDataSourceFactory.setRequestProperty("AppDeviceId", deviceId)
            }
        }
        return defaultDataSourceFactory
    }
}
