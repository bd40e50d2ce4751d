/*
 * An abstract list row for one reminder business. Subclasses supply the title, icon and click
 * action, and setData binds the row. setData shows the title at once and then fetches the
 * business's unfinished-reminder count on a network scheduler. The result comes back on the main
 * thread and shows or hides a dot. With a network the count comes from the remote service and is
 * cached per business code in BusinessConfig; offline the cached value is used. The pending
 * request is cancelled when the row is re-bound and when it is detached.
 */
package com.nd.android.im.remind.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.basicService.AlarmExpireCheck;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UnfinishedRemindCountBean;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 业务入口item
 */
public abstract class AlarmBusinessItemView extends LinearLayout
{

    /**
     * Prefix for the BusinessConfig cache key, with the business code appended so each business
     * keeps its own count, e.g. code "abc" gives "UNFINISHED_REMIND_COUNT_abc".
     */
    private static final String KEY_UNFINISHED_REMIND_COUNT = "UNFINISHED_REMIND_COUNT_";
    /**
     * Dot marker: visible only when the fetched count is above zero, and hidden on a count of zero
     * or on any error.
     */
    private View mUnfinishedView;
    private TextView mTvTitle;
    // 白色分割线
    private View mDividerDark;
    // 灰色分割线
    private View mDividerLight;
    /**
     * Set by setData and read by the background fetch when it runs on the network scheduler.
     */
    private IAlarmBusiness mData;
    /**
     * The in-flight count request. It is replaced on each setData and cancelled on detach so that
     * an older result cannot reach this row.
     */
    private Subscription mSubscription;
    /**
     * 业务item的标题
     */
    @NonNull
    protected abstract String getItemTitle();

    /**
     * 点击业务入口后的动作
     */
    protected abstract void doOnClick();

    /**
     * 业务的图标
     */
    @DrawableRes
    protected abstract int getIconResId();

    /**
     * The layout is inflated and the click listener set here, so the view fields are non-null
     * before setData or setDividerStyle is called.
     */
    public AlarmBusinessItemView(Context context)
    {
        super(context);
        initView();
        initEvent();
    }

    protected void initView()
    {
        // With attachToRoot true, the inflated children are added directly under this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.alarm_item_business, this, true);
        // Existing params are reused if present, otherwise new ones are made; either way the row
        // fills the parent's width and wraps its content's height.
        LayoutParams lp = (LayoutParams) getLayoutParams();
        if (lp == null)
        {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else
        {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(lp);
        setOrientation(VERTICAL);

        mTvTitle = ((TextView) findViewById(R.id.tv_title));
        mDividerDark = findViewById(R.id.view_divider_dark);
        mDividerLight = findViewById(R.id.view_divider_light);
        mUnfinishedView = findViewById(R.id.tvDot);
    }

    protected void initEvent()
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                doOnClick();
            }
        });

    }

    /**
     * The title is set on the calling thread. The count request runs through
     * getUnfinishedRemindCount on the network scheduler, and the dot is updated on the main
     * thread.
     */
    public void setData(final IAlarmBusiness data)
    {
        this.mData = data;
        mTvTitle.setText(getItemTitle());

        // The previous request is cancelled first, so a row that is recycled for another business
        // does not receive the old business's count.
        RxJavaUtils.doUnsubscribe(mSubscription);
        mSubscription = Observable.create(new Observable.OnSubscribe<UnfinishedRemindCountBean>() {
            @Override
            public void call(Subscriber<? super UnfinishedRemindCountBean> pSubscriber) {
                UnfinishedRemindCountBean unfinishedRemindCountBean = null;
                try {
                    unfinishedRemindCountBean = getUnfinishedRemindCount(mData.getBizCode());
                    // A null result is turned into an exception and passed to onError in the
                    // catch below, so the dot is hidden.
                    if (unfinishedRemindCountBean == null) {
                        throw new DaoException(0, "get unfinished remind count failed");
                    }
                    pSubscriber.onNext(unfinishedRemindCountBean);
                    pSubscriber.onCompleted();
                } catch (DaoException pE) {
                    pE.printStackTrace();
                    pSubscriber.onError(pE);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SimpleSubscriber<UnfinishedRemindCountBean>() {
              @Override
              public void onError(Throwable pThrowable) {
                  super.onError(pThrowable);
                  mUnfinishedView.setVisibility(GONE);
              }

              @Override
              public void onNext(UnfinishedRemindCountBean pUnfinishedRemindCountBean) {
                  // Example: a count of 3 shows the dot, and a count of 0 hides it.
                  if (pUnfinishedRemindCountBean.getCount() > 0) {
                      mUnfinishedView.setVisibility(View.VISIBLE);
                  } else {
                      mUnfinishedView.setVisibility(View.GONE);
                  }
              }
          });
    }

    /**
     * With a network, it asks the remote service for the count, passing the expire-day setting,
     * and caches the count under the business's key when the reply is non-null. A null reply is
     * returned as is, and setData then turns it into an error. Offline, it builds a bean from the
     * cached int.
     */
    private UnfinishedRemindCountBean getUnfinishedRemindCount(String pBiz)
            throws DaoException {
        int count = 0;
        UnfinishedRemindCountBean unfinishedRemindCountBean = null;
        String countKey = KEY_UNFINISHED_REMIND_COUNT + pBiz;
        if (NetworkUtils.isNetworkAvaiable(getContext())) {
            IRemindHttpService remindHttpService = RemindServiceFactory.getInstance()
                                                                       .getRemindHttpService();
            int expireDays = AlarmExpireCheck.getExpireDay();
            unfinishedRemindCountBean = remindHttpService.getUnFinishedRemindCount(mData.getBizCode(),
                                                                                   expireDays);
            if (unfinishedRemindCountBean != null) {
                Log.d("REMIND_BUSINESS_ABI", "UnfinishedRemindCount from server: " + mData.getBizCode() + ":" + unfinishedRemindCountBean.getCount());
                BusinessConfig.getInstance().saveInt(countKey, unfinishedRemindCountBean.getCount());
            }
        } else {
            unfinishedRemindCountBean = new UnfinishedRemindCountBean();
            count = BusinessConfig.getInstance().getInt(countKey);
            unfinishedRemindCountBean.setCount(count);
            Log.d("REMIND_BUSINESS_ABI", "UnfinishedRemindCount from local: " + mData.getBizCode() + ":" + unfinishedRemindCountBean.getCount());
        }
        return unfinishedRemindCountBean;
    }

    /**
     * Called by the adapter with true only for the final position. The last row shows the light
     * divider and every other row shows the dark one.
     */
    void setDividerStyle(boolean isLastItem)
    {
        mDividerDark.setVisibility(isLastItem ? GONE : VISIBLE);
        mDividerLight.setVisibility(isLastItem ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Cancelled on detach so the callback does not update views of a row that has left the
        // window.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }
}
