/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * A transaction run on a background thread (execute) or on the caller's (executeSync); the
 * success or error callback runs on the main thread.
 */
public final class Transaction {

    /** Called when the transaction committed. */
    public interface Success {
        void onSuccess(Transaction transaction);
    }

    /** Called when the transaction failed and was rolled back. */
    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success success;
    private final Error error;
    private final String name;
    private final boolean runCallbacksOnSameThread;

    Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        success = builder.success;
        error = builder.error;
        name = builder.name;
        runCallbacksOnSameThread = builder.runCallbacksOnSameThread;
    }

    public String name() {
        return name;
    }

    public ITransaction transaction() {
        return transaction;
    }

    public void execute() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                executeSync();
            }
        }, "dbflow-transaction");
        thread.start();
    }

    public void executeSync() {
        try {
            databaseDefinition.executeTransaction(transaction);
            if (success != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        success.onSuccess(Transaction.this);
                    }
                });
            }
        } catch (final Throwable throwable) {
            if (error == null) {
                throw throwable;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    error.onError(Transaction.this, throwable);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        if (runCallbacksOnSameThread) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Builds a transaction for a database. */
    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Success success;
        Error error;
        String name;
        boolean runCallbacksOnSameThread;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder runCallbacksOnSameThread(boolean runCallbacksOnSameThread) {
            this.runCallbacksOnSameThread = runCallbacksOnSameThread;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }

        public void execute() {
            build().execute();
        }
    }
}
