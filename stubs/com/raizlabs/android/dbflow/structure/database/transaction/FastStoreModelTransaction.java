// Stand-in for DBFlow 4's
// com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction (DBFlow is
// not served by any registry here). Only the save builder, which the app uses.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Saves a list of models through the adapter's saveAll, so each row is updated when its key
 * exists and inserted otherwise. Run through executeTransaction, the whole list is one
 * transaction.
 */
public class FastStoreModelTransaction<T> implements ITransaction {

    private final ModelAdapter<T> modelAdapter;

    private final List<T> models;

    private FastStoreModelTransaction(Builder<T> builder) {
        modelAdapter = builder.modelAdapter;
        models = builder.models;
    }

    public static <T> Builder<T> saveBuilder(ModelAdapter<T> modelAdapter) {
        return new Builder<>(modelAdapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        modelAdapter.saveAll(models, databaseWrapper);
    }

    public static final class Builder<T> {

        private final ModelAdapter<T> modelAdapter;

        private final List<T> models = new ArrayList<>();

        Builder(ModelAdapter<T> modelAdapter) {
            this.modelAdapter = modelAdapter;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
