// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.structure.database.DatabaseStatement (DBFlow
// is not served by any registry here): a compiled SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Indices start at 1. */
    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** @return the new row id */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** @return the number of rows changed */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
