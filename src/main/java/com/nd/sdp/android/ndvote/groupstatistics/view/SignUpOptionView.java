/*
 * Shows a group sign-up card: the joined count as digit images, optional limit and
 * effective-number labels, a progress bar for remaining capacity, a looping line and a one-shot
 * ribbon Lottie animation, and a sign-up button. setData drives everything: it stores the vote,
 * picks a denominator (the vote limit, or the group member count fetched off the main thread when
 * the limit is 0), then updates the bar, the label position and the button. New digits appear
 * through two chained scale animations coordinated by mShowEnd, shrink-out first and grow-in
 * after. Clicks go to an OnVoteListener set separately, and drawing is clipped to rounded corners.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.util.DisplayUtils;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 群活动接龙View
 */
public class SignUpOptionView extends FrameLayout {

    private static final String TAG = "SignUpOptionView";

    /**
     * Horizontal row holding one ImageView per digit of the joined count; both digit animator sets
     * scale this row as a whole.
     */
    private LinearLayout mLayoutSignUpNum;
    private TextView mTvEffectCount;
    private TextView mTvLimitCount;
    private TextView mTvSignUp;
    private LottieAnimationView mLottieLine;
    private LottieAnimationView mLottieRibbon;
    private StatisticsOptionBgProgressBar mProgressBar;

    /**
     * Shrink-out sequence, 1 to 1.05 in 60 ms then to 0 in 50 ms; when it ends it renders the new
     * count, which starts the grow-in.
     */
    @NonNull
    private AnimatorSet mAnimatorSetOut;
    /**
     * Grow-in sequence, 0 to 1.1 to 0.95 to 1 over 60, 80 and 60 ms, 200 ms in all.
     */
    @NonNull
    private AnimatorSet mAnimatorSetIn;
    /**
     * Indexed by digit value: entry 7 is the drawable id for digit 7. Filled once in the
     * constructor with exactly ten entries.
     */
    @NonNull
    private List<Integer> mNumIdList;

    private boolean mIsNewSignUp;
    private boolean mHasAnimation;
    /**
     * Guards the digit animation chain. setData resets it to false, and it turns true once the new
     * digits are rendered, so the end listeners neither re-render nor restart the shrink-out after
     * that.
     */
    private boolean mShowEnd = false;
    private VoteInfo mVoteInfo;
    private Context mContext;
    private OnVoteListener mListener;

    public SignUpOptionView(@NonNull Context context) {
        this(context, null);
    }

    public SignUpOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        // Drawables are looked up by name at runtime with getIdentifier. A missing drawable yields
        // id 0 in the list, not an exception.
        mNumIdList = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            int drawId = getResources().
                    getIdentifier("ndvote_group_interactive_icon_contract_num_" + i,
                            "drawable", mContext.getPackageName());
            mNumIdList.add(drawId);
        }
        // Must run after initView, because every ObjectAnimator targets mLayoutSignUpNum, which
        // initView assigns.
        createSignUpNumAnimator();

        mLottieLine.setImageAssetsFolder("groupStatistics/signup/line_loop/images");
        mLottieLine.setAnimation("groupStatistics/signup/line_loop/data.json");
        // The line animation loops forever; it is started and stopped by setData and by attach and
        // detach. The ribbon below plays once per grow-in.
        mLottieLine.setRepeatCount(ObjectAnimator.INFINITE);
        mLottieLine.setSpeed(0.8f);

        mLottieRibbon.setAnimation("groupStatistics/signup/ribbon/data.json");
        mLottieRibbon.setRepeatCount(0);
        mLottieLine.useHardwareAcceleration(true);

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_signup_option, this);
        mLayoutSignUpNum = (LinearLayout) findViewById(R.id.layout_signup_num);
        mTvEffectCount = (TextView) findViewById(R.id.tv_effect_count);
        mTvLimitCount = (TextView) findViewById(R.id.tv_limit_count);
        mTvSignUp = (TextView) findViewById(R.id.tv_signup);
        mLottieLine = (LottieAnimationView) findViewById(R.id.lottie_line);
        mLottieRibbon = (LottieAnimationView) findViewById(R.id.lottie_ribbon);
        mProgressBar = (StatisticsOptionBgProgressBar) findViewById(R.id.option_progress);
        // Level 1 is the empty-bar state. Elsewhere the level is set to 1 minus the joined
        // fraction, so more sign-ups give a lower level.
        mProgressBar.setProgressLevel(1);
    }

    private void createSignUpNumAnimator() {
        AnimatorSet animatorSetOut1 = createSignUpNumAnimator(1f, 1.05f, 60);
        AnimatorSet animatorSetOut2 = createSignUpNumAnimator(1.05f, 0f, 50);

        AnimatorSet animatorSetIn1 = createSignUpNumAnimator(0f, 1.1f, 60);
        AnimatorSet animatorSetIn2 = createSignUpNumAnimator(1.1f, 0.95f, 80);
        AnimatorSet animatorSetIn3 = createSignUpNumAnimator(0.95f, 1f, 60);

        List<Animator> animatorSetInList = new ArrayList<>();
        animatorSetInList.add(animatorSetIn1);
        animatorSetInList.add(animatorSetIn2);
        animatorSetInList.add(animatorSetIn3);

        List<Animator> animatorSetOutList = new ArrayList<>();
        animatorSetOutList.add(animatorSetOut1);
        animatorSetOutList.add(animatorSetOut2);

        mAnimatorSetOut = new AnimatorSet();
        mAnimatorSetOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the first shrink-out to finish after setData renders digits. It reads the
                // join count from mVoteInfo at this moment, not when the shrink started.
                if (!mShowEnd) {
                    mShowEnd = true;
                    showNextNum(mVoteInfo.getJoinNum());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSetOut.playSequentially(animatorSetOutList);

        mAnimatorSetIn = new AnimatorSet();
        mAnimatorSetIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The grow-in normally starts after mShowEnd is set true, so this branch does
                // nothing then. It only fires if setData reset the flag while a grow-in was still
                // running; the old digits then shrink out and the new ones are rendered.
                if (!mShowEnd) {
                    hideBeforeNum();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSetIn.playSequentially(animatorSetInList);
    }

    @NonNull
    private AnimatorSet createSignUpNumAnimator(float start, float end, int time) {
        ObjectAnimator animatorOutX = ObjectAnimator.ofFloat(mLayoutSignUpNum, "scaleX", start, end);
        ObjectAnimator animatorOutY = ObjectAnimator.ofFloat(mLayoutSignUpNum, "scaleY", start, end);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(animatorOutX, animatorOutY);
        animatorSet1.setDuration(time);
        return animatorSet1;
    }

    /**
     * Call order inside matters: the fields are assigned first because startLottieLineAnimation,
     * setSignUpBtn and the digit helpers read mVoteInfo, mIsNewSignUp and mHasAnimation rather
     * than parameters.
     */
    public void setData(VoteInfo voteInfo, boolean isNewSignUp, boolean hasAnimation) {
        mVoteInfo = voteInfo;
        mHasAnimation = hasAnimation;
        mIsNewSignUp = isNewSignUp;
        mShowEnd = false;

        int limitCount = voteInfo.getVoteLimit();
        // A limit of 0 means there is no cap, so the group member count becomes the denominator.
        // It arrives asynchronously through getGroupCount, which then sets the progress and the
        // effective-number label.
        if (limitCount == 0) {
            mTvLimitCount.setVisibility(GONE);
            getGroupCount();
        } else {
            mTvLimitCount.setVisibility(VISIBLE);
            mTvLimitCount.setText(getResources().getString(R.string.ndvote_group_interactive_signup_limit, limitCount));
            startLottieLineAnimation(limitCount);
            setEffectCount(limitCount);
        }
        setSignUpBtn(voteInfo);
        int signUpCount = voteInfo.getJoinNum();
        // Clearing the row means showSignUpNumAnimation always creates fresh ImageViews. For a new
        // sign-up the shrink-out then runs on an empty row, and its end listener renders the
        // digits.
        mLayoutSignUpNum.removeAllViews();
        if (isNewSignUp) {
            //新报名时，先缩小隐藏旧数字，结束后再显示新数字
            hideBeforeNum();
        } else {
            // Both branches render the count as given; 0 becomes a single "0" digit image.
            if (signUpCount == 0) {
                showSignUpNumAnimation(0);
            } else {
                showSignUpNumAnimation(signUpCount);
            }
        }

        if (hasAnimation) {
            mLottieLine.playAnimation();
        } else {
            mLottieLine.cancelAnimation();
        }
        // The ribbon only shows when someone has joined and animations are on; it is played from
        // showSignUpNumAnimation.
        if (signUpCount == 0 || !hasAnimation) {
            mLottieRibbon.setVisibility(View.GONE);
        } else {
            mLottieRibbon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * limitCount is the denominator. It is either a nonzero vote limit or a positive group count,
     * so the division never divides by zero. The float cast avoids integer division: 3 of 10 gives
     * 0.3, and the bar level becomes 0.7.
     */
    private void startLottieLineAnimation(int limitCount) {
        int signUpCount = mVoteInfo.getJoinNum();
        if (mIsNewSignUp) {
            //展开时，setProgress 动画
            final float progress = (float) signUpCount / limitCount;
            // For a new sign-up the bar animates over 1 second from its current level to 1 minus
            // the fraction. With 4 of 10 after 3, it goes from 0.7 to 0.6.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(mProgressBar.getCurrentProgress(), 1 - progress);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(animation -> {
                float pro = Float.parseFloat(animation.getAnimatedValue().toString());
                mProgressBar.setProgressLevel(pro);
            });
            valueAnimator.start();
        } else {
            if (signUpCount == 0) {
                // With no sign-ups the level is 0.99, not 1.
                mProgressBar.setProgressLevel(0.99f);
            } else {
                //有动画效果，setProgress 产生动画
                final float progress  = (float)signUpCount /limitCount;
                if (mHasAnimation) {
                    // The fraction animates from 0 to its value and the level is its complement,
                    // so the bar moves from 1 down to 1 minus progress over 1 second.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, progress);
                    valueAnimator.setDuration(1000);
                    valueAnimator.addUpdateListener(animation -> {
                        float pro = Float.parseFloat(animation.getAnimatedValue().toString());
                        mProgressBar.setProgressLevel(1 - pro);
                    });
                    valueAnimator.start();
                } else {
                    mProgressBar.setProgressLevel(1 - progress);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop is cancelled on detach, so it is restarted here when the view returns to a
        // window, but only if animations are enabled.
        if (mHasAnimation) {
            mLottieLine.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLottieLine.cancelAnimation();
    }

    private void setSignUpBtn(VoteInfo voteInfo) {
        // Without animation the button is hidden and the remaining branches, including the click
        // listener, are skipped.
        if (!mHasAnimation) {
            mTvSignUp.setVisibility(GONE);
        } else {
            // The creator gets no button when the vote is set so the creator does not join.
            if (voteInfo.getUid() == GlobalHelper.getUid() &&
                    voteInfo.getCreatorJoin() == CreatorJoin.NO.getValue()) {
                mTvSignUp.setVisibility(GONE);
            } else {
                mTvSignUp.setVisibility(VISIBLE);
                int paddingLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_left);

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvSignUp.getLayoutParams();
                // An already-voted user sees a disabled "already signed up" label. It uses its own
                // height, top margin and symmetric padding, and no click listener is set in this
                // branch.
                if (voteInfo.getResult() != null && voteInfo.getResult().isVoted()) {
                    mTvSignUp.setText(R.string.ndvote_group_interactive_already_signup);
                    mTvSignUp.setEnabled(false);
                    mTvSignUp.setPaddingRelative(paddingLeft, 0, paddingLeft, 0);

                    lp.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_height);
                    lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_top_1);
                    mTvSignUp.setLayoutParams(lp);
                } else {
                    mTvSignUp.setPaddingRelative(
                            paddingLeft,
                            0,
                            paddingLeft,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_top));

                    lp.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_height_2);
                    lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_common_lr_padding_10);
                    mTvSignUp.setLayoutParams(lp);
                    mTvSignUp.setText(voteInfo.getButtonLabel());
                    mTvSignUp.setEnabled(true);
                    // The listener is read at click time, so setOnVoteListener may be called
                    // before or after setData. The vote always targets the first item, so getItems
                    // must not be empty.
                    mTvSignUp.setOnClickListener(view -> {
                        if (mListener != null) {
                            Animation animation = AnimationUtils.loadAnimation(mContext,
                                    R.anim.ndvote_group_interactive_btn);
                            mTvSignUp.startAnimation(animation);

                            List<Long> list = new ArrayList<>();
                            list.add(voteInfo.getItems().get(0).getItemId());
                            mListener.onVote(voteInfo, list);
                        }
                    });

                }
            }
        }
    }

    private void hideBeforeNum() {
        mAnimatorSetOut.start();
    }

    private void showNextNum(int signUpCount) {
        //展示新的的数字动画
        showSignUpNumAnimation(signUpCount);
    }

    private void showSignUpNumAnimation(int signUpCount) {
        String strSignUpCount = String.valueOf(signUpCount);
        // One ImageView per decimal digit: 125 gives the characters "1", "2", "5", whose values
        // index mNumIdList. A child at position i is reused if it is an ImageView; otherwise a new
        // one is appended.
        for (int i = 0; i < strSignUpCount.length(); i++) {
            View view = mLayoutSignUpNum.getChildAt(i);
            ImageView imageView;
            if (view instanceof ImageView) {
                imageView = (ImageView) view;
            } else {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mLayoutSignUpNum.addView(imageView);
            }

            int num = Integer.valueOf(strSignUpCount.substring(i, i + 1));
            imageView.setBackgroundResource(mNumIdList.get(num));
        }
        // The grow-in and ribbon only start for a positive count with animations on. mShowEnd is
        // set first so the grow-in's end listener does not start another shrink-out.
        if (signUpCount > 0 && mHasAnimation) {
            mShowEnd = true;
            mAnimatorSetIn.start();
            mLottieRibbon.playAnimation();
        }
    }

    /**
     * groupCount is the denominator that sets the label's horizontal offset; see the comment
     * inside the post. A zero effective number hides the label.
     */
    private void setEffectCount(int groupCount) {
        int effectCount = mVoteInfo.getEffectiveNumber();
        if (effectCount == 0) {
            mTvEffectCount.setVisibility(GONE);
        } else {
            mTvEffectCount.setText(getResources().getString(R.string.ndvote_group_interactive_signup_effect, effectCount));
            // Posted so the code runs after layout, when getMeasuredWidth of both this view and
            // the label hold real values instead of 0.
            mTvEffectCount.post(() -> {
                // The bias is the effective-number threshold as a fraction of the denominator.
                // Below half, the label's left edge sits at that point. Above half, its right edge
                // does. At exactly half, it is centred. For example, with an effective number of
                // 30 out of 40 and a parent width of 400 and label width 60, the right gap is 100
                // and left is 240. groupCount is always positive here.
                float bias = (float) effectCount / groupCount;
                int parentWidth = getMeasuredWidth();
                int effectWidth = mTvEffectCount.getMeasuredWidth();
                int left;
                int right;

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvEffectCount.getLayoutParams();

                if (bias < 0.5) {
                    left = (int) (bias * parentWidth);
                    params.setMargins(left, 0, 0, 0);
                } else if (bias > 0.5) {
                    right = (int) ((1 - bias) * parentWidth);
                    left = parentWidth - right - effectWidth;
                    params.setMargins(left, 0, 0, 0);
                } else {
                    left = (parentWidth - effectWidth) / 2;
                    params.setMargins(left, 0, 0, 0);
                }

                mTvEffectCount.setLayoutParams(params);
                mTvEffectCount.setVisibility(VISIBLE);
            });
        }
    }

    private void getGroupCount() {
        // Runs on an io thread because triggerEventSync blocks. A missing result, a missing
        // retCode, a failed retCode cast (leaving -1) or a nonzero retCode all emit 0. An
        // exception from the event call goes to the error handler, which only logs it.
        Observable.create((ObservableEmitter<Integer> e) -> {
            MapScriptable param = new MapScriptable();
            String eventName = "im_event_query_group_member_count";

            param.put("gid", mVoteInfo.getScopeId());
            try {
                MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), eventName, param);
                int count = 0;
                if (results != null && results.length > 0) {
                    MapScriptable result = results[0];
                    if (result != null && result.containsKey("retCode")) {
                        int retCode = -1;
                        try {
                            retCode = (int) result.get("retCode");
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                        if (retCode == 0) {
                            count = (int) result.get("count");
                        }
                    }
                }

                e.onNext(count);
                e.onComplete();
            } catch (Exception er) {
                e.onError(er);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                            // Runs on the main thread. A count of 0 or less only hides the
                            // effective-number label; the progress bar keeps its current level.
                            if (count <= 0) {
                                mTvEffectCount.setVisibility(GONE);
                                return;
                            }
                            setEffectCount(count);
                            startLottieLineAnimation(count);
                        }
                        , e -> Log.e(TAG, "Load loadGroupPersonNum fail.", e));
    }

    public void setOnVoteListener(OnVoteListener listener) {
        this.mListener = listener;
    }

    /**
     * Children are clipped to a rounded rectangle the size of this view, rebuilt on every draw so
     * it follows size changes and the current mHasAnimation.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path mPath = new Path();
        mPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), getRadius(mHasAnimation), Path.Direction.CW);
        // From API 28 the single-argument clipPath is used; earlier levels pass INTERSECT
        // explicitly, which gives the same clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(mPath);
        } else {
            canvas.clipPath(mPath, Region.Op.INTERSECT);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left. With animation only indices 4–7, the bottom corners, get 5 dp; otherwise all
     * four corners are rounded.
     */
    private float[] getRadius(boolean hasAnimation) {
        float[] radius = new float[8];
        radius[0] = radius[1] = radius[2] = radius[3] = radius[4] = radius[5] = radius[6] = radius[7] = 0;
        if (hasAnimation) {
            radius[4] = radius[5] = radius[6] = radius[7] = DisplayUtils.dip2px(getContext(), 5);
        }else{
            radius[0] = radius[1] = radius[2] = radius[3] = radius[4] = radius[5] = radius[6] = radius[7] = DisplayUtils.dip2px(getContext(), 5);
        }
        return radius;
    }
}
