/*
 * Drives a microblog detail screen: it loads the post, a post list, interactions, comments and
 * counters on the RxJava io scheduler, and hands each result or error to the attached
 * MicroblogDetailView on the Android main thread. Delete, report and comment-switch actions report
 * their outcome mostly through toasts. Paging offsets, the comment sort settings and a cached list
 * of praise ids live in fields shared across calls, so the setters for sort type, sequence and
 * praise offset must be called before loadComments for them to take effect. Count and user queries
 * run through an AsyncRequestHandler that was given this presenter as its callback, and they come
 * back through onResult.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.dao.cache.CmtIrtInteractionsConfigCacheDao;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.task.AsyncRequestHandler;
import com.nd.android.weiboui.task.ObjectQueryAsyncTask;
import com.nd.android.weiboui.task.RequestToken;
import com.nd.android.weiboui.utils.TextSizeUtil;
import com.nd.android.weiboui.utils.common.NetworkUtils2;
import com.nd.android.weiboui.utils.common.ToastUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every Rx subscription made here is added to the inherited subscriptions collection. Every
 * callback checks getView() for null first, because the view can be gone by the time a background
 * result arrives.
 */
public class MicroblogPresenter extends BasePresenter2<MicroblogDetailView> implements ObjectQueryAsyncTask.QueryCallback {
    /**
     * Built in the constructor with this presenter as its QueryCallback. The count and user
     * queries submitted in loadComments and loadMicroblogDetail use it.
     */
    private AsyncRequestHandler taskManager;
    /**
     * One page size serves the post list, interaction, comment and praise-id paging requests;
     * getPageSize exposes it to callers.
     */
    protected int pageSize = 20;
    /**
     * Index into praiseObjectIds, counted in items, for the sort-type-0 comment path. Zero means
     * the id list is fetched again on the next load.
     */
    private int praiseOffset = 0;
    /**
     * Page number for loadInteractions. It grows by one per successful page, unlike praiseOffset,
     * which grows by item count.
     */
    private int interactionOffset = 0;
    /**
     * Object ids taken from the praise comment list and paged locally with praiseOffset. It is
     * null when nothing was fetched or the fetch was empty.
     */
    private List<String> praiseObjectIds;
    /**
     * Only "desc" and "asc" lead to a request in fetchComments; any other value makes loadComments
     * report a data error.
     */
    private String sortSequence = "desc";
    /**
     * 1 pages comments by sortSequence; 0 pages them in the order of the praise id list; any other
     * value makes fetchComments return null.
     */
    private int commentSortType = 1;
    /**
     * Passed on every service call so that each request is scoped to the same business context.
     */
    private String bizContextId;
    /**
     * Becomes true only after a config load completes, so a failed load lets the next
     * loadCommentConfig call try again.
     */
    private boolean commentConfigLoaded = false;

    /**
     * The business context id goes both into the task handler and into the field used by every
     * direct service call.
     */
    public MicroblogPresenter(String bizContextId) {
        super();
        taskManager = new AsyncRequestHandler(this, bizContextId);
        this.bizContextId = bizContextId;
    }


    /** 加载微博列表 */
    public void loadMicroblogList(final Context context, final long maxId, final String weiboId, final boolean isPull) {

        // Emits one MicroblogInfoExtList or one error. The network check, the fetch and the text
        // conversion all run on the io thread.
        Subscription subscription = rx.Observable.create(new rx.Observable.OnSubscribe<MicroblogInfoExtList>() {
            @Override
            public void call(Subscriber<? super MicroblogInfoExtList> subscriber) {
                // Without a network the request is never made; the view receives an Exception
                // whose message is the localized "network not available" string.
                if (!NetworkUtils2.isNetworkAvailable(AppFactory.instance().getApplicationContext())) {
                    subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                .getString(R.string.weibo_square_network_not_available)));
                } else {
                    try {
                        // The virtual org and vOrg ids are read on each call, so a change in
                        // GlobalSetting applies to the next load.
                        long orgId = GlobalSetting.getVirtualOrgId();
                        long vOrgId = GlobalSetting.getVirtualVOrgId();
                        MicroblogInfoExtList microblogInfoExtList = null;
                        microblogInfoExtList = MicroblogManager.INSTANCE.getMicroBlogService().getMicroblogList(weiboId, maxId, pageSize, orgId,
                                                                                                 vOrgId, bizContextId);
                        if (microblogInfoExtList != null) {
                            // Formats the post texts with the current text size before delivery,
                            // so the view gets items that are ready to display. A null result is
                            // sent as a data error instead.
                            ConvertTweetListUtils.convertTopicList(microblogInfoExtList.getItems(), true,
                                                                   TextSizeUtil.getMicroblogTextSize(context));
                            subscriber.onNext(microblogInfoExtList);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                        .getString(R.string.weibo_data_err)));
                        }
                    } catch (DaoException err) {
                        err.printStackTrace();
                        subscriber.onError(err);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MicroblogInfoExtList>() {
            // Completion needs no handling, because the result has already been delivered in
            // onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The isPull flag is passed back with the error so the view can tell a refresh
                // failure from a load-more failure.
                if (getView() != null) {
                    getView().onLoadMicroblogListError(e, isPull);
                }
            }

            @Override
            public void onNext(MicroblogInfoExtList microblogInfoExtList) {
                handleResult(microblogInfoExtList);
            }

            private void handleResult(MicroblogInfoExtList microblogInfoExtList) {
                if (getView() != null) {
                    getView().onLoadMicroblogListSuccess(microblogInfoExtList, isPull);
                }
            }
        });
        // Kept so the request can be cancelled together with the presenter's other work.
        subscriptions.add(subscription);

    }

    /** 加载赞转评 */
    public void loadInteractions(final String weiboId, final boolean isPull) {
        // Captured before the async work starts. For example, a pull while interactionOffset is 3
        // requests page 0 and resets the field to 0 right away.
        final int requestOffset = isPull ? 0 : interactionOffset;
        if (isPull) {
            interactionOffset = 0;
        }

        // Interactions are requested sorted by interaction count, then by operation time, both
        // descending.
        Subscription subscription = rx.Observable.create(new rx.Observable.OnSubscribe<CmtIrtInterActionList>() {
            @Override
            public void call(Subscriber<? super CmtIrtInterActionList> subscriber) {
                if (!NetworkUtils2.isNetworkAvailable(AppFactory.instance().getApplicationContext())) {
                    subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                .getString(R.string.weibo_square_network_not_available)));
                } else {
                    try {
                        // A pull resets the page counter before the request. The offset is taken
                        // on the calling thread, so interactionOffset is only written on the main
                        // thread.
                        CmtIrtInterActionList interActionList = MicroblogManager.INSTANCE.getMicroblogInteractionService()
                                                                                         .getInteractionList(weiboId, requestOffset, pageSize, bizContextId,
                                                                                            "irt_num desc and op_time desc");
                        if (interActionList != null) {
                            subscriber.onNext(interActionList);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                        .getString(R.string.weibo_data_err)));
                        }
                    } catch (DaoException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CmtIrtInterActionList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onLoadInteractionsError(e, isPull);
                }
            }

            @Override
            public void onNext(CmtIrtInterActionList actionExtList) {
                handleResult(actionExtList);
            }

            private void handleResult(CmtIrtInterActionList actionExtList) {
                // Runs on the main thread and only on success. After pull page 0 the field becomes
                // 1, so the next non-pull load asks for page 1. A failed load leaves it unchanged,
                // so the same page is asked for again.
                interactionOffset = requestOffset + 1;
                if (getView() != null) {
                    getView().onLoadInteractionsSuccess(actionExtList, isPull);
                }
            }
        });
        subscriptions.add(subscription);

    }

    /** 加载评论列表 */
    public void loadComments(final Context context, final String weiboId, final long cmtId, final int sortType, final boolean isPull,
                             final ViewConfig viewConfig) {

        // The result reaches the view only after the comment count query has been submitted,
        // because that submission happens in call() before onNext.
        Subscription subscription = rx.Observable.create(new rx.Observable.OnSubscribe<MicroblogCommentExtList>() {
            @Override
            public void call(Subscriber<? super MicroblogCommentExtList> subscriber) {
                if (!NetworkUtils2.isNetworkAvailable(AppFactory.instance().getApplicationContext())) {
                    subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                .getString(R.string.weibo_square_network_not_available)));
                } else {
                    // The same option object goes to fetchComments and then, through
                    // getCommentExtOption, to the count query.
                    final MicroblogExtOption ext = MicroblogExtOption.createCommentOption();
                    try {
                        // The request uses the commentSortType and sortSequence fields, not the
                        // sortType argument. Callers therefore set those fields before loading.
                        MicroblogCommentExtList cmtIrtCommentList = fetchComments(weiboId, cmtId, commentSortType, sortSequence, pageSize,
                                                                                  ext);
                        if (cmtIrtCommentList != null) {
                            // Reply texts are formatted with the comment text size and the
                            // caller's ViewConfig before the list is emitted.
                            ConvertTweetListUtils.convertReplyTopicList(cmtIrtCommentList.getItems(), false,
                                                                        TextSizeUtil.getCommentTextSize(context), viewConfig);
                            // The count query is tagged with type 5 and the literal context
                            // "COMMENT", not with bizContextId.
                            RequestToken requestToken = new RequestToken();
                            requestToken.type = 5;
                            requestToken.bizContextId = "COMMENT";
                            taskManager.submitCountQuery(requestToken, ext.getCommentExtOption());
                            subscriber.onNext(cmtIrtCommentList);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                        .getString(R.string.weibo_data_err)));
                        }
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MicroblogCommentExtList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onLoadCommentsError(e, isPull);
                }
            }

            @Override
            public void onNext(MicroblogCommentExtList extList) {
                handleResult(extList);
            }

            private void handleResult(MicroblogCommentExtList extList) {
                if (getView() != null) {
                    // The sortType argument is only handed back to the view together with the
                    // list.
                    getView().onLoadCommentsSuccess(sortType, extList, isPull);
                }
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Throws DaoException from the service calls, and returns null when sortType is neither 0 nor
     * 1 or when sequence is neither "desc" nor "asc" under type 1.
     */
    public MicroblogCommentExtList fetchComments(final String weiboId, final long maxId, final int sortType, String sequence,
                                                 int pageSize, final MicroblogExtOption extOption) throws DaoException {
        MicroblogCommentExtList cmtIrtCommentList = null;
        // For type 1, maxId is the paging cursor handed to the comment service.
        if (sortType == 1) {

            if ("desc".equals(sequence)) {
                cmtIrtCommentList = MicroblogManager.INSTANCE.getMicroblogCommentService().getCommentList(weiboId, maxId, pageSize, sequence,
                                                                                             extOption, bizContextId, 5L,
                                                                                             true);
            } else if ("asc".equals(sequence)) {
                // For ascending order, Long.MAX_VALUE is passed before maxId as the range
                // argument, with the same page size and options as the descending call.
                cmtIrtCommentList = MicroblogManager.INSTANCE.getMicroblogCommentService().getCommentListInRange(weiboId, Long.MAX_VALUE, maxId, pageSize,
                                                                                             sequence, extOption, bizContextId,
                                                                                             5L, true);
            }
        } else if (sortType == 0) {
            // The praise id list is fetched only when praiseOffset is 0. setPraiseOffset(0) is
            // what makes the next sort-type-0 load refresh it. If the fetch returns null or an
            // empty list, no ids stay cached.
            if (praiseOffset == 0) {
                this.praiseObjectIds = null;
                CmtIrtPraiseCommentList praiseList = MicroblogManager.INSTANCE.getMicroblogCommentService().getPraiseCommentList(weiboId, "PRAISE", bizContextId);
                // Both a null list and an empty list leave praiseObjectIds null, so no request
                // follows and null is returned.
                if (praiseList != null && praiseList.getItems().size() > 0) {
                    List<CmtIrtPraiseComment> items = praiseList.getItems();
                    List<String> szIds = new ArrayList<String>();
                    for (CmtIrtPraiseComment item : items) {
                        szIds.add(item.getObjectId());
                    }
                    this.praiseObjectIds = szIds;
                }
            }
            if (praiseObjectIds != null) {
                // The end index is clamped to the list size. With 45 ids and a page size of 20,
                // the offsets 0, 20 and 40 give sublists 0–20, 20–40 and 40–45.
                int endIndex = praiseOffset + pageSize > praiseObjectIds.size() ? praiseObjectIds.size() : praiseOffset + pageSize;
                List<String> ids = praiseObjectIds.subList(praiseOffset, endIndex);
                cmtIrtCommentList = MicroblogManager.INSTANCE.getMicroblogCommentService().getCommentListByIds(ids, extOption, bizContextId,
                                                                                             5L, true);
                if (cmtIrtCommentList != null) {
                    if (cmtIrtCommentList.getItems() != null) {
                        // The offset advances by the number of comments returned, not by the
                        // number of ids requested. A null result or a null item list leaves it
                        // unchanged.
                        praiseOffset += cmtIrtCommentList.getItems().size();
                    }
                }
            }
        }

        return cmtIrtCommentList;
    }

    /** 加载微博内容详情 */
    public void loadMicroblogDetail(final String weiboId) {
        // Loads one post. On success it also starts a count query and a user query whose results
        // arrive later through onResult.
        Subscription subscription = rx.Observable.create(new rx.Observable.OnSubscribe<MicroblogInfoExt>() {
            @Override
            public void call(Subscriber<? super MicroblogInfoExt> subscriber) {
                if (!NetworkUtils2.isNetworkAvailable(AppFactory.instance().getApplicationContext())) {
                    subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                .getString(R.string.weibo_square_network_not_available)));
                } else {
                    try {
                        MicroblogExtOption ext = MicroblogExtOption.createDetailOption();
                        long orgId = GlobalSetting.getVirtualOrgId();
                        long vOrgId = GlobalSetting.getVirtualVOrgId();
                        MicroblogInfoExt microblogInfoExt = MicroblogManager.INSTANCE.getMicroBlogService().getMicroblogDetail(weiboId, ext, orgId, vOrgId,
                                                                                                              bizContextId);
                        if (microblogInfoExt != null) {
                            // The post's own id is added to the option's object ids before either
                            // query is submitted, so both queries cover this post.
                            ext.getObjectIds().add(microblogInfoExt.getId());

                            // The count query is tagged type 3 and the user query type 4. Both
                            // share the same ext option, and neither is given a bizContextId on
                            // its token.
                            RequestToken requestToken1 = new RequestToken();
                            requestToken1.type = 3;
                            taskManager.submitCountQuery(requestToken1, ext);

                            RequestToken requestToken2 = new RequestToken();
                            requestToken2.type = 4;
                            taskManager.submitUserQuery(requestToken2, ext);
                            subscriber.onNext(microblogInfoExt);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(AppFactory.instance().getApplicationContext().getResources()
                                                                        .getString(R.string.weibo_data_err)));
                        }
                    } catch (DaoException err) {
                        err.printStackTrace();
                        subscriber.onError(err);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MicroblogInfoExt>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().onLoadDetailError(e);
                }
            }

            @Override
            public void onNext(MicroblogInfoExt ext) {
                handleResult(ext);
            }

            private void handleResult(MicroblogInfoExt ext) {
                if (getView() != null) {
                    getView().onLoadDetailSuccess(ext);
                }
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Called for the tasks submitted through taskManager; the task is passed on only while a view
     * is attached.
     */
    @Override
    public void onResult(ObjectQueryAsyncTask task) {
        if (getView() != null) {
            getView().onTaskResult(task);
        }
    }

    /** 加载微博计数 */
    public void loadObjectCounter(final String id, final boolean isFirstTime) {
        // Single is used because exactly one counter or one error is produced. There is no network
        // check here, unlike the list loads.
        Subscription sub = Single.create(new Single.OnSubscribe<CmtIrtObjectCounter>() {
            @Override
            public void call(SingleSubscriber<? super CmtIrtObjectCounter> subscriber) {
                long orgId = GlobalSetting.getVirtualOrgId();
                long vOrgId = GlobalSetting.getVirtualVOrgId();
                try {
                    // Asks for every count object type that BottomMenuManager lists, for the given
                    // object id.
                    CmtIrtObjectCounter counter = CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounter(
                            "MICROBLOG", "OBJECT", id, BottomMenuManager.INSTANCE.getAllCountObjectType(), orgId, vOrgId, bizContextId);
                    subscriber.onSuccess(counter);
                } catch (DaoException err) {
                    err.printStackTrace();
                    subscriber.onError(err);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<CmtIrtObjectCounter>() {
            @Override
            public void onSuccess(CmtIrtObjectCounter value) {
                handleResult(value);
            }

            // A failed counter load is not passed to the view.
            @Override
            public void onError(Throwable error) {

            }

            private void handleResult(CmtIrtObjectCounter value) {
                // A null counter is dropped. isFirstTime is passed through so the view can treat
                // the first load and later refreshes differently.
                if (getView() != null && value != null) {
                    getView().onLoadCounterSuccess(value, isFirstTime);
                }
            }
        });
        subscriptions.add(sub);

    }

    /** 删除微博*/
    public void deleteMicroblog(final String weibId) {
        // The result of the delete is not reported to the view; a failure is shown as a toast.
        Subscription sub = Single.create(new Single.OnSubscribe<Object>() {
            @Override
            public void call(SingleSubscriber<? super Object> subscriber) {
                try {
                    long orgId = GlobalSetting.getVirtualOrgId();
                    long vOrgId = GlobalSetting.getVirtualVOrgId();
                    MicroblogManager.INSTANCE.getMicroBlogService().deleteMicroblog(weibId, orgId, vOrgId, bizContextId);
                    // The value emitted on success is ignored; success simply ends the Single.
                    subscriber.onSuccess(true);
                } catch (DaoException err) {
                    err.printStackTrace();
                    subscriber.onError(err);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<Object>() {
            @Override
            public void onSuccess(Object value) {
            }

            @Override
            public void onError(Throwable error) {
                // A DaoException is turned into a user-facing message by ErrMsgHelper; for any
                // other error the raw exception message is shown.
                String errMsg = error instanceof DaoException
                        ? ErrMsgHelper.getDaoExceptionErrMsg(AppFactory.instance().getApplicationContext(), (DaoException) error) : error.getMessage();
                ToastUtils.display(AppFactory.instance().getApplicationContext(), errMsg);
            }
        });
        subscriptions.add(sub);
    }

    /** 举报评论*/
    public void reportComment(final String cid) {
        Subscription sub = Single.create(new Single.OnSubscribe<Object>() {
            @Override
            public void call(SingleSubscriber<? super Object> subscriber) {
                try {
                    // The report is built with the fixed biz type "MICROBLOG", report type 1 and a
                    // fixed description string, so only the comment id varies.
                    CmtIrtPostReportComment report = new CmtIrtPostReportComment();
                    report.setBizType("MICROBLOG");
                    report.setCommentId(cid);
                    report.setType(1);
                    report.setDesc("laji");
                    MicroblogManager.INSTANCE.getMicroblogCommentService().reportComment(report, bizContextId);
                    subscriber.onSuccess(true);
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<Object>() {
            @Override
            public void onSuccess(Object value) {
                // Both outcomes are shown only as a toast; the view is not called.
                ToastUtils.display(R.string.weibo_report_success);
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.display(R.string.weibo_report_fail);
            }
        });
        subscriptions.add(sub);
    }

    /** 删除评论*/
    public void deleteComment(final String commentId) {
        Subscription sub = Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> subscriber) {
                try {
                    MicroblogManager.INSTANCE.getMicroblogCommentService().deleteComment(commentId, bizContextId);
                    // The empty string only signals success. handleResult does nothing with it, so
                    // a successful delete causes no view update from here.
                    subscriber.onSuccess("");
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                handleResult(value);
            }

            @Override
            public void onError(Throwable error) {
                // A DaoException shows its DAO error message, any other error its own message.
                String errMsg = error instanceof DaoException
                        ? ErrMsgHelper.getDaoExceptionErrMsg(AppFactory.instance().getApplicationContext(), (DaoException) error) : error.getMessage();
                ToastUtils.display(AppFactory.instance().getApplicationContext(), errMsg);
            }

            private void handleResult(String value) {
            }
        });
        subscriptions.add(sub);
    }

    /** 程序动态获取拼装按评论排序按钮的图片*/
    public Drawable getSortIcon(@NonNull Context context, boolean isAnti) {
        int res;
        if (isAnti) {
            res = R.drawable.social_commentlike_icon_sort_anti;
        } else {
            res = R.drawable.social_commentlike_icon_sort;
        }
        // The drawable is loaded through the given context's resources each time it is asked for.
        Drawable sortIcon = context.getResources().getDrawable(res);
        // A drawable starts with empty bounds, so it is sized here to its minimum width and
        // height. Code that draws it without setting bounds would otherwise get nothing visible.
        sortIcon.setBounds(0, 0, sortIcon.getMinimumWidth(), sortIcon.getMinimumHeight());
        return sortIcon;
    }

    /**
     * Read and written by the screen. fetchComments reads the field each time a comment page is
     * loaded.
     */
    public String getSortSequence() {
        return sortSequence;
    }

    public void setSortSequence(String sequence) {
        this.sortSequence = sequence;
    }

    public int getCommentSortType() {
        return commentSortType;
    }

    /**
     * Changing the type does not reset praiseOffset. Call setPraiseOffset(0) as well, so that type
     * 0 fetches the praise id list again.
     */
    public void setCommentSortType(int commentSortByType) {
        this.commentSortType = commentSortByType;
    }

    /**
     * Setting 0 forces fetchComments to fetch the praise ids again; any other value continues
     * paging the cached list.
     */
    public void setPraiseOffset(int curOffset) {
        this.praiseOffset = curOffset;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 去加载评论开关配置接口
     */
    public void loadCommentConfig() {
        // The guard stops reloads only after a load has completed. Two calls made before the first
        // one completes both send a request.
        if (!commentConfigLoaded) {
            Subscription subscription = rx.Observable.create(new rx.Observable.OnSubscribe<CmtIrtConfig>() {
                @Override
                public void call(Subscriber<? super CmtIrtConfig> subscriber) {
                    try {
                        // The config is read through a cache DAO for the
                        // "MICROBLOG"/"COMMENTSWITCH" pair in this business context.
                        CmtIrtConfig cmtIrtConfig = new CmtIrtInteractionsConfigCacheDao("MICROBLOG", "COMMENTSWITCH",
                                                                                         bizContextId).getByBizContextId(bizContextId);
                        subscriber.onNext(cmtIrtConfig);
                        subscriber.onCompleted();
                    } catch (DaoException err) {
                        // Errors are logged under the CommentPresenter class, and the view is not
                        // told about them.
                        Logger.e(CommentPresenter.class, err.getMessage());
                        subscriber.onError(err);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CmtIrtConfig>() {
                @Override
                public void onCompleted() {
                    // onCompleted runs after onNext on the main thread, so the flag is set only
                    // after the result has been handled.
                    commentConfigLoaded = true;
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CmtIrtConfig cmtIrtConfig) {
                    handleResult(cmtIrtConfig);
                }

                private void handleResult(CmtIrtConfig cmtIrtConfig) {
                    if (getView() != null && cmtIrtConfig != null) {
                        // The switch control is offered only when the config's use flag is 1. A
                        // null config, or any other flag, leaves the view untouched.
                        if (cmtIrtConfig.getUseFlag() == 1) {
                            getView().onCommentSwitchAvailable();
                        }
                    }
                }
            });
            subscriptions.add(subscription);
        }
    }

    /** 评论开关 */
    public void setCommentEnabled(final String weibId, final boolean isEnableComment) {
        // There is no network check; a DaoException from the service becomes the save-failure
        // toast.
        Subscription subscription = rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The empty string is passed as the second argument, with "MICROBLOG" as the
                    // biz type and the requested enabled state.
                    CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().commentSwitch(weibId, "", "MICROBLOG", isEnableComment,
                                                                                          bizContextId);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (DaoException err) {
                    Logger.e(CommentPresenter.class, err.getMessage());
                    subscriber.onError(err);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error shows the same save-failure toast, and the view's switch state is not
                // told of it.
                ToastUtil.show(R.string.weibo_is_comment_save_fail);
            }

            @Override
            public void onNext(Boolean isOk) {
                handleResult(isOk);
            }

            private void handleResult(Boolean isOk) {
                // onNext always receives true, so a success toast picked by the requested state is
                // shown, and then the view is told the new state if one is attached.
                if (isOk) {
                    ToastUtil.show(isEnableComment ? R.string.weibo_comment_enable_toast : R.string.weibo_comment_disable_toast);
                    if (getView() != null) {
                        getView().onCommentSwitchChanged(isEnableComment);
                    }
                }
            }
        });
        subscriptions.add(subscription);
    }

}
