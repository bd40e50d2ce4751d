/*
 * Carries the arguments for one microblog list request: scope, refresh anchor time, id bounds,
 * paging, and the handler called back on the main thread. extObj is a single untyped slot whose
 * meaning depends on the scope's branch. The three getters read it back only when both the branch
 * and the runtime type match, and otherwise return 0 or "".
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.support.annotation.Keep;

import com.nd.android.weibo.bean.microblog.MicroblogTimeScope;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.task.AsyncRequestHandler;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

@Keep
public class ListTaskParam {
    public AsyncRequestHandler asyncGetHandler;       //请求后在主线程中回调的类
    public MicroblogScope microblogScope;   //微博获取范围
    public boolean isPullRefresh = false;    //是否下拉刷新
    public long refreshTime = 0;           //下拉刷新时的锚点时间
    public boolean isNeedCache = true;       //是否需要缓存
    public String scopeType = "0";
    public String scopeId = "0";
    public long maxRequestId = Long.MAX_VALUE;   //加载更多：本地采用ID拉取
    public long minRequestId = -1;   //下拉刷新：本地采用ID拉取
    public int pageSize = 20;        //加载更多：每页加载个数
    public int page = 0;
    public Object extObj;           //扩展参数,branch=3，传uid,branch=4,传topic,branch=14,传groupId
    public long targetDayInMil;           //跳转到指定的日期，格式unix
    public MicroblogTimeScope timeScope; //时间范围
    public Map<String, Object> extendParam;
    public boolean isExpandFold = false;//是否展开加载所有折叠的微博
    public boolean isGetWeibListVisible = false; //是否是获取当前所有可以看到的微博列表，只有详情中的feed点赞列表使用

    public ListTaskParam() {
        // 热修复工具插入的引用，永不执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param microblogScope：微博获取范围
     * @param refreshTime：下拉刷新时的锚点时间
     * @param asyncGetListener: 请求后在主线程中回调的类
     */
    public ListTaskParam(MicroblogScope microblogScope, long refreshTime, AsyncRequestHandler asyncGetListener) {
        // Delegates to setParam, so every other field keeps its declared default.
        setParam(microblogScope, refreshTime, asyncGetListener);
    }

    /**
     * Replaces the scope, anchor time and handler together and leaves every other field untouched.
     */
    public void setParam(MicroblogScope microblogScope, long refreshTime, AsyncRequestHandler asyncGetListener) {
        this.microblogScope = microblogScope;
        this.refreshTime = refreshTime;
        this.asyncGetHandler = asyncGetListener;
    }

    /**
     * microblogScope must be set first because its branch is read without a check. A no-arg
     * instance throws NullPointerException here until setParam runs. Only a Long counts: branch 3
     * with extObj 42L yields 42, while an Integer 42, or any other branch, yields 0.
     */
    public long getUid() {
        long uid = 0;
        if (microblogScope.branch == 3 && extObj != null && extObj instanceof Long) {
            uid = (Long) extObj;
        }
        return uid;
    }

    /**
     * Returns "" unless the branch is 4 and extObj is a String, so a missing topic looks the same
     * as an empty one.
     */
    public String getTopic() {
        String topic = "";
        if (microblogScope.branch == 4 && extObj != null && extObj instanceof String) {
            topic = (String) extObj;
        }
        return topic;
    }

    /**
     * Branch 14 with a String extObj yields the group id. Anything else, such as branch 4 holding
     * a topic, returns "".
     */
    public String getGroupId() {
        String groupId = "";
        if (microblogScope.branch == 14 && extObj != null && extObj instanceof String) {
            groupId = (String) extObj;
        }
        return groupId;
    }

}
