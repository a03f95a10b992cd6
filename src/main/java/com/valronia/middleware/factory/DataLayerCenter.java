package com.valronia.middleware.factory;

import java.util.Iterator;
import java.util.LinkedList;

public final class DataLayerCenter implements Producer$Factory {
    public static final DataLayerCenter INSTANCE;
    public static final LinkedList factoryProducers;

    public final Object getInstance(Class cls) {
        return getProducer(cls).produce();
    }

    /**
     * Factories are asked in list order and the first non-null producer wins.
     */
    public final Producer getProducer(Class cls) {
        Iterator it = factoryProducers.iterator();
        while (it.hasNext()) {
            Producer producer = ((Producer$Factory) it.next()).getProducer(cls);
            if (producer != null) {
                return producer;
            }
        }
        // Reached when no factory can build cls.
        throw new NullPointerException("无法创建" + cls + "的实例。");
    }

    static {
        DataLayerCenter dataLayerCenter = new DataLayerCenter();
        INSTANCE = dataLayerCenter;
        LinkedList linkedList = new LinkedList();
        // The center passes itself, so constructor parameters resolve through every registered
        // factory.
        linkedList.addFirst(new RepositoryFactory(dataLayerCenter));
        factoryProducers = linkedList;
    }
}
