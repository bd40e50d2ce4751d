/*
 * Shows a scope-specific microblog list that remembers where the user was scrolled, keyed per
 * scope in WeiboPreferences. On view teardown or state save it writes the absolute item index and
 * the top child's pixel offset. On the next load, getItemOffset asks the cache to start ten items
 * before that index. After a cached pull refresh, the saved pixel offset is loaded off the main
 * thread and the list is repositioned on the UI thread. positionNow and offsetNow are shared
 * across these steps, a forced network refresh resets offsetNow to zero, and each task completion
 * notifies the optional RefreshCallback.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.android.weiboui.task.GetMicroblogListTask;
import com.nd.android.weiboui.utils.weibo.WeiboPreferences;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OpenCmpMicroblogListFragment extends BaseMicroblogListFragment{
    /**
     * Notified after every list task completion, whether pull refresh or load more.
     */
    public interface RefreshCallback{
        void onRefresh();
    }

    private RefreshCallback callback = null;

    /**
     * Preference key prefixes; buildScopeKey appends the scope type and id so each scope keeps its
     * own saved index and pixel offset.
     */
    private String countKey = "item_count_now";

    private String offsetKey = "item_offset_now";

    /**
     * positionNow is the saved absolute item index; offsetNow is the index the cached list starts
     * from, so positionNow - offsetNow is the row to scroll to.
     */
    private int positionNow = 0;
    private int offsetNow = 0;

    public OpenCmpMicroblogListFragment(){
        mFirstForceNet = false;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Map<String, Object> getItemOffset() {
        Map<String, Object> retemMap = new HashMap<>();

        // Reads the saved index and starts the cache ten items earlier, never below zero. Example:
        // a saved 25 gives offset 15 and a later target row of 10; a saved 7 gives offset 0 and
        // row 7.
        positionNow = WeiboPreferences.getInt(mActivity, buildScopeKey(mListFragmentParam.scope, countKey), true, 0);
        offsetNow = positionNow > 10 ? positionNow - 10 : 0;

        retemMap.put("cache_list_item_offset", offsetNow);

        return retemMap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveScrollState();
    }

    private void saveScrollState() {
        String key = buildScopeKey(mListFragmentParam.scope, countKey);
        // At or above the first data row, only the list start offsetNow is stored; otherwise the
        // first visible row is turned into an absolute index by removing header rows and adding
        // offsetNow. Example: offsetNow 15, first visible 4 and one header store 18.
        if(mListView.getRefreshableView().getFirstVisiblePosition() <= mListView.getRefreshableView().getHeaderViewsCount()){
            WeiboPreferences.saveInt(mActivity, key, true, offsetNow);
        }else{
            WeiboPreferences.saveInt(mActivity, key, true, offsetNow + mListView.getRefreshableView().getFirstVisiblePosition() - mListView.getRefreshableView().getHeaderViewsCount());
        }

        String keyOffSet = buildScopeKey(mListFragmentParam.scope, offsetKey);
        // The top child's top edge, zero or negative when it is partly scrolled off, is saved as
        // the pixel offset; with no children, 0 is stored.
        if(mListView.getRefreshableView().getChildCount() > 0){
            WeiboPreferences.saveInt(mActivity, keyOffSet, true, mListView.getRefreshableView().getChildAt(0).getTop());
        }else{
            WeiboPreferences.saveInt(mActivity, keyOffSet, true, 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveScrollState();
    }

    private static String buildScopeKey(MicroblogScope scope, String flag) {
        // Plain concatenation, e.g. prefix "item_count_now" with scope type "0" gives
        // "item_count_now0" followed by the scope id.
        return flag + scope.scopeType + scope.scopeId;
    }

    /**
     * Packs a main-style list param built from the scope and a scope view config carrying
     * bizContextId; the callback is held only in the instance field, not in the arguments.
     */
    public static OpenCmpMicroblogListFragment newInstance(MicroblogScope scope, RefreshCallback callback, boolean isNeedForward, boolean isNeedShare, boolean isNeedCallPraise, boolean isNeedPost, String bizContextId) {
        OpenCmpMicroblogListFragment instance = new OpenCmpMicroblogListFragment();
        ViewConfig viewConfig = ViewConfig.createScopeWeiboListConfig(isNeedForward, isNeedShare, isNeedCallPraise, isNeedPost);
        viewConfig.bizContextId = bizContextId;

        ListFragmentParam listFragmentParam = ListFragmentParam.createMainParam(scope, viewConfig);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ListFragmentParam", listFragmentParam);
        instance.setArguments(bundle);
        instance.setCallback(callback);
        return instance;
    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);

        // Scope types "0" and "1" never use multiple scope ids; any other type uses them only when
        // its MicroblogScopeExtra carries an empty scope id or the extra object is of another
        // class.
        switch (mListFragmentParam.scope.scopeType){
            case "0":
                mMultiScopeId = false;
                break;
            case "1":
                mMultiScopeId = false;
                break;
            default:
                String scopeId = "";
                Object extObject = mListFragmentParam.scope.getExtObject();
                if (extObject instanceof MicroblogScopeExtra) {
                    scopeId = (String)((MicroblogScopeExtra)extObject).getExtObject();
                }

                if(TextUtils.isEmpty(scopeId)){
                    mMultiScopeId = true;
                }else{
                    mMultiScopeId = false;
                }
                break;
        }
    }

    @Override
    public void onSetTaskParam(ListTaskParam taskParam) {
        // Requests pages of 20 starting at the base class's mOffset.
        taskParam.page = mOffset;
        taskParam.pageSize = 20;
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Jumps to the first row before starting the refresh, so the list is at its top when the
     * refresh begins.
     */
    public void refreshToTop() {
        mListView.getRefreshableView().setSelectionFromTop(0, 0);
        super.pullToRefresh(true);
    }

    private View footerView;

    @Override
    protected void onAddFooterView(LayoutInflater inflater, PullToRefreshListView listView) {
        // Single load-more footer, shown in onLoadMoreBegin and hidden after each load-more
        // completion.
        footerView = inflater.inflate(R.layout.weibo_list_footer, null);

        mListView.getRefreshableView().addFooterView(footerView, null, false);
    }


    @Override
    protected void onLoadMoreBegin(){
        footerView.setVisibility(View.VISIBLE);
    }

    /**异步加载保存的位置
     * @return
     */
    public Observable<Integer> loadSavedPosition(){
        // Reads this scope's saved pixel offset only when subscribed, emits it once and completes;
        // the subscriber chooses the thread.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                emitSavedOffset(subscriber);
            }

            public void emitSavedOffset(Subscriber<? super Integer> subscriber) {
                int offSetSave = WeiboPreferences.getInt(mActivity, buildScopeKey(mListFragmentParam.scope, offsetKey), true, 0);
                subscriber.onNext(offSetSave);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    protected void onTaskFinish(boolean isPullRefresh, GetMicroblogListTask task) {
        super.onTaskFinish(isPullRefresh, task);
        // A network-forced refresh shows the list from the first item, so later saves are measured
        // from 0.
        if(isPullRefresh && task.isForceNet()){
            offsetNow = 0;
        }
        if(isPullRefresh && !task.isForceNet()) {
            // Cached refresh: the preference read runs on an io thread, and the scroll is posted
            // to the list view so that it runs on the UI thread.
            loadSavedPosition().subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    scrollToSavedPosition(integer);
                }

                public void scrollToSavedPosition(final Integer integer) {
                    mListView.getRefreshableView().post(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            // Row within the reloaded list is the saved index minus the cache
                            // start plus header rows; the adapter is set again, then that row is
                            // placed at the saved pixel offset from the top.
                            int position = positionNow - offsetNow + mListView.getRefreshableView().getHeaderViewsCount();
                            mListView.setAdapter(mAdapter);
                            mListView.getRefreshableView().setSelectionFromTop(position, integer);
                        }
                    });
                }
            });
        }
        if(callback != null){
            callback.onRefresh();
        }
        // Only load-more completions hide the footer.
        if(!isPullRefresh){
            footerView.setVisibility(View.GONE);
        }
    }

}
