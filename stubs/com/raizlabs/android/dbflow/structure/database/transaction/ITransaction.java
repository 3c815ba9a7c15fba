// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
// (DBFlow is not served by any registry here).
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Work that DatabaseDefinition.executeTransaction runs inside one SQLite transaction.
 */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}
