/*
 * Holds the settings a microblog list screen is opened with: which scope and branch to load, the
 * view configuration, and switches for caching, merging locally sent posts and auto-requesting
 * after the cache loads. Callers build it through the static factories. Each factory rejects a
 * null ViewConfig, starts from the field defaults, and sets only the fields that screen needs. The
 * object is Serializable and all fields are public and mutable, so anything it is handed to can
 * still change them.
 */
package com.nd.android.weiboui.fragment.microblogList;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ListFragmentParam implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the field layout is compatible.
     */
    private static final long serialVersionUID = 1L;

    //点自己首页，某个好友首页，自己的点赞，自己的私信，是传 「MicroblogScope」对象
    //从别人赞过的微博中发起「赞过的」请求，传的是这个人的「uid」
    //这里注意一下 MicroblogScope scope =null ，就没有scope.branch了；封装的方法里scope赋值的很严格。
    public MicroblogScope scope;
    //点击某个Tag时，请求某个Tag下的所有帖子,这个时候传「MicroblogScope」

    //界面配置相关
    public ViewConfig viewConfig;

    public boolean isNeedAutoRequestData = true;           //缓存完毕，是否自动开始请求网络
    public boolean needHandleLocalMicroblog = false;        //是否需要处理本地发送的微博,只在microblog_scope_branch_1,2,4,5,9,10,13有效
    public boolean needCacheNewList = false;               //是否把微博列表缓存起来，只在microblog_scope_branch_1,2,4,5,9,10,13时有效
    /**
     * None of the factories below sets this, so it is true only when a caller assigns it directly.
     */
    public boolean isPageMode = false;                     //是否是分页方式请求微博
    //以下两个属性用于区分调用轻应用接口还是conf接口
    public String scopeType = "0";
    public String scopeId = "0";

    public ListFragmentParam() {
        // 热修复工具插入的引用，永不执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 首页用的创建方法 基本同 public static ListFragmentParam createMainParam(MicroblogScope scope, ViewConfig viewConfig)
     * 请使用此方法设置param，branch固定为3
     *
     * @param needHandleLocalMicroblog 是否需要处理本地发送的微博
     */
    public static ListFragmentParam createHomePageParam(ViewConfig viewConfig, boolean needHandleLocalMicroblog) {
        // Every factory checks ViewConfig first. The scope argument is checked only in
        // createMainParam.
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        // The helper's public scope is retagged as branch 3. The hot, mood and best-sign factories
        // call the same helper but write other branch numbers.
        param.scope = MicroblogScopeHelper.getPublicScope();
        param.scope.branch = 3;

        param.needCacheNewList = true;
        param.needHandleLocalMicroblog = needHandleLocalMicroblog;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    /**
     * @param scope 主要指 branch
     */
    public static ListFragmentParam createMainParam(MicroblogScope scope, ViewConfig viewConfig) {
        // Scope is required here because its scopeType and scopeId are read below.
        if (scope == null) {
            throw new IllegalArgumentException("MicroblogScope不能为null");
        }
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = scope;
        param.needCacheNewList = true;
        // Local-post handling is always on here, while createHomePageParam lets the caller choose.
        param.needHandleLocalMicroblog = true;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        param.scopeType = scope.scopeType;
        param.scopeId = scope.scopeId;
        return param;
    }

    //话题
    public static ListFragmentParam createTopicParam(ViewConfig viewConfig, MicroblogScope scope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();

        // The scope is stored as given and may be null. needCacheNewList keeps its false default,
        // so topic lists are not cached.
        param.scope = scope;
        param.needHandleLocalMicroblog = true;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    public static ListFragmentParam createFoldListParam(ViewConfig viewConfig, MicroblogScope scope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();

        param.scope = scope;
        // Both assignments restate the field defaults, so a fold list neither caches nor merges
        // local posts.
        param.needCacheNewList = false;
        param.needHandleLocalMicroblog = false;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //机构页面
    public static ListFragmentParam createVirtualOrgParam(ViewConfig viewConfig, MicroblogScope scope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();

        // Same flag set as the circle-detail factory: caching, local posts and auto-request are
        // all on.
        param.scope = scope;
        param.viewConfig = viewConfig;
        param.needCacheNewList = true;
        param.needHandleLocalMicroblog = true;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //首页三合一中的热门微博
    public static ListFragmentParam createHotWeiboParam(ViewConfig viewConfig, int hotType, String scopeType, String scopeId) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        // A null passed here replaces the "0" default.
        param.scopeType = scopeType;
        param.scopeId = scopeId;
        param.scope = MicroblogScopeHelper.getPublicScope();
        // hotType 0, 1, 2, 3 and 5 map to branches 6, 7, 11, 12 and 8. Any other value, including
        // 4, falls to branch 6; for example, hotType 9 gives branch 6.
        switch (hotType) {
            case 0:
                param.scope.branch = 6;
                break;
            case 1:
                param.scope.branch = 7;
                break;
            case 2:
                param.scope.branch = 11;
                break;
            case 3:
                param.scope.branch = 12;
                break;
            case 5:
                param.scope.branch = 8;
                break;
            default:
                param.scope.branch = 6;
                break;

        }


        param.viewConfig = viewConfig;
        // Unlike every other factory, auto-request is switched off. Caching and local-post
        // handling stay at their false defaults.
        param.isNeedAutoRequestData = false;
        return param;
    }

    //心情
    public static ListFragmentParam createMoodParam(ViewConfig viewConfig, boolean needHandleLocalMicroblog) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = MicroblogScopeHelper.getPublicScope();
        // Branch 15 with caching off. The caller decides whether local posts are merged.
        param.scope.branch = 15;
        param.needCacheNewList = false;
        param.needHandleLocalMicroblog = needHandleLocalMicroblog;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //最佳签约
    public static ListFragmentParam createBestSignParam(ViewConfig viewConfig) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = MicroblogScopeHelper.getPublicScope();
        // Branch 19. needHandleLocalMicroblog is never assigned here, so it stays false.
        param.scope.branch = 19;
        param.needCacheNewList = false;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    public static ListFragmentParam createClockinParam(ViewConfig viewConfig, MicroblogScope scope, boolean isHideOffLineData) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        // The scope must be non-null because its branch is written at once. The reference is kept
        // rather than copied, so the caller's own MicroblogScope object ends up with branch 20.
        param.scope = scope;
        param.scope.branch = 20;
        param.needCacheNewList = false;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        // Local posts are merged only when offline data is not hidden; isHideOffLineData true
        // gives false.
        param.needHandleLocalMicroblog = !isHideOffLineData;
        return param;
    }
    //工作圈

    //创建帖子的圈子详情页
    public static ListFragmentParam createCircleDetailParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        // Cache, local posts and auto-request are all on, the same flags as the personal-focus,
        // circle-relate, person-center post and circle-user factories.
        param.needCacheNewList = true;
        param.needHandleLocalMicroblog = true;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //个人中心--我关注的
    public static ListFragmentParam createPersionFocuseParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        param.needCacheNewList = true;
        param.needHandleLocalMicroblog = true;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //我的圈子
    public static ListFragmentParam createCircleFocuseParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        // This factory, the person-center circle factory and the find-circle factory all skip
        // caching and leave local-post handling false.
        param.needCacheNewList = false;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //首页--圈子

   public static ListFragmentParam createCircleRelateParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        param.needCacheNewList = true;
        param.needHandleLocalMicroblog = true;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //圈子人中心
    public static ListFragmentParam createCirclePersionCenterTieziTimeParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        param.needCacheNewList = true;
        param.needHandleLocalMicroblog = true;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //人中心圈子

    public static ListFragmentParam createCirclePersionCenterCircleParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        param.needCacheNewList = false;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }

    //发现圈子
    public static ListFragmentParam createFindCircleParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        param.needCacheNewList = false;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }


    /**
     * Sets the same flags as createCircleRelateParam. The scope is only stored, so it may be null.
     */
    public static ListFragmentParam createCircleUserWeiboParam(ViewConfig viewConfig, MicroblogScope microblogScope) {
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig不能为null");
        }
        ListFragmentParam param = new ListFragmentParam();
        param.scope = microblogScope;
        param.needCacheNewList = true;
        param.needHandleLocalMicroblog = true;
        param.viewConfig = viewConfig;
        param.isNeedAutoRequestData = true;
        return param;
    }


}
