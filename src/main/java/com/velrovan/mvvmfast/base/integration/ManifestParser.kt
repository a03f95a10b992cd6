/*
 * Reads the application meta-data, keeps the keys whose value is exactly ConfigModule, and
 * instantiates each key as a class; with no meta-data it returns an empty list.
 */
package com.velrovan.mvvmfast.base.integration

import android.content.Context
import android.content.pm.PackageManager

/**
 * Creates every ConfigModule named in the manifest's meta-data, in the order of their class names.
 */
class ManifestParser(private val context: Context) {
    fun parse(): List<ConfigModule> {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: return emptyList()
        // Bundle keys come in no set order, so sorting gives a fixed one. A key naming a missing
        // class, or a class without a no-argument constructor, makes parse throw.
        return metaData.keySet().filter { metaData.getString(it) == MODULE_VALUE }.sorted()
            .map { Class.forName(it).getDeclaredConstructor().newInstance() as ConfigModule }
    }

    companion object {
        private const val MODULE_VALUE = "ConfigModule"
    }
}
