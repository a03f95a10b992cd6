package com.valronia.middleware.dao;

import androidx.room.RoomDatabase;

import com.valronia.middleware.bean.BaseUrlEntry;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * classId 0 inserts the entity, 1 deletes it, anything else updates it,
 * each inside its own transaction.
 */
public final class BaseUrlDaoCallable implements Callable {
    public final int classId;
    public final BaseUrlDao_Impl owner;
    public final BaseUrlEntry entity;

    public BaseUrlDaoCallable(BaseUrlDao_Impl owner, BaseUrlEntry entity, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        int id = classId;
        BaseUrlEntry entry = entity;
        BaseUrlDao_Impl impl = owner;
        switch (id) {
            case 0:
                {
                    RoomDatabase database = impl.__db;
                    database.beginTransaction();
                    Long rowId;
                    try {
                        rowId = impl.__insertionAdapterOfBaseUrlEntry.insertAndReturnId(entry);
                        // The transaction commits only if this runs before endTransaction. If the
                        // insert throws, endTransaction rolls back and the exception propagates.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // The row id is returned only after the transaction has ended.
                    return rowId;
                }
            case 1:
                {
                    RoomDatabase database = impl.__db;
                    database.beginTransaction();
                    try {
                        impl.__deletionAdapterOfBaseUrlEntry.handle(entry);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Deletion yields no value, so Unit.INSTANCE is returned.
                    return Unit.INSTANCE;
                }
            default:
                {
                    RoomDatabase database = impl.__db;
                    database.beginTransaction();
                    try {
                        int handle = impl.__updateAdapterOfBaseUrlEntry.handle(entry);
                        database.setTransactionSuccessful();
                        // The finally block still ends the transaction before this count reaches
                        // the caller.
                        return handle;
                    } finally {
                        database.endTransaction();
                    }
                }
        }
    }
}
