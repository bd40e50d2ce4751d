/*
 * Drives the all-notes page: start loads a page of notes and the list of participating users as
 * two independent requests, and pushes each result to the AllNoteContract.View. Praise,
 * cancel-praise and excerpt actions change the item's local state first, then send the request,
 * and undo the change if the request fails. Each local change is announced with an
 * ele_note_cmp.EVENT_NOTE_CHANGE bus event, so other listeners see the same note state. Every
 * request passes through the injected transformer before it is subscribed.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.NoteHelper;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class AllNotePresenter implements AllNoteContract.Presenter {
    private AllNoteContract.View mView;
    private Context mContext;
    private Observable.Transformer mTransformer;
    private NoteDataLayer.GateWayService mGateWayService;
    private NoteDataLayer.NoteService mNoteService;
    private String mTargetId;
    private String mApiVersion;

    /**
     * How many participating users are requested for the avatar row.
     */
    private static final int USER_COUNT = 3;

    public AllNotePresenter(Context context, AllNoteContract.View view,
                            Observable.Transformer transformer
            , NoteDataLayer.GateWayService gateWayService, NoteDataLayer.NoteService noteService,
                            String targetId, String apiVersion) {
        this.mContext = context;
        this.mView = view;
        this.mGateWayService = gateWayService;
        this.mNoteService = noteService;
        this.mTransformer = transformer;
        this.mTargetId = targetId;
        this.mApiVersion = apiVersion;
    }


    @Override
    public void fetchAllNotes(final boolean isPullDownRefresh, int arange) {
        // Page index and size are read from the view at call time, so the view's paging state
        // decides which page is fetched.
        final int pageIndex = mView.getPageIndex();
        final int pageSize = mView.getPageSize();
        // defaultIfEmpty(null) makes an empty response still reach onNext once, with null. The
        // view then shows an empty list and a total of 0 instead of receiving only onCompleted.
        NoteHelper.fetchAllNotes(mGateWayService
                , mApiVersion, mTargetId, arange, pageIndex, pageSize)
                .defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<PageResult<NoteVo>>() {

                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setViewStatusCompleted();
                        mView.showNetError(isPullDownRefresh, e);
                    }

                    @Override
                    public void onNext(PageResult<NoteVo> data) {
                        // pageIndex == 0 marks the first page, for example after a refresh, so the
                        // view replaces its list rather than appending to it.
                        mView.showAllNotes(data, pageIndex == 0);
                        mView.showTotalNum(data != null ? data.getCount() : 0);
                    }
                });
    }

    @Override
    public void fetchNoteUserListVo() {

        // Any version other than v1 or v2 (compared case-insensitively), including null, falls
        // back to course type 1; only v2 selects 2.
        int courseType = 1;
        if ("v1".equalsIgnoreCase(mApiVersion)) {
            courseType = 1;
        } else if ("v2".equalsIgnoreCase(mApiVersion)) {
            courseType = 2;
        }

        mGateWayService.getNoteUserListVo(mTargetId, courseType, USER_COUNT)
                .compose(mTransformer)
                .subscribe(new Subscriber<NoteUserListVo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here is only logged: the avatar row stays as it was, and the
                        // notes list is not affected.
                        Log.e(">>>>>>>>", String.valueOf(e.getMessage()), e);
                    }

                    @Override
                    public void onNext(NoteUserListVo noteUserListVos) {
                        mView.showUsersAvatar(noteUserListVos);
                    }
                });
    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView tvPraise) {
        // Null data is ignored. If login is needed, the method returns before any request is sent
        // or any local state changes.
        if (data != null) {
            if (CommonUtil.needLogin(mContext)) {
                return;
            }
            // The request follows the current flag: a praised item is un-praised, otherwise it is
            // praised with the button animation. The private overloads receive the item so it can
            // be rolled back on failure.
            if (data.isIPraised()) {
                cancelPraise(data.getNoteId()
                        , data.getTargetId()
                        , data.getCustomId()
                        , data.isMyNote()
                        , data);
            } else {
                startAnimation(tvPraise);
                doPraise(data.getNoteId()
                        , data.getTargetId()
                        , data.getCustomId()
                        , data.isMyNote()
                        , data);
            }
            // The local flag and count flip at once; a failed request flips them back.
            data.switchIPraisedAndUpdateNum();

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the UI thread. The event carries the note after its local
            // flip and is posted 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                            .setNote(data.getData())
                            .setType("ele_note_cmp.edit_note"));
                }
            }, 500L);
        }
    }

    /**
     * Skips the animation when no TextView is given.
     */
    private void startAnimation(TextView tvPraise) {
        if (tvPraise != null) {
            Animation pAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim);
            tvPraise.startAnimation(pAnimation);
        }
    }

    @Override
    public void doPraise(String noteId, String targetId, String customId, boolean isMyNote) {
        // Passes no item, so a failed request made through this entry point rolls back no local
        // state.
        doPraise(noteId, targetId, customId, isMyNote, null);
    }

    private void doPraise(String noteId, String targetId, String customId, boolean isMyNote,
                          final NoteItemViewModel item) {
        mNoteService.doPraise(noteId, targetId, customId, isMyNote)
                .compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    @Override
                    public void onCompleted() {
                        // Only the praise path clears the view's loading status on completion;
                        // cancelPraise leaves it unchanged.
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Flipping a second time restores the flag and count that were changed
                        // before the request, and the event tells listeners about the restored
                        // state.
                        if (item != null) {
                            item.switchIPraisedAndUpdateNum();
                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                                    .setNote(item.getData())
                                    .setType("ele_note_cmp.edit_note"));
                        }
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        // Analytics are recorded only after the server confirms the praise.
                        BuryPointUtils.praiseSuccess(mContext);
                        CloudAltasManager.homepageLikeClick();
                    }
                });
    }

    @Override
    public void cancelPraise(String noteId, String targetId, String customId, boolean isMyNote) {
        // Like the public doPraise, this passes a null item, so failures are not rolled back.
        cancelPraise(noteId, targetId, customId, isMyNote, null);
    }

    private void cancelPraise(String noteId, String targetId, String customId, boolean isMyNote,
                              final NoteItemViewModel item) {
        mNoteService.cancelPraise(noteId
                , targetId
                , customId
                , isMyNote)
                .compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as in doPraise: a second flip undoes the local cancel.
                        if (item != null) {
                            item.switchIPraisedAndUpdateNum();
                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                                    .setNote(item.getData())
                                    .setType("ele_note_cmp.edit_note"));
                        }
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        BuryPointUtils.cancelPraiseSuccess(mContext);
                        CloudAltasManager.homepageCancellikeClick();
                    }
                });
    }

    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Notes that are already excerpted are ignored, so this method never sends a second
        // excerpt for the same note.
        if (note == null || note.getData().getiExcerpted()) {
            return;
        }
        if (CommonUtil.needLogin(mContext)) {
            return;
        }
        //摘录之后，既点赞
        if (!note.getData().getiPraised()) {
            // Uses the public doPraise with no item, so if this praise fails, the note's praised
            // state is not rolled back here.
            doPraise(note.getNoteId()
                    , note.getTargetId()
                    , note.getCustomId()
                    , note.isMyNote());
        }
        // The excerpt mark changes locally before the request is sent; onError below reverses it.
        note.switchIExceptedAndUpdateUI();
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                .setNote(note.getData())
                .setType("ele_note_cmp.edit_note"));
        mNoteService.doNoteExcerpt(note.getNoteId())
                .compose(mTransformer)
                .subscribe(new Subscriber<Note>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the local update by clearing the flag and lowering the excerpt
                        // count by one, so a local count of 6 returns to 5.
                        note.getData().setiExcerpted(false);
                        note.getData().setExcerptedCount(note.getData().getExcerptedCount() - 1);
                        note.notifyPropertyChanged();
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                                .setNote(note.getData())
                                .setType("ele_note_cmp.edit_note"));
                    }

                    @Override
                    public void onNext(Note data) {
                        if (data != null) {
                            BuryPointUtils.excerptSuccess(mContext);
                            CloudAltasManager.allNotesExcerptClick();
                            // The returned Note is combined with the original item's biz data, biz
                            // view and user id into a NoteVo. It is sent as an edit_excerpt event,
                            // which is distinct from the edit_note event posted before the
                            // request.
                            NoteVo note1 = CommonUtil.jointNoteVoByNote(data
                                    , note.getData().getBizData()
                                    , note.getData().getBizView()
                                    , note.getData().getUserId());

                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent()
                                    .setNote(note1)
                                    .setType("ele_note_cmp.edit_excerpt"));
                        }
                    }
                });
    }

    @Override
    public void start() {
        // The initial load is treated as not being a pull-down refresh.
        start(false);
    }

    @Override
    public void start(final boolean isPullDownRefresh) {
        //获取全部笔记
        fetchAllNotes(isPullDownRefresh, 0);
        //参与笔记讨论的用户
        fetchNoteUserListVo();
    }


}
