/*
 * Combined view for a live room: it inflates a layout holding the anchor's avatar, name, follower
 * count, follow button, elapsed-time text and coin total into itself, then exposes setters that
 * update those views. Every constructor chains to the three-argument one, which calls initView, so
 * all view fields are set before any public method runs. Clicks on the follow button are passed to
 * an EntertainmentInfoBarCB if one is set. A timer built on an Rx interval adds one to calSeconds
 * per second and shows the count in tvDuring until stopDuring or stopTimer unsubscribes it.
 */
package com.nd.live.commonres.yule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EntertainmentInfoBar extends LinearLayout implements View.OnClickListener {

    private Context cxt;

    //** UI **//
    private ImageView ivAnchorAvatar;//主播头像

    private TextView tvAnchorName;//主播昵称

    private TextView tvMember;//关注人数

    private ImageView ivFollow;//关注按钮

    private TextView tvDuring;

    private TextView tvCoinSum;//颜值币数

    private LinearLayout layoutCoin;//显示颜值币的LinearLayout内包括图标和数字

    //** 关注状态回调**//
    EntertainmentInfoBarCB mEntertainmentInfoBarCB;

    public void setEntertainmentInfoBarCB(EntertainmentInfoBarCB entertainmentInfoBarCB) {
        mEntertainmentInfoBarCB = entertainmentInfoBarCB;
    }

    //** 定时器订阅器**//
    private Subscription timeSubscription = null;

    //** 初始计时 **//
    private long calSeconds = 0;

    //** 构造函数 **//
    public EntertainmentInfoBar(Context context) {

        this(context, null);
        cxt = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EntertainmentInfoBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        cxt = context;
    }

    public EntertainmentInfoBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cxt = context;
        // Only the three-argument constructor inflates, so the layout is added exactly once
        // whichever constructor is used.
        initView(context);
    }

    //** 设置View **//
    private void initView(Context context) {

        // Inflating with a null root drops the layout's own root layout params, so addView
        // supplies WRAP_CONTENT params in both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.e_live_info_bar, null);

        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivAnchorAvatar = (ImageView) view.findViewById(R.id.iv_anchor_avatar);
        tvAnchorName = (TextView) view.findViewById(R.id.tv_anchor_name);
        tvMember = (TextView) view.findViewById(R.id.tv_member);
        ivFollow = (ImageView) view.findViewById(R.id.iv_follow);

        tvDuring = (TextView) view.findViewById(R.id.tv_during);
        tvCoinSum = (TextView) view.findViewById(R.id.tv_coin_sum);
        layoutCoin = (LinearLayout) view.findViewById(R.id.layout_coin);

        // Shows the placeholder-backed avatar for uid "0" until setAnchor supplies a real uid.
        loadUserAvatar("0");
        ivFollow.setOnClickListener(this);
    }

    /**
     * 设置颜值币父布局显示状态
     *
     * @param visibility 0:view.VISIBLE 8:View.GONE
     */
    public void setLayoutCoinVisibility(int visibility) {
        layoutCoin.setVisibility(visibility);
    }

    //** 设置主播信息 **//
    public void setAnchor(@NonNull String uid) {

        loadUserAvatar(uid);  //加载头像

        // The raw uid is shown at once and replaced when the name lookup emits; on error the uid
        // stays, since the error action is empty.
        tvAnchorName.setText(uid);

        //加载昵称
        NameCache.instance.getUserNameObservable(uid).subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(String s) {
                tvAnchorName.setText(s);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    //** 设置关注人数 **//
    public void setMember(@NonNull String member) {
        // Null or empty input leaves the previous count on screen.
        if (!TextUtils.isEmpty(member)) tvMember.setText(member);

    }

    /**
     * 关注人数是否显示
     *
     * @param visible 0:view.VISIBLE 8:View.GONE
     */
    public void setMemberVisibility(int visible) {
        tvMember.setVisibility(visible);
    }

    //** 设置关注的状态 **//
    public void setFollow(@NonNull boolean follow) {
        // true shows the follow heart icon, false the gray heart.
        ivFollow.setImageResource(follow ? R.drawable.live_icon_follow_heart : R.drawable.live_his_data_icon_heart_gray);
    }

    /**
     * 是否显示关注按钮
     */
    public void setFollowVisibility(@NonNull int visibility) {
        ivFollow.setVisibility(visibility);
    }

    /**
     * 设置关注按钮点击状态
     */
    public void setFollowEnabled(boolean b) {

        ivFollow.setEnabled(b);

    }

    /**
     * 设置关注按钮的tag状态
     */

    public void setFollowTag(long FollowStatus) {
        // Stored as a boxed Long, which getFollowTag reads back through its string form.
        ivFollow.setTag(FollowStatus);
    }

    /**
     * 获取关注按钮的Tag状态
     */
    public Integer getFollowTag() {
        // Parses the tag's text, for example tag 3L gives "3" and then 3; setFollowTag must have
        // been called first, and a tag outside int range fails to parse.
        return new Integer(ivFollow.getTag().toString());
    }

    //** 设置颜值比 **//
    public void setCoinSum(int sum) {
        // Inserts the count into the localized unit pattern, for example sum 120 fills the
        // pattern's placeholder with 120.
        tvCoinSum.setText(String.format(getContext().getString(R.string.live_yule_commom_coin_unit), sum));
    }


    //** 加载用户头像 **//
    private void loadUserAvatar(String uid) {
        NDAvatarDisplay avatarDisplay = NDAvatarLoader.with(getContext())
                .placeHolder(getResources().getDrawable(R.drawable.common_ui_avatar_ic_circle_default)).uid(uid);

        avatarDisplay.into(ivAnchorAvatar);
    }

    //** 开启关注按钮 **//
    public void openFollow() {
        if (ivFollow.getVisibility() != VISIBLE)
            ivFollow.setVisibility(VISIBLE);
    }

    //** 开启定时器按钮 **//
    public void openDuring() {
        if (tvDuring.getVisibility() != VISIBLE)
            tvDuring.setVisibility(VISIBLE);
    }

    //** 开始计时 **//
    public void startDuring() {

        // A second start while running is ignored, so ticks are never doubled.
        if (timeSubscription != null) return;

        // Ticks are produced on the io scheduler but delivered on the main thread, so the TextView
        // is updated on the UI thread.
        timeSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long aLong) {

                        if (tvDuring == null) return;

                        // One increment per tick: after 65 ticks calSeconds is 65, and that value
                        // is formatted by TimeUtils.second2String.
                        calSeconds++;

                        String calString = TimeUtils.second2String(calSeconds);

                        tvDuring.setText(calString);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //** 停止计时 **//
    public void stopDuring() {
        // Does nothing while tvDuring is not visible, so openDuring must have made it visible for
        // this call to stop the timer.
        if (tvDuring.getVisibility() != VISIBLE) return;
        if (timeSubscription == null || timeSubscription.isUnsubscribed()) return;
        timeSubscription.unsubscribe();
        // Clearing the field lets a later startDuring create a new interval.
        timeSubscription = null;
    }

    //** 获取计时时间 **//
    public long getCalSeconds() {
        return calSeconds;
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {

        // Same steps and visibility precondition as stopDuring.
        if (tvDuring.getVisibility() != VISIBLE) return;
        if (timeSubscription == null || timeSubscription.isUnsubscribed()) return;
        timeSubscription.unsubscribe();
        timeSubscription = null;
    }


    /**
     * 点击关注状态
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the follow button has this listener; the id check keeps other views from triggering
        // the callback.
        if (vId == R.id.iv_follow) {
            if (mEntertainmentInfoBarCB != null)
                mEntertainmentInfoBarCB.onClickFollowStatusCallBack();
        }
    }
}
