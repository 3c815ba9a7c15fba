// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.SQLOperator (DBFlow is not
// served by any registry here).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition (or a SET assignment) that writes its SQL with "?" for each value and adds the
 * values, in the same order, to args.
 */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
