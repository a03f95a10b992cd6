package com.valronia.middleware.dao;

import android.os.CancellationSignal;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for FileUrlEntry rows. The delete and update adapters are built once per database here
 * and reused by FileUrlEntryTransaction.
 */
public final class FileUrlDao_Impl implements FileUrlDao {
    public final RoomDatabase __db;
    public final H5UrlDao_Impl$1 __insertionAdapterOfFileUrlEntry;
    public final FileUrlEntryAdapter __deletionAdapterOfFileUrlEntry;
    public final FileUrlEntryAdapter __updateAdapterOfFileUrlEntry;

    public FileUrlDao_Impl(RoomDatabase database) {
        this.__db = database;
       this.__insertionAdapterOfFileUrlEntry = new H5UrlDao_Impl$1(this,database,5);
       // Kind 0 gives the delete statement keyed by id; kind 1 gives the full-row update.
       this.__deletionAdapterOfFileUrlEntry = new FileUrlEntryAdapter(database,0);
       this.__updateAdapterOfFileUrlEntry=new FileUrlEntryAdapter(database,1);

    }


    public final Object findAllUrl(Continuation continuation) {
        final String sql = "SELECT * FROM FileUrlEntry";
        // The query has no placeholders, so zero argument slots are requested.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, sql);
        // Each call gets its own signal, so cancelling one query leaves other calls running.
        CancellationSignal signal= new CancellationSignal();
        return Room.execute(this.__db, signal, new H5UrlDao_Impl$10(this,query,3), continuation);
    }
}
