/*
 * Plays a burst of floating, fading icons inside this layout. showPraiseEffect emits up to 15
 * ticks 100 ms apart, and each tick adds an ImageView with a random drawable from
 * PrivilegeManager. The icon is moved along a BezierEvaluator path from the prepareLayout start
 * point to a random point at the top of an effect band, fading over 2 seconds. A listener then
 * removes it. The path math uses the size captured in onMeasure, so the layout must be measured,
 * and wider than 50 pixels, before an effect starts.
 */
package com.nd.android.weiboui.widget.weibo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import utils.DisplayUtil;

@Keep
public class PraiseAnimationLayout extends RelativeLayout {
    private Interpolator[] interpolators;

    /**
     * Height in pixels of the band the icons travel through, converted from maxEffectHeight dp in
     * init. At density 2, 150 dp gives 300 px.
     */
    private float maxEffectHeightPx;//效果从图标中上移的最大高度
    private float startX;
    private float startY;
    private Interpolator line = new LinearInterpolator();
    private Interpolator acc = new AccelerateInterpolator();
    private Interpolator dce = new DecelerateInterpolator();
    private Interpolator accdec = new AccelerateDecelerateInterpolator();

    private RelativeLayout.LayoutParams lp;
    private Random random = new Random();

    private int mHeight;
    private int mWidth;

    private Context mContext;
    private int maxEffectHeight = 150;

    public PraiseAnimationLayout(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PraiseAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PraiseAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PraiseAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        PrivilegeManager.loadImage(mContext);
        lp = new RelativeLayout.LayoutParams(PrivilegeManager.privilegePicWidth, PrivilegeManager.privilegePicHeight);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // Each icon's animator set picks one of these four timing curves at random, so icons in
        // one burst move at different paces.
        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;

        maxEffectHeightPx = DisplayUtil.dip2px(mContext, maxEffectHeight);
    }

    /**
     * The stored point becomes the animation start at x = startX and y = mHeight - 3 * startY. For
     * example, mHeight 800 and startY 50 start the icon at y 650.
     */
    public void prepareLayout(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    public void showPraiseEffect(int times) {

        // Caps a burst at 15 icons, so a request for 20 still shows 15, and 0 shows none.
        times = times > 15 ? 15 : times;
        // Zip pairs each index with an interval tick, so the i-th icon appears at (i + 1) * 100 ms
        // and a full burst takes 1.5 s. The timer runs off the main thread and delivery switches
        // to the main thread because addHeart changes the view tree. Errors are swallowed by the
        // empty onError.
        Observable.zip(Observable.range(0, times),
                Observable.interval(100, 100, TimeUnit.MILLISECONDS).take(times), new Func2<Integer, Long, Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Integer call(Integer integer, Long aLong) {
                        return integer;
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer index) {
                        addHeart();
                    }
                });


    }

    private void addHeart() {
        ImageView imageView = new ImageView(getContext());

        // The PrivilegeManager drawable list must be non-empty, since nextInt requires a positive
        // bound.
        imageView.setImageDrawable(PrivilegeManager.getDrawables().get(random.nextInt(PrivilegeManager.getDrawables().size())));
        addView(imageView);
        Animator set = getAnimator(imageView);
        // Removing each icon when its animation ends keeps repeated bursts from piling up child
        // views.
        set.addListener(new RemoveViewOnEndListener(imageView));
        set.start();
    }

    private Animator getAnimator(View target) {
        ValueAnimator va = getBezierValueAnimator(target);

        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(va);
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalSet.setTarget(target);
        return finalSet;
    }

    private ValueAnimator getBezierValueAnimator(View target) {

        //贝塞尔曲线中间过程的两个点

        BezierEvaluator evaluator = new BezierEvaluator(getPointF(2), getPointF(1));

        // Limits the band to the layout height. The reduced value is written back to the field, so
        // it persists for later icons.
        if (maxEffectHeightPx > mHeight) {
            maxEffectHeightPx = mHeight;
        }
        // The end point is a random x across the full width at the top of the band. With mHeight
        // 800 and a 300 px band, that is y 500.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF(startX, mHeight - 3 * startY),
                new PointF(random.nextInt(getWidth()), mHeight - maxEffectHeightPx));
        animator.addUpdateListener(new BezierUpdateListener(target));
        animator.setTarget(target);
        animator.setDuration(2000);
        return animator;
    }

    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        // With a 300 px band and mHeight 800, scale 2 puts the control point's y in 500..649 and
        // scale 1 in 500..799. The two control points therefore bend the curve inside the band,
        // with one in its upper half.
        pointF.x = random.nextInt(mWidth - 50);//减去图片的宽度
        pointF.y = random.nextInt((int) (maxEffectHeightPx) - 0) / scale + (mHeight - maxEffectHeightPx);
        return pointF;
    }

    private class RemoveViewOnEndListener extends AnimatorListenerAdapter {
        private View target;

        public RemoveViewOnEndListener(View target) {
            this.target = target;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(target);
        }
    }

    private static class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public BezierUpdateListener(View target) {
            this.target = target;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            // The position sets the icon's top-left corner. Alpha follows the animated fraction,
            // which already includes the chosen interpolator, so the fade speed matches the motion
            // curve.
            target.setX(pointF.x);
            target.setY(pointF.y);
            target.setAlpha(1 - animation.getAnimatedFraction());//渐隐效果
        }
    }

}
