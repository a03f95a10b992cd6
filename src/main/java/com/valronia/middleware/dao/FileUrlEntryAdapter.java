package com.valronia.middleware.dao;

import android.os.Parcelable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valronia.middleware.bean.FileUrlEntry;

/**
 * One class serves both delete and update. Kind picks the SQL and how many parameters bind fills.
 */
public final class FileUrlEntryAdapter extends EntityInsertionAdapter
{
// 0 deletes the entry by id, any other value updates it
public final int kind;

public FileUrlEntryAdapter(RoomDatabase database, int kind)
{
super(database,1);
this.kind = kind;
}

@Override
public final String createQuery()
{
// OR ABORT makes a constraint conflict fail the statement instead of replacing a row. The update
// sets id at slot 1 and matches on id at slot 5.
return (kind != 0 ? "UPDATE OR ABORT `FileUrlEntry` SET `id` = ?,`url` = ?,`name` = ?,`isApply` = ? WHERE `id` = ?" : "DELETE FROM `FileUrlEntry` WHERE `id` = ?");
}

@Override
public final void bind(SupportSQLiteStatement statement, Parcelable entry)
{
switch (kind)
{
case 0:
this.bind(statement, (FileUrlEntry) entry);
break;
default:
this.bind(statement, (FileUrlEntry) entry);
break;
}
}

/**
 * Slot numbers must follow the order of the ? marks in createQuery. A delete binds only slot 1.
 */
public final void bind(SupportSQLiteStatement statement, FileUrlEntry entry)
{
switch (kind)
{
case 0:
statement.bindLong(1,entry.getId());
break;
default:
statement.bindLong(1,entry.getId());
// A null url or name is bound as SQL NULL rather than passed to bindString.
if (entry.getUrl() == null)
{
statement.bindNull(2);
}
else
{
statement.bindString(2,entry.getUrl());
}
if (entry.getName() == null)
{
statement.bindNull(3);
}
else
{
statement.bindString(3,entry.getName());
}
// SQLite has no boolean type, so isApply is stored as 1 or 0.
statement.bindLong(4, (long) (entry.isApply() ? 1 : 0));
// Both id slots take the same value, so an update never changes a row's id.
statement.bindLong(5,entry.getId());
break;
}
}
}
