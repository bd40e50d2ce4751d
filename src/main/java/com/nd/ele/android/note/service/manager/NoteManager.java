/*
 * Performs note write operations (excerpt, report, add, update, delete, praise and cancel praise)
 * through NoteApi. Each attaches a doOnNext action that clears the matching cache entries through
 * CacheDaoClearManager. Clearing happens only after the server emits a result and only if caching
 * is enabled at that moment, so failed requests leave caches untouched. Parameters are final
 * because the anonymous actions capture them.
 */
package com.nd.ele.android.note.service.manager;

import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteReport;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PagerResult;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.service.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.functions.Action1;

public class NoteManager extends BaseManager implements NoteDataLayer.NoteService {

    public NoteManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public Observable<Note> doNoteExcerpt(final String excerptNoteId) {
        // The ids used for clearing come from the returned note, not from the caller, because only
        // the excerpt id is known beforehand.
        Action1<Note> action1 = new Action1<Note>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Note o) {
                if (isCacheDaoEnable()) {
                    // Receives the source excerpt id plus the new note's target and custom ids.
                    CacheDaoClearManager.clearCacheDaoByExcerpt(excerptNoteId, o.getTargetId(), o.getCustomId());
                }
            }
        };
        return getNoteApi().doNoteExcerpt(excerptNoteId).doOnNext(action1);
    }

    public Observable<PagerResult<NoteReport>> searchReportNote(String filter, String order, int offset, int limit, String result, String select) {
        return getNoteApi().searchReportNote(filter, order, offset, limit, result, select);
    }

    @Override
    public Observable<NoteReport> reportNote(final String noteId) {
        Action1<NoteReport> action1 = new Action1<NoteReport>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(NoteReport o) {
                if (isCacheDaoEnable()) {
                    // Only the note id is needed to clear caches after a report.
                    CacheDaoClearManager.clearCacheDaoByReport(noteId);
                }
            }
        };
        return getNoteApi().reportNote(noteId).doOnNext(action1);
    }

    @Override
    public Observable<NoteVo> addNote(final NoteForCreate noteForCreate) {
        Action1<NoteVo> action1 = new Action1<NoteVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(NoteVo noteVo) {
                if (isCacheDaoEnable()) {
                    // Combines the targetId from the create request with the customId from the
                    // server's response, since the latter exists only after creation.
                    CacheDaoClearManager.clearCacheDaoByAddNote(noteForCreate.getTargetId(), noteVo.getCustomId());
                }
            }
        };
        return getNoteApi().addNote(noteForCreate).doOnNext(action1);
    }

    @Override
    public Observable<NoteVo> updateNote(final String noteId, NoteForUpdate noteForUpdate, final String targetId, final String customId) {
        //更新笔记-清除该单个笔记缓存及关于该笔记所在轨迹的缓存
        Action1<NoteVo> action1 = new Action1<NoteVo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(NoteVo noteVo) {
                if (isCacheDaoEnable()) {
                    // Uses the caller-supplied targetId and customId, not fields of the returned
                    // note, so callers must pass the note's current values.
                    CacheDaoClearManager.clearCacheDaoByUpdateNote(noteId, targetId, customId);
                }
            }
        };
        return getNoteApi().updateNote(noteId, noteForUpdate).doOnNext(action1);
    }

    @Override
    public Observable<String> deleteNote(final String noteId, final String targetId, final String customId) {
        //删除笔记-清除该单个笔记缓存及关于该笔记所在轨迹的缓存
        Action1<String> action1 = new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(String s) {
                if (isCacheDaoEnable()) {
                    // The deleted note cannot be read back, so caller-supplied ids are the only
                    // source for the keys to clear.
                    CacheDaoClearManager.clearCacheDaoByDeleteNote(noteId, targetId, customId);
                }
            }
        };

        return getNoteApi().deleteNote(noteId).doOnNext(action1);
    }

    @Override
    public Observable<NotePraise> doPraise(final String noteId, final String targetId, final String customId, final boolean isMyNote) {
        Action1<NotePraise> action1 = new Action1<NotePraise>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(NotePraise notePraise) {
                if (isCacheDaoEnable()) {
                    // isMyNote lets CacheDaoClearManager decide whether the caller's own note
                    // lists are also affected.
                    CacheDaoClearManager.clearCacheDaoByPraise(noteId, targetId, customId, isMyNote);
                }
            }
        };

        return getNoteApi().doPraise(noteId).doOnNext(action1);
    }

    @Override
    public Observable<NotePraise> cancelPraise(final String noteId, final String targetId, final String customId, final boolean isMyNote) {
        Action1<NotePraise> action1 = new Action1<NotePraise>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(NotePraise notePraise) {
                if (isCacheDaoEnable()) {
                    // Cancelling a praise clears exactly the same entries as giving one, since
                    // both change the same counts.
                    CacheDaoClearManager.clearCacheDaoByPraise(noteId, targetId, customId, isMyNote);
                }
            }
        };

        return getNoteApi().cancelPraise(noteId).doOnNext(action1);
    }

    /**
     * Read inside each action at emission time, so a toggle between the request and the response
     * still takes effect.
     */
    private static boolean isCacheDaoEnable() {
        return CacheDaoClearManager.isCacheDaoEnable();
    }

}
