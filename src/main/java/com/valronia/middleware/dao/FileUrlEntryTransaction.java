package com.valronia.middleware.dao;

import androidx.room.RoomDatabase;

import com.valronia.middleware.bean.FileUrlEntry;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one insert, delete or update in its own transaction. It returns the insert's value, Unit
 * for a delete, or the update adapter's count.
 */
public final class FileUrlEntryTransaction implements Callable
{
// 0 inserts, 1 deletes, any other value updates the entry
public final int kind;
public final FileUrlDao_Impl dao;
public final FileUrlEntry entity;

public FileUrlEntryTransaction(FileUrlDao_Impl app, FileUrlEntry entry, int kind)
{
this.kind = kind;
this.dao=app;
this.entity=entry;
}

@Override

public final Object call()
{
switch (kind)
{
case 0:
RoomDatabase database = this.dao.__db;
// The transaction is marked successful only after the adapter returns. If the adapter throws,
// endTransaction in finally ends it unmarked, so the change is rolled back.
database.beginTransaction();
try {
{
Long obj = this.dao.__insertionAdapterOfFileUrlEntry.insertAndReturnId(this.entity);
database.setTransactionSuccessful();
return obj;
}
} finally {
database.endTransaction();
}
case 1:
final RoomDatabase database2=this.dao.__db;
database2.beginTransaction();
try {
this.dao.__deletionAdapterOfFileUrlEntry.handle(this.entity);
database2.setTransactionSuccessful();
return Unit.INSTANCE;
} finally {
database2.endTransaction();
}
default:
final RoomDatabase database3=this.dao.__db;
database3.beginTransaction();
try{
// The count from the update adapter is passed back unchanged as the result.
int j= this.dao.__updateAdapterOfFileUrlEntry.handle(this.entity);
database3.setTransactionSuccessful();
return j;
} finally {
database3.endTransaction();
}
}
}
}
