package com.nd.ele.android.exp.core.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
    private final DataLayerModule module;
    private final Provider<DataLayer.ExamService> examServiceProvider;
    private final Provider<DataLayer.AnswerService> answerServiceProvider;

    public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module,
                                                   Provider<DataLayer.ExamService> examServiceProvider,
                                                   Provider<DataLayer.AnswerService> answerServiceProvider) {
        this.module = module;
        this.examServiceProvider = examServiceProvider;
        this.answerServiceProvider = answerServiceProvider;
    }

    @Override
    public DataLayer get() {
        DataLayer provided = module.provideDataLayer(examServiceProvider.get(), answerServiceProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer> create(DataLayerModule module,
                                            Provider<DataLayer.ExamService> examServiceProvider,
                                            Provider<DataLayer.AnswerService> answerServiceProvider) {
        return new DataLayerModule_ProvideDataLayerFactory(module, examServiceProvider, answerServiceProvider);
    }
}
