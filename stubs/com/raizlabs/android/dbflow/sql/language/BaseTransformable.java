// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.BaseTransformable (DBFlow is
// not served by any registry here). It also carries the query methods, which DBFlow keeps in its
// queriable base classes.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * One statement on the table of model class T. Values stay parameters: the SQL holds a "?" for
 * each and the values are bound in order when it runs.
 */
public abstract class BaseTransformable<T> {

    final Class<T> table;

    BaseTransformable(Class<T> table) {
        this.table = table;
    }

    /** Appends this statement's SQL to sql and its values to args. */
    abstract void appendQuery(StringBuilder sql, List<Object> args);

    /** True for SELECT COUNT(...) statements. */
    abstract boolean isCountQuery();

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).where(conditions);
    }

    public Where<T> groupBy(IProperty... properties) {
        return new Where<>(this).groupBy(properties);
    }

    /**
     * Every row, each loaded into a new model through the table's loadFromCursor; columns absent
     * from the result keep their defaults.
     */
    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query()) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * @return the first row, or null when there is none
     */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query()) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    /**
     * The number of rows the statement selects; for SELECT COUNT(...) the number it counted.
     */
    public long count() {
        return count(FlowManager.getWritableDatabaseForTable(table));
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /**
     * Runs a DELETE or UPDATE.
     */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        FlowManager.getWritableDatabaseForTable(table).executeUpdateDelete(sql, args);
    }

    /**
     * execute() of the result runs this statement later, on the background thread of AsyncQuery.
     */
    public AsyncQuery async() {
        return new AsyncQuery(this);
    }

    private long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        return wrapper.longForQuery(isCountQuery() ? sql : "SELECT COUNT(*) FROM (" + sql + ")", args);
    }

    private FlowCursor query() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        return FlowManager.getWritableDatabaseForTable(table).rawQuery(sql, args);
    }

    private String getQuery(List<Object> args) {
        StringBuilder sql = new StringBuilder();
        appendQuery(sql, args);
        return sql.toString();
    }
}
