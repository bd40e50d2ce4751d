/*
 * Opens keyword search. start either hands the "echannel" channel to aggregate search, or records
 * the channel name, reads the configured search type and opens this activity. The activity then
 * builds its single fragment from the search_type and search_name extras, and it closes itself
 * when a page it started returns RESULT_CODE_FINISH.
 */
package com.nd.hy.ele.android.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

public class EleKeywordSearchActivity extends BaseSingleFragmentActivity<EleKeywordSearchFragment> {

    public static final int RESULT_CODE_FINISH = 0x01;
    public static final String EVN_RECOMMEND = "erecommend";
    public static final String EVN_CHANNEL = "echannel";

    @Override
    protected EleKeywordSearchFragment onCreateFragment() {
        // start puts only search_type, so search_name is null on that path and the fragment falls
        // back to "".
        String searchType = getIntent().getStringExtra("search_type");
        String searchName = getIntent().getStringExtra("search_name");
        return EleKeywordSearchFragment.newInstance(searchType, searchName);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment's cancel handler sets this code before finishing when its type is not
        // SEARCH_ALL; receiving it here closes this page as well, so one cancel leaves both pages.
        if (RESULT_CODE_FINISH == resultCode) {
            finish();
        }
    }

    public static void start(Context context,String EVChannelName) {
        // 渠道为 echannel 时启动聚合搜索
        if (EVN_CHANNEL.equals(EVChannelName)) {

            // This path never opens this activity and does not store the channel name on the
            // helper.
            AggregationSearchHelper.launchAggregateSearch(context, EVN_CHANNEL);
        } else {

            // The channel name goes to the shared helper instead of into the intent, which carries
            // only the search type.
            EleSearchAppHelper.getInstance().setEvChannelName(EVChannelName);
            String searchType = AppFactoryConfWrapper.get().getSearchType();
            Intent intent = new Intent(context, EleKeywordSearchActivity.class);
            intent.putExtra("search_type", searchType);
            context.startActivity(intent);
        }
    }
}
