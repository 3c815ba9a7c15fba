// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.structure.ModelAdapter (DBFlow is not served
// by any registry here). It declares exactly the methods the generated *_Table classes override,
// plus the save/insert/update/delete calls they and the models make.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * Maps one model class to one table. Writes go through the ModelSaver from
 * createSingleModelSaver; the *All methods call that saver for each model, not the table's own
 * save/insert/update/delete overrides.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract IProperty[] getAllColumnProperties();

    public abstract Class<T> getModelClass();

    public abstract Property getProperty(String columnName);

    /** back-quoted, e.g. "`DripItem`" */
    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, T model);

    /** binds the columns of getInsertStatementQuery, shifted by start */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract T newInstance();

    public abstract String getCreationQuery();

    /** the INSERT of every column */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    /** Tables with an autoincrement key return an AutoIncrementModelSaver. */
    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    /** Receives the row id of an insert, and 0 after a delete. */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    public void bindToContentValues(ContentValues contentValues, T model) {
        bindToInsertValues(contentValues, model);
    }

    /** binds the columns of getCompiledStatementQuery */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    /** the INSERT used for a new row; an autoincrement table leaves its key out */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public boolean exists(T model) {
        return exists(model, getWritableDatabase());
    }

    public boolean save(T model) {
        return save(model, getWritableDatabase());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(T model) {
        return insert(model, getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model) {
        return update(model, getWritableDatabase());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(T model) {
        return delete(model, getWritableDatabase());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, getWritableDatabase());
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            getModelSaver().save(model, wrapper);
        }
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, getWritableDatabase());
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            getModelSaver().insert(model, wrapper);
        }
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, getWritableDatabase());
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            getModelSaver().update(model, wrapper);
        }
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, getWritableDatabase());
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            getModelSaver().delete(model, wrapper);
        }
    }

    private synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }
}
