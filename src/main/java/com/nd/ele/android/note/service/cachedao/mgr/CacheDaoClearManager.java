/*
 * Invalidates cached note data after user actions or page refreshes. Each public method maps one
 * event to a fixed set of private helpers, and each helper builds a cache DAO for the affected
 * query and calls clearCache on it. The affected queries are the user's notes overall, the user's
 * notes in a target, all notes in a target, the user list for a target, or one note's detail.
 * Action methods clear synchronously on the caller's thread. Refresh methods wrap the same helpers
 * in an Observable that clears only when subscribed, then emits true once and completes.
 */
package com.nd.ele.android.note.service.cachedao.mgr;

import android.text.TextUtils;

import com.nd.ele.android.note.service.cachedao.MyNotesCacheDao;
import com.nd.ele.android.note.service.cachedao.NoteDetailCacheDao;
import com.nd.ele.android.note.service.cachedao.NoteUserListCacheDao;
import com.nd.ele.android.note.service.cachedao.TargetAllNotesCacheDao;
import com.nd.ele.android.note.util.RxUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;

/**
 * @description: 用户操作引起数据变化需要清除缓存处理
 */
public class CacheDaoClearManager {

    public CacheDaoClearManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @return 是否启用 CacheDao 功能
     */
    public static boolean isCacheDaoEnable() {
        // Only reports the switch from the shared CacheDaoConfig. None of the clear methods here
        // check it, so callers decide whether to skip clearing.
        return CacheDaoConfig.INSTANCE().isCacheDaoEnable();
    }

    /**
     * "点赞"后清除缓存
     *
     * @param noteId 笔记ID
     * @param targetId 目标ID
     * @param customId 自定义ID
     * @param isMyNote 是否是"我"的笔记
     */
    public static void clearCacheDaoByPraise(String noteId, String targetId, String customId,
                                             boolean isMyNote) {
        // For a note that is not the user's own, only the target's full list and the note detail
        // are cleared.
        if (isMyNote) {//如果是"我"的笔记,需要清除"我的学习"、"课程"页面(用户操作)
            doClearCacheDaoForMyStudyMyNote();
            doClearCacheDaoForMyNoteInTarget(targetId, customId);
        }
        //"点赞"后, 列表点赞数发生变化, 需要清除"课程列表"(小红点刷新)
        doClearCacheDaoForAllNoteInTarget(targetId, customId);
        //"点赞"后, 列表点赞数发生变化, 需要清除"详情"(用户操作)
        doClearCacheDaoForNoteDetail(noteId);
    }

    /**
     * "摘录"后清除缓存
     *
     * @param noteId 笔记ID
     * @param targetId 目标ID
     * @param customId 自定义ID
     */
    public static void clearCacheDaoByExcerpt(String noteId, String targetId, String customId) {
        //"摘录"后, "我"的笔记发生变化, 需要清除"我的学习"(用户操作)
        doClearCacheDaoForMyStudyMyNote();
        //"摘录"后, "我"的笔记发生变化, 需要清除"课程"(用户操作)
        doClearCacheDaoForMyNoteInTarget(targetId, customId);
        //"摘录"后, 列表摘录数发生变化, 需要清除"课程列表"(用户操作)
        doClearCacheDaoForAllNoteInTarget(targetId, customId);
        //"摘录"后, 列表摘录数发生变化, 需要清除"详情"(用户操作)
        doClearCacheDaoForNoteDetail(noteId);
    }

    /**
     * "举报"后清除缓存
     *
     * @param noteId 笔记ID
     */
    public static void clearCacheDaoByReport(String noteId) {
        //"举报"后, 笔记状态改变, 需要清除"详情"(用户操作)
        doClearCacheDaoForNoteDetail(noteId);
    }

    /**
     * "编辑笔记"后清除缓存
     *
     * @param noteId 笔记ID
     * @param targetId 目标ID
     * @param customId 自定义ID
     */
    public static void clearCacheDaoByUpdateNote(String noteId, String targetId, String customId) {
        //"编辑笔记"后, "我"的笔记发生变化, 需要清除"我的学习"(用户操作)
        doClearCacheDaoForMyStudyMyNote();
        //"编辑笔记"后, "我"的笔记发生变化, 需要清除"课程"(用户操作)
        doClearCacheDaoForMyNoteInTarget(targetId, customId);
        //"编辑笔记"后, 列表评分发生变化, 需要清除"课程列表"(小红点刷新)
        doClearCacheDaoForAllNoteInTarget(targetId, customId);
        //"编辑笔记"后, 列表评分发生变化, 需要清除"详情"(用户操作)
        doClearCacheDaoForNoteDetail(noteId);
    }

    /**
     * "添加笔记"后清除缓存
     *
     * @param targetId 目标ID
     * @param customId 自定义ID
     */
    public static void clearCacheDaoByAddNote(String targetId, String customId) {
        //"添加笔记后", "我"的笔记发生变化, 需要清除"我的学习"(用户操作)
        doClearCacheDaoForMyStudyMyNote();
        //"添加笔记后", "我"的笔记发生变化, 需要清除"课程"(用户操作)
        doClearCacheDaoForMyNoteInTarget(targetId, customId);
        //"添加笔记后", 列表发生变化, 需要清除"课程列表"(小红点刷新)
        doClearCacheDaoForAllNoteInTarget(targetId, customId);
        //"添加笔记后", 列表发生变化, 需要清除"文章评论"
        doClearCacheDaoForNoteUserList(targetId, customId);
    }

    /**
     * "删除笔记"后清除缓存
     *
     * @param noteId 笔记ID
     * @param targetId 目标ID
     * @param customId 自定义ID
     */
    public static void clearCacheDaoByDeleteNote(String noteId, String targetId, String customId) {
        //"删除笔记后", "我"的笔记发生变化, 需要清除"我的学习"(用户操作)
        doClearCacheDaoForMyStudyMyNote();
        //"删除笔记后", "我"的笔记发生变化, 需要清除"课程"(用户操作)
        doClearCacheDaoForMyNoteInTarget(targetId, customId);
        //"删除笔记后", 列表发生变化, 需要清除"课程列表"(小红点刷新)
        doClearCacheDaoForAllNoteInTarget(targetId, customId);
        //"删除笔记后", 列表发生变化, 需要清除"文章评论"
        doClearCacheDaoForNoteUserList(targetId, customId);
        //"删除笔记后", 笔记被删除, 需要清除"详情"(用户操作)
        doClearCacheDaoForNoteDetail(noteId);
    }

    /**
     * "课程笔记列表"页面刷新时清除缓存
     *
     * @param targetId 目标ID
     * @param hasStudy 是否学习
     * @return 是否成功清除缓存(无意义,预留)
     */
    public static Observable<Boolean> clearCacheDaoByCourseNoteListRefresh(final String targetId, final boolean hasStudy) {
        // Clearing happens inside Observable.create, so nothing is cleared until a subscriber
        // arrives. Unlike the other refresh methods, this result is also passed through
        // RxUtil.applySchedulers.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (hasStudy) {//如果已经学习,只清理"我的笔记"
                    // No customId is available here, so null goes to the second DAO in the helper.
                    doClearCacheDaoForMyNoteInTarget(targetId, null);
                } else {
                    doClearCacheDaoByNoteListRefresh(targetId);
                }
                // The emitted true is fixed: it is sent after clearing returns and carries no
                // success information.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Boolean>applySchedulers());
    }

    /**
     * 列表页面刷新时清除缓存
     *
     * @param targetId 目标ID
     * @return 是否成功清除缓存(无意义,预留)
     */
    public static Observable<Boolean> clearCacheDaoByNoteListRefresh(final String targetId) {
        // No scheduler is applied, so the clearing runs on whatever thread subscribes.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                doClearCacheDaoByNoteListRefresh(targetId);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * "笔记详情"页面刷新时清除缓存
     *
     * @param noteId 笔记ID
     * @return 是否成功清除缓存(无意义,预留)
     */
    public static Observable<Boolean> clearCacheDaoForNoteDetail(final String noteId) {
        // Clears one note's detail lazily. An empty noteId still emits true without clearing
        // anything.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                doClearCacheDaoForNoteDetail(noteId);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * "我的学习-我的笔记"页面刷新时清除缓存
     *
     * @return 是否成功清除缓存(无意义,预留)
     */
    public static Observable<Boolean> clearCacheDaoForMyStudyMyNote() {
        // Clears only the overall my-notes cache; the per-target my-note caches are not touched.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                doClearCacheDaoForMyStudyMyNote();
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Clears the target's full list and its user list, but not the user's own notes in the target.
     * The course refresh chooses between this and the my-note helper based on hasStudy.
     */
    private static void doClearCacheDaoByNoteListRefresh(String targetId) {
        //列表刷新, 需要清除"课程列表"
        doClearCacheDaoForAllNoteInTarget(targetId, null);
        //列表刷新, 需要清除"文章评论"
        doClearCacheDaoForNoteUserList(targetId, null);
    }

    private static void doClearCacheDaoForNoteDetail(String noteId) {
        // Skips a null or empty noteId instead of building a DAO for it.
        if (!TextUtils.isEmpty(noteId)) {
            new NoteDetailCacheDao(noteId).clearCache();
        }
    }

    private static void doClearCacheDaoForMyStudyMyNote() {
        // Uses the no-argument DAO, so there is no ID guard and this always clears.
        new MyNotesCacheDao().clearCache();
    }

    private static void doClearCacheDaoForAllNoteInTarget(String targetId, String customId) {
        // Only targetId is checked: customId may be null or empty and is still passed to a second
        // DAO, while a non-empty customId is never cleared when targetId is empty. For example,
        // ("t1", null) clears the DAO built for "t1" and one built with null.
        if (!TextUtils.isEmpty(targetId)) {
            new TargetAllNotesCacheDao(null, targetId).clearCache();
            new TargetAllNotesCacheDao(null, customId).clearCache();
        }
    }

    /**
     * Same guard and two-DAO pattern as the helper above, applied to the user's own notes in the
     * target.
     */
    private static void doClearCacheDaoForMyNoteInTarget(String targetId, String customId) {
        if (!TextUtils.isEmpty(targetId)) {
            new MyNotesCacheDao(null, targetId).clearCache();
            new MyNotesCacheDao(null, customId).clearCache();
        }
    }

    private static void doClearCacheDaoForNoteUserList(String targetId, String customId) {
        if (!TextUtils.isEmpty(targetId)) {
            // Here the ID is the first constructor argument and the second is null, the reverse of
            // the two helpers above. The same targetId-only guard applies.
            new NoteUserListCacheDao(targetId, null).clearCache();
            new NoteUserListCacheDao(customId, null).clearCache();
        }
    }
}
