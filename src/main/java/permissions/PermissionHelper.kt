/*
 * Wraps the microphone check and a permission request that always uses request code 1001.
 */
package permissions

import android.app.Activity
import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The microphone permission that voice search needs. A request answers through the activity's
 * onRequestPermissionsResult with REQUEST_CODE.
 */
object PermissionHelper {
    const val REQUEST_CODE = 1001

    /**
     * Gives PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for RECORD_AUDIO.
     */
    fun checkPermission(activity: Activity): Int =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)

    /**
     * Requests whatever array is passed, not only the microphone permission.
     */
    fun requestPermission(activity: Activity, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }
}
