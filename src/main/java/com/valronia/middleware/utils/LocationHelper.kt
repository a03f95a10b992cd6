/*
 * Gets a best-effort longitude and latitude and passes them to a callback, and also builds random
 * alphanumeric strings. getLocationCoordinate shows an explanation dialog first when location
 * permission is missing, and the dialog's confirm action continues into realGetLocationCoordinate;
 * when permission is already held it calls that method directly. realGetLocationCoordinate asks
 * for permission if needed, then checks the last known fix of each enabled provider and keeps the
 * most precise one. Denied permission, a missing location service and no available fix all report
 * 0.0, 0.0 rather than skipping the callback.
 */
package com.valronia.middleware.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ActivityUtils
import com.velrovan.mvvmfast.utils.Utils
import com.hjq.permissions.PermissionApi
import com.valronia.widget.GeneralDialog
import java.security.SecureRandom
import java.util.Random

object LocationHelper {
    fun getLocationCoordinate(activity: Activity, listener: ((longitude: Double, latitude: Double) -> Unit)) {
        // Both fine and coarse location are checked together, so the dialog appears unless both
        // are already granted.
        if (!PermissionApi.isGrantedPermissions(Utils.getTopActivity(), mutableListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )) &&
            "为了展示更准确的信息, 需要获取您的位置权限".isNotBlank()
        ) {
            GeneralDialog.showDialog(
                ActivityUtils.getTopActivity(),
                "申请权限说明",
                "为了展示更准确的信息, 需要获取您的位置权限" ?: "",
                null,
                "好的",
                {
                    // Confirming leads to realGetLocationCoordinate, which makes the actual system
                    // permission request.
                    realGetLocationCoordinate(activity, listener)
                },
                null,
                true,
                false
            )
            // Returning here keeps the lookup from also running immediately while the dialog is
            // still open.
            return
        }
        realGetLocationCoordinate(activity, listener)
    }


    fun getRandomString(): String {
        val source =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val length = 32
        val random: Random = SecureRandom()
        val sb = StringBuilder(length)
        // The loop runs 32 times, once per character; nextInt(62) yields 0 to 61, matching the 26
        // lowercase, 26 uppercase and 10 digit characters in source.
        for (i in 1..length) {
            val number: Int = random.nextInt(62)
            sb.append(source[number])
        }
        return sb.toString()
    }

    @SuppressLint("MissingPermission")
    fun realGetLocationCoordinate(context: Context, listener: ((longitude: Double, latitude: Double) -> Unit)) {
        val locationPermissions = mutableListOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // 如果已经同意权限，则直接获取位置坐标
        val agree = {
            var location: Location? = null
            val locationManager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager == null) {
                listener(0.0, 0.0)
            } else {
                locationManager.getProviders(true).forEach {
                    val l = locationManager.getLastKnownLocation(it)
                    // A smaller accuracy value is a tighter radius in metres, so a 15 m fix
                    // replaces a 40 m one.
                    if (l != null && (location == null || l.accuracy < location!!.accuracy)) {
                        location = l
                    }
                }
                // If no provider had a last known fix, location stays null and both coordinates
                // fall back to 0.0.
                listener(location?.longitude ?: 0.0, location?.latitude ?: 0.0)
            }
            Unit
        }

        val deny = {
            listener(0.0, 0.0)
        }

        if (PermissionUtils.isGranted(*locationPermissions.toTypedArray())) {
            agree()
        } else {
            // The explain hook continues the request at once without showing its own rationale.
            PermissionUtils.permission(*locationPermissions.toTypedArray())
                .explain { _, _, shouldRequest -> shouldRequest.start(true) }
                .callback { isAllGranted: Boolean, _: MutableList<String>, _: MutableList<String>, _: MutableList<String> ->
                    if (isAllGranted) {
                        agree()
                    } else {
                        // A partial grant, such as coarse only, makes isAllGranted false and is
                        // treated as a denial.
                        deny()
                    }
                }
                .request()
        }

    }
}
