/*
 * Takes the Application, and the service is fetched for registration only after init has run. The
 * result is only logged, so callers cannot tell whether registration worked, and a failure is not
 * retried.
 */
package com.valronia.middleware.init

import android.app.Application
import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory

/**
 * Starts the push service and registers this device with it.
 */
fun initPushSdk(application: Application) {
    PushServiceFactory.init(application)
    PushServiceFactory.getCloudPushService().register(application, object : CommonCallback {
        override fun onSuccess(response: String?) {
            Log.d("PushService", "register success, deviceId: $response")
        }

        override fun onFailed(errorCode: String?, errorMessage: String?) {
            Log.e("PushService", "register failed: $errorCode $errorMessage")
        }
    })
}
