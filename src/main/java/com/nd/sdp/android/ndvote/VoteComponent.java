/*
 * Serves as the vote component's entry point in the app framework, turning page URIs into vote
 * screens and forwarding component events. getPage returns a PageWrapper with a prepared Intent
 * for the list or test page, while goPage and goPageForResult start screens themselves inside the
 * callback passed to RBACHelper.updateRbac. Both paths pull the biz context id from the URI and
 * decode the optional "tabs" and "range" parameters through getVoteCategoryList and getRange.
 * Events go to EventProcessor first and fall back to the base class only when it returns null.
 */
package com.nd.sdp.android.ndvote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.external.ExtVoteTab;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvote.module.TestActivity;
import com.nd.sdp.android.ndvote.module.TestGroupActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvote.util.NDAppFactoryUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票组件 - 组件入口
 */
public class VoteComponent extends ComponentBase {
    private static final String TAG = "VoteComponent";
    private static final String PAGE_VOTE_LIST = "VoteList";
    private static final String PAGE_VOTE_DETAIL = "VoteDetail";
    private static final String PAGE_VOTE_PUBLISH = "VotePublish";

    /**
     * Matched case-insensitively in getPage but with exact equals in goPage.
     */
    private static final String PAGE_VOTE_TEST = "test";
    
    /**
     * 分组统计主界面
     */
    public static final String PAGE_GROUP_STATISTICS_MAIN = "GSMain";
    
    @Override
    public void onInit() {
        // do nothing
    }

    @Override
    public void afterInitByAsyn() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

    @Override
    public PageWrapper getPage(final Context context, final PageUri pageUri) {
        PageWrapper pageWrapper = null;
        if (pageUri != null) {

            String bizContextId = NDAppFactoryUtil.getBizContextId(pageUri);
            // The callback is empty, so the page built below does not depend on when the
            // permission update completes.
            RBACHelper.updateRbac(bizContextId, () -> {
            });


            // 把bizContextId写入页面参数
            if(!TextUtils.isEmpty(bizContextId)) {
                // Sets the URI's parameters to a one-entry map holding only bizContextId.
                Map<String, String> mapParam = new HashMap<>(1);
                mapParam.put("bizContextId",bizContextId);
                pageUri.setParam(mapParam);
            }

            String pageName = pageUri.getPageName();
            // pageName is dereferenced directly, so a URI without a page name throws here.
            if (pageName.equals(PAGE_VOTE_LIST)) {
                pageWrapper = new PageWrapper(VoteListActivity.class.getName(), pageUri);
                Intent intent = new Intent(context, VoteListActivity.class);
                ArrayList<VoteCategory> voteTabList = getVoteCategoryList(pageUri);
                if (voteTabList != null) {
                    // The tabs and range extras are only added when parsing succeeded; a missing
                    // or malformed parameter simply leaves them out.
                    intent.putExtra("tabs",voteTabList);
                }
                RangeRole range = getRange(pageUri);
                if (range != null) {
                    intent.putExtra("range",range);
                }
                pageWrapper.setIntent(intent);
            } else if (pageName.equalsIgnoreCase(PAGE_VOTE_TEST)) {
                pageWrapper = new PageWrapper(TestGroupActivity.class.getName(),pageUri);
                Intent intent = new Intent(context,TestGroupActivity.class);
                pageWrapper.setIntent(intent);
            }
        }
        return pageWrapper;
    }

    @Override
    public void goPage(final Context context, final com.nd.smartcan.appfactory.vm.PageUri page) {
        // Only "cmp" protocol URIs are routed; anything else is ignored without a log.
        if (page != null && page.getProtocol().equals("cmp")) {
            Map<String, String> param = page.getParam();
            final String pageName = page.getPageName();

            Log.d(TAG,"goPage, page name: " + pageName);

            String bizContextId = NDAppFactoryUtil.getBizContextId(page);

            // The target screen is opened only inside this callback, after updateRbac invokes it
            // with the biz context id.
            RBACHelper.updateRbac(bizContextId, () -> {
                if (PAGE_VOTE_PUBLISH.equals(pageName)) {
                    // 发起投票页面
                    RangeRole range = getRange(page);
                    PageSkipHelper.goPageVotePublish(context,bizContextId, param,range);

                } else if (PAGE_VOTE_LIST.equals(pageName)) {
                    // 投票列表页面
                    ArrayList<VoteCategory> voteCategoryList = getVoteCategoryList(page);
                    RangeRole range = getRange(page);
                    PageSkipHelper.goPageVoteList(context,bizContextId, param,voteCategoryList,range);

                } else if (PAGE_VOTE_DETAIL.equals(pageName)) {
                    // 投票详情页面
                    String voteId = param.get("voteId");
                    // voteId may be null when the URI lacks it; it is passed through as is.
                    PageSkipHelper.goPageVoteDetail(context,bizContextId, voteId);
                }else if (PAGE_VOTE_TEST.equals(pageName)) {
                    Intent intent = new Intent();
                    intent.setClass(context, TestActivity.class);
                    context.startActivity(intent);
                }
                else if (pageName.equals(PAGE_GROUP_STATISTICS_MAIN)) {
                    // scopeId is optional; without parameters the statistics screen starts with a
                    // null uid.
                    String uid = null;
                    if (param != null) {
                        uid = param.get("scopeId");
                    }
                    // The entrance click is recorded before the activity starts, so it is logged
                    // even if the start fails.
                    StatisticsUtils.aspectStatisticsEvent(context, "IM_moblieGroupstatistics_statistics_entrance_click", null);
                    GroupStatisticsActivity.start(context, bizContextId, uid);
                }
            });
        }

    }

    @Override
    public void goPageForResult(PageUri page, final ICallBackListener callBackListener) {
        // A null page is logged and returns without calling the listener.
        if (page == null) {
            Log.e(TAG, "goPageForResult exist, page is null.");
            return;
        }

        final String pageName = page.getPageName();
        Log.d(TAG,"goPageForResult, page name: " + pageName);

        // Only the publish page supports a result; every other page name returns without opening
        // anything or calling the listener.
        if (PAGE_VOTE_PUBLISH.equals(pageName)) {
            // 发起投票页面,用sdp业务Context
            final String bizContextId = NDAppFactoryUtil.getBizContextId(page);

            RBACHelper.updateRbac(bizContextId, () -> {

                // The Activity and request code are read from the listener inside the callback, so
                // the publish screen reports back to whichever Activity the listener names at that
                // moment.
                Activity activity = callBackListener.getActivityContext();
                int requestCode =callBackListener.getRequestCode();
                RangeRole range = getRange(page);
                PageSkipHelper.goPageVotePublishForResult(activity, bizContextId, page.getParam(), range, requestCode);

            });


        }
    }

    /**
     * 获取投票分类列表
     *
     * @return 投票分类列表
     */
    private ArrayList<VoteCategory> getVoteCategoryList(PageUri page) {
        // Returns null, not an empty list, when there are no parameters, no "tabs" value or
        // unparsable JSON, so callers treat null as "no tabs given".
        ArrayList<VoteCategory> voteTabList = null;

        if (page != null && page.getParam() != null) {
            String paramTabs = page.getParam().get("tabs");
            List<ExtVoteTab> tabs = null;
            try {
                // Parse errors are swallowed, leaving tabs null.
                tabs = JsonUtils.json2list(paramTabs, ExtVoteTab.class);
            } catch (Exception e) {
            }

            // 构造对象
            if (tabs != null) {
                voteTabList = new ArrayList<>(tabs.size());
                for (ExtVoteTab tab : tabs) {
                    String bizContextId = tab.getBizContextId();
                    // A tab without its own bizContextId but with an sdpBizType gets a new biz
                    // context created from that type, and its id is written back to the tab and
                    // used below.
                    if (TextUtils.isEmpty(bizContextId) && TextUtils.isEmpty(tab.getSdpBizType()) == false) {
                        IBizContext bizContext = NDAppFactoryUtil.createBizContext(tab.getSdpBizType());
                        tab.setBizContextId(bizContext.getId());
                        bizContextId = bizContext.getId();
                    }
                    String type = tab.getType();
                    if (TextUtils.isEmpty(type)) {
                        // An empty type defaults to "all"; for example a tab with type "" and show
                        // true becomes a VoteCategory of type "all" with show true.
                        type = "all";
                    }

                    VoteCategory voteTab = new VoteCategory();
                    voteTab.setType(type);
                    voteTab.setShow(tab.getShow());
                    voteTab.setBizContextId(bizContextId);
                    voteTabList.add(voteTab);
                }
            }
        }

        return voteTabList;
    }
    /**
     * 获取range参数，此参数指定是使用哪种身份去获取权限
     */
    @VisibleForTesting
    protected RangeRole getRange(PageUri page) {
        RangeRole range=null;
        if(page!=null&&page.getParam()!=null){
            String rangeStr=page.getParam().get("range");
            try {
                if (!StringUtils.isEmpty(rangeStr)) {
                    rangeStr= URLDecoder.decode(rangeStr,"utf-8");
                    range=JsonUtils.json2pojo(rangeStr, RangeRole.class);
                }
            } catch (Exception e) {
            }
        }
        return range;
    }
    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable parameter) {
        // EventProcessor gets the first chance at every event; a null result means it did not
        // handle it, and the base class's handling is returned instead.
        MapScriptable result = EventProcessor.receiveEvent(context, eventName, parameter);
        if (result == null) {
            result = super.receiveEvent(context, eventName, parameter);
        }
        return result;
    }
}
