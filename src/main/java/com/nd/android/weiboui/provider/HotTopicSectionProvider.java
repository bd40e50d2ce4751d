/*
 * Provides a search-page section that shows hot microblog topics as tappable hashtags, registered
 * as an IPageSectionProvider service. getDataObservable returns an observable that fetches the
 * topic list only when subscribed to, emitting one list and then completing, or signalling only an
 * error. The host inflates a view holder through onCreateViewHolder and binds that list into it,
 * where onBindViewHolder fills the holder's TagFlowLayout with one tag per topic. Each tag shows a
 * shortened name between '#' signs and opens the hashtag list page in the public scope when
 * clicked.
 */
package com.nd.android.weiboui.provider;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogTopic;
import com.nd.android.weibo.bean.microblog.MicroblogTopicList;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.SquareMenuManager;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.flow.FlowLayout;
import com.nd.sdp.android.common.search_widget.flow.TagAdapter;
import com.nd.sdp.android.common.search_widget.flow.TagFlowLayout;
import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

@Keep
@Service(IPageSectionProvider.class)
public class HotTopicSectionProvider implements IPageSectionProvider<List<MicroblogTopic>> {
    private final static String TAG = "HotTopicSectionProvider";

    public HotTopicSectionProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a cold observable: nothing is fetched until a subscriber arrives, and each
     * subscription runs its own fetch on the thread that subscribes.
     */
    @NonNull
    @Override
    public Observable<List<MicroblogTopic>> getDataObservable(Context context, ISearchHandler searchHandler) {
        //获取热门话题数据
        final MicroblogScope scope = MicroblogScopeHelper.getPublicScope();
        // With scopeId cleared, the scoped request below goes out with the public scope but no
        // scope id.
        scope.scopeId = null;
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
                    MicroblogTopicList topicList;
                    // The my-school scope only selects which service call is made; it is not sent
                    // itself, the cleared public scope from above is.
                    MicroblogScope mysSchoolScope = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
                    if (mysSchoolScope != null) {
                        topicList = MicroblogManager.INSTANCE.getMicroBlogService().getScopeTopicList(scope, 0, 6, false, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
                    } else {
                        topicList = MicroblogManager.INSTANCE.getMicroBlogService().getTopicList(0, 6, false, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
                    }
                    // A failing service call throws DaoException and is caught below; on success
                    // exactly one list is emitted.
                    subscriber.onNext(topicList.getItems());
                } catch (DaoException e) {
                    subscriber.onError(e);
                    Log.e(TAG, e.getMessage());
                    return;
                }
                // This runs only after a successful fetch, so a failing fetch signals only the
                // error. Subscribers get either onError or onCompleted.
                subscriber.onCompleted();
            }
        });

    }

    @Override
    public String getPortalCode() {
        return "weibo_topic_portal";
    }

    @Override
    public int getPriority() {
        return 64;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.weibo_topic_search_section_provider_layout,
                parent,
                false);
        return new HotTopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final List<MicroblogTopic> data, ISearchHandler searchHandler) {
        HotTopicViewHolder recommendViewHolder = (HotTopicViewHolder) holder;
        // The title is set on every bind because a holder may be reused.
        recommendViewHolder.titleView.setText(R.string.weibo_topic_search_provider_hot);
        final TagFlowLayout flowLayout = recommendViewHolder.flowLayout;
        // A new TagAdapter is set on each bind, so the tags always reflect the latest data list
        // and nothing carries over from an earlier bind.
        flowLayout.setAdapter(new TagAdapter(data) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (MicroblogTopic) o);
            }

            public View createTagView(final FlowLayout parent, final int position, MicroblogTopic item) {
                // Inflating against flowLayout without attaching gives the tag that layout's
                // params, while the view itself is handed back through getView.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_widget_tag_item, flowLayout, false);
                tv.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        MicroblogScope scope = MicroblogScopeHelper.getPublicScope();
                        scope.scopeName = MicroblogScopeHelper.getPublicTitle(parent.getContext());

                        // The topic is looked up again by position in the captured data list
                        // rather than taken from item, so data must still hold that index when the
                        // tag is clicked.
                        WeiboActivityUtils.toHashTagsListActivity(
                                parent.getContext(),
                                data.get(position).getName(),
                                scope,
                                "");
                    }
                });
                String threeDot = tv.getContext().getResources().getString(R.string.search_widget_3dot);
                // Names longer than 8 chars are cut: a 10-char name 'ABCDEFGHIJ' becomes
                // 'ABCDEFGH' plus the three-dot string, then '#' signs go around it; a name of 8
                // chars or fewer is kept whole.
                String tagName = formatTagString(item.getName(), threeDot, 8);
                String tagContent = "#" + tagName + "#";
                tv.setText(tagContent);
                return tv;
            }
        });
    }

    /**
     * Returns src unchanged when its length is at most count, else its first count chars followed
     * by threeDot, with lengths counted in UTF-16 chars. src must not be null, and count is first
     * passed to ParamUtils.checkNotLessThan against 0.
     */
    static public String formatTagString(String src, String threeDot, int count) {
        ParamUtils.checkNotLessThan(count, 0,
                "count <= 0 is illegal");
        return src.length() > count ? src.substring(0, count) + threeDot : src;
    }

    /**
     * Nothing is released here; the next bind replaces the flow layout's adapter anyway.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }


    /**
     * Looks up the title and flow layout once per inflated item so that binds don't repeat
     * findViewById.
     */
    private static class HotTopicViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TagFlowLayout flowLayout;

        HotTopicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_hot_topic_title);
            flowLayout = (TagFlowLayout) itemView.findViewById(R.id.id_hot_topic_flowlayout);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }


}
