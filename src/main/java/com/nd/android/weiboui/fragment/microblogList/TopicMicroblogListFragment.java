/*
 * Shows microblogs for one topic keyword and keeps only local entries, including newly added ones,
 * whose article text contains the keyword. newInstance fixes the scope and view config,
 * onInitConfig reads the keyword back, and onSetTaskParam hands it to the list task as its extra
 * object. Task completion, send results and deletions are forwarded to an optional TopicListener,
 * and getMicroblogScope swaps in the public scope under one condition.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.SquareMenuManager;
import com.nd.android.weiboui.task.GetMicroblogListTask;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题微博列表页
 *
 */
public class TopicMicroblogListFragment extends BaseMicroblogListFragment {
    /**
     * Callbacks to the host; each call is skipped when no listener is set.
     */
    public interface TopicListener{
        void onTaskFinished();
        void onSendResult(boolean isOk);
        void onDeleteFinished();
    }

    private String keyword;
    private TopicListener callback;
    private View footerView;

    public TopicMicroblogListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setCallback(TopicListener callback) {
        this.callback = callback;
    }

    /**
     * Inside a virtual org, the virtual org scope always replaces the argument; otherwise a null
     * argument falls back to the public scope. The chosen scope object gets branch 4, so a
     * caller-supplied scope is changed in place. The topic view config takes settings copied from
     * the passed config.
     */
    public static TopicMicroblogListFragment newInstance(String keyword, MicroblogScope microblogScope, ViewConfig viewConfig) {
        TopicMicroblogListFragment fragment = new TopicMicroblogListFragment();
        Bundle bundle = new Bundle();

        if (GlobalSetting.isInVirtualOrg()) {
            microblogScope = MicroblogScopeHelper.getVirtualOrgScope();
        }
        else if (microblogScope == null) {
            microblogScope = MicroblogScopeHelper.getPublicScope();
        }

        microblogScope.branch = 4;

        ViewConfig thisViewConfig = ViewConfig.createTopicListConfig();
        WeiboUtil.copyViewConfigFromScopeWeibo(thisViewConfig, viewConfig);

        bundle.putSerializable("ListFragmentParam", ListFragmentParam.createTopicParam(thisViewConfig, microblogScope));
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments may be absent, which leaves keyword null.
        if(bundle != null){
            keyword = bundle.getString("keyword");
            if(!TextUtils.isEmpty(keyword)){
                WeiboLogger.debug("TopicMicroblogList", "话题为空：" + keyword);
            }
        }
    }

    @Override
    protected void onAddFooterView(LayoutInflater inflater, PullToRefreshListView listView) {
        footerView = inflater.inflate(R.layout.weibo_list_footer, null);

        mListView.getRefreshableView().addFooterView(footerView, null, false);
    }

    @Override
    protected void onLoadMoreBegin(){
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onTaskFinish(boolean isPullRefresh, GetMicroblogListTask task) {
        super.onTaskFinish(isPullRefresh, task);

        if(callback != null){
            callback.onTaskFinished();
        }
        if(!isPullRefresh){
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 本地微博列表中添加一条微博前拦截 判断是否需要过滤。只有话题内容中包含当前的话题，才可以添加到上面
     */
    @Override
    protected boolean onInterceptAddLocalMicroblog(MicroblogInfoExt srvMicroblogInfoExt){
        // Returning true blocks the add, so entries whose article lacks the keyword never reach
        // this list; matching entries go through the base checks.
        if(!srvMicroblogInfoExt.getArticle().contains(keyword)){
            return true;
        }

        return super.onInterceptAddLocalMicroblog(srvMicroblogInfoExt);
    }

    @Override
    protected void onSendMicroblogResult(boolean isOk){
        if(callback != null){
            callback.onSendResult(isOk);
        }
    }

    @Override
    protected void onDelLocalMicroblogFinish(){
        if(callback != null) {
            callback.onDeleteFinished();
        }
    }

    @Override
    protected List<MicroblogInfoExt> getLocalMicroblogList() {
        // A null or empty list is returned as it is; otherwise a new list holds only the entries
        // whose article contains the keyword, in their original order.
        List<MicroblogInfoExt> all = super.getLocalMicroblogList();
        List<MicroblogInfoExt> list;
        if(all != null && !all.isEmpty()) {
            list = new ArrayList<MicroblogInfoExt>();

            for (MicroblogInfoExt infoExt : all) {
                if (infoExt.getArticle().contains(keyword)) {
                    list.add(infoExt);
                }
            }
        }else{
            list = all;
        }

        return list;
    }

    @Override
    protected void onSetTaskParam(ListTaskParam taskParam) {
        // The keyword reaches the list task as its extra object.
        taskParam.extObj = keyword;
    }

    /**
     * 话题特殊处理
     *
     * 存在我所在学校的Scope且当前Scope类型为"0"时，改用公共Scope
     */
    @Override
    public MicroblogScope getMicroblogScope() {
        // When there is no my-school scope, or the base scope is null or of another type, the base
        // scope is returned unchanged.
        MicroblogScope mySchoolMicroblogSope = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
        if(mySchoolMicroblogSope != null){
            MicroblogScope microblogScope = super.getMicroblogScope();
            if (microblogScope != null && "0".equals(microblogScope.scopeType)) {
                return MicroblogScopeHelper.getPublicScope();
            }
        }

        return super.getMicroblogScope();
    }
}
