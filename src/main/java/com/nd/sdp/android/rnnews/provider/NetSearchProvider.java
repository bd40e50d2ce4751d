/*
 * Plugs news search into the common search widget. It runs a network query for the current keyword
 * and renders each hit as a row with a thumbnail, highlighted title and summary, relative publish
 * time, and a topic marker. getSearchObservable records the keyword, reads the extra parameters,
 * and queries through NewsServiceFactory. onCreateViewHolder and onBindViewHolder then build and
 * fill the rows, using setHighLightText and timeFormat for the text. The keyword and bizContextId
 * fields carry state from the last search into binding and click handling, so rows are highlighted
 * and linked using whichever search ran last.
 */
package com.nd.sdp.android.rnnews.provider;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.rnnews.common.RNNewsComponent;
import com.nd.sdp.android.rnnews.newssdk.NewsServiceFactory;
import com.nd.sdp.android.rnnews.newssdk.bean.NewsDetail;
import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultItem;
import com.nd.sdp.android.rnnews.utils.AppUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import utils.SearchUtil;

public class NetSearchProvider implements ISearchProvider<SearchResultItem> {

    /**
     * Millisecond lengths of a minute, an hour and a day; timeFormat uses them to pick a unit.
     */
    private static final long MINUTE_IN_MILLIS = 60 * 1000;
    private static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    private static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;

    /**
     * Set on each getSearchObservable call. onBindViewHolder and setHighLightText read it to mark
     * matches, so highlighting follows the most recent search.
     */
    protected String mKeyword;
    /**
     * Overwritten from the "bizContextId" extra whenever a query runs. Click handlers read it at
     * click time and pass it into the page URL.
     */
    private String bizContextId = "";

    public NetSearchProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getSearchSourceCode() {
        return "social_news";
    }

    @Override
    public Observable<List<SearchResultItem>> getSearchObservable(final ISearchCondition iSearchCondition) {

        mKeyword = iSearchCondition.getKeyword();
        // The query runs synchronously inside call when the Observable is subscribed, so it blocks
        // whichever thread the subscriber uses.
        return Observable.create(new Observable.OnSubscribe<List<SearchResultItem>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<SearchResultItem>> subscriber) {
                try {
                    // Extras are read by key, and a missing key yields null. NewsDao leaves null
                    // or empty filter and scope values out of the request.
                    Bundle bundle = iSearchCondition.getExtraParams();
                    bizContextId = bundle.getString("bizContextId");
                    String filter = bundle.getString("filter");
                    String scopeType = bundle.getString("scopetype");
                    String scopeId = bundle.getString("scopeid");

                    // The object type is fixed to "news". The offset and count come from the
                    // search condition and drive paging.
                    SearchResultDetail searchResultDetail = NewsServiceFactory.INSTANCE.getNewsService()
                            .queryNews(mKeyword, "news", iSearchCondition.getOffset(),
                                    iSearchCondition.getCount(), bizContextId, filter, scopeType, scopeId);
                    // The whole page of items is emitted as a single list.
                    subscriber.onNext(searchResultDetail.getItems());

                } catch (DaoException e) {
                    // A failed request is reported to the subscriber and also logged.
                    subscriber.onError(e);
                    Logger.e("getSearchObservable, ", e.getMessage());
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.rnnews_news;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.rnnews_preview_more_news;
    }

    @Override
    public int getItemViewType(SearchResultItem bean) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_search_result_item, parent, false);
        return new NetItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final SearchResultItem bean) {


        // Items without a news object bind nothing.
        if (bean != null && bean.getNews() != null) {
            final NetItemViewHolder netItemViewHolder = (NetItemViewHolder) holder;
            // Resources and image loading use the application context rather than the holder's
            // context.
            final Context context = AppFactory.instance().getApplicationContext();
            final NewsDetail item = bean.getNews();

            // 缩略图
            netItemViewHolder.imgIcon.setVisibility(View.GONE);
            // The icon was hidden just above so that a recycled row does not keep an earlier icon.
            // It shows only for a non-empty thumbnail URL, loaded at the 160 size.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                netItemViewHolder.imgIcon.setVisibility(View.VISIBLE);
                AppUtil.displayImage(context, item.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, netItemViewHolder.imgIcon);
            }

            // Text width is the screen minus both side margins, and also minus the icon's right
            // margin and width when the icon shows. For example, screen 1080, margin 30, icon
            // margin 20 and icon 200 give 1020 without the icon and 800 with it.
            // SearchUtil.getFilterText gets this width for the title and twice it for the summary.
            int txtMaxWidth = 0;
            if (netItemViewHolder.imgIcon.getVisibility() == View.GONE) {
                txtMaxWidth = (int) (AppUtil.getScreenWidth(context) -
                        context.getResources().getDimension(R.dimen.rnnews_search_item_margin_left_right) * 2);
            }else {
                txtMaxWidth = (int) (AppUtil.getScreenWidth(context) -
                        context.getResources().getDimension(R.dimen.rnnews_search_item_margin_left_right) * 2 -
                        context.getResources().getDimension(R.dimen.rnnews_search_icon_margin_right) -
                        context.getResources().getDimension(R.dimen.rnnews_search_icon_width));
            }

            // 标题
            setHighLightText(context, netItemViewHolder.txtTitle,
                    SearchUtil.getFilterText(netItemViewHolder.txtTitle, txtMaxWidth, item.getTitle(), mKeyword, null));

            // 描述
            setHighLightText(context, netItemViewHolder.txtDescribe,
                    SearchUtil.getFilterText(netItemViewHolder.txtDescribe, txtMaxWidth * 2, item.getSummary(), mKeyword, null));

            // 时间
            netItemViewHolder.txtDate.setText(timeFormat(context, item.getPublishTime()));

            // 专题
            netItemViewHolder.txtSpecial.setVisibility(View.GONE);
            // The topic marker shows only when the first topic is non-empty, the same test the
            // click handler uses to choose a topic page.
            if (item.getTopics() != null && !item.getTopics().isEmpty()) {
                if (!TextUtils.isEmpty(item.getTopics().get(0))) {
                    netItemViewHolder.txtSpecial.setVisibility(View.VISIBLE);
                }
            }

            // 事件处理
            netItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    Context context = netItemViewHolder.itemView.getContext();
                    String url;
                    // A non-empty first topic opens the topic page; otherwise the article's detail
                    // page opens by id. Both URLs take bizContextId as it stands at click time.
                    if (item.getTopics() != null && !item.getTopics().isEmpty()
                            && !TextUtils.isEmpty(item.getTopics().get(0))) {
                        url = RNNewsComponent.createTopicActivityUrl(item.getTopics().get(0), bizContextId);
                    } else {
                        url = RNNewsComponent.createDetailActivityUrl(item.getId(), bizContextId);
                    }
                    AppFactory.instance().goPage(AppFactory.instance().getApplicationContext(), url);

                }
            });
        }

    }

    /**
     * Hides the view for empty content; otherwise it shows the view and colors every occurrence of
     * mKeyword.
     */
    private void setHighLightText(Context context, TextView textView, String content) {
        textView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            SpannableString sp = new SpannableString(content);
            // Searching again from index + 1 also finds overlapping matches, and matching is
            // case-sensitive. For example, "news about news" with keyword "news" gets spans at 0–4
            // and 11–15.
            for (int index = sp.toString().indexOf(mKeyword); index != -1; index = content.indexOf(mKeyword, index + 1)) {
                sp.setSpan(new ForegroundColorSpan(
                        (context.getResources().getColor(R.color.rnnews_common_search_highlight))), index, index + mKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(sp);
        }
    }

    @Override
    public View getSearchNoneView(ViewGroup viewGroup, String key) {
        return null;
    }

    @Override
    public SearchMode getSearchMode() {
        // NET mode: results come from the network query in getSearchObservable.
        return SearchMode.NET;
    }

    /**
     * Looks up the row's views once by id from the news_search_result_item layout, so binding
     * reuses them.
     */
    private class NetItemViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtDescribe;
        private TextView txtDate;
        private TextView txtSpecial;
        private ImageView imgIcon;

        public NetItemViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_title);
            txtDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            txtDate = (TextView) itemView.findViewById(R.id.tv_date);
            txtSpecial = (TextView) itemView.findViewById(R.id.tv_special);
            imgIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Turns a publish time in milliseconds into a relative label, based on its difference from the
     * current time. Integer division rounds each unit down.
     */
    private String timeFormat(Context context, long tick) {

        // 获取当前时间
        Calendar c = Calendar.getInstance();
        long diffTick = c.getTimeInMillis() - tick;
        c.setTimeInMillis(tick);

        String timeFmt;
        // A publish time later than the device clock gives an empty label.
        if (diffTick < 0) {
            timeFmt = "";
        } else if (diffTick < MINUTE_IN_MILLIS) {
            timeFmt = context.getString(R.string.rnnews_just);
        } else if (diffTick < HOUR_IN_MILLIS) {
            timeFmt = context.getString(R.string.rnnews_minute_before, (int) (diffTick / MINUTE_IN_MILLIS));
        } else if (diffTick < DAY_IN_MILLIS) {
            // For example, 90 minutes ago is 5,400,000 ms. That is at least an hour but under a
            // day, so 5,400,000 / 3,600,000 gives 1 hour.
            timeFmt = context.getString(R.string.rnnews_hour_before, (int) (diffTick / HOUR_IN_MILLIS));
        } else {
            // Days have no larger unit above them, so 400 days still shows as 400 days.
            timeFmt = context.getString(R.string.rnnews_day_before, (int) (diffTick / DAY_IN_MILLIS));
        }
        return timeFmt;
    }

}
