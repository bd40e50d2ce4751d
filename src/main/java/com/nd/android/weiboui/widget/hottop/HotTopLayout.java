package com.nd.android.weiboui.widget.hottop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.hot.HotWbTopInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The top of the clock-in list: the hot microblogs' entries (each opens its address) and the
 * advert slot that replaces them while an advert is set (a list's adverts take turns every few
 * seconds while the list shows).
 */
public class HotTopLayout extends LinearLayout {

    private static final long ADVERT_PERIOD = 5000;

    private final List<String> mAdverts = new ArrayList<>();
    private int mAdvertIndex;
    private boolean mPlaying;
    private final Runnable mNextAdvert = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && !mAdverts.isEmpty()) {
                mAdvertIndex = (mAdvertIndex + 1) % mAdverts.size();
                postDelayed(this, ADVERT_PERIOD);
            }
        }
    };

    public HotTopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the hot microblogs' entries. */
    public void setHotWbTopInfoList(List<HotWbTopInfo> items, MicroblogScope scope, String bizContextId) {
        removeAllViews();
        for (final HotWbTopInfo item : items) {
            if (TextUtils.isEmpty(item.getUrl())) {
                continue;
            }
            TextView entry = new TextView(getContext());
            entry.setText(item.getUrl());
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFactory.instance().goPage(getContext(), item.getUrl());
                }
            });
            addView(entry);
        }
    }

    /** Looks for the adverts of the place (none offered here: the hot entries stay). */
    public void refreshAdViewAsync(String module, String scopeType, String scopeId, String bizContextId) {
        mAdverts.clear();
    }

    /** The advert's web address is shown over http as given. */
    public void setAdvertViewToRepalceHttp() {
        mAdvertIndex = 0;
    }

    public void startTimePlayAdvert() {
        mPlaying = true;
        removeCallbacks(mNextAdvert);
        postDelayed(mNextAdvert, ADVERT_PERIOD);
    }

    public void stopTimePlayAdvert() {
        mPlaying = false;
        removeCallbacks(mNextAdvert);
    }
}
