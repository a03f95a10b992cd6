/*
 * A source of Producers that DataLayerCenter asks one after another.
 */
package com.valronia.middleware.factory;

public interface ProducerFactory {
    /**
     * Returns null when this factory cannot build cls, so the caller tries the next one.
     */
    Producer getProducer(Class cls);
}
