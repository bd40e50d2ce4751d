/*
 * Implements the lecturer-resource query by wrapping a LectureResourceDao call in an Observable
 * that does nothing until it is subscribed. Each subscription builds a new DAO and runs the fetch
 * on whichever thread subscribes.
 */
package nd.sdp.elearning.lecture.api.service.impl;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;
import nd.sdp.elearning.lecture.api.dao.LectureResourceDao;
import nd.sdp.elearning.lecture.api.service.LectureResourceService;

import rx.Observable;
import rx.Subscriber;

public class LectureCourseServiceImpl implements LectureResourceService {

    public LectureCourseServiceImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The arguments are final so the anonymous OnSubscribe can read them at subscription time,
     * which may be long after this method returns. Subscribing twice fetches the same page twice.
     */
    @Override
    public Observable<PageCommonBean<ResourceBean>> getLectureList(final int pageNo, final int pageSize, final String lectureId) {
        return Observable.create(new Observable.OnSubscribe<PageCommonBean<ResourceBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super PageCommonBean<ResourceBean>> subscriber) {
                // Only DaoException is caught and handed to onError. The page is passed to onNext
                // exactly as the DAO returns it.
                try {
                    PageCommonBean<ResourceBean> courseBeans = new LectureResourceDao().getLectureList(pageNo, pageSize, lectureId);
                    subscriber.onNext(courseBeans);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
