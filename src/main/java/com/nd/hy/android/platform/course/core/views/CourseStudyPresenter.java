/*
 * Presenter for the course-study screen. It loads the course's action rule from local cache and
 * then from the network, and decides whether the view shows the course, redirects or prompts and
 * closes, or shows an error. A passing rule sets up the view's expander and a long-lived
 * course-info binding. A passing rule from the network also triggers a one-off course fetch that
 * starts autoplay. Catalog methods bind or fetch the root catalog and pass the results or errors
 * to the view. Every stream goes through the supplied transformer, and unSubscribe ends the
 * course-info binding.
 */
package com.nd.hy.android.platform.course.core.views;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 课程学习展示Presenter
 */
public class CourseStudyPresenter implements CourseStudyContract.Presenter {

    private static final String TAG = CourseStudyPresenter.class.getSimpleName();

    private String mCourseId;
    private StudyDataManager mDataManager;
    private CourseStudyContract.View mView;
    /**
     * Applied with compose to every stream before subscribing. It is a raw type, so it must map
     * each stream's item type to itself.
     */
    private Observable.Transformer mTransformer;
    /**
     * Holds only the course-info binding; it is replaced on each bindCourseInfo and cleared by
     * stopBind.
     */
    private Subscription bindSubscribe;
    // 验证规则是否需要缓存数据
    private boolean mIsFromDB;
    /**
     * The last non-null rule from the concat. It decides whether later errors are shown or
     * ignored.
     */
    private PlatformActionRule mPlatformActionRule;

    public CourseStudyPresenter(String courseId,
                                StudyDataManager studyDataManager,
                                Observable.Transformer transformer,
                                CourseStudyContract.View view) {
        mCourseId = courseId;
        mDataManager = studyDataManager;
        mTransformer = transformer;
        mView = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public void start() {
        // Loading stays visible until the view reacts to a rule outcome or an error.
        mView.showLoading();
        getActionRule();
    }

    /**
     * 获取操作规则
     */
    private void getActionRule() {

        mIsFromDB = true;
        // concat starts the network stream only after the cache stream completes. Each stream is
        // reduced with lastOrDefault to exactly one item, so call receives the cache rule (or
        // null) first and the network rule (or null) second.
        Observable.concat(observableForGetActionRuleFromDB(),
                observableForGetActionFromNetwork())
            .compose(mTransformer)
            .subscribe(new Action1<PlatformActionRule>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(PlatformActionRule platformActionRule) {
                    // A cached rule is stored even when its result is false, but only a passing
                    // one starts the course. A failing one waits for the network verdict.
                    if (mIsFromDB) {
                        if (platformActionRule != null) {
                            mPlatformActionRule = platformActionRule;
                            resolveActionRuleFromDB(platformActionRule);
                        }
                        // 处理缓存完成
                        mIsFromDB = false;
                    } else {
                        if (platformActionRule != null) {
                            mPlatformActionRule = platformActionRule;
                            resolveActionRuleFromNetwork(platformActionRule);
                        }
                    }

                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {

                    // A network-stage error is shown only if no passing rule is known. For
                    // example, a cached passing rule keeps the course open while offline.
                    if (!mIsFromDB) {
                        if (mPlatformActionRule == null || !mPlatformActionRule.getResult()) {
                            mView.showError(throwable);
                        }
                    } else {
                        // An error in the cache stage ends the concat before the network stage
                        // runs, so the network request is issued separately here.
                        mIsFromDB = false;
                        requestActionRule(false);
                    }
                }
            }, new Action0() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call() {
                    // Reached only when both stages emitted without error; if neither gave a
                    // non-null rule, the screen has nothing to show.
                    if (mPlatformActionRule == null) {
                        mView.showError(null);
                    }
                }
            });
    }

    @Override
    public void requestActionRule(final boolean query) {

        // Network-only rule request. When query is true it is a quiet refresh: a null result or an
        // error is surfaced only when no rule is held yet. This path does not store the rule in
        // mPlatformActionRule.
        mDataManager.requestActionRule(mCourseId)
            .compose(mTransformer)
            .lastOrDefault(null)
            .subscribe(new Action1<PlatformActionRule>() {
                           {
                               if (Boolean.FALSE) {
                                   System.out.println(ImAppFix.class);
                               }
                           }

                           @Override
                           public void call(PlatformActionRule platformActionRule) {
                               if (platformActionRule != null) {
                                   resolveActionRuleFromNetwork(platformActionRule);
                               } else {
                                   if (!query || mPlatformActionRule == null) {
                                       Log.e(TAG, "platformActionRule is null");
                                       mView.showError(null);
                                   }

                               }
                           }
                       }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    // throwable 不可能为空
                    Log.w(TAG, "requestActionRule error", throwable);
                    if (!query || mPlatformActionRule == null) {
                        mView.showError(throwable);
                    }
                }
            }
        );
    }

    @Override
    public void retry() {
        // Loading is shown again and the rule is re-fetched from the network, with any failure
        // reported.
        mView.showLoading();
        requestActionRule(false);
    }

    /**
     * 绑定根目录
     */
    @Override
    public void bindCatalogs() {
        Observable<PlatformCatalog> result = mDataManager.bindRootCatalog(mCourseId);
        // A null observable from the data manager means nothing is bound and the view gets no
        // callback.
        if (result != null) {
            result.compose(mTransformer)
                .subscribe(new Action1<PlatformCatalog>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(PlatformCatalog data) {
                        Log.i(TAG, "bindCatalogs catch new PlatformCatalog");
                        mView.onCatalogUpdate(data);
                    }

                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "bindCatalogs error", throwable);
                        mView.onCatalogError(throwable);
                    }
                });
        }
    }

    /**
     * 一次性请求根目录
     */
    @Override
    public void requestCatalogs() {
        // A successful result is only logged here, not passed to the view; only errors reach the
        // view.
        mDataManager.getRootCatalog(mCourseId)
            .compose(mTransformer)
            .lastOrDefault(null)
            .subscribe(new Action1<PlatformCatalog>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(PlatformCatalog data) {
                    Log.d(TAG, "requestCatalogs catch new PlatformCatalog");
                    if (null == data) {
                        Log.e(TAG, "catch new PlatformCatalog is null");
                    }
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    Log.w(TAG, "requestCatalogs error", throwable);
                    mView.onCatalogError(throwable);
                }
            });
    }


    /**
     * 构建--获取本地缓存
     */
    private Observable<PlatformActionRule> observableForGetActionRuleFromDB() {
        // The cache lookup is collapsed to its last item, or null if it emitted none, so concat
        // always sees exactly one cache value.
        return mDataManager.queryActionRule(mCourseId)
            .compose(mTransformer)
            .lastOrDefault(null);
    }


    /**
     * 构建--获取网络数据
     */
    private Observable<PlatformActionRule> observableForGetActionFromNetwork() {
        return mDataManager.requestActionRule(mCourseId)
            .compose(mTransformer)
            .lastOrDefault(null);
    }

    /**
     * 处理缓存规则
     */
    private void resolveActionRuleFromDB(@NonNull final PlatformActionRule platformActionRule) {
        // A failing cached rule is ignored here; only the network rule may redirect, prompt or
        // fail the screen.
        boolean result = platformActionRule.getResult();
        if (result) {
            successInitActionRule(true);
        }
    }

    /**
     * 读取服务端数据后初始化
     */
    private void resolveActionRuleFromNetwork(PlatformActionRule platformActionRule) {
        boolean result = platformActionRule.getResult();
        if (result) {
            successInitActionRule(false);
        } else {
            // A failing rule carries an action whose code decides the outcome; an action without a
            // code match leaves the view unchanged.
            PlatformActionRule.CourseAction courseAction = platformActionRule.getAction();

            if (courseAction != null) {
                String actionCode = courseAction.getCode();
                switch (actionCode) {
                    case "redirect":
                        PlatformActionRule.CourseAction.Params params = courseAction.getParams();
                        if (params != null) {
                            String cmpLink = params.getCmpLink();
                            // An empty link falls back to a toast with the action's message. In
                            // both cases the screen then closes.
                            if (TextUtils.isEmpty(cmpLink)) {
                                mView.showToast(courseAction.getMessage());
                            } else {
                                mView.redirect(cmpLink);
                            }
                            mView.backPressed();
                        } else {
                            Log.e(TAG, "PlatformActionRule.CourseAction.Params is null");
                            mView.showError(null);
                        }
                        break;
                    case "prompt":
                        mView.showToast(courseAction.getMessage());
                        mView.backPressed();
                        break;
                    default:
                        break;
                }
            } else {
                Log.e(TAG, "courseAction is null");
                mView.showError(null);
            }
        }
    }

    /**
     * 成功初始
     */
    private void successInitActionRule(boolean isFromDB) {

        // Order matters: the expander is set up before course info can arrive through the binding.
        mView.initCourseStudyExpander();

        bindCourseInfo();
        // 不是来自数据库
        if (!isFromDB) {
            requestCourseInfo();
        }

        // Marks the view for re-creation once a rule has passed, from either source.
        mView.setReCreateFlag(true);
    }

    @Override
    public void bindCourseInfo() {
        // Any earlier binding is ended first, so at most one course-info subscription is live.
        stopBind();
        bindSubscribe = mDataManager.bindCourseInfo(mCourseId)
            .compose(mTransformer)
            .subscribe(new Action1<PlatformCourseInfo>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(PlatformCourseInfo courseInfo) {
                    Log.i(TAG, "bindCourseInfo catch new CourseInfo");
                    if (null == courseInfo) {
                        Log.i(TAG, "bindCourseInfo CourseInfo is null");
                    } else {
                        mView.onCourseUpdate(courseInfo);
                    }
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    Log.w(TAG, "bindCourseInfo error", throwable);
                    mView.onCourseError(throwable);
                }
            });
    }

    private void requestCourseInfo() {
        // A one-shot fetch reduced to its last item. A non-null course starts autoplay; null is
        // only logged.
        mDataManager.getCourseInfo(mCourseId)
            .compose(mTransformer)
            .lastOrDefault(null)
            .subscribe(new Action1<PlatformCourseInfo>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(PlatformCourseInfo courseInfo) {
                    Log.d(TAG, "requestCourseInfo catch new CourseInfo");
                    if (null == courseInfo) {
                        Log.e(TAG, "catch new CourseInfo is null");
                    } else {
                        mView.autoPlay(courseInfo);
                    }

                }

            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    Log.w(TAG, "requestCourseInfo error", throwable);
                    mView.onCourseError(throwable);
                }
            });
    }

    @Override
    public void unSubscribe() {
        stopBind();
    }

    private void stopBind() {
        // Unsubscribing is skipped when there is no binding or it has already ended, so repeated
        // calls are harmless.
        if ((bindSubscribe != null) && !bindSubscribe.isUnsubscribed()) {
            bindSubscribe.unsubscribe();
        }
    }
}
