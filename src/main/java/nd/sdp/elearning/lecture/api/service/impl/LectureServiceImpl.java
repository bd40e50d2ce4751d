/*
 * Implements each LectureService query by wrapping the matching LectureDao call in an Observable
 * that runs only when subscribed. Each method captures its arguments in final parameters. On
 * subscription a fresh LectureDao is built and the call runs on the subscribing thread. Its result
 * goes to onNext and a DaoException goes to onError. No state is shared between methods or
 * subscriptions, so thread choice is left to the caller's subscribeOn and observeOn.
 */
package nd.sdp.elearning.lecture.api.service.impl;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;
import nd.sdp.elearning.lecture.api.dao.LectureDao;
import nd.sdp.elearning.lecture.api.service.LectureService;

import rx.Observable;
import rx.Subscriber;

public class LectureServiceImpl implements LectureService {

    public LectureServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The labels list is captured by reference and read only when the DAO runs. Changes made to it
     * after this call but before subscription are therefore seen by the query.
     */
    @Override
    public Observable<PageCommonBean<LecturerBean>> getLectureList(final int pageNo, final int pageSize, final String name, final List<String> labels) {
        return Observable.create(new Observable.OnSubscribe<PageCommonBean<LecturerBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super PageCommonBean<LecturerBean>> subscriber) {
                // Each subscription repeats the request. A retry of page 3 with size 20, for
                // example, asks the DAO for page 3 with size 20 again rather than replaying an
                // earlier result.
                try {
                    PageCommonBean<LecturerBean> lecturerBeanPageCommonBean = new LectureDao().getLectureList(pageNo, pageSize, name, labels);
                    subscriber.onNext(lecturerBeanPageCommonBean);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Follows the same pattern as getLectureList but is keyed only by resourceId, with no paging
     * arguments.
     */
    @Override
    public Observable<PageCommonBean<LecturerBean>> getLectureListByResourceId(final String resourceId) {
        return Observable.create(new Observable.OnSubscribe<PageCommonBean<LecturerBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super PageCommonBean<LecturerBean>> subscriber) {
                try {
                    PageCommonBean<LecturerBean> lecturerBeanPageCommonBean = new LectureDao().getLectureListByResourceId(resourceId);
                    subscriber.onNext(lecturerBeanPageCommonBean);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits one LecturerBean per subscription, looked up by person id rather than by lecture id.
     */
    @Override
    public Observable<LecturerBean> getLectureSimpleByUserId(final String personId) {

        return Observable.create(new Observable.OnSubscribe<LecturerBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super LecturerBean> subscriber) {
                try {
                    LecturerBean lecturerBean = new LectureDao().getLectureSimpleByUserId(personId);
                    subscriber.onNext(lecturerBean);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Looks up a single lecturer by lecture id. Re-subscribing runs the DAO call again instead of
     * reusing the previous bean.
     */
    @Override
    public Observable<LecturerBean> getLectureById(final String lectureId) {
        return Observable.create(new Observable.OnSubscribe<LecturerBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super LecturerBean> subscriber) {
                try {
                    LecturerBean lecturerBean = new LectureDao().getLectureById(lectureId);
                    subscriber.onNext(lecturerBean);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * Takes no arguments, so nothing is captured, and each subscription reloads the whole label
     * list.
     */
    @Override
    public Observable<List<LabelBean>> getLabels() {
        return Observable.create(new Observable.OnSubscribe<List<LabelBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<LabelBean>> subscriber) {
                try {
                    List<LabelBean> labelList = new LectureDao().getLabels();
                    subscriber.onNext(labelList);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the ScoresBean for one lecture id, fetched anew on every subscription.
     */
    @Override
    public Observable<ScoresBean> getScores(final String lectureId) {
        return Observable.create(new Observable.OnSubscribe<ScoresBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ScoresBean> subscriber) {
                try {
                    ScoresBean scoresBean = new LectureDao().getScores(lectureId);
                    subscriber.onNext(scoresBean);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Requests custom fields by sourceId and passes the list to onNext unchanged.
     */
    @Override
    public Observable<List<CustomFieldBean>> getCustomField(final String sourceId) {
        return Observable.create(new Observable.OnSubscribe<List<CustomFieldBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<CustomFieldBean>> subscriber) {
                try {
                    List<CustomFieldBean> customField = new LectureDao().getCustomField(sourceId);
                    subscriber.onNext(customField);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
