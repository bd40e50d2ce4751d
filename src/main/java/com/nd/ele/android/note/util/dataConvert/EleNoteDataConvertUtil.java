/*
 * Fills in display information on notes: for a note's author and, in page results, for the user it
 * was excerpted from, it builds or completes a UserInfoDisplay with ID, display name and avatar.
 * Names come from getUserNameWithRemarkFromCache, which checks UserInfoCache first, makes a
 * blocking lookup through UcManagerUtil on a miss, and stores the result for thirty minutes. Each
 * page pass takes one timestamp and hands it to every cache read and write in that pass.
 * getCurrentUserInfo wraps the same steps for the logged-in user in an Observable.
 */
package com.nd.ele.android.note.util.dataConvert;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.note.cache.UserInfoCache;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;
import com.nd.ele.android.note.util.RxUtil;
import com.nd.ele.android.note.util.uc.UcManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;

import rx.Observable;
import rx.Subscriber;

/**
 * 填充笔记相关数据的转换器
 */
public class EleNoteDataConvertUtil {
    private static final String LOG_TAG = "EleNoteDataConvertUtil";

    public EleNoteDataConvertUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds author info only when the note has none. A note that already carries a
     * UserInfoDisplay is returned untouched, even if its name or icon is empty. A null note is
     * returned as null. The name lookup can block on a cache miss.
     */
    public static NoteVo fillUserInfoWhenAddOrUpdate(NoteVo items, long userId) {
        boolean isMainThread = isMainThread();
        Log.i(LOG_TAG, "fillUserInfoWhenAddOrUpdate :: isMainThread-->" + isMainThread);
        if (items != null && items.getUserInfoVo() == null) {
            long nowTime = System.currentTimeMillis();
            UserInfoDisplay userInfoVo = new UserInfoDisplay();
            userInfoVo.setUserId(userId);
            String userName = getUserNameWithRemarkFromCache(userId, nowTime);
            userInfoVo.setDisplayName(userName);
            String icon = UcManagerUtil.getAvatarWithUid(userId);
            userInfoVo.setIcon(icon);
            items.setUserInfoVo(userInfoVo);
        }
        return items;
    }

    public static PageResult<NoteVo> fillNotePageResultUserInfo(PageResult<NoteVo> pageResult) {
        boolean isMainThread = isMainThread();
        Log.i(LOG_TAG, "fillUserInfoWhenAddOrUpdate :: isMainThread-->" + isMainThread);
        // A null page, a null item list or an empty list skips all work, and the page is returned
        // as given.
        if (pageResult != null && pageResult.getItems() != null && !pageResult.getItems().isEmpty()) {
            // One timestamp serves the whole page, so every note's cache check and any new expiry
            // use the same moment.
            final long nowTime = System.currentTimeMillis();
            Iterator<NoteVo> iterator = pageResult.getItems().iterator();
            while (iterator.hasNext()) {
                NoteVo noteVo = iterator.next();
                // Null entries stay in the list and are skipped. Author info and excerpt info are
                // filled independently of each other.
                if (noteVo != null) {
                    fillNoteVoUserInfo(noteVo, nowTime);
                    fillNoteVoExcerptFromUserInfo(noteVo, nowTime);
                }
            }
        }
        return pageResult;
    }

    public static String parseUpdateTime(String updateTime) {
        return updateTime;
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers a fresh read of the current
     * user. The scheduler setup comes from RxUtil.applySchedulers.
     */
    public static Observable<UserInfoDisplay> getCurrentUserInfo() {
        return Observable.create(new Observable.OnSubscribe<UserInfoDisplay>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super UserInfoDisplay> subscriber) {
                final long nowTime = System.currentTimeMillis();
                UserInfoDisplay currentUserInfo = new UserInfoDisplay();
                // When no one is logged in this is 0, so getUserNameWithRemarkFromCache skips the
                // lookup and the display name stays null.
                long currentUserId = UcManagerUtil.getUserId();
                currentUserInfo.setUserId(currentUserId);
                String userName = getUserNameWithRemarkFromCache(currentUserId, nowTime);
                currentUserInfo.setDisplayName(userName);
                String icon = UcManagerUtil.getAvatarWithUid(currentUserId);
                currentUserInfo.setIcon(icon);
                // Emits exactly one value and then completes.
                subscriber.onNext(currentUserInfo);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<UserInfoDisplay>applySchedulers());
    }


    /**
     * Unlike fillUserInfoWhenAddOrUpdate, this completes an existing UserInfoDisplay field by
     * field. It takes the ID from the note itself rather than from the caller.
     */
    private static void fillNoteVoUserInfo(NoteVo noteVo, long nowTime) {
        if (noteVo != null) {
            long userId = noteVo.getUserId();
            if (noteVo.getUserInfoVo() == null) {
                UserInfoDisplay userInfoVo = new UserInfoDisplay();
                userInfoVo.setUserId(userId);
                String userName = getUserNameWithRemarkFromCache(userId, nowTime);
                userInfoVo.setDisplayName(userName);
                String icon = UcManagerUtil.getAvatarWithUid(userId);
                userInfoVo.setIcon(icon);
                noteVo.setUserInfoVo(userInfoVo);
            } else {
                // A non-positive ID is treated as missing and replaced by the note's user ID. Name
                // and icon are fetched only when empty, so values the note already holds are kept.
                if (noteVo.getUserInfoVo().getUserId() <= 0) {
                    noteVo.getUserInfoVo().setUserId(userId);
                }
                if (TextUtils.isEmpty(noteVo.getUserInfoVo().getDisplayName())) {
                    String userName = getUserNameWithRemarkFromCache(userId, nowTime);
                    noteVo.getUserInfoVo().setDisplayName(userName);
                }
                if (TextUtils.isEmpty(noteVo.getUserInfoVo().getIcon())){
                    String icon = UcManagerUtil.getAvatarWithUid(userId);
                    noteVo.getUserInfoVo().setIcon(icon);
                }
            }
        }
    }

    private static void fillNoteVoExcerptFromUserInfo(NoteVo noteVo, long nowTime) {
        if (noteVo != null) {
            long excerptUserId = noteVo.getExcerptFromUserId();
            if (noteVo.getExcerptFromUserInfoVo() == null) {
                // As in fillNoteVoUserInfo, a newly built excerpt info takes the excerpt user's ID.
                UserInfoDisplay userInfoVo = new UserInfoDisplay();
                userInfoVo.setUserId(excerptUserId);
                String userName = getUserNameWithRemarkFromCache(excerptUserId, nowTime);
                userInfoVo.setDisplayName(userName);
                String icon = UcManagerUtil.getAvatarWithUid(excerptUserId);
                userInfoVo.setIcon(icon);
                noteVo.setExcerptFromUserInfoVo(userInfoVo);
            } else {
                // Same completion rules as the author info, keyed on getExcerptFromUserId. An
                // excerpt user ID of 0 or less gives a null display name.
                if (noteVo.getExcerptFromUserInfoVo().getUserId() <= 0) {
                    noteVo.getExcerptFromUserInfoVo().setUserId(excerptUserId);
                }
                if (TextUtils.isEmpty(noteVo.getExcerptFromUserInfoVo().getDisplayName())) {
                    String userName = getUserNameWithRemarkFromCache(excerptUserId, nowTime);
                    noteVo.getExcerptFromUserInfoVo().setDisplayName(userName);
                }
                if (TextUtils.isEmpty(noteVo.getExcerptFromUserInfoVo().getIcon())) {
                    String icon = UcManagerUtil.getAvatarWithUid(excerptUserId);
                    noteVo.getExcerptFromUserInfoVo().setIcon(icon);
                }
            }
        }
    }

    /**
     * 从缓存中获取并更新用户名称
     *
     * @param userId  用户数字ID
     * @param nowTime 当前时间
     */
    private static String getUserNameWithRemarkFromCache(long userId, long nowTime) {
        // Returns null without touching the cache when the ID is 0 or negative.
        String userName = null;
        if (userId > 0) {
            UserInfoCache instance = UserInfoCache.getInstance();
            userName = instance.getCachedUserName(userId, nowTime);
            // A null from the cache counts as a miss. The name is then fetched synchronously,
            // which must not happen on the main thread, and stored with a new expiry. Example:
            // nowTime 1,000,000 ms gives an expiry of 2,800,000 ms.
            if (userName == null) {
                userName = UcManagerUtil.getUserNameWithRemarkSync(userId);
                long newExpireTime = calculateNewExpireFromNow(nowTime);
                instance.saveUserName(userId, userName, newExpireTime);
            }
        }
        return userName;
    }

    private static long calculateNewExpireFromNow(long nowTime) {
        // Adds thirty minutes in milliseconds (30 × 60 × 1000 = 1,800,000) to the given time.
        return 30 * 60 * 1000 + nowTime;
    }

    /**
     * True when the calling thread's Looper is the main Looper. It is used only for the log lines
     * in the two public fill methods.
     */
    private static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
