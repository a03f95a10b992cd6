/*
 * Turns one cached DAO accessor into a Producer: each produce call invokes the accessor on the
 * factory's database with no arguments.
 */
package com.valronia.middleware.factory;

import java.lang.reflect.Method;

import com.velrovan.mvvmfast.utils.JobKt;

public final class DaoProducer implements Producer {
    private final DaoFactory factory;
    private final Method method;
    private final Class klass;

    public DaoProducer(Method method, DaoFactory daoFactory, Class cls) {
        this.method = method;
        this.factory = daoFactory;
        this.klass = cls;
    }

    public final Object produce() {
        try {
            Method method = this.method;
            DaoFactory daoFactory = this.factory;
            Class cls = this.klass;
            // The cast fails with ClassCastException if the result is not of the requested type; a
            // null result passes the cast and is caught by the next check.
            Object dao = cls.cast(method.invoke(daoFactory.database, new Object[0]));
            JobKt.checkNotNull(dao);
            return dao;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
