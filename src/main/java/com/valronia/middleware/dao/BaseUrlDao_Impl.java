package com.valronia.middleware.dao;

import android.os.CancellationSignal;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

public final class BaseUrlDao_Impl implements BaseUrlDao {
    
    public final RoomDatabase __db;
    
    public final H5UrlDao_Impl$1 __insertionAdapterOfBaseUrlEntry;
    
    public final BaseUrlEntryAdapter __deletionAdapterOfBaseUrlEntry;
    
    public final BaseUrlEntryAdapter __updateAdapterOfBaseUrlEntry;

    public BaseUrlDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBaseUrlEntry = new H5UrlDao_Impl$1(this, database, 4);
        // The deletion and update adapters differ only by classId (0 deletes, 1 updates). Swapping
        // the numbers swaps the SQL they run.
        this.__deletionAdapterOfBaseUrlEntry = new BaseUrlEntryAdapter(database, 0);
        this.__updateAdapterOfBaseUrlEntry = new BaseUrlEntryAdapter(database, 1);
    }

    /**
     * Takes a coroutine Continuation, so the result is delivered through it rather than returned
     * directly.
     */
    public final Object findAllBaseUrl(Continuation continuation) {
        // The argument count 0 matches the query, which has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM BaseUrlEntry");
        // A fresh signal per call means cancelling one lookup does not cancel any other.
        CancellationSignal signal = new CancellationSignal();
        H5UrlDao_Impl$10 callable = new H5UrlDao_Impl$10(this, query, 2);
        return Room.execute(__db, signal, callable, continuation);
    }
}
