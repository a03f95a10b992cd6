package com.valronia.middleware.dao;

import android.os.Parcelable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valronia.middleware.bean.BaseUrlEntry;

/**
 * classId 0 deletes a BaseUrlEntry by id, anything else updates it.
 */
public final class BaseUrlEntryAdapter extends EntityInsertionAdapter {
    /**
     * Chooses both the statement and the bind layout, so createQuery and bind must agree for every
     * value.
     */
    public final int classId;

    public BaseUrlEntryAdapter(RoomDatabase database, int classId) {
        super(database, 1);
        this.classId = classId;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Parcelable parcelable) {
        // Both branches cast to BaseUrlEntry. Any other type throws ClassCastException.
        switch (classId) {
            case 0:
                bind(statement, (BaseUrlEntry) parcelable);
                return;
            default:
                bind(statement, (BaseUrlEntry) parcelable);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (classId) {
            case 0:
                return "DELETE FROM `BaseUrlEntry` WHERE `id` = ?";
            default:
                // Placeholders 1 to 4 are the SET columns in order, and 5 is the WHERE id.
                return "UPDATE OR ABORT `BaseUrlEntry` SET `id` = ?,`url` = ?,`name` = ?,`isApply` = ? WHERE `id` = ?";
        }
    }

    public final void bind(SupportSQLiteStatement statement, BaseUrlEntry entry) {
        switch (classId) {
            case 0:
                // The delete binds only the id placeholder.
                statement.bindLong(1, entry.getId());
                return;
            default:
                statement.bindLong(1, entry.getId());
                if (entry.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getUrl());
                }
                
                if (entry.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.getName());
                }
                // isApply is stored as 1 or 0 because SQLite has no boolean type.
                statement.bindLong(4, (long) (entry.isApply() ? 1 : 0));
                // This is the same id as position 1, so the row is matched by its current id and
                // keeps it.
                statement.bindLong(5, entry.getId());
                return;
        }
    }
}
