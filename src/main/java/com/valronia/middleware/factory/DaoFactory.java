/*
 * Finds Room DAO accessors on a database by reflection and hands out producers that call them. The
 * constructor scans the database's public methods once. getProducer then matches a requested type
 * against that cached list, so lookups never rescan.
 */
package com.valronia.middleware.factory;

import androidx.room.RoomDatabase;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;

import com.velrovan.mvvmfast.utils.JobKt;

public final class DaoFactory implements ProducerFactory {
    public final RoomDatabase database;
    public final ArrayList daoMethods;

    public DaoFactory(RoomDatabase roomDatabase) {
        JobKt.checkNotNullParameter(roomDatabase, "database");
        this.database = roomDatabase;
        Method[] methods = roomDatabase.getClass().getMethods();
        JobKt.checkNotNullExpressionValue(methods, "getMethods(...)");
        ArrayList arrayList = new ArrayList();
        int length = methods.length;
        for (int i = 0; i < length; i++) {
            Method method = methods[i];
            // Keeps only methods whose return type is abstract, which includes interfaces; a
            // method returning a concrete class is skipped.
            if (Modifier.isAbstract(method.getReturnType().getModifiers())) {
                arrayList.add(method);
            }
        }
        this.daoMethods = arrayList;
    }

    public final Producer getProducer(Class producerClass) {
        Iterator it = this.daoMethods.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Matches by exact return type, not assignability, and the first match in scan order
            // wins, so a DAO is found only under the type its accessor declares.
            if (JobKt.areEqual(((Method) next).getReturnType(), producerClass)) {
                break;
            }
        }
        Method method = (Method) next;
        if (method == null) {
            return null;
        }
        return new DaoProducer(method, this, producerClass);
    }
}
