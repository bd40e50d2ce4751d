/*
 * Supplies network search results for microblog topics, paging through the search service 20
 * topics at a time. getSearchObservable records the keyword and, on a new search (offset 0),
 * resets the page counter and bumps a generation number; the returned observable fetches the next
 * page when subscribed to. Page and generation share the provider's lock, so a response from an
 * earlier search cannot advance the page of a later one. Each result is bound into a row showing
 * '#name#' with every occurrence of the current keyword coloured, and tapping a row opens that
 * topic's hashtag list in the public scope.
 */
package com.nd.android.weiboui.provider;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogTopic;
import com.nd.android.weibo.bean.microblog.MicroblogTopicList;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.SquareMenuManager;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderConfig;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import utils.ContentUtils;

@Keep
@Service(ISearchProvider.class)
public class TopicPartitionNetSearchProvider implements ISearchProvider<MicroblogTopic>, ISearchProviderConfig {

    private static final String TAG = "TopicPartitionNetSearch";
    private final static int SECTION_COUNT = 3;
    /**
     * Index of the last page loaded for the current search; -1 means none, so the first fetch asks
     * for page 0. It is read and written only under the provider's lock.
     */
    private int mPage = -1;
    /**
     * Counts new searches; each observable remembers the value it had at creation and advances
     * mPage only if it still matches when its response arrives.
     */
    private int mSearchGeneration;
    /**
     * Keyword of the latest search; setHighLightText also reads it, so rows are highlighted with
     * the newest keyword, not necessarily the one that fetched them.
     */
    private String mKeyword;

    public TopicPartitionNetSearchProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getSearchSourceCode() {
        return "social_topic";
    }

    @Override
    public Observable<List<MicroblogTopic>> getSearchObservable(ISearchCondition iSearchCondition) {
        mKeyword = iSearchCondition.getKeyword();
        // Offset 0 starts a new search. Example: after pages 0 and 1 of one search, mPage is 1; a
        // new search sets it back to -1 and raises the generation, so its first fetch requests
        // page 0, and a late reply for the old page 2 leaves mPage alone.
        if (iSearchCondition.getOffset() == 0) {
            synchronized (this) {
                mPage = -1;
                mSearchGeneration++;
            }
        }

        MicroblogScope mysSchoolScope = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
        Observable<List<MicroblogTopic>> topicListObservable;
        // The my-school scope only decides the scope-type value handed to searchTopicList, either
        // "0" or null.
        if (mysSchoolScope != null) {
            topicListObservable = getTopicListObservable("0");
        } else {
            topicListObservable = getTopicListObservable(null);
        }
        return topicListObservable;
    }

    @NonNull
    private Observable<List<MicroblogTopic>> getTopicListObservable(final String scopeTypePublic) {
        // Captured when the observable is built, tying its fetch to the search that created it.
        final int generation;
        synchronized (this) {
            generation = mSearchGeneration;
        }
        // Copied now, so a later search that changes mKeyword does not alter this request.
        final String keyword = mKeyword;
        return Observable.create(new Observable.OnSubscribe<List<MicroblogTopic>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<MicroblogTopic>> subscriber) {
                fetchTopics(subscriber);
            }

            public void fetchTopics(Subscriber<? super List<MicroblogTopic>> subscriber) {
                try {
                    // mPage is read when subscribed to, not when created; the keyword is the one
                    // this observable was created with.
                    int page;
                    synchronized (TopicPartitionNetSearchProvider.this) {
                        page = mPage + 1;
                    }
                    // The service call runs outside the lock, so two subscriptions made before
                    // either returns compute the same page.
                    MicroblogTopicList topicList = MicroblogManager.INSTANCE.getMicroBlogService().searchTopicList(page, 20, true, scopeTypePublic, null, keyword);
                    synchronized (TopicPartitionNetSearchProvider.this) {
                        if (generation == mSearchGeneration) {
                            mPage++;
                        }
                    }
                    // Items are emitted only after the page counter has been updated.
                    subscriber.onNext(topicList.getItems());
                } catch (DaoException e) {
                    subscriber.onError(e);
                    Log.e(TAG, e.getMessage());
                    return;
                }
                // This runs only after a successful fetch, so a failing fetch signals only the
                // error.
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.weibo_topic_search_provider_net_header;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.weibo_topic_search_provider_net_footer;
    }

    /**
     * The section shows 3 items by default.
     */
    @Override
    public int getDefaultSectionItemCount() {
        return SECTION_COUNT;
    }

    /**
     * All rows share one view type, so onCreateViewHolder never needs its type argument.
     */
    @Override
    public int getItemViewType(MicroblogTopic microblogTopic) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.weibo_topic_item_search_result, viewGroup, false);
        return new NetSearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, MicroblogTopic microblogTopic) {
        // Nothing is bound for a null topic, so the holder keeps whatever it showed before.
        if (microblogTopic == null || microblogTopic == null) {
            return;
        }
        Context context = AppFactory.instance().getApplicationContext();
        String content = microblogTopic.getName();
        NetSearchViewHolder weiboNetItemViewHolder = (NetSearchViewHolder) viewHolder;
        // Stored on the holder so that its click listener, set once at creation, opens whichever
        // topic was bound last.
        weiboNetItemViewHolder.setTopicContent(content);

        // The name is wrapped in '#' signs and passed through ContentUtils.resolveSmiley before
        // the keyword is highlighted in it.
        setHighLightText(context, weiboNetItemViewHolder.contentView, ContentUtils.resolveSmiley(context, "#" + content + "#"));
    }

    /**
     * This is an inner class, not a static one, so it reaches the provider's members; it keeps the
     * context of the view it was created for.
     */
    private class NetSearchViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView contentView;
        private String topicContent;

        public void setTopicContent(String mTopicContent) {
            topicContent = mTopicContent;
        }

        private Context context;

        public NetSearchViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            bindViews(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        private void bindViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_search_item);
            contentView = (TextView) itemView.findViewById(R.id.tv_search_content);

            // The listener is attached once per holder and reads topicContent only at click time.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Opens the hashtag list in the public scope with the public title, as the
                    // hot-topic tags do.
                    MicroblogScope scope = MicroblogScopeHelper.getPublicScope();
                    scope.scopeName = MicroblogScopeHelper.getPublicTitle(context);

                    WeiboActivityUtils.toHashTagsListActivity(
                            context,
                            topicContent,
                            scope,
                            "");
                }
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Log.e(TAG, "onViewRecycled");
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String keyword) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    /**
     * Hides the view when content is empty; otherwise colours each occurrence of mKeyword in
     * content itself, which is mutated, then shows the view. mKeyword must be non-null whenever
     * content is not empty.
     */
    private void setHighLightText(Context context, TextView textView, SpannableString content) {
        textView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            SpannableString sp = content;
            String strContent = content.toString();
            int start = -1;
            start = sp.toString().indexOf(mKeyword);
            // The next search starts one char past the last match, so overlapping matches are all
            // coloured: keyword 'aa' in '#aaa#' matches at 1 and 2, giving spans 1–3 and 2–4.
            while (start != -1) {
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.weibo_search_result_high_text)),
                        start, start + mKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //查找下一个。代码类似String的indexOf()方法的实现
                start = strContent.indexOf(mKeyword, start + 1);
            }

            textView.setText(sp);
        }
    }
}
