/*
 * Drives the all-my-notes screen: it loads the current user's profile and a page of the user's
 * notes, and handles praising, un-praising and excerpting a note from the list. Praise and excerpt
 * changes are shown locally first and sent to the server afterwards; when a request fails and a
 * list item was given, the item is switched back and a note-change event is posted so other
 * listeners resync. View updates go through mView, and network calls through the gateway or note
 * service composed with mTransformer.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.dataConvert.EleNoteDataConvertUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class NewMyNotePresenter implements NewMyNoteContract.Presenter {

    private NewMyNoteContract.View mView;
    private Observable.Transformer mTransformer;
    private NoteDataLayer.GateWayService mGateWayService;

    private Context mContext;
    private NoteDataLayer.NoteService mNoteService;

    public NewMyNotePresenter(Context context,NewMyNoteContract.View view, Observable.Transformer transformer,
                              NoteDataLayer.GateWayService gateWayService, NoteDataLayer.NoteService noteService) {
        mContext = context;
        mView = view;
        mTransformer = transformer;
        mGateWayService = gateWayService;
        mNoteService = noteService;
    }
    /**
     * 获取用户相关信息
     */
    @Override
    public void fetchUserInfo() {
        // Subscribes without mTransformer; an error here is reported as not coming from a
        // pull-down refresh.
        EleNoteDataConvertUtil.getCurrentUserInfo().subscribe(new Subscriber<UserInfoDisplay>() {
            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                mView.showNetError(false, e);
            }

            @Override
            public void onNext(UserInfoDisplay info) {
                mView.showUserInfo(info);
            }
        });
    }

    @Override
    public void fetchMyAllNotes(final boolean isPullDownRefresh) {
        // Captured so the callback can flag the first page (index 0) against the index that was
        // actually requested.
        final int pageIndex = mView.getPageIndex();
        int pageSize = mView.getPageSize();
        // defaultIfEmpty(null) guarantees one onNext even for an empty source, so the note count
        // is always pushed, 0 when data is null.
        mGateWayService.getMyAllNotes(pageIndex,pageSize).defaultIfEmpty(null).compose(mTransformer)
                .subscribe(new Subscriber<PageResult<NoteVo>>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetError(isPullDownRefresh, e);
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onNext(PageResult<NoteVo> data) {
                        mView.showMyAllNotes(data, pageIndex == 0);

                        // The count shown comes from the same page result, so no separate count
                        // request is needed.
                        int myNotesNum = data == null ? 0: data.getCount();
                        mView.showMyNotesNum(myNotesNum);
                    }
                });
    }

    @Override
    public void start() {
        // The no-argument start counts as a normal load, not a pull-down refresh.
        start(false);
    }

    @Override
    public void start(boolean isPullDownRefresh) {
        fetchUserInfo();
        fetchMyAllNotes(isPullDownRefresh);
    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView textView) {
        if (data == null) {
            return;
        }

        // Continues only when CommonUtil.needLogin returns false; otherwise nothing changes.
        if (!CommonUtil.needLogin(mContext)) {
            // The flag is read before it is switched below, so the branch picks the request for
            // the current state: praised sends a cancel, not praised sends a praise.
            if (data.isIPraised()) {
                cancelPraise(data.getNoteId(), data.getTargetId(), data.getCustomId(), data.isMyNote(), data);
                EventBus.postEvent("event_note_mine_cancel_praise_success");
                BuryPointUtils.cancelPraiseSuccess(mContext);
                CloudAltasManager.homepageCancellikeClick();  //cloudAtlas
            } else {
                // The animation plays only when praising; passing data lets a failed request undo
                // the local switch.
                startAnimation(textView);
                doPraise(data.getNoteId(), data.getTargetId(), data.getCustomId(), data.isMyNote(), data);
                EventBus.postEvent("event_note_mine_praise_success");

            }
            // The local state and count flip at once, without waiting for the server, so the UI
            // reacts immediately; a failed request flips them back.
            data.switchIPraisedAndUpdateNum();

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread; the change event goes out 500 ms after the
            // local switch.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(data.getData()).setType("ele_note_cmp.edit_note"));
                }
            }, 500L);
        }

    }


    @Override
    public void doPraise(String noteId, String targetId, String customId, boolean isMyNotes) {
        // Passes no item, so a failure here leaves local state untouched.
        doPraise(noteId, targetId, customId, isMyNotes, null);
    }

    private void doPraise(String noteId, String targetId, String customId, boolean isMyNotes,
                          final NoteItemViewModel item) {
        mNoteService.doPraise(noteId, targetId, customId, isMyNotes).compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    @Override
                    public void onCompleted() {
                        // Unlike cancelPraise, a completed praise also marks the view status
                        // completed.
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Switching the item again undoes the optimistic switch made in
                        // doOrCancelPraise.
                        if (item != null) {
                            item.switchIPraisedAndUpdateNum();
                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(item.getData()).setType("ele_note_cmp.edit_note"));
                        }
                    }

                    @Override
                    public void onNext(NotePraise data) {
                        if (data != null) {
                            // Reported once the server confirms the praise.
                            BuryPointUtils.praiseSuccess(mContext);
                            CloudAltasManager.homepageLikeClick();
                        }
                    }
                });
    }

    @Override
    public void cancelPraise(String noteId, String targetId, String customId, boolean isMyNotes) {
        cancelPraise(noteId, targetId, customId, isMyNotes, null);
    }

    private void cancelPraise(String noteId, String targetId, String customId, boolean isMyNotes,
                              final NoteItemViewModel item) {
        // Success needs no handling, since the local state was already switched before the
        // request.
        mNoteService.cancelPraise(noteId, targetId, customId, isMyNotes).compose(mTransformer)
                .subscribe(new Subscriber<NotePraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (item != null) {
                            item.switchIPraisedAndUpdateNum();
                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(item.getData()).setType("ele_note_cmp.edit_note"));
                        }
                    }

                    @Override
                    public void onNext(NotePraise data) {
                    }
                });
    }

    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Runs only for a note not yet excerpted and, after the next check, only when no login is
        // needed.
        if (note != null && !note.getData().getiExcerpted()) {
            if (CommonUtil.needLogin(mContext)) {
                return;
            }
            // Excerpting also praises a note that is not praised yet; this uses the overload
            // without an item, so a failed praise is not rolled back.
            if (!note.getData().getiPraised()) {
                doPraise(note.getNoteId(), note.getTargetId(), note.getCustomId(), note.isMyNote());
            }
            // The item and listeners are updated before the server call is made.
            note.switchIExceptedAndUpdateUI();
            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
            mNoteService.doNoteExcerpt(note.getNoteId()).compose(mTransformer)
                    .subscribe(new Subscriber<Note>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clears the flag and lowers the excerpt count by one, for example 3
                            // to 2, then refreshes bindings and tells listeners.
                            note.getData().setiExcerpted(false);
                            note.getData().setExcerptedCount(note.getData().getExcerptedCount() - 1);
                            note.notifyPropertyChanged();
                            EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
                        }

                        @Override
                        public void onNext(Note data) {
                            // Tracking is reported only when the server returns a note.
                            if (data != null) {
                                BuryPointUtils.excerptSuccess(mContext);
                                CloudAltasManager.allNotesExcerptClick();
                            }
                        }
                    });
        }
    }



    /**
     * 点赞开始执行动画
     */
    private void startAnimation(TextView textView) {
        // A null view just skips the animation.
        if (textView != null) {
            textView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim));
        }
    }


}
