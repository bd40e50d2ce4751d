/*
 * Renders one tip bar from a ChatTopTipViewData: a title and up to two buttons, each of which can
 * hide the bar and open a URL. setData registers an observer on the data's key-value provider
 * under the data's key. When the provider reports a new value for that key, the value is parsed
 * into the same data object on the main thread and the views are rebuilt. The observer is removed
 * on detach and added again on attach, so it only stays registered while the view is in a window.
 */
package com.nd.module_im.im.widget.chat_top_tip;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class ChatTopTipView extends LinearLayout {

    private TextView mTvTitle;
    private TextView mButtonLeft;
    private TextView mButtonRight;

    private IKvDataProvider mProvider;//保存provider，在onDetachedFromWindow中使用
    /**
     * May run on any thread. It takes a snapshot of mData and only continues when the changed key
     * is the key of the current data.
     */
    private IKvDataObserver mObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, final String key, final String value) {
            if (key == null || mData == null) {
                return;
            }

            final ChatTopTipViewData data = mData;
            if (key.equals(data.getKey())) {
                RxJavaUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        // setData may have swapped mData before this posted action runs. Comparing
                        // object identity drops updates meant for data that is no longer shown.
                        if (mData != data) {
                            return;
                        }
                        data.refreshData(value);
                        setViewData(data);
                    }
                });

            }
        }
    };

    /**
     * Holds the data currently shown. When it is null, the observer ignores every change.
     */
    private ChatTopTipViewData mData;

    public ChatTopTipView(Context context) {
        super(context);
        initView();
    }

    public ChatTopTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatTopTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the template with attachToRoot true, so the title and the two buttons become
     * children of this LinearLayout.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_top_tip_view_template, this, true);
        mTvTitle = (TextView) findViewById(R.id.tvTipTitle);
        mButtonLeft = (TextView) findViewById(R.id.tvButton1);
        mButtonRight = (TextView) findViewById(R.id.tvButton2);
    }

    /**
     * Passing null clears mData and returns at once, leaving the views and the provider
     * registration as they were. A data object without a provider is stored but never drawn by
     * this call.
     */
    public void setData(final ChatTopTipViewData data) {
        mData = data;
        if (data == null) {
            return;
        }

        // Unregisters from the old provider first, so the single observer instance listens to only
        // one provider at a time.
        if (mProvider != null) {
            mProvider.removeObserver(mObserver);
        }
        mProvider = mData.getProvider();

        if (mProvider == null) {
            return;
        }

        // The observer is removed from the previous provider above and in onDetachedFromWindow.
        mProvider.addObserver(data.getKey(), mObserver);

        setViewData(data);
    }

    /**
     * Starts from a fully hidden state on every call, so data refreshed with fewer buttons does
     * not leave stale buttons visible.
     */
    private void setViewData(final ChatTopTipViewData data) {
        //先设置初始状态
        setVisibility(GONE);
        mButtonLeft.setVisibility(GONE);
        mButtonRight.setVisibility(GONE);

        // When visible is false the whole bar stays GONE, but the texts and listeners are still
        // set below.
        if(data.isVisible()){
            setVisibility(VISIBLE);
        }

        mTvTitle.setText(data.getTitle());
        // A single map is shared by all three click handlers. Each click adds "chat_tip_key" to it
        // before passing it along with the URL.
        final Map<String, Object> param = new HashMap<>();
        param.put("data", data.getData());

        // A button appears only when its label text is non-empty. An absent JSON field parses to
        // an empty string, so that button stays hidden.
        if (!TextUtils.isEmpty(data.getButtonLeft())) {
            mButtonLeft.setVisibility(VISIBLE);
            mButtonLeft.setText(data.getButtonLeft());
            mButtonLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.isHideOnClickLeft()) {
                        setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(data.getUrlLeft())) {
                        param.put("chat_tip_key", data.getKey());
                        CommonUtils.handleUrlEventAndCMP(getContext(), data.getUrlLeft(), param);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(data.getButtonRight())) {
            mButtonRight.setVisibility(VISIBLE);
            mButtonRight.setText(data.getButtonRight());
            mButtonRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.isHideOnClickRight()) {
                        setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(data.getUrlRight())) {
                        param.put("chat_tip_key", data.getKey());
                        CommonUtils.handleUrlEventAndCMP(getContext(), data.getUrlRight(), param);
                    }
                }
            });
        }

        // The title listener is always installed. It only navigates when the label URL is
        // non-empty.
        mTvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isHideOnClickLabel()) {
                    setVisibility(GONE);
                }
                String uri = data.getUrl();
                if (!TextUtils.isEmpty(uri)) {
                    param.put("chat_tip_key", data.getKey());
                    CommonUtils.handleUrlEventAndCMP(getContext(), uri, param);
                }
            }
        });
    }

    /**
     * Removing before adding keeps the observer from being registered twice if setData already
     * added it before the view was attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mProvider != null && mData != null) {
            mProvider.removeObserver(mObserver);
            mProvider.addObserver(mData.getKey(), mObserver);
        }
    }

    /**
     * Stops updates once the view leaves the window. mProvider is kept so that onAttachedToWindow
     * can register again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mProvider != null) {
            mProvider.removeObserver(mObserver);
        }
    }
}
