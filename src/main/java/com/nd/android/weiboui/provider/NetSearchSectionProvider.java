package com.nd.android.weiboui.provider;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weibo.bean.microblog.MicroblogSearchList;
import com.nd.android.weibo.dao.microblog.MicroblogDao;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The search widget's section of microblogs ("social_weibo"): the microblogs whose text has the
 * keyword, a page of {@link #PAGE_SIZE} from the condition's offset; each row opens the microblog.
 */
public class NetSearchSectionProvider implements ISearchProvider<MicroblogInfoExt> {

    public static final int PAGE_SIZE = 20;

    @Override
    public String getSearchSourceCode() {
        return "social_weibo";
    }

    @Override
    public Observable<List<MicroblogInfoExt>> getSearchObservable(final ISearchCondition condition) {
        return Observable.create(new Observable.OnSubscribe<List<MicroblogInfoExt>>() {
            @Override
            public void call(Subscriber<? super List<MicroblogInfoExt>> subscriber) {
                try {
                    MicroblogSearchList found = new MicroblogDao().getSearchMicroblogList(condition.getKeyword(),
                            false, PAGE_SIZE, condition.getOffset(), false);
                    List<MicroblogInfoExt> result = new ArrayList<>();
                    if (found != null && found.getItems() != null) {
                        MicroblogExtOption option = MicroblogExtOption.createDefault();
                        for (MicroblogInfo info : found.getItems()) {
                            MicroblogInfoExt ext = MicroblogExtProxy.convertWithRoot(info, option);
                            if (ext != null) {
                                result.add(ext);
                            }
                        }
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.weibo_search_provider_net_header;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.weibo_search_provider_net_footer;
    }

    @Override
    public int getItemViewType(MicroblogInfoExt item) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = parent.getResources().getDimensionPixelSize(R.dimen.weibo_margin_xlarge);
        row.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final MicroblogInfoExt item) {
        TextView row = (TextView) holder.itemView;
        row.setText(TextUtils.isEmpty(item.getContent()) ? item.getArticle() : item.getContent());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiboActivityUtils.toMicroblogDetailActivity(v.getContext(), item.getId(), null);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void onDestroy() {
    }
}
