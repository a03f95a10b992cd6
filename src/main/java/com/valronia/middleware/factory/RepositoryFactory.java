/*
 * Builds producers for concrete classes by constructor injection. For a requested class it picks a
 * public constructor and asks the wrapped factory for a producer of each parameter type. The
 * resulting RepositoryProducer builds the instances later.
 */
package com.valronia.middleware.factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import com.velrovan.mvvmfast.utils.JobKt;

public final class RepositoryFactory implements ProducerFactory {
    public final ProducerFactory factory;

    public RepositoryFactory(DataLayerCenter factory) {
        this.factory = factory;
    }

    public final Producer getProducer(Class klass) {
        boolean isAbstract = Modifier.isAbstract(klass.getModifiers());
        Producer producer = null;
        // Interfaces and abstract classes cannot be constructed, so no producer is offered.
        if (isAbstract) {
            return null;
        }
        Constructor[] constructors = klass.getConstructors();
        JobKt.checkNotNullExpressionValue(constructors, "getConstructors(...)");
        ArrayList constructorList = new ArrayList();
        for (Object element : constructors) {
            if (((Constructor) element) instanceof Constructor) {
                constructorList.add(element);
            }
        }
        // Use the first public constructor whose parameters can all be produced.
        for (Constructor constructor : (ArrayList<Constructor>) constructorList) {
            ArrayList paramProducers = new ArrayList();
            Class[] parameterTypes = constructor.getParameterTypes();
            JobKt.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
            boolean allProduced = true;
            for (Class producerClass : (Class[]) parameterTypes) {
                // Each parameter type is resolved through the wrapped factory. One unresolvable
                // type rejects this constructor, and the loop moves on to the next one.
                Producer producer2 = this.factory.getProducer(producerClass);
                if (producer2 == null) {
                    allProduced = false;
                    break;
                }
                paramProducers.add(producer2);
            }
            // A no-argument constructor passes at once with an empty list. For example, a
            // constructor taking (A, B) where only A resolves is skipped.
            if (allProduced) {
                return new RepositoryProducer(paramProducers, constructor);
            }
        }
        return producer;
    }
}
