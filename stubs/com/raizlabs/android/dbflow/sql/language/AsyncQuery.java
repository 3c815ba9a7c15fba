// Stand-in for DBFlow 4's AsyncQuery (DBFlow is not served by any registry here): what
// BaseTransformable.async() returns.
package com.raizlabs.android.dbflow.sql.language;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs statements one after another on a single background thread, in the order execute() was
 * called.
 */
public class AsyncQuery {

    private static final Executor QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final BaseTransformable<?> statement;

    AsyncQuery(BaseTransformable<?> statement) {
        this.statement = statement;
    }

    public void execute() {
        QUEUE.execute(statement::execute);
    }
}
