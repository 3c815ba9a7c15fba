// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.config.DatabaseHolder (DBFlow is not served
// by any registry here). A generated holder subclass creates its database definitions in its
// constructor; each definition registers itself here through addModelAdapter.
package com.raizlabs.android.dbflow.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    /** model class to the definition that holds its table */
    private final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();

    /** database key class (getAssociatedDatabaseClassFile) to its definition */
    private final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new LinkedHashMap<>();

    void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
        databaseClassLookupMap.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseClassLookupMap.get(databaseClass);
    }

    Collection<DatabaseDefinition> getDatabaseDefinitions() {
        return databaseClassLookupMap.values();
    }
}
