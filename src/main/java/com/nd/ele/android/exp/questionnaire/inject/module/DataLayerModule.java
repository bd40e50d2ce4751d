/*
 * Supplies the questionnaire data layer to Dagger: four methods each build one service manager
 * with its no-argument constructor, and provideDataLayer bundles those four services into a
 * DataLayer. Every method is @Singleton, so within a singleton-scoped component each service is
 * created once, and the same instances reach DataLayer and any other consumer.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.ChannelManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.QuestionnaireGatewayManager;
import com.nd.ele.android.exp.data.service.manager.QuestionnaireServiceManager;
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
     * Dagger resolves the four parameters from the other provider methods in this module before
     * calling this, so the DataLayer is built from the same service instances the component
     * injects elsewhere.
     */
    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.QuestionnaireGatewayService questionnaireGatewayService, DataLayer.ExamService examService,
                                      DataLayer.ChannelApiService channelApiService, DataLayer.QuestionnaireServiceService questionnaireServiceService) {
        return new DataLayer(questionnaireGatewayService, examService, channelApiService, questionnaireServiceService);
    }

    @Provides
    @Singleton
    public DataLayer.QuestionnaireGatewayService provideQuestionnaireGatewayService() {
        return new QuestionnaireGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.ChannelApiService provideChannelApiService() {
        return new ChannelManager();
    }

    @Provides
    @Singleton
    public DataLayer.ExamService provideExamService() {
        return new ExamManager();
    }

    @Provides
    @Singleton
    public DataLayer.QuestionnaireServiceService provideQuestionnaireServiceService() {
        return new QuestionnaireServiceManager();
    }
}
