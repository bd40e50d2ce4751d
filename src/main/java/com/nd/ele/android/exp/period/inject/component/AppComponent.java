package com.nd.ele.android.exp.period.inject.component;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AiDbManager;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.MarkManager;
import com.nd.ele.android.exp.data.service.manager.OfflineExamGatewayManager;
import com.nd.ele.android.exp.data.service.manager.OfflineExamManager;
import com.nd.ele.android.exp.data.service.manager.OnlineExamDbManager;
import com.nd.ele.android.exp.data.service.manager.OnlineExamGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PeriodGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PeriodManager;
import com.nd.ele.android.exp.data.service.manager.ResourceGatewayManager;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseDialogFragment;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment_MembersInjector;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector_MembersInjector;

import javax.inject.Provider;

import dagger.internal.MembersInjectors;

/**
 * The periodic and online exam pages' component: their pages and the analyse director get the one
 * data layer of the exam services (periodic, online, exam, answer, resource, mark, tip storage,
 * offline; no ability service is in the build).
 */
public interface AppComponent {

    void inject(PeriodBaseCompatActivity activity);

    void inject(PeriodBaseFragment fragment);

    void inject(PeriodBaseDialogFragment fragment);

    void inject(PeriodDramaAnalyseDirector director);

    class Instance {
        private static AppComponent sComponent;

        public static synchronized AppComponent get() {
            if (sComponent == null) {
                sComponent = new Default();
            }
            return sComponent;
        }
    }

    final class Default implements AppComponent {
        private final Provider<DataLayer> mDataLayer = new Provider<DataLayer>() {
            private DataLayer mInstance;

            @Override
            public synchronized DataLayer get() {
                if (mInstance == null) {
                    mInstance = new DataLayer(new PeriodManager(), new PeriodGatewayManager(),
                            new OnlineExamGatewayManager(), new OnlineExamDbManager(), null, null,
                            new ExamManager(), new AnswerManager(), new ResourceGatewayManager(), new MarkManager(),
                            new AiDbManager(), new OfflineExamGatewayManager(), new OfflineExamManager());
                }
                return mInstance;
            }
        };

        @Override
        public void inject(PeriodBaseCompatActivity activity) {
            PeriodBaseCompatActivity_MembersInjector.create(MembersInjectors.noOp(), mDataLayer).injectMembers(activity);
        }

        @Override
        public void inject(PeriodBaseFragment fragment) {
            PeriodBaseFragment_MembersInjector.create(MembersInjectors.noOp(), mDataLayer).injectMembers(fragment);
        }

        @Override
        public void inject(PeriodBaseDialogFragment fragment) {
            PeriodBaseDialogFragment_MembersInjector.create(MembersInjectors.noOp(), mDataLayer).injectMembers(fragment);
        }

        @Override
        public void inject(PeriodDramaAnalyseDirector director) {
            PeriodDramaAnalyseDirector_MembersInjector.create(MembersInjectors.noOp(), mDataLayer).injectMembers(director);
        }
    }
}
