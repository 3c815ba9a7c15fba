// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.structure.database.FlowCursor (DBFlow is not
// served by any registry here).
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Reads columns by name. A column that is NULL or not in the result (as with a DISTINCT select of
 * one column) gives the default: null for text, 0 for numbers.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : null;
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }
}
