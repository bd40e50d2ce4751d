/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Saves, inserts or updates a list of models of one table inside the enclosing transaction. */
public final class FastStoreModelTransaction<TModel> implements ITransaction {

    private enum Mode { SAVE, INSERT, UPDATE }

    private final List<TModel> models;
    private final ModelAdapter<TModel> adapter;
    private final Mode mode;

    FastStoreModelTransaction(Builder<TModel> builder) {
        models = builder.models;
        adapter = builder.adapter;
        mode = builder.mode;
    }

    public static <TModel> Builder<TModel> saveBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, Mode.SAVE);
    }

    public static <TModel> Builder<TModel> insertBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, Mode.INSERT);
    }

    public static <TModel> Builder<TModel> updateBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, Mode.UPDATE);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (TModel model : models) {
            if (mode == Mode.SAVE) {
                adapter.save(model, databaseWrapper);
            } else if (mode == Mode.INSERT) {
                adapter.insert(model, databaseWrapper);
            } else {
                adapter.update(model, databaseWrapper);
            }
        }
    }

    /** Collects the models to store. */
    public static final class Builder<TModel> {
        final ModelAdapter<TModel> adapter;
        final Mode mode;
        final List<TModel> models = new ArrayList<>();

        Builder(ModelAdapter<TModel> adapter, Mode mode) {
            this.adapter = adapter;
            this.mode = mode;
        }

        public Builder<TModel> add(TModel model) {
            models.add(model);
            return this;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> collection) {
            if (collection != null) {
                models.addAll(collection);
            }
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
