/*
 * Base for read-only model views. exists() delegates to the ModelViewAdapter that FlowManager
 * returns for the concrete subclass; the adapter is fetched on first use and then cached.
 */
package com.raizlabs.android.dbflow.structure;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class BaseModelView<TModel extends Model> extends NoModificationModel {

    /**
     * Being transient, the cached adapter is skipped by Java serialization and is fetched again
     * after deserialization.
     */
    private transient ModelViewAdapter<? extends Model, BaseModelView<TModel>> adapter;

    public BaseModelView() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean exists() {
        return getModelViewAdapter().exists(this);
    }

    public ModelViewAdapter<? extends Model, BaseModelView<TModel>> getModelViewAdapter() {
        if (adapter == null) {
            adapter = (ModelViewAdapter<? extends Model, BaseModelView<TModel>>) FlowManager.getModelViewAdapter(getClass());
        }
        return adapter;
    }
}
