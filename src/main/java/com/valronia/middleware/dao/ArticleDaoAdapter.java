/*
 * Binds entity fields into Room statements whose SQL is chosen by classId. Room prepares the text
 * returned by createQuery, then calls the Parcelable bind for each entity. That method casts the
 * entity to the type its query expects and fills placeholders in the order the SQL declares them.
 * Both article queries go through the ArticleEntry overload, while the transaction branch fills
 * all twenty-seven placeholders inline.
 */
package com.valronia.middleware.dao;

import android.os.Parcelable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.valronia.middleware.bean.ArticleEntry;

/**
 * Shared adapter; classId selects the statement: 0 deletes an article,
 * 1 updates an article, anything else updates a chucker transaction.
 */
public final class ArticleDaoAdapter extends EntityInsertionAdapter {
    /**
     * Selects both the SQL text and the binding branch; createQuery and both bind methods must
     * agree on each value, or the statement gets the wrong number or kind of arguments.
     */
    public final int classId;
    public final Object owner;

    public ArticleDaoAdapter(Object owner, RoomDatabase database, int classId) {
        super(database, 1);
        this.classId = classId;
        this.owner = owner;
    }

    /**
     * Fills the placeholders for the two article queries: the delete needs one id, and the update
     * needs the id at two positions, one for the SET value and one for the WHERE match.
     */
    public final void bind(SupportSQLiteStatement statement, ArticleEntry entry) {
        switch (classId) {
            case 0:
                // A null id is bound as SQL NULL, and since `id = NULL` never matches in SQL, such
                // an entry affects no row.
                if (entry.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entry.getId());
                }
                return;
            default:
                if (entry.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entry.getId());
                }

                // Position 2 is the WHERE id; because it is the same id as the SET value, id "a1"
                // yields SET id='a1' WHERE id='a1', leaving the row's id as it was.
                if (entry.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getId());
                }
                return;
        }
    }

    @Override
    public final String createQuery() {
            switch (classId) {
                case 0:
                    return "DELETE FROM `ArticleEntry` WHERE `id` = ?";
                case 1:
                    return "UPDATE OR ABORT `ArticleEntry` SET `id` = ? WHERE `id` = ?";
                default:
                    // Placeholders 1 to 26 follow this column list in order and placeholder 27 is
                    // the WHERE id, so a column added here needs a bind at the matching position.
                    // OR REPLACE lets SQLite remove a conflicting row instead of failing, unlike
                    // the article update's OR ABORT.
                    return "UPDATE OR REPLACE `transactions` SET `id` = ?,`requestDate` = ?,`responseDate` = ?,`tookMs` = ?,`protocol` = ?,`method` = ?,`url` = ?,`host` = ?,`path` = ?,`scheme` = ?,`responseTlsVersion` = ?,`responseCipherSuite` = ?,`requestPayloadSize` = ?,`requestContentType` = ?,`requestHeaders` = ?,`requestBody` = ?,`isRequestBodyPlainText` = ?,`responseCode` = ?,`responseMessage` = ?,`error` = ?,`responsePayloadSize` = ?,`responseContentType` = ?,`responseHeaders` = ?,`responseBody` = ?,`isResponseBodyPlainText` = ?,`responseImageData` = ? WHERE `id` = ?";
            }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Parcelable parcelable) {
        switch (classId) {
            // Both article queries share one binder, which chooses between one and two arguments
            // from classId.
            case 0:
                bind(statement, (ArticleEntry) parcelable);
                return;
            case 1:
                bind(statement, (ArticleEntry) parcelable);
                return;
            default:
                {
                    // Any entity that is not a transaction fails this cast with
                    // ClassCastException.
                    HttpTransaction transaction = (HttpTransaction) (Object) parcelable;
                    statement.bindLong(1, transaction.getId());
                    // Each nullable field becomes SQL NULL when absent rather than a default, so a
                    // missing date stays distinct from a stored zero.
                    if (transaction.getRequestDate() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, transaction.getRequestDate());
                    }
                    if (transaction.getResponseDate() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, transaction.getResponseDate());
                    }
                    if (transaction.getTookMs() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindLong(4, transaction.getTookMs());
                    }
                    if (transaction.getProtocol() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, transaction.getProtocol());
                    }
                    if (transaction.getMethod() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, transaction.getMethod());
                    }
                    if (transaction.getUrl() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, transaction.getUrl());
                    }
                    if (transaction.getHost() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, transaction.getHost());
                    }
                    if (transaction.getPath() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, transaction.getPath());
                    }
                    if (transaction.getScheme() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, transaction.getScheme());
                    }
                    if (transaction.getResponseTlsVersion() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, transaction.getResponseTlsVersion());
                    }
                    if (transaction.getResponseCipherSuite() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, transaction.getResponseCipherSuite());
                    }
                    if (transaction.getRequestPayloadSize() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, transaction.getRequestPayloadSize());
                    }
                    if (transaction.getRequestContentType() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, transaction.getRequestContentType());
                    }
                    if (transaction.getRequestHeaders() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, transaction.getRequestHeaders());
                    }
                    if (transaction.getRequestBody() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, transaction.getRequestBody());
                    }
                    // SQLite has no boolean type, so true is stored as 1 and false as 0.
                    statement.bindLong(17, (long) (transaction.isRequestBodyPlainText() ? 1 : 0));
                    if (transaction.getResponseCode() == null) {
                        statement.bindNull(18);
                    } else {
                        // The response code is read as an int and widened to the long that
                        // bindLong takes, so 404 is stored as the integer 404.
                        statement.bindLong(18, transaction.getResponseCode().intValue());
                    }
                    if (transaction.getResponseMessage() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, transaction.getResponseMessage());
                    }
                    if (transaction.getError() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, transaction.getError());
                    }
                    if (transaction.getResponsePayloadSize() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, transaction.getResponsePayloadSize());
                    }
                    if (transaction.getResponseContentType() == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, transaction.getResponseContentType());
                    }
                    if (transaction.getResponseHeaders() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, transaction.getResponseHeaders());
                    }
                    if (transaction.getResponseBody() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, transaction.getResponseBody());
                    }
                    statement.bindLong(25, (long) (transaction.isResponseBodyPlainText() ? 1 : 0));
                    if (transaction.getResponseImageData() == null) {
                        statement.bindNull(26);
                    } else {
                        // Image data is stored as raw bytes in a blob column.
                        statement.bindBlob(26, transaction.getResponseImageData());
                    }
                    // The same id fills the WHERE match, so the update targets the transaction's
                    // own row.
                    statement.bindLong(27, transaction.getId());
                    return;
                }
        }
    }
}
