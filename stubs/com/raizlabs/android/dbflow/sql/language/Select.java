// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.Select (DBFlow is not served by
// any registry here).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike DBFlow's Select, this stub has no distinct(); DISTINCT comes only from
 * Property.distinct().
 */
public class Select {

    private final String columns;

    private final boolean countQuery;

    Select(String columns, boolean countQuery) {
        this.columns = columns;
        this.countQuery = countQuery;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("SELECT " + columns, table, countQuery);
    }

    static String join(IProperty[] properties) {
        StringBuilder sql = new StringBuilder();
        for (IProperty property : properties) {
            sql.append(sql.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return sql.toString();
    }
}
