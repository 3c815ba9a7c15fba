// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.config.FlowManager (DBFlow is not served by
// any registry here). Only the members the app calls, backed by android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the application context and the registered database holders. init may run any number of
 * times: a holder class is instantiated once and stays registered for the life of the process.
 */
public class FlowManager {

    private static volatile Context context;

    private static final List<DatabaseHolder> holders = new CopyOnWriteArrayList<>();

    private static final List<Class<? extends DatabaseHolder>> loadedHolders = new ArrayList<>();

    /**
     * Only sets the context; holders registered earlier are kept.
     */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
    }

    /**
     * Sets the context, registers the config's holders that are not registered yet, then opens
     * every database so its tables exist.
     */
    public static void init(FlowConfig flowConfig) {
        context = flowConfig.getContext();
        synchronized (loadedHolders) {
            for (Class<? extends DatabaseHolder> holderClass : flowConfig.getDatabaseHolders()) {
                if (!loadedHolders.contains(holderClass)) {
                    try {
                        holders.add(holderClass.newInstance());
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalArgumentException("Cannot create " + holderClass, e);
                    }
                    loadedHolders.add(holderClass);
                }
            }
        }
        for (DatabaseHolder holder : holders) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.getWritableDatabase();
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    /**
     * @param databaseClass the class a definition names in getAssociatedDatabaseClassFile
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabase(databaseClass);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalStateException("Database " + databaseClass.getName() + " is not registered");
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabaseForTable(table);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException("Model " + table.getName() + " has no table in a registered database");
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * @return the back-quoted table name, e.g. "`NewUniqueModel`"
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
