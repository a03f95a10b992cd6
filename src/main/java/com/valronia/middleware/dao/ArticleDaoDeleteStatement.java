/*
 * Supplies the SQL for reusable Room statements, chosen by classId: delete one article by id,
 * clear every transaction, or delete transactions whose requestDate is at or before the bound
 * value.
 */
package com.valronia.middleware.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ArticleDaoDeleteStatement extends SharedSQLiteStatement {
    public final int classId;
    public final Object owner;

    public ArticleDaoDeleteStatement(Object owner, RoomDatabase database, int classId) {
        super(database);
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch(classId) {
            case 0:
                return "DELETE FROM ArticleEntry WHERE id = ?";
            case 1:
                return "DELETE FROM transactions";
            default:
                // Rows with a NULL requestDate never satisfy <= and are kept.
                return "DELETE FROM transactions WHERE requestDate <= ?";
        }
    }
}
