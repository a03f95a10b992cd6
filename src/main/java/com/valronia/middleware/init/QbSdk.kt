/*
 * Prepares the QbSdk web engine for the app: it allows downloads off Wi-Fi, starts environment
 * init and passes two loader settings. On Android 9 and later it also gives every process but the
 * main one its own WebView data directory suffix.
 */
package com.valronia.middleware.init

import android.app.ActivityManager
import android.app.Application
import android.content.Context.ACTIVITY_SERVICE
import android.os.Build
import android.os.Process.myPid
import android.text.TextUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.QbSdk.PreInitCallback
import com.tencent.smtt.sdk.WebView

fun initQbSdk(context: Application){

    QbSdk.setDownloadWithoutWifi(true)
    // Both callbacks are empty, so nothing waits on or reacts to the engine's init.
    QbSdk.initX5Environment(context, object : PreInitCallback{
        override fun onViewInitFinished(p0: Boolean) {
        }

        override fun onCoreInitFinished() {

        }

    })
    //x5内核优化
    val map : HashMap<String,Any> = HashMap()
    map["use_speedy_classloader"] = true
    map["use_dexloader_service"] = true
    QbSdk.initTbsSettings(map)
    // From API 28, WebView will not share one data directory between processes, so each non-main
    // process needs its own suffix.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        var processName: String? = null
        val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Finds this process's name by pid; with no match it stays null and no suffix is set.
        for (info in am.runningAppProcesses) {
            if (info.pid == myPid()) {
                processName = info.processName
                break
            }
        }
        if (processName != null) {
            // The main app process keeps the default directory.
            if (processName != "com.valronia.xiaohui") {
                // An empty name falls back to the fixed suffix.
                WebView.setDataDirectorySuffix(if (TextUtils.isEmpty(processName)) "valronia" else processName)
            }
        }
    }


}
