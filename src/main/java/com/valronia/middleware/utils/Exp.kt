/*
 * Starts an Intent for a result from a hidden fragment and stores the callback in resultHolder
 * under a random request code, so the result can be matched back to it.
 */
package com.valronia.middleware.utils

import android.content.Intent
import androidx.fragment.app.commitNow
import com.valronia.middleware.activity.MiddlewareActivity
import java.util.LinkedHashMap
import java.util.Random

// 请求码生成器及请求码对应的回调缓存
val codeGenerator = Random()
@JvmField
val resultHolder = LinkedHashMap<Int, LambdaHolder>()
@JvmField
val permissionHolder = LinkedHashMap<Any, Any>()
fun MiddlewareActivity.startExpActivityForResult(intent: Intent, lambda: (result: Any?) -> Unit) {
    var req: Int
    while (true) {
        // Draws a code from 0 to 65534 and draws again while that code is still pending.
        req = codeGenerator.nextInt(65535)
        if (!resultHolder.keys.contains(req)) break
    }
    val fmd = supportFragmentManager
    val frg = fmd.findFragmentByTag("EmptyFragment")
    val emptyFrg = frg as? EmptyFragment ?: EmptyFragment().also { empty ->
        fmd.commitNow(allowStateLoss = true) {
            replace(android.R.id.content, empty, "EmptyFragment")
        }
    }
    val holder = LambdaHolder(lambda)
    resultHolder[req] = holder
    emptyFrg.startActivityForResult(intent, req)
}
