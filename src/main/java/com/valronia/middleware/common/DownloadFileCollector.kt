package com.valronia.middleware.common

import android.content.Context
import android.view.ViewGroup
import androidx.core.math.MathUtils
import com.valronia.widget.html.HHJsBridgeWebView
import com.valronia.widget.html.HHJsBridgeX5WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Shared collector for both download tasks. It ignores the emitted value and always acts on the
 * path given in the constructor.
 */
internal class DownloadFileCollector(
    private val context: Context,
    private val path: String,
    private val jsBridgeView: ViewGroup,
    // 0 selects the X5 web view, any other value the system web view
    private val classId: Int
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // classId must match jsBridgeView's real type. A mismatch throws ClassCastException at the
        // cast.
        when (classId) {
            0 -> {
                MathUtils.storeDocument(context, path)
                // The view callback is switched to Main, while storeDocument runs on the
                // collecting context.
                withContext(Dispatchers.Main) { downloadFileX5SuccessBlock(jsBridgeView as HHJsBridgeX5WebView) }
            }
            else -> {
                MathUtils.storeDocument(context, path)
                withContext(Dispatchers.Main) { downloadFileWebSuccessBlock(jsBridgeView as HHJsBridgeWebView) }
            }
        }
    }
}
