package com.nd.ele.android.exp.core.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.ExamService> {
    private final DataLayerModule module;

    public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.ExamService get() {
        DataLayer.ExamService provided = module.provideExamService();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer.ExamService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideExamServiceFactory(module);
    }
}
