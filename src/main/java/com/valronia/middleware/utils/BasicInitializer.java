/*
 * When the application initializes, puts a DaoFactory backed by the app's Room database into
 * DataLayerCenter's factory producers. addFirst places it ahead of any producers registered
 * earlier.
 */
package com.valronia.middleware.utils;

import android.app.Application;

import cn.numeron.discovery.Implementation;

import com.velrovan.mvvmfast.utils.abs.IInitializer;
import com.valronia.middleware.factory.DaoFactory;
import com.valronia.middleware.factory.DataLayerCenter;

@Implementation(order = -1)
public final class BasicInitializer implements IInitializer {

    @Override
    public void init(Application application) {
        DaoFactory factory = new DaoFactory(RuntimeKt.getDatabase());
        DataLayerCenter.INSTANCE.getFactoryProducers().addFirst(factory);
    }
}
