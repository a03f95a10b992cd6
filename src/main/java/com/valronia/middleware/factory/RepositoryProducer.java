/*
 * Creates a new instance on every produce call by running each parameter producer in constructor
 * order and passing the results to the stored constructor.
 */
package com.valronia.middleware.factory;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RepositoryProducer implements Producer {
    private final List list;
    private final Constructor constructor;

    public RepositoryProducer(ArrayList list, Constructor constructor) {
        this.list = list;
        this.constructor = constructor;
    }

    public final Object produce() {
        try {
            List list = this.list;
            Constructor constructor = this.constructor;
            Iterable producers = (Iterable) list;
            ArrayList arguments = new ArrayList(list.size());
            for (Producer producer : (Iterable<Producer>) producers) {
                // Arguments are produced afresh on each call, so nested objects are not shared
                // between instances unless a producer itself returns a shared object.
                arguments.add(producer.produce());
            }
            Object[] array = arguments.toArray(new Object[0]);
            return constructor.newInstance(Arrays.copyOf(array, array.length));
        } catch (Throwable throwable) {
            // Reflection failures, including an InvocationTargetException wrapping the
            // constructor's own exception, are rethrown as they are.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
