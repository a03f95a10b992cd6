/*
 * The contract for start-up work that runs against the Application.
 */
package com.velrovan.mvvmfast.utils.abs

import android.app.Application

/**
 * A piece of start-up work run once when the Application is created.
 */
interface IInitializer {
    fun init(application: Application)
}
