// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.QueryBuilder (DBFlow is not served by any
// registry here). Only quoteIfNeeded, which the generated tables call.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * "name" becomes "`name`"; a name already in back-quotes, or null, is returned as it is.
     */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}
