// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.property.IProperty (DBFlow is
// not served by any registry here).
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Something a query can select, group or order by.
 */
public interface IProperty {
    /** its SQL, e.g. "`name`" or "COUNT(`name`)" */
    String getQuery();
}
