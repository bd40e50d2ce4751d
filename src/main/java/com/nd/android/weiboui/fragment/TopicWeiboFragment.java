package com.nd.android.weiboui.fragment;

import android.os.Bundle;

import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.fragment.microblogList.TopicMicroblogListFragment;
import com.nd.android.weiboui.widget.weibo.ViewConfig;

/** The microblogs of the topic a microblog was posted to ({@link #KEY_TOPIC_ID}, {@link #KEY_TOPIC_TITLE}). */
public class TopicWeiboFragment extends TopicMicroblogListFragment {

    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_TOPIC_TITLE = "topic_title";

    public static TopicWeiboFragment newInstance(Bundle extras) {
        String title = extras == null ? null : extras.getString(KEY_TOPIC_TITLE);
        Bundle args = TopicMicroblogListFragment.newInstance(title, MicroblogScopeHelper.getPublicScope(),
                ViewConfig.createTopicListConfig()).getArguments();
        if (extras != null) {
            args.putAll(extras);
        }
        TopicWeiboFragment fragment = new TopicWeiboFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
