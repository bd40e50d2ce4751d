/*
 * Loads note book pages and handles the praise and excerpt actions for the note list. fetchNotes
 * reads the page index and size from the view, requests that page through the gateway service and
 * passes the result to showNotes, replacing the list when the index is 0. Praise, cancel and
 * excerpt toggle the item model and post an edit event on the note change bus without waiting for
 * the response. When the item was passed in, a failed call reverses the change and posts another
 * edit event. Every request runs through the supplied transformer before it is subscribed.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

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
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.BuryPointUtils;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class NoteListPresenter implements NoteListContract.Presenter {

    private NoteListContract.View mView;
    private Observable.Transformer mTransformer;
    private NoteDataLayer.NoteService mNoteService;
    private NoteDataLayer.GateWayService mGateWayService;
    private Context mContext;
    private String mNoteBookId;

    public NoteListPresenter(Context context,
                             NoteListContract.View view,
                             Observable.Transformer transformer,
                             NoteDataLayer.NoteService noteService,
                             NoteDataLayer.GateWayService gateWayService,
                             String noteBookId) {
        mContext = context;
        mView = view;
        mTransformer = transformer;
        mNoteService = noteService;
        mGateWayService = gateWayService;
        mNoteBookId = noteBookId;
    }

    /**
     * start only fetches, and the page it loads is whatever the view reports, so a refresh must
     * reset the page first.
     */
    @Override
    public void start() {
        fetchNotes();
    }

    @Override
    public void fetchNotes() {
        // pageIndex is captured before the request, so onNext decides between replacing and
        // appending by the page that was asked for, even if the view's counter has moved in the
        // meantime.
        final int pageIndex = mView.getPageIndex();
        int pageSize = mView.getPageSize();
        // defaultIfEmpty(null) makes an empty response still emit once, so showNotes runs with a
        // null page and the view's loading state is still cleared.
        mGateWayService.getNotesByNoteBookId(mNoteBookId, pageIndex, pageSize)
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
                        mView.showNetError(e);
                    }

                    @Override
                    public void onNext(PageResult<NoteVo> pageResult) {
                        mView.showNotes(pageResult, pageIndex == 0);
                    }
                });
    }

    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView textView) {
        // Does nothing for a null item or when CommonUtil.needLogin reports that the user must log
        // in.
        if (data == null || CommonUtil.needLogin(mContext)) {
            return;
        }

        // The request is chosen from the state before the toggle below: a praised note is
        // cancelled; otherwise the animation plays and a praise is sent.
        if (data.isIPraised()) {
            cancelPraise(data.getNoteId(), data.getTargetId(), data.getCustomId(), data.isMyNote(), data);
        } else {
            startAnimation(textView);
            doPraise(data.getNoteId(), data.getTargetId(), data.getCustomId(), data.isMyNote(), data);
        }

        // The model is flipped without waiting for the response; the private overloads flip it
        // back if the request fails.
        data.switchIPraisedAndUpdateNum();

        //创造Handler对象
        Handler handler = new Handler();
        //往消息队列添加消息
        handler.postDelayed(new Runnable() {
            public void run() {
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(data.getData()).setType("ele_note_cmp.edit_note")); //逻辑完成，抛出事件
            }
        }, 500);  //这里设置间隔500ms
    }

    private void startAnimation(TextView textView) {
        if (textView != null) {
            textView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim));
        }
    }

    @Override
    public void doPraise(String noteId, String targetId, String customId, boolean isMyNote) {
        doPraise(noteId, targetId, customId, isMyNote, null);
    }

    private void doPraise(String noteId, String targetId, String customId, boolean isMyNote,
                          final NoteItemViewModel item) {
        // A failed request flips the optimistically toggled model back.
        mNoteService.doPraise(noteId, targetId, customId, isMyNote)
                .compose(mTransformer)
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
                        // On success only analytics are recorded, because the model already shows
                        // the new state.
                        BuryPointUtils.praiseSuccess(mContext);
                        //云图埋点
                        CloudAltasManager.homepageLikeClick();
                    }
                });
    }

    @Override
    public void cancelPraise(String noteId, String targetId, String customId, boolean isMyNote) {
        cancelPraise(noteId, targetId, customId, isMyNote, null);
    }

    /**
     * Works like the private doPraise: on failure the item is flipped back and an edit event is
     * posted; on success only analytics are recorded.
     */
    private void cancelPraise(String noteId, String targetId, String customId, boolean isMyNote,
                              final NoteItemViewModel item) {
        mNoteService.cancelPraise(noteId, targetId, customId, isMyNote)
                .compose(mTransformer)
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
                        BuryPointUtils.cancelPraiseSuccess(mContext);
                        //云图埋点
                        CloudAltasManager.homepageCancellikeClick();
                    }
                });
    }

    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Notes that are already excerpted are skipped, so repeated taps do not excerpt the same
        // note twice.
        if (note == null || note.getData().getiExcerpted() || CommonUtil.needLogin(mContext)) {
            return;
        }
        // Excerpting also praises a note that is not yet praised, through the public overload, so
        // a failed praise here is not reverted.
        if (!note.getData().getiPraised()) {
            doPraise(note.getNoteId(), note.getTargetId(), note.getCustomId(), note.isMyNote());
        }
        // The excerpt state is shown and broadcast before the request is sent.
        note.switchIExceptedAndUpdateUI();
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note")); //逻辑完成，抛出事件
        mNoteService.doNoteExcerpt(note.getNoteId())
                .compose(mTransformer)
                .subscribe(new Subscriber<Note>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the excerpt flag is cleared and the count is lowered by one,
                        // for example from 5 to 4. Then the model is refreshed and listeners are
                        // told again through an edit event.
                        note.getData().setiExcerpted(false);
                        note.getData().setExcerptedCount(note.getData().getExcerptedCount() - 1);
                        note.notifyPropertyChanged();
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData()).setType("ele_note_cmp.edit_note"));
                    }

                    @Override
                    public void onNext(Note note) {

                    }
                });
    }
}
