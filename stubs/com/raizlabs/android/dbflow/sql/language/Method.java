// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.Method (DBFlow is not served by
// any registry here). Only count, which the app orders by.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String query;

    private Method(String query) {
        this.query = query;
    }

    /**
     * COUNT(`column`), or COUNT(*) without a column.
     */
    public static Method count(IProperty... properties) {
        return new Method("COUNT(" + (properties.length == 0 ? "*" : Select.join(properties)) + ")");
    }

    @Override
    public String getQuery() {
        return query;
    }
}
