// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.Where (DBFlow is not served by
// any registry here).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement followed by WHERE (its conditions joined with AND), GROUP BY and ORDER BY.
 */
public class Where<T> extends BaseTransformable<T> {

    private final BaseTransformable<T> statement;

    private final List<SQLOperator> conditions = new ArrayList<>();

    private final List<IProperty> groupBy = new ArrayList<>();

    private final List<String> orderBy = new ArrayList<>();

    Where(BaseTransformable<T> statement) {
        super(statement.table);
        this.statement = statement;
    }

    @Override
    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            this.conditions.add(condition);
        }
        return this;
    }

    @Override
    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property);
        }
        return this;
    }

    /**
     * Unlike DBFlow's Where, this stub has no limit, offset or having, so a query built here
     * cannot use those clauses.
     */
    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        statement.appendQuery(sql, args);
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        if (!groupBy.isEmpty()) {
            sql.append(" GROUP BY ").append(Select.join(groupBy.toArray(new IProperty[0])));
        }
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
        }
    }

    @Override
    boolean isCountQuery() {
        return statement.isCountQuery();
    }
}
