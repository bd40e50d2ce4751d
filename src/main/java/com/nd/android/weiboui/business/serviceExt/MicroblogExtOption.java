package com.nd.android.weiboui.business.serviceExt;

import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How a microblog (or comment, interaction) list is extended into its display beans, and the ids
 * gathered while doing so. Online (the default option) each item's users and counters are fetched
 * at once; a list's option (newInstance) is offline: the ids are gathered (users in uidList, counter
 * ids in pendingIds) and fetched afterwards in batches by the list's async requests.
 */
public class MicroblogExtOption {


    /** Fetch users and counters item by item (true) or only gather the ids (false). */
    public boolean online;
    /** Users are made up from the uid (and queued in uidList) instead of looked up. */
    public boolean emulate;
    public boolean isGuestMode;
    /** Whether guests' users are loaded in one batch. */
    public boolean loadUsers = true;
    /** Whether the counters are already there (no single counter request). */
    public boolean counterLoaded;
    /** Comments: whether their microblogs and users are attached. */
    public boolean extendMicroblog = true;
    public boolean extendUser = true;
    public boolean fetchMicroblogDirectly;
    /** Interactions: whether their microblogs are attached, at once or later (pendingMicroblogIds). */
    public boolean needMicroblogInfo = true;
    public boolean loadImmediately;

    public List<Long> uidList = new ArrayList<>();
    public List<String> pendingIds = new ArrayList<>();
    public List<String> pendingMicroblogIds = new ArrayList<>();
    public List<String> microblogIds = new ArrayList<>();
    public List<String> commentIds = new ArrayList<>();
    public List<String> commentObjectIds = new ArrayList<>();
    public List<Long> commentUids = new ArrayList<>();
    public List<String> voteIds = new ArrayList<>();

    private final Map<String, MicroblogCommentExtList> mCommentLists = new HashMap<>();
    private final Map<String, String> mRequestExtra = new HashMap<>();
    private boolean mCacheOnly;
    private boolean mCircleList;
    private boolean mNeedScopeName = true;
    private boolean mNeedCounter = true;
    private boolean mNeedFavorite = true;
    private String mBizContextId = "";

    private MicroblogExtOption(boolean online) {
        this.online = online;
        this.emulate = !online;
        this.isGuestMode = GlobalSetting.isGuestMode();
    }

    /** An option that fetches everything item by item. */
    public static MicroblogExtOption createDefault() {
        return new MicroblogExtOption(true);
    }

    public static MicroblogExtOption defaultOption() {
        return createDefault();
    }

    public static MicroblogExtOption getDefaultOption() {
        return createDefault();
    }

    /** A list's option: ids are gathered for the batch requests that follow. */
    public static MicroblogExtOption newInstance() {
        return new MicroblogExtOption(false);
    }

    public String getBizContextId() {
        return mBizContextId;
    }

    public void setBizContextId(String bizContextId) {
        mBizContextId = bizContextId == null ? "" : bizContextId;
    }

    /** The business id the counter service is asked with (the business context). */
    public String getBizId() {
        return mBizContextId;
    }

    public Map<String, MicroblogCommentExtList> getCommentLists() {
        return mCommentLists;
    }

    public Map<String, String> getRequestExtra() {
        return mRequestExtra;
    }

    /** The ids of the microblogs of the list. */
    public List<String> getMicroblogIds() {
        return microblogIds;
    }

    /** The ids the counters and favourites are fetched for: the pending ones, else the list's. */
    public List<String> getIdList() {
        return pendingIds.isEmpty() ? microblogIds : pendingIds;
    }

    public void setCacheOnly(boolean cacheOnly) {
        mCacheOnly = cacheOnly;
    }

    public boolean isCacheOnly() {
        return mCacheOnly;
    }

    public void setCircleList(boolean circleList) {
        mCircleList = circleList;
        mNeedScopeName = !circleList;
    }

    public boolean isCircleList() {
        return mCircleList;
    }

    /** Whether each circle microblog's scope name is looked up (not in a circle's own list). */
    public boolean needScopeName() {
        return mNeedScopeName;
    }

    public boolean isNeedCounter() {
        return mNeedCounter;
    }

    public boolean isNeedFavorite() {
        return mNeedFavorite;
    }

    public boolean needUsers() {
        return !uidList.isEmpty();
    }

    public boolean needObjectCounters() {
        return !online && !getIdList().isEmpty();
    }

    public boolean needFavorites() {
        return !online && !isGuestMode && !getIdList().isEmpty();
    }

    public boolean needMicroblogCounters() {
        return !online && !mCacheOnly && !getIdList().isEmpty();
    }
}
