/*
 * A process-wide registry that builds data-layer objects on request: getInstance asks getProducer
 * for a Producer and returns what its produce makes, cast to the asked type. The factory list
 * starts with one RepositoryFactory.
 */
package com.valronia.middleware.factory

import java.util.LinkedList

object DataLayerCenter : ProducerFactory {
    /**
     * The center passes itself, so constructor parameters resolve through every registered
     * factory.
     */
    val factoryProducers = LinkedList<ProducerFactory>().apply { addFirst(RepositoryFactory(this@DataLayerCenter)) }

    @Suppress("UNCHECKED_CAST")
    fun <T> getInstance(cls: Class<T>): T = getProducer(cls).produce() as T

    /**
     * E.g. getInstance<BaseUrlDao>() looks up BaseUrlDao::class.java.
     */
    inline fun <reified T> getInstance(): T = getInstance(T::class.java) as T

    /**
     * Factories are asked in list order and the first non-null producer wins.
     */
    override fun getProducer(cls: Class<*>): Producer {
        for (factory in factoryProducers) {
            factory.getProducer(cls)?.let { return it }
        }
        // Reached when no factory can build cls.
        throw NullPointerException("无法创建" + cls + "的实例。")
    }
}
