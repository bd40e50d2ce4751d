/*
 * Presenter for a single note's detail screen: it runs each user action (fetch, create, edit,
 * delete, praise, excerpt, report) as an RxJava request through the injected note or gateway
 * service, applies the injected transformer, and hands the outcome to the view. Fetch, create,
 * update, delete, excerpt and report first check CommonUtil.needLogin and return with no request
 * and no view callback when it reports true; the praise methods make no such check. The view model
 * supplies the context and the note loaded at start. Create and update responses pass through a
 * flatMap that fills in user info before reaching the view. Beyond the injected references the
 * presenter keeps no state between calls.
 */
package com.nd.ele.android.note.pages.detail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.exception.InternalServerException;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteReport;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.util.dataConvert.EleNoteDataConvertUtil;
import com.nd.ele.android.note.util.uc.UcManagerUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class NoteDetailPresenter implements NoteDetailContract.Presenter {
    private NoteItemViewModel mViewModel;
    private NoteDataLayer.NoteService mNoteService;
    private NoteDataLayer.GateWayService mGateWayService;
    /**
     * Applied with compose to every request chain just before subscribing; as a raw type it is not
     * checked against each chain's element type.
     */
    private Observable.Transformer mTransformer;
    private NoteDetailContract.View mView;

    public NoteDetailPresenter(NoteItemViewModel viewModel, @NonNull NoteDataLayer.NoteService noteService, @NonNull NoteDataLayer.GateWayService gateWayService, @NonNull Observable.Transformer transformer, @NonNull NoteDetailContract.View view) {
        mViewModel = viewModel;
        mNoteService = noteService;
        mGateWayService = gateWayService;
        mTransformer = transformer;
        mView = view;
    }

    @Override
    public void start() {
        // Stays null unless the shown note belongs to the signed-in user; only then is its parsed
        // update time sent with the fetch, so another user's note is requested without one.
        String updateTime = null;

        if (mViewModel.getData().getUserId() == UcManagerUtil.getUserId()) {
            updateTime = EleNoteDataConvertUtil.parseUpdateTime(mViewModel.getData().getUpdateTime());
        }

        // isAdd is false here; the flag is never read by the presenter and is only passed through
        // to showFetchDetailResult.
        getNoteByNoteId(mViewModel.getNoteId(), updateTime, false);
    }

    @Override
    public void getNoteByNoteId(String noteId, String updateTime, final boolean isAdd) {
        if (CommonUtil.needLogin(mViewModel.getContext())) {
            return;
        }

        // defaultIfEmpty(null) makes a response that completes with no item still reach onNext, so
        // the view gets showFetchDetailResult with a null note rather than no call at all.
        mGateWayService.getNoteByNoteId(noteId, updateTime)
                .defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<NoteVo>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    // On failure the status is marked completed here, then the view gets a null
                    // note with the error; on success onCompleted does the marking, so the status
                    // ends completed either way.
                    @Override
                    public void onError(Throwable t) {
                        mView.setViewStatusCompleted();
                        mView.showFetchDetailResult(null, isAdd, t);
                    }

                    @Override
                    public void onNext(NoteVo data) {
                        mView.showFetchDetailResult(data, isAdd, null);
                    }
                });
    }

    @Override
    public void addNote(NoteForCreate noteForCreate) {
        final Context context = mViewModel.getContext();
        if (CommonUtil.needLogin(context)) {
            return;
        }

        // The user-info flatMap runs before defaultIfEmpty, so an empty response skips the fill
        // and reaches onNext as null instead of passing null into the converter.
        mNoteService.addNote(noteForCreate)
                .flatMap(fillUserInfoWhenAddOrUpdateFlatMap())
                .defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<NoteVo>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errMsg = e.getMessage();
                        boolean restoreEditorText = true;
                        // A censorship rejection, recognised by its server code, swaps the raw
                        // exception message for a localised string; any other failure shows
                        // e.getMessage() as is, which can be null.
                        if (e instanceof InternalServerException &&
                                "SDKCENSOR/CONTAIN_HARMONY_WORD".equals(((InternalServerException) e).getCode())) {
                            errMsg = context.getResources().getString(R.string.ele_note_censor_request_content_error);
                            restoreEditorText = true;
                        }

                        mView.showAddOrUpdateResultFailure(errMsg, restoreEditorText);
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onNext(NoteVo data) {
                        // The second argument is true here and false in updateNote, telling the
                        // view whether the result came from a create.
                        mView.showAddOrUpdateResult(data, true);
                    }
                });
    }

    @Override
    public void updateNote(String noteId, NoteForUpdate noteForUpdate, final String targetId, final String customId) {
        final Context context = mViewModel.getContext();
        if (CommonUtil.needLogin(context)) {
            return;
        }

        // Same pipeline and error handling as addNote; targetId and customId go to the service
        // along with the note id.
        mNoteService.updateNote(noteId, noteForUpdate, targetId, customId)
                .flatMap(fillUserInfoWhenAddOrUpdateFlatMap())
                .defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<NoteVo>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errMsg = e.getMessage();
                        boolean restoreEditorText = true;
                        if (e instanceof InternalServerException &&
                                "SDKCENSOR/CONTAIN_HARMONY_WORD".equals(((InternalServerException) e).getCode())) {
                            errMsg = context.getResources().getString(R.string.ele_note_censor_request_content_error);
                            restoreEditorText = true;
                        }

                        mView.showAddOrUpdateResultFailure(errMsg, restoreEditorText);
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onNext(NoteVo data) {
                        mView.showAddOrUpdateResult(data, false);
                    }
                });
    }

    @Override
    public void deleteNote(String noteId, String targetId, String customId) {
        if (CommonUtil.needLogin(mViewModel.getContext())) {
            return;
        }

        // The String a delete emits is ignored; reaching onNext, even with the null from
        // defaultIfEmpty, counts as success, and any error as failure without its message.
        mNoteService.deleteNote(noteId, targetId, customId)
                .defaultIfEmpty(null)
                .compose(mTransformer)
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showDeleteResult(false);
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onNext(String data) {
                        mView.showDeleteResult(true);
                    }
                });
    }

    @Override
    public void doOrCancelPraise(NoteItemViewModel data) {
        // Chooses by the note's current isIPraised flag; a null argument does nothing.
        if (data != null) {
            if (data.isIPraised()) {
                cancelPraise(data);
            } else {
                doPraise(data);
            }
        }
    }

    @Override
    public void doPraise(NoteItemViewModel note) {
        if (note != null) {
            // The isIPraised guard makes a call on an already praised note a no-op.
            if (!note.isIPraised()) {
                mNoteService.doPraise(note.getData().getId(), note.getTargetId(), note.getCustomId(), note.isMyNote())
                        .compose(mTransformer)
                        .subscribe(new Subscriber<NotePraise>() {
                            // Success is reported on completion, not in onNext, so the NotePraise
                            // payload is never read.
                            @Override
                            public void onCompleted() {
                                mView.showPraiseResult(true);
                                mView.setViewStatusCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.setViewStatusCompleted();
                                mView.showPraiseResult(false);
                            }

                            @Override
                            public void onNext(NotePraise data) {

                            }
                        });
            }
        }
    }

    @Override
    public void cancelPraise(NoteItemViewModel note) {
        if (note != null) {
            if (note.isIPraised()) {
                // Mirrors doPraise with the opposite guard, but neither callback changes the view
                // status.
                mNoteService.cancelPraise(note.getData().getId(), note.getTargetId(), note.getCustomId(), note.isMyNote())
                        .compose(mTransformer)
                        .subscribe(new Subscriber<NotePraise>() {
                            @Override
                            public void onCompleted() {
                                mView.showCancelPraiseResult(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showCancelPraiseResult(false);
                            }

                            @Override
                            public void onNext(NotePraise data) {

                            }
                        });
            }
        }
    }

    @Override
    public void doNoteExcerpt(NoteItemViewModel note) {
        // Runs only for a non-null note not yet excerpted. An unpraised note is praised first, but
        // the excerpt request is sent at once without waiting for the praise, so the two requests
        // succeed or fail independently.
        if (note != null && !note.getData().getiExcerpted()) {
            if (CommonUtil.needLogin(mViewModel.getContext())) {
                return;
            }

            if (!note.isIPraised()) {
                doPraise(note);
            }
            mNoteService.doNoteExcerpt(note.getData().getId())
                    .compose(mTransformer)
                    .subscribe(new Subscriber<Note>() {
                        @Override
                        public void onCompleted() {

                        }

                        // A failed excerpt is reported as a null note; onCompleted does nothing,
                        // so this call never changes the view status.
                        @Override
                        public void onError(Throwable e) {
                            mView.showExcerptResult(null);
                        }

                        @Override
                        public void onNext(Note data) {
                            mView.showExcerptResult(data);
                        }
                    });
        }
    }

    @Override
    public void report(String noteId) {
        if (CommonUtil.needLogin(mViewModel.getContext())) {
            return;
        }

        mNoteService.reportNote(noteId)
                .compose(mTransformer)
                .subscribe(new Subscriber<NoteReport>() {
                    @Override
                    public void onCompleted() {
                        mView.setViewStatusCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setViewStatusCompleted();
                        mView.showReportResult(false);
                    }

                    @Override
                    public void onNext(NoteReport data) {
                        // A null report body counts as failure, the same as an error.
                        mView.showReportResult(data != null);
                    }
                });
    }

    /**
     * Builds the flatMap step for create and update: each emitted NoteVo is passed to
     * EleNoteDataConvertUtil.fillUserInfoWhenAddOrUpdate with its own user id inside
     * Observable.create, so the conversion runs when the inner observable is subscribed and emits
     * exactly one item before completing.
     */
    private Func1<NoteVo, Observable<NoteVo>> fillUserInfoWhenAddOrUpdateFlatMap() {
        return new Func1<NoteVo, Observable<NoteVo>>() {
            @Override
            public Observable<NoteVo> call(final NoteVo noteVo) {
                return Observable.create(new Observable.OnSubscribe<NoteVo>() {
                    @Override
                    public void call(Subscriber<? super NoteVo> subscriber) {
                        NoteVo vo = EleNoteDataConvertUtil.fillUserInfoWhenAddOrUpdate(noteVo, noteVo.getUserId());
                        subscriber.onNext(vo);
                        subscriber.onCompleted();
                    }
                });
            }
        };
    }
}
