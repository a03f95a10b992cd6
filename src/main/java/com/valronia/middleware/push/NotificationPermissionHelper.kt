/*
 * Checks and requests the app's notification permission for an activity. isNotificationEnabled
 * checks POST_NOTIFICATIONS on Android 13 and later, and the system notification switch before
 * that. getNotificationPermission does nothing when that check passes; otherwise it requests the
 * runtime permission on 13 and later, or shows a dialog leading to the app's settings page on
 * older versions. openNotification is the entry point and first shows an explanation dialog when
 * the permission isn't granted.
 */
package com.valronia.middleware.push

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ActivityUtils
import com.valronia.widget.GeneralDialog
import com.valronia.widget.picture.SelectPhotoUtils

class NotificationPermissionHelper(val activity: Activity) {

    // 获取通知权限的方法，接受一个回调函数
    fun getNotificationPermission(
        activity: Activity, openNotificationOnDenied: (List<String>) -> Unit
    ) {
        // The enabled check uses the constructor's activity, while the request and its callback
        // use the activity passed in.
        if (!isNotificationEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                //使用API33新API
                val permission = mutableListOf(Manifest.permission.POST_NOTIFICATIONS)
                // The first lambda is empty, so a grant triggers nothing further;
                // openNotificationOnDenied gets the requested permission list only when the second
                // lambda's never flag is true.
                SelectPhotoUtils.requestPermission(activity, permission, {
                }) { never ->
                    if (never) openNotificationOnDenied(permission) // 永久拒绝或已勾选“不再询问”
                }
            } else {
                //android 13之前只能通过手动开启
                showEnableNotificationDialog()
            }
        }
    }

    // 检查通知权限是否已启用的方法
    fun isNotificationEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else NotificationManagerCompat.from(activity).areNotificationsEnabled()
    }


    // 弹窗提示用户开启消息推送
    fun showEnableNotificationDialog() {
        // The dialog has no message body, and its cancel button only closes it.
        AlertDialog.Builder(activity).setTitle("通知权限")
            .setMessage(null)
            .setPositiveButton("去设置") { dialog, _ ->
                dialog?.dismiss()
                // 跳转到应用设置页面让用户开启
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A package: URI naming this app makes the settings screen open on the app's own
                // details page.
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }
            .setNegativeButton("取消", null).create().show()
    }

    fun openNotification(onDenied: (List<String>) -> Unit = {}) {
        if (!PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS) && "消息提醒需要您的通知权限".isNotBlank()) {
            if ("消息提醒需要您的通知权限".isNotBlank()) {
                // The explanation dialog is shown on the top activity from ActivityUtils, which
                // may not be the helper's activity, and its confirm button starts the request.
                GeneralDialog.showDialog(
                    ActivityUtils.getTopActivity()!!, "申请权限说明", "消息提醒需要您的通知权限", null, "好的", {
                        getNotificationPermission(
                            activity, onDenied
                        )
                    }, null, true, false
                )
            }
        } else {
            // This branch runs when PermissionUtils reports the permission as granted;
            // getNotificationPermission still re-checks isNotificationEnabled before doing
            // anything.
            getNotificationPermission(
                activity, onDenied
            )
        }
    }
}
