// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.structure.database.DatabaseWrapper (DBFlow
// is not served by any registry here): a thin wrapper over android's SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Runs SQL with its values bound as parameters, each with its own type: null, whole numbers as
 * integers, other numbers as reals, anything else as text.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    public FlowCursor rawQuery(String sql, final List<Object> args) {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bindArgs(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null));
    }

    /** @return the first column of the first row */
    public long longForQuery(String sql, List<Object> args) {
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            bindArgs(statement, args);
            return statement.simpleQueryForLong();
        }
    }

    /** @return the number of rows changed */
    public int executeUpdateDelete(String sql, List<Object> args) {
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            bindArgs(statement, args);
            return statement.executeUpdateDelete();
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private static void bindArgs(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Double || value instanceof Float) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
