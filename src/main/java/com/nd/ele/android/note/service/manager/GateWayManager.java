/*
 * Serves read queries for notes, notebooks and note user lists. When CacheDaoClearManager reports
 * caching enabled, several queries go through a cache DAO and RxUtil.applySchedulers; otherwise
 * they call GateWayApi directly without scheduler changes. Note-page results from most queries
 * pass through a flatMap that fills user info, then through a doOnNext check that turns a null
 * page into a BizException error. The cache flag is read when a method is called, not when its
 * observable is subscribed.
 */
package com.nd.ele.android.note.service.manager;

import com.nd.ele.android.note.model.NoteBookAndChildrenVo;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.service.cachedao.MyNotesCacheDao;
import com.nd.ele.android.note.service.cachedao.NoteDetailCacheDao;
import com.nd.ele.android.note.service.cachedao.NoteUserListCacheDao;
import com.nd.ele.android.note.service.cachedao.TargetAllNotesCacheDao;
import com.nd.ele.android.note.service.cachedao.mgr.CacheDaoClearManager;
import com.nd.ele.android.note.service.exception.BizException;
import com.nd.ele.android.note.util.RxUtil;
import com.nd.ele.android.note.util.dataConvert.EleNoteDataConvertUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class GateWayManager extends BaseManager implements NoteDataLayer.GateWayService {

    public GateWayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PageResult<NoteBookVo>> getMyNoteBooks(int pageIndex, int pageSize) {
        // Passed straight through: no cache, user-info fill or null check.
        return getGateWayApi().getMyNoteBooks(pageIndex, pageSize);
    }

    /**
     * 获取个人在这门课程下的笔记
     *
     * @param targetId  课程ID
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Override
    public Observable<PageResult<NoteVo>> getMyNotes(String targetId, int pageIndex, int pageSize) {
        // A raw Observable lets the untyped flatMap compile. This overload adds user info but
        // skips the cache and the null-page check.
        Observable observable = getGateWayApi().getMyNotes(targetId, pageIndex, pageSize, false);
        return observable.flatMap(fillNotePageResultUserInfoFlatMap());
    }

    /**
     * 获取个人在所有课程下的笔记
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Override
    public Observable<PageResult<NoteVo>> getMyAllNotes(int pageIndex, int pageSize) {
        // The cached and direct paths both fill user info before the null check, so the check sees
        // the fill's output.
        if (isCacheDaoEnable()) {
            //支持缓存
            return new MyNotesCacheDao().getMyNotes(pageIndex, pageSize)
                    .flatMap(fillNotePageResultUserInfoFlatMap())
                    .doOnNext(checkPageResultNoteVo())
                    .compose(RxUtil.applySchedulers());
        }

        // A null targetId asks the gateway for notes across all courses.
        return getGateWayApi().getMyNotes(null, pageIndex, pageSize, false)
                .flatMap(fillNotePageResultUserInfoFlatMap())
                .doOnNext(checkPageResultNoteVo());
    }

    @Override
    public Observable<PageResult<NoteVo>> getMyNotes(String apiVersion, String targetId, int pageIndex, int pageSize) {
        // The cache DAO is keyed by apiVersion and targetId, so different API versions keep
        // separate cache entries.
        if (isCacheDaoEnable()) {
            //支持缓存
            return new MyNotesCacheDao(apiVersion, targetId).getMyNotes(pageIndex, pageSize)
                    .flatMap(fillNotePageResultUserInfoFlatMap())
                    .doOnNext(checkPageResultNoteVo())
                    .compose(RxUtil.applySchedulers());
        }

        return getGateWayApi().getMyNotes(apiVersion, targetId, pageIndex, pageSize, false)
                .flatMap(fillNotePageResultUserInfoFlatMap())
                .doOnNext(checkPageResultNoteVo());
    }

    /**
     * ##### 获取个人在所有课程下的笔记(只获取数量)
     *
     * @param pageIndex
     * @param pageSize
     * @see #getMyAllNotes(int, int)
     */
    @Deprecated
    @Override
    public Observable<PageResult<NoteVo>> getMyNotesNum(int pageIndex, int pageSize) {
        // Returns the raw page without user info or a null check; only counts are expected from
        // it.
        return getGateWayApi().getMyNotes(null, pageIndex, pageSize, false);
    }

    @Override
    public Observable<NoteBookAndChildrenVo> getNoteBookAndChildren(String noteBookId, String unitId) {
        return getGateWayApi().getNoteBookAndChildren(noteBookId, unitId);
    }

    @Override
    public Observable<PageResult<NoteVo>> getNotesByNoteBookId(String noteBookId, int pageIndex, int pageSize) {
        return getGateWayApi().getNotesByNoteBookId(noteBookId, pageIndex, pageSize);
    }

    @Override
    public Observable<PageResult<NoteVo>> searchNotes(String targetId, String keyword, int orderBy, int pageIndex, int pageSize) {
        return getGateWayApi().searchNotes(targetId, keyword, orderBy, pageIndex, pageSize, false)
                .flatMap(fillNotePageResultUserInfoFlatMap());
    }

    @Override
    public Observable<PageResult<NoteVo>> searchNotes(String apiVersion, String targetId, String keyword, int orderBy, int pageIndex, int pageSize) {
        return getGateWayApi().searchNotes(apiVersion, targetId, keyword, orderBy, pageIndex, pageSize, false)
                .flatMap(fillNotePageResultUserInfoFlatMap());
    }

    @Override
    public Observable<NoteVo> getNoteByNoteId(String noteId, String updateTime) {
        // Only the cached path applies schedulers; the direct call returns on whatever threads
        // GateWayApi uses.
        if (isCacheDaoEnable()) {
            //支持缓存
            return new NoteDetailCacheDao(noteId).getNoteByNoteId(updateTime).compose(RxUtil.applySchedulers());
        }

        return getGateWayApi().getNoteByNoteId(noteId, false, updateTime);
    }

    @Override
    public Observable<NoteUserListVo> getNoteUserListVo(String targetId, int courseType, int size) {
        if (isCacheDaoEnable()) {
            //支持缓存
            return new NoteUserListCacheDao(targetId, String.valueOf(courseType)).getNotesUserList(size).compose(RxUtil.applySchedulers());
        }

        return getGateWayApi().getNoteUserListVo(targetId, courseType, size);
    }

    @Override
    public Observable<PageResult<NoteVo>> fetchAllNotes(String apiVersion, String targetId, int orderBy, int pageIndex, int pageSize) {
        // orderBy, pageIndex and pageSize reach the DAO, so each combination can cache separately.
        if (isCacheDaoEnable()) {
            //支持缓存
            return new TargetAllNotesCacheDao(apiVersion, targetId).fetchAllNotes(orderBy, pageIndex, pageSize)
                    .flatMap(fillNotePageResultUserInfoFlatMap())
                    .doOnNext(checkPageResultNoteVo())
                    .compose(RxUtil.applySchedulers());
        }

        // A null keyword turns the search endpoint into a fetch of every note for the target.
        return getGateWayApi().searchNotes(apiVersion, targetId, null, orderBy, pageIndex, pageSize, false)
                .flatMap(fillNotePageResultUserInfoFlatMap())
                .doOnNext(checkPageResultNoteVo());
    }

    /**
     * Checked each time a query method is called, so toggling caching affects only observables
     * built after the change.
     */
    private static boolean isCacheDaoEnable() {
        return CacheDaoClearManager.isCacheDaoEnable();
    }

    /**
     * Convert{@link PageResult<NoteVo>}
     * 填充 user info
     *
     * @return
     */
    private Func1<PageResult<NoteVo>, Observable<PageResult<NoteVo>>> fillNotePageResultUserInfoFlatMap() {
        // Creates a new function on each call. Each emitted page is mapped to a one-item
        // observable holding the page with user info filled.
        return new Func1<PageResult<NoteVo>, Observable<PageResult<NoteVo>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<PageResult<NoteVo>> call(PageResult<NoteVo> noteVoPageResult) {
                // Observable.create defers the conversion until flatMap subscribes to the inner
                // observable, so it runs on the thread that subscription happens on.
                return Observable.create(new Observable.OnSubscribe<PageResult<NoteVo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super PageResult<NoteVo>> subscriber) {
                        // Emits exactly one converted page and then completes, so flatMap passes
                        // one output through per input page.
                        PageResult<NoteVo> result = EleNoteDataConvertUtil.fillNotePageResultUserInfo(noteVoPageResult);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        };
    }

    /**
     * 检查PageResult<NoteVo>数据
     */
    private Action1<PageResult<NoteVo>> checkPageResultNoteVo() {
        return new Action1<PageResult<NoteVo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(PageResult<NoteVo> noteVoPageResult) {
                if (noteVoPageResult == null) {
                    // An exception thrown inside doOnNext ends the stream with onError, so
                    // subscribers get a BizException with the localized network-error text instead
                    // of a null page.
                    throw new BizException(AppContextUtils.getContext().getResources()
                            .getString(com.nd.app.factory.goodquestion.R.string.ele_note_dat_network_error));
                }
            }
        };
    }
}
