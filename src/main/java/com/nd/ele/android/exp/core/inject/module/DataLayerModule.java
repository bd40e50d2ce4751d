package com.nd.ele.android.exp.core.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The exam core's data layer: the exam and answer services.
 */
@Module
public class DataLayerModule {

    @Singleton
    @Provides
    public DataLayer provideDataLayer(DataLayer.ExamService examService, DataLayer.AnswerService answerService) {
        return new DataLayer(examService, answerService);
    }

    @Singleton
    @Provides
    public DataLayer.ExamService provideExamService() {
        return new ExamManager();
    }

    @Singleton
    @Provides
    public DataLayer.AnswerService provideAnswerService() {
        return new AnswerManager();
    }
}
