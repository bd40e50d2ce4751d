/*
 * Shows the mood microblog list for one target day and flags each loaded entry as visible or not
 * by checking it against a string of visible ids given at creation. newInstance packs the day and
 * the ids into the arguments, onInitConfig reads them back, and onSetTaskParam sends them to the
 * list task together with a user id. Task completions and local add or delete events keep an
 * empty-state panel and a load-more footer in step with the adapter's data. buildStateJson exports
 * the current visible entries and hidden ids for the caller.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.task.GetMicroblogListTask;
import com.nd.android.weiboui.utils.weibo.MicroblogInfoUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心情微博列表
 */
public class MoodMicroblogListFragment extends BaseMicroblogListFragment{

    private TextView promptText;
    /**
     * Read from the "uid" argument, which newInstance never stores, so it is 0 on that path and
     * onSetTaskParam replaces it with the global user id.
     */
    private long uid;
    private long targetDayInMill;

    private RelativeLayout emptyLayout;
    /**
     * Ids string from the creator; when it is null or empty, markEyeChecked leaves items untouched
     * and isGetWeibListVisible is set true.
     */
    private String visibleIds;

    private View footerView;
    private View footerProgressBar;
    private TextView footerText;

    public MoodMicroblogListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds the arguments: a mood list param plus the day in milliseconds and the visible ids,
     * under the same keys onInitConfig reads.
     */
    public static MoodMicroblogListFragment newInstance(long targetDayInMill, String weiboVisibleIds){
        Bundle bundle = new Bundle();
        ViewConfig viewConfig = ViewConfig.createMoodListConfig(true, false, false);
        ListFragmentParam listParam = ListFragmentParam.createMoodParam(viewConfig, false);

        bundle.putSerializable("ListFragmentParam", listParam);

        bundle.putLong("target_day_in_mill", targetDayInMill);
        bundle.putString("visible_ids", weiboVisibleIds);

        MoodMicroblogListFragment instance = new MoodMicroblogListFragment();
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    protected List<MicroblogInfoExt> getLocalMicroblogList() {
        // No locally stored list is supplied for mood entries.
        return null;
    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);
        Bundle bundle = getArguments();
        uid = bundle.getLong("uid");

        targetDayInMill = bundle.getLong("target_day_in_mill");

        visibleIds = bundle.getString("visible_ids");
    }

    @Override
    protected void onAddFooterView(LayoutInflater inflater, PullToRefreshListView listView) {
        // The empty-state view is added as a non-selectable footer before the load-more footer, so
        // it sits directly below the entries; updateEmptyView toggles only its inner layout.
        View emptyView = inflater.inflate(R.layout.weibo_list_header_homepage_empty, null);

        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_empty_layout);

        promptText = (TextView) emptyView.findViewById(R.id.weibo_prompt_text);
        promptText.setText(R.string.weibo_no_tweet_me);

        listView.getRefreshableView().addFooterView(emptyView, null, false);

        footerView = inflater.inflate(R.layout.weibo_list_footer, null);

        listView.getRefreshableView().addFooterView(footerView, null, false);

        footerProgressBar = footerView.findViewById(R.id.progressBar_footer);
        footerText = (TextView) footerView.findViewById(R.id.text_footer);
    }

    @Override
    public void onSetTaskParam(ListTaskParam taskParam) {
        // A uid of 0 means none was given, so the logged-in user's id from GlobalSetting is used
        // and kept in the field for later requests.
        if(uid == 0){
            uid = GlobalSetting.getUid();
        }
        taskParam.extObj = uid;
        taskParam.targetDayInMil = targetDayInMill;

        // True exactly when no visible ids were passed in.
        taskParam.isGetWeibListVisible = TextUtils.isEmpty(visibleIds);
    }

    @Override
    protected void onPullRefreshBegin(){
        // Hides the load-more footer while a pull refresh runs; onLoadMoreBegin shows it again.
        footerView.setVisibility(View.GONE);
    }

    @Override
    protected void onTaskFinish(boolean isPullRefresh, GetMicroblogListTask task) {
        super.onTaskFinish(isPullRefresh, task);
        boolean isSuccess = task.isNetRequestSuccess();
        // Pull refresh: on success, refresh the empty panel, stamp the header's last-updated label
        // with the current date and time, and flag the newest list against visibleIds; a failure
        // changes none of these.
        if(isPullRefresh){
            if(isSuccess){
                updateEmptyView();
                String label = DateUtils.formatDateTime(
                        mActivity, 
                        System.currentTimeMillis(), 
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | 
                        DateUtils.FORMAT_ABBREV_ALL);
                mListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                markEyeChecked(mNewestMicroblogList);
            }
        }else{
            // Load more: an empty successful page turns the footer into a no-more-data notice with
            // the spinner hidden; a non-empty page or a failed request hides the footer, since
            // isEmpty stays false on failure.
            boolean isEmpty = false;
            if(isSuccess){
                List<MicroblogInfoExt> list = task.getNetMicroblogList().getItems();
                markEyeChecked(list);
                isEmpty = list.isEmpty();
            }

            if(isEmpty){
                footerProgressBar.setVisibility(View.GONE);
                footerText.setText(R.string.weibo_foot_no_more_data);
            }else{
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onLoadMoreBegin(){
        footerView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.VISIBLE);
        footerText.setText(R.string.weibo_foot_loading);
    }

    @Override
    protected void onAddLocalMicroblogFinish() {
        super.onAddLocalMicroblogFinish();
        updateEmptyView();
    }

    @Override
    protected void onDelLocalMicroblogFinish() {
        super.onDelLocalMicroblogFinish();
        updateEmptyView();
    }
    
    /**
     * Shows the empty panel when the adapter's list is null or has no items.
     */
    private void updateEmptyView() {
        if(mAdapter.getMicroblogData() == null || mAdapter.getMicroblogData().isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @return 当前列表中可见与不可见微博的状态Json
     */
    public String buildStateJson() {
        // With a null adapter list the result is "{}"; otherwise it holds two string values: the
        // visible entries serialized by MicroblogInfoUtils, and the JSON array text of hidden ids.
        // Example: item A checked and item B unchecked give A's JSON under the visible key and
        // "[idB]" under the invisible key.
        JSONObject stateJson = new JSONObject();

        List<MicroblogInfoExt> allList = mAdapter.getMicroblogData();
        if(allList != null){
            List<MicroblogInfoExt> visibleList = new ArrayList<MicroblogInfoExt>();
            JSONArray invisibleArray = new JSONArray();

            MicroblogInfoExt infoExt;
            for(int i = 0 ; i < allList.size() ; i++){
                infoExt = allList.get(i);

                if(infoExt.isEyeChecked()){
                    visibleList.add(infoExt);
                }else{
                    invisibleArray.put(infoExt.getId());
                }
            }

            String visibleArrayJson = MicroblogInfoUtils.toJsonString(visibleList);
            try {
                stateJson.put("weibo_key_mic_state_visible", visibleArrayJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                stateJson.put("weibo_key_mic_state_invisible", invisibleArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return stateJson.toString();
    }

    /**标记微博是否在可见ID列表中 eyeChecked = true
     * @param list
     */
    private void markEyeChecked(List<MicroblogInfoExt> list) {
        // Nothing changes when the list is empty or no ids were given, so entries keep whatever
        // eyeChecked state they already had.
        if(list == null || list.isEmpty() || TextUtils.isEmpty(visibleIds)){
            return;
        }

        for(MicroblogInfoExt ext : list){
            // Membership is a text match: an entry is checked when the visibleIds string contains
            // its id's text anywhere.
            ext.setEyeChecked(visibleIds.contains(ext.getId()));
        }
    }
}
