// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.config.FlowConfig (DBFlow is not served by
// any registry here). Only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What FlowManager.init(FlowConfig) registers: the application context and the holder classes.
 */
public final class FlowConfig {

    private final Context context;

    private final Set<Class<? extends DatabaseHolder>> databaseHolders;

    private FlowConfig(Builder builder) {
        context = builder.context;
        databaseHolders = builder.databaseHolders;
    }

    Context getContext() {
        return context;
    }

    Set<Class<? extends DatabaseHolder>> getDatabaseHolders() {
        return databaseHolders;
    }

    public static class Builder {

        private final Context context;

        private final Set<Class<? extends DatabaseHolder>> databaseHolders = new LinkedHashSet<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> databaseHolderClass) {
            databaseHolders.add(databaseHolderClass);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
