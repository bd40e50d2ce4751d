/*
 * Loads a paged list of fans from GetMyFansListDao, adds profile details from the org service to
 * each one, and pushes the result to the view; it also sends follow or unfollow requests for a
 * single fan. Each page is fetched as a FollowAnchorsList of up to PAGE_SIZE entries at an item
 * offset. That page is then mapped on an io thread into ConcernAnchorListEntity items, one per
 * entry and in the same order. Refresh and load-more each keep their own subscription, which is
 * cancelled before a new request of the same kind and again in onDestroy. A page shorter than
 * PAGE_SIZE tells the view there is no more data.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.list.bean.FollowAnchorsList;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.sdp.live.core.list.dao.FollowsBatchOperationDao;
import com.nd.sdp.live.core.list.dao.GetFollowsNumDao;
import com.nd.sdp.live.core.list.dao.GetMyFansListDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.core.list.presenter.IMyFansListPresenter;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.core.play.entity.SimpleAnchor;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的粉丝列表的 实现类
 */
public class MyFansListPresenterImpl implements IMyFansListPresenter {

    /**
     * Both the number of items asked for per request and the end-of-list threshold: a returned
     * page with fewer items than this ends paging.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Refresh request; each getFollowAnchorList call cancels the previous one before replacing it.
     */
    private Subscription mDataSubscription;
    private View mView;
    private Context mContext;
    /**
     * Load-more request, kept apart from the refresh subscription so that starting one does not
     * cancel the other.
     */
    private Subscription mMoreSubscription;

    /**
     * The context is used only to build the confirmation dialog in batchCancelFollowAnchors.
     */
    public MyFansListPresenterImpl(View view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * Always loads offset 0 and replaces the view's list. Cancelling the old subscription first
     * stops an earlier, slower refresh from overwriting newer data.
     */
    @Override
    public void getFollowAnchorList() {
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        mView.setRefreshing();
        mDataSubscription = getSimpleFans(0)
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList followAnchorsList) {
                        return getConcernAnchorListEntity(followAnchorsList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConcernAnchorListEntity>>() {
                               @Override
                               public void call(List<ConcernAnchorListEntity> concernAnchorListEntities) {
                                   mView.refreshComplete();
                                   mView.setListData(concernAnchorListEntities);
                                   // For example, 7 items returned against a PAGE_SIZE of 10 means
                                   // the list has ended.
                                   if (concernAnchorListEntities.size() < PAGE_SIZE) {
                                       mView.setNoMoreData();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // The error path also marks no more data and ends the refresh
                                   // indicator, just as a short page would.
                                   mView.error(throwable);
                                   mView.setNoMoreData();
                                   mView.refreshComplete();
                               }
                           }
                );


    }

    /**
     * The offset is an item count, not a page number. PAGE_SIZE is widened to long for the dao's
     * limit argument.
     */
    private Observable<FollowAnchorsList> getSimpleFans(int offset) {
        GetMyFansListDao getMyFansListDao = new GetMyFansListDao();
        return getMyFansListDao.get(offset, (long) PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a follow-count request for the given user id. It is static and touches no presenter
     * state, so it can be called without an instance.
     */
    public static Observable<FollowsNum> getFollowNum(long user_Id) {
        GetFollowsNumDao followsNumDao = new GetFollowsNumDao(user_Id);
        return followsNumDao.get().subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps one page of SimpleAnchor items to display entities in order. It runs on an io thread
     * because each item makes a synchronous profile lookup through
     * Org.getIOrgManager().getUserInfo.
     */
    @NonNull
    private Observable<List<ConcernAnchorListEntity>> getConcernAnchorListEntity(FollowAnchorsList followAnchorsList) {
        return Observable.just(followAnchorsList).subscribeOn(Schedulers.io())
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList followAnchorsList) {
                        List<ConcernAnchorListEntity> concernAnchorListEntities = new ArrayList<>();
                        // Every path through the loop body adds exactly one entity, whether or not
                        // the lookup succeeds. The output size therefore equals the page size
                        // returned, which keeps the PAGE_SIZE end check valid.
                        for (SimpleAnchor simpleAnchor : followAnchorsList.items) {
                            ConcernAnchorListEntity mConcernAnchorListEntity = new ConcernAnchorListEntity();
                            long user_Id = simpleAnchor.getUser_id();
                            mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setUser_id(user_Id);
                            mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setFollow_mutual(simpleAnchor.isFollow_mutual());
                            // A mutual follow is stored as status 3, otherwise 2. These are among
                            // the values batchCancelFollowAnchors branches on: 3 goes through the
                            // confirmation dialog, 2 does not.
                            if (simpleAnchor.isFollow_mutual()) {
                                mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setFollow_status(3L);
                            } else {
                                mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setFollow_status(2L);
                            }
                            mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setBid(simpleAnchor.getBid());
                            try {
                                String nickName = "";
                                String signature = "";
                                UserInfo userInfo = Org.getIOrgManager().getUserInfo(user_Id);
                                // With no profile, the entity keeps only the user id, the mutual
                                // flag, the follow status and the bid.
                                if (userInfo == null) {
                                    concernAnchorListEntities.add(mConcernAnchorListEntity);
                                    continue;
                                }
                                // The name falls back from nickname to real name to the numeric
                                // uid. For example, an empty nickname and empty real name with uid
                                // 42 give "42".
                                if (TextUtils.isEmpty(userInfo.getNickName())) {
                                    nickName = userInfo.getRealName();
                                } else {
                                    nickName = userInfo.getNickName();
                                }

                                if (TextUtils.isEmpty(nickName)) {
                                    nickName = "" + userInfo.getUid();
                                }

                                mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setNickName(nickName);

                                signature = userInfo.getSignature();
                                mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setSignature(signature);
                                mConcernAnchorListEntity.getConcernDetailedAnchorListEntity().setGender(userInfo.getGender());
                                // The entity is added here once every profile field is set. If a
                                // profile call throws, the fan is still listed with the fields
                                // set so far.
                                concernAnchorListEntities.add(mConcernAnchorListEntity);
                            } catch (OrgException e) {
                                // All three catch clauses behave the same: they log the exception
                                // and still add the entity, so one failed lookup never drops a fan
                                // or fails the page.
                                e.printStackTrace();
                                concernAnchorListEntities.add(mConcernAnchorListEntity);
                            } catch (DaoException e) {
                                e.printStackTrace();
                                concernAnchorListEntities.add(mConcernAnchorListEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                concernAnchorListEntities.add(mConcernAnchorListEntity);
                            }
                        }

                        // The whole page is emitted as a single list.
                        return Observable.just(concernAnchorListEntities);
                    }
                });
    }

    /**
     * current_page is the zero-based index of the page to fetch: current_page 2 requests offset 2
     * × 10 = 20.
     */
    @Override
    public void getMoreFollowAnchorList(int current_page) {
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mMoreSubscription = getSimpleFans(current_page * PAGE_SIZE)
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList followAnchorsList) {
                        return getConcernAnchorListEntity(followAnchorsList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConcernAnchorListEntity>>() {
                               @Override
                               public void call(List<ConcernAnchorListEntity> concernAnchorListEntities) {
                                   // Appends to the list rather than replacing it. Unlike refresh,
                                   // no refreshComplete is sent.
                                   mView.addListData(concernAnchorListEntities);
                                   if (concernAnchorListEntities.size() < PAGE_SIZE) {
                                       mView.setNoMoreData();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A failed load-more marks the list as ended but leaves the
                                   // items already shown in place.
                                   mView.error(throwable);
                                   mView.setNoMoreData();

                               }
                           }
                );
    }

    /**
     * Sends a follow request for a single fan with the given status. Statuses 1 and 3 first need
     * the user to confirm in a dialog; 0 and 2 are sent at once; any other value does nothing.
     */
    @Override
    public void batchCancelFollowAnchors(final int followStatus, final long fansId) {
        // A raw list holding the one fan id as a boxed Long, because the request is built from a
        // list of ids.
        final ArrayList fans = new ArrayList();
        fans.add(Long.valueOf(fansId));
        if (followStatus == 1 || followStatus == 3) {
            new MaterialDialog.Builder(mContext)
                    .content(R.string.live_no_more_concern)
                    .positiveText(R.string.live_common_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(fans);
                            // The dao is built with the incoming status. The same status and
                            // fansId are then passed back to afterBatchCancelFollowAnchors.
                            new FollowsBatchOperationDao(followStatus).getObservable(followsBatchOperationReq)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<FollowsBatchOperationResp>() {
                                                   @Override
                                                   public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                       // The view is updated only for a non-null response.
                                                       // A confirmed request that fails is reported to the
                                                       // view through error.
                                                       if (followsBatchOperationResp != null) {
                                                           mView.afterBatchCancelFollowAnchors(followStatus, fansId);
                                                       }
                                                   }
                                               }, new Action1<Throwable>() {
                                                   @Override
                                                   public void call(Throwable throwable) {
                                                       mView.error(throwable);
                                                   }
                                               }
                                    );
                        }
                    })
                    .negativeText(R.string.live_common_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Cancel only closes the dialog; no request is sent.
                            dialog.dismiss();
                        }
                    })
                    .show();

        } else if (followStatus == 0 || followStatus == 2) {

            // Same request and callbacks as the confirmed path, sent without asking the user.
            FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(fans);
            new FollowsBatchOperationDao(followStatus).getObservable(followsBatchOperationReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FollowsBatchOperationResp>() {
                                   @Override
                                   public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                       if (followsBatchOperationResp != null) {
                                           mView.afterBatchCancelFollowAnchors(followStatus, fansId);
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       // Errors are shown on this path as on the dialog path.
                                       mView.error(throwable);
                                   }
                               }
                    );
        }

    }

    /**
     * Cancels both list requests so that neither calls the view afterwards. Follow requests from
     * batchCancelFollowAnchors are not kept in a field and are not cancelled here.
     */
    @Override
    public void onDestroy() {
        if (mDataSubscription != null && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()) {
            mMoreSubscription.unsubscribe();
        }
    }


}
