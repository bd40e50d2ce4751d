/*
 * Single shared access point for the microblog services: INSTANCE creates each service on the
 * first call to its getter and returns that same object afterwards. Each getter is synchronized on
 * the enum constant, so threads making their first call at the same time still end up with one
 * instance per service. No getter depends on another, so they can be called in any order.
 */
package com.nd.android.weiboui.business;

import com.nd.android.weibo.service.impl.MicroblogScopeTypeService;
import com.nd.android.weibo.service.impl.MicroblogUserService;
import com.nd.android.weiboui.business.serviceExt.CommentService;
import com.nd.android.weiboui.business.serviceExt.MicroBlogService;
import com.nd.android.weiboui.business.serviceExt.MicroblogConfigService;
import com.nd.android.weiboui.business.serviceExt.MicroblogFriendshipService;
import com.nd.android.weiboui.business.serviceExt.MicroblogHotServiceExt;
import com.nd.android.weiboui.business.serviceExt.MicroblogInterActionService;
import com.nd.android.weiboui.business.serviceExt.MicroblogTimeLineServiceExt;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 微博业务接口的管理类，提供微博业务服务的封装。
 */
public enum MicroblogManager {
    /**
     * Sole enum constant; enum construction gives one instance per class loader.
     */
    INSTANCE;

    /**
     * 默认每页显示广播数
     */
    public static final int PAGE_SIZE = 20;

    public static final String TIME_TAG = "sdk_time";
    /**
     * Each service field stays null until its getter first runs, and is never reset afterwards.
     */
    private MicroblogTimeLineServiceExt mMBTimeLineService;
    private MicroBlogService mMicroBlogService;
    private MicroblogUserService mMicroblogUserService;
    private MicroblogFriendshipService mMicroblogFriendshipService;
    private MicroblogInterActionService mMicroblogInteractionService;
    private MicroblogScopeTypeService microblogScopeTypeService;
    private CommentService mMicroblogCommentService;
    private MicroblogHotServiceExt mMicroblogHotServiceExt;
    private MicroblogConfigService mMicroblogConfigServiceExt;

    private MicroblogManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Lazily creates the timeline service on first call; synchronized so the null check and the
     * assignment happen together.
     */
    public synchronized MicroblogTimeLineServiceExt getMBTimeLineService() {
        if (mMBTimeLineService == null) {
            mMBTimeLineService = new MicroblogTimeLineServiceExt();
        }
        return mMBTimeLineService;
    }

    public synchronized MicroBlogService getMicroBlogService() {
        if (mMicroBlogService == null) {
            mMicroBlogService = new MicroBlogService();
        }
        return mMicroBlogService;
    }

    /**
     * Same lazy pattern for the user service; like the others, it keeps the instance for the life
     * of the process.
     */
    public synchronized MicroblogUserService getMicroBlogUserService() {
        if (mMicroblogUserService == null) {
            mMicroblogUserService = new MicroblogUserService();
        }
        return mMicroblogUserService;
    }

    public synchronized MicroblogFriendshipService getMicroblogFriendshipService() {
        if (mMicroblogFriendshipService == null) {
            mMicroblogFriendshipService = new MicroblogFriendshipService();
        }
        return mMicroblogFriendshipService;
    }

    public synchronized MicroblogInterActionService getMicroblogInteractionService() {
        if (mMicroblogInteractionService == null) {
            mMicroblogInteractionService = new MicroblogInterActionService();
        }
        return mMicroblogInteractionService;
    }

    public synchronized MicroblogScopeTypeService getMicroblogScopeTypeService() {
        if (microblogScopeTypeService == null) {
            microblogScopeTypeService = new MicroblogScopeTypeService();
        }
        return microblogScopeTypeService;
    }

    public synchronized CommentService getMicroblogCommentService() {
        if (mMicroblogCommentService == null) {
            mMicroblogCommentService = new CommentService();
        }
        return mMicroblogCommentService;
    }

    /**
     * Synchronized like the getters above, so concurrent first calls share a single instance.
     */
    public synchronized MicroblogHotServiceExt getMicroblogHotServiceExt(){
        if(mMicroblogHotServiceExt == null){
            mMicroblogHotServiceExt = new MicroblogHotServiceExt();
        }

        return mMicroblogHotServiceExt;
    }

    /**
     * Synchronized as well, so a racing first call cannot replace an instance that another caller
     * already received.
     */
    public synchronized MicroblogConfigService getMicroblogConfigServiceExt(){
        if(mMicroblogConfigServiceExt == null){
            mMicroblogConfigServiceExt = new MicroblogConfigService();
        }
        return mMicroblogConfigServiceExt;
    }
}
