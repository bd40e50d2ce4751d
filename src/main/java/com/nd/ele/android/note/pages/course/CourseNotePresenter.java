/*
 * Drives a course's note list: `start` picks either the user's own notes plus profile, or all
 * notes plus a few participant avatars, and sends results to a weakly held view. Praise and
 * excerpt actions change the `NoteItemViewModel` at once, post a note-change event on `EventBus`,
 * and undo the change if the server call fails. Every network call except `fetchCurrentUserInfo`
 * goes through the injected transformer before subscribing. View callbacks check `isNotNull`, so
 * results that arrive after `detachView` or after the view is collected are dropped.
 * `setHasStudyYet` and `setUserNoteLimit` only affect a `start` that runs after them.
 */
package com.nd.ele.android.note.pages.course;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.NoteHelper;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.dataConvert.EleNoteDataConvertUtil;
import com.nd.hy.android.commons.bus.EventBus;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;

public class CourseNotePresenter implements CourseNoteContract.Presenter {

    /**
     * Held weakly so pending requests do not keep the view alive; `detachView` clears it and sets
     * it to null.
     */
    private WeakReference<CourseNoteContract.View> mView;
    private Context mContext;
    private String mApiVersion;
    private boolean isUserNoteLimit;
    /**
     * Raw transformer applied with `compose` to each gateway and note-service Observable in this
     * class.
     */
    private Observable.Transformer mTransformer;
    private NoteDataLayer.GateWayService mGateWayService;
    private NoteDataLayer.NoteService mNoteService;
    private String mTargetId;
    /**
     * Read by `start` together with `isUserNoteLimit`; if either is true, the own-notes branch is
     * taken.
     */
    private boolean mHasStudyYet;
    /**
     * Number of users requested for the avatar strip.
     */
    private static final int USER_COUNT = 3;

    public CourseNotePresenter(Context context,
                               CourseNoteContract.View view,
                               Observable.Transformer transformer,
                               NoteDataLayer.GateWayService gateWayService,
                               NoteDataLayer.NoteService noteService,
                               String targetId, String apiVersion) {
        mContext = context;
        mView = new WeakReference<>(view);
        mGateWayService = gateWayService;
        mNoteService = noteService;
        mTransformer = transformer;
        mTargetId = targetId;
        mApiVersion = apiVersion;
    }

    @Override
    public void setHasStudyYet(boolean studied) {
       mHasStudyYet = studied;
    }

    @Override
    public void setUserNoteLimit(boolean isUserNoteLimit) {
        this.isUserNoteLimit = isUserNoteLimit;
    }

    @Override
    public void fetchNoteUserListVo() {
        // Case-insensitive mapping: "v2" gives 2; "v1", a null version or any other value gives 1,
        // because `equalsIgnoreCase` on the literal returns false for null.
        int courseType;
        if ("v1".equalsIgnoreCase(mApiVersion)) {
            courseType = 1;
        } else if ("v2".equalsIgnoreCase(mApiVersion)){
            courseType = 2;
        } else {
            courseType = 1;
        }
        mGateWayService.getNoteUserListVo(mTargetId, courseType, USER_COUNT)
                .compose(mTransformer)
                .subscribe(new Subscriber<NoteUserListVo>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failure is ignored, and the avatars are simply not shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NoteUserListVo noteUserListVos) {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().showUsersAvatar(noteUserListVos);
                        }
                    }
                });
    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView textView) {
        // Nothing happens for a null model or when `CommonUtil.needLogin` returns true.
        if (data != null && !CommonUtil.needLogin(mContext)) {
            if (data.isIPraised()) {
                // Cancelling plays no animation; the model is passed so a failed request can be
                // rolled back.
                cancelPraise(data.getNoteId(), data.getTargetId(), data.getCustomId(), data.isMyNote(), data);
            } else {
                startAnimation(textView);
                doPraise(data.getNoteId(), data.getTargetId(), data.getCustomId(), data.isMyNote(), data);
            }

            // The model is flipped at once, without waiting for the server, and a failed request
            // flips it back.
            data.switchIPraisedAndUpdateNum();

            //延迟一段时间推送笔记变更事件
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Runnable reads `data.getData()` when it runs, so the event carries the
                    // model as it is 500 ms later. A no-argument `Handler` binds to the calling
                    // thread's Looper, so this method must run on a Looper thread such as the main
                    // thread.
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE",
                            new NoteEvent()
                                    .setNote(data.getData())
                                    .setType("ele_note_cmp.edit_note"));
                }
            }, 500);
        }
    }

    /**
     * A null `TextView` is skipped; the animation resource is loaded again on each praise.
     */
    private void startAnimation(TextView textView) {
        if (textView != null) {
            Animation animator = AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim);
            textView.startAnimation(animator);
        }
    }

    /**
     * Flipping a second time restores the state from before the tap; the event goes out
     * immediately so listeners see the restored values. A null model, which the public overloads
     * pass, makes this a no-op.
     */
    private void rollbackPraise(NoteItemViewModel data) {
        if (data != null) {
            data.switchIPraisedAndUpdateNum();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE",
                    new NoteEvent()
                            .setNote(data.getData())
                            .setType("ele_note_cmp.edit_note"));
        }
    }

    /**
     * Passes a null model, so a failure from this entry point rolls nothing back.
     */
    @Override
    public void doPraise(String noteId, String targetId, String customId, boolean isMyNote) {
        doPraise(noteId, targetId, customId, isMyNote, null);
    }

    private void doPraise(String noteId, String targetId, String customId, boolean isMyNote,
                          final NoteItemViewModel data) {
        mNoteService.doPraise(noteId, targetId, customId, isMyNote)
                .compose(mTransformer)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Reverses the early flip made in `doOrCancelPraise`.
                        rollbackPraise(data);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Analytics fire only when the server emits a value.
                        BuryPointUtils.praiseSuccess(mContext);
                        CloudAltasManager.homepageLikeClick();
                    }
                });
    }

    @Override
    public void cancelPraise(String noteId, String targetId, String customId, boolean isMyNote) {
        // Like `doPraise`, this has no model, so a failed request leaves local state unchanged.
        cancelPraise(noteId, targetId, customId, isMyNote, null);
    }

    private void cancelPraise(String noteId, String targetId, String customId, boolean isMyNote,
                              final NoteItemViewModel data) {
        mNoteService.cancelPraise(noteId, targetId, customId, isMyNote)
                .compose(mTransformer)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        rollbackPraise(data);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Analytics for a cancel only fire when the server emits a value.
                        BuryPointUtils.cancelPraiseSuccess(mContext);
                        CloudAltasManager.homepageCancellikeClick();
                    }
                });
    }

    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Returns early when login is needed, the note is null, or it is already excerpted;
        // `note.getData()` must be non-null.
        if (CommonUtil.needLogin(mContext) || note == null
                || note.getData().getiExcerpted()) {
            return;
        }

        //如果没赞过该摘录，则要先赞
        if (!note.isIPraised()) {
            // Goes through the model-less overload, so this praise is not flipped on the model and
            // is not rolled back if it fails.
            doPraise(note.getNoteId(), note.getTargetId(), note.getCustomId(), note.isMyNote());
        }

        // The UI is updated and the change event is posted before the excerpt request; a failed
        // request takes the excerpt back.
        note.switchIExceptedAndUpdateUI();

        //推送摘录事件
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE",
                new NoteEvent()
                        .setNote(note.getData())
                        .setType("ele_note_cmp.edit_note"));

        // The excerpt request runs after the local update and the event, so the UI does not wait
        // for the network.
        mNoteService.doNoteExcerpt(note.getNoteId())
                .compose(mTransformer)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the excerpt by hand: clears the flag and lowers the excerpt count
                        // by one. It then notifies bindings and posts a fresh change event so
                        // other screens revert too.
                        note.getData().setiExcerpted(false);
                        note.getData().setExcerptedCount(note.getData().getExcerptedCount() - 1);
                        note.notifyPropertyChanged();
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE",
                                new NoteEvent()
                                        .setNote(note.getData())
                                        .setType("ele_note_cmp.edit_note"));
                    }

                    @Override
                    public void onNext(Object o) {
                        // Analytics are skipped when the server emits null.
                        if (o != null) {
                            CloudAltasManager.allNotesExcerptClick();
                        }
                    }
                });
    }

    @Override
    public void start() {
        start(false);
    }

    @Override
    public void start(boolean isPullDownRefresh) {
        // Each branch issues two independent requests. Both the list request and the user-info
        // request call `setViewStatusCompleted` when they finish.
        if (mHasStudyYet || isUserNoteLimit) {
            getMyNotes(isPullDownRefresh);
            fetchCurrentUserInfo();
        } else {
            fetchAllNotes(isPullDownRefresh);
            fetchNoteUserListVo();
        }
    }

    /**
     * 获取自己的笔记
     */
    @Override
    public void getMyNotes(final boolean isPullDownRefresh) {
        // With no attached view, the request falls back to the first page with 10 items.
        int pageIndex;
        int pageSize;
        if (isNotNull()) {
            pageIndex = mView.get().getPageIndex();
            pageSize = mView.get().getPageSize();
        } else {
            pageIndex = 0;
            pageSize = 10;
        }
        // Snapshot of the requested page, so `onNext` passes true to `showNotes` only for page 0,
        // even if the view's index changes meanwhile.
        final int pageIndexSnapshot = pageIndex;
        // `defaultIfEmpty(null)` makes an empty source still call `onNext`, so the view gets
        // `showNotes` with null instead of nothing.
        NoteHelper.getObservableMyNotes(mGateWayService, mApiVersion, mTargetId, pageIndex, pageSize)
                .defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<PageResult<NoteVo>>() {
                    @Override
                    public void onCompleted() {
                        if (CourseNotePresenter.this.isNotNull()) {
                            // RxJava ends with either `onCompleted` or `onError`, so both paths
                            // clear the loading status.
                            mView.get().setViewStatusCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().setViewStatusCompleted();
                            // The pull-down flag is forwarded so the view can decide how to show
                            // the error.
                            mView.get().showNetError(isPullDownRefresh, e);
                        }
                    }

                    @Override
                    public void onNext(PageResult<NoteVo> data) {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().showNotes(data, pageIndexSnapshot == 0);
                        }
                    }
                });
    }

    @Override
    public void fetchCurrentUserInfo() {
        // No transformer is composed here, unlike the other requests, so this runs on whatever
        // scheduler the converter's Observable uses.
        EleNoteDataConvertUtil.getCurrentUserInfo()
                .subscribe(new Subscriber<UserInfoDisplay>() {
                    @Override
                    public void onCompleted() {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().setViewStatusCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().setViewStatusCompleted();
                            // Always reported as not a pull-down refresh, since no flag reaches
                            // this method.
                            mView.get().showNetError(false, e);
                        }
                    }

                    @Override
                    public void onNext(UserInfoDisplay info) {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().showUserInfo(info);
                        }
                    }
                });
    }

    /**
     * 获取全部笔记
     */
    @Override
    public void fetchAllNotes(final boolean isPullDownRefresh) {
        int pageIndex;
        int pageSize;
        if (isNotNull()) {
            pageIndex = mView.get().getPageIndex();
            pageSize = mView.get().getPageSize();
        } else {
            pageIndex = 0;
            pageSize = 10;
        }
        final int pageIndexSnapshot = pageIndex;

        // Same paging and snapshot logic as `getMyNotes`, but the result also updates the total
        // count.
        NoteHelper.fetchAllNotes(mGateWayService, mApiVersion, mTargetId, 0, pageIndex, pageSize)
                .defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<PageResult<NoteVo>>() {
                    @Override
                    public void onCompleted() {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().setViewStatusCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().setViewStatusCompleted();
                            mView.get().showNetError(isPullDownRefresh, e);
                        }
                    }

                    @Override
                    public void onNext(PageResult<NoteVo> data) {
                        if (CourseNotePresenter.this.isNotNull()) {
                            mView.get().showNotes(data, pageIndexSnapshot == 0);
                            // A null page from `defaultIfEmpty` shows a total of 0.
                            mView.get().showTotalNum(data == null ? 0 : data.getCount());
                        }
                    }
                });
    }

    /**
     * True only while the view is attached and not yet garbage-collected; every callback checks
     * this before touching the view.
     */
    private boolean isNotNull() {
        return mView != null && mView.get() != null;
    }

    @Override
    public void detachView() {
        // After this, `isNotNull` is false, so responses still in flight are dropped; calling it
        // again does nothing.
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }
}
