/*
 * Keeps one lazily created instance for the process, together with a mutable map of page records
 * that all callers share.
 */
package com.valronia.middleware.utils

import com.velrovan.mvvmfast.utils.Utils
import kotlin.LazyThreadSafetyMode

class MobAnalysisUtils private constructor() {

    companion object {
        private val context = Utils.getApp()

        var pagesRecord = mutableMapOf<String, String>()

        /**
         * SYNCHRONIZED mode makes sure only one instance is created even when several threads read
         * it first at the same time.
         */
        val mInstance: MobAnalysisUtils by lazy<MobAnalysisUtils>(LazyThreadSafetyMode.SYNCHRONIZED) {
            MobAnalysisUtils()
        }
    }
}
