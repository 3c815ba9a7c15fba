// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.config.DatabaseDefinition (DBFlow is not
// served by any registry here). Only the members the generated definition calls or implements,
// backed by android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One SQLite database, file getDatabaseName() + ".db", holding the tables of its model adapters.
 * It is opened on first use; creating it (and upgrading it, as there are no migrations) runs every
 * adapter's CREATE TABLE IF NOT EXISTS query.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();

    private OpenHelper helper;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    /**
     * The helper belongs to the application context FlowManager holds; a new context (a new
     * Application, as each Robolectric test makes) gets its own helper.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        Context context = FlowManager.getContext();
        if (helper == null || helper.context != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new OpenHelper(context);
        }
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    /**
     * Runs the transaction inside one SQLite transaction: all of its writes are kept, or none when
     * it throws.
     */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        final Context context;

        OpenHelper(Context context) {
            super(context, DatabaseDefinition.this.getDatabaseName() + ".db", null, getDatabaseVersion());
            this.context = context;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (ModelAdapter<?> modelAdapter : modelAdapters.values()) {
                db.execSQL(modelAdapter.getCreationQuery());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }
}
