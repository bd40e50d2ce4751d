/*
 * Supplies the data layer. Four provider methods each return a new manager for one DataLayer
 * service interface, and provideDataLayer combines the four into a DataLayer. @Singleton marks
 * each binding as one per component, but the methods themselves create new objects on every call.
 * Reuse therefore comes from the component's scoped providers, not from this class.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.ExerciseCourseManager;
import com.nd.ele.android.exp.data.service.manager.WqManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataLayerModule {

    public DataLayerModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The four arguments are supplied by the component from the service bindings below rather than
     * created here.
     */
    @Singleton
    @Provides
    public DataLayer provideDataLayer(DataLayer.ExamService examService, DataLayer.AnswerService answerService, DataLayer.ExerciseCourseService exerciseCourseService, DataLayer.WqService wqService) {
        return new DataLayer(examService, answerService, exerciseCourseService, wqService);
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

    @Singleton
    @Provides
    public DataLayer.ExerciseCourseService provideExerciseCourseService() {
        return new ExerciseCourseManager();
    }

    @Singleton
    @Provides
    public DataLayer.WqService provideWqService() {
        return new WqManager();
    }
}
