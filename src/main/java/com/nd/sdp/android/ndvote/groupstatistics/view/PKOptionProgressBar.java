/*
 * A ConstraintLayout that draws its children clipped to a rounded rectangle and grows its first
 * child's weight to show a share. Its first child is expected to use ConstraintLayout layout
 * params, and setProgressLevel sets that child's horizontal weight. startProgress animates this
 * weight from 0. The share that results depends on the weights of the other children in the chain.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.common.ui.util.DisplayUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *      pk类型
 */
public class PKOptionProgressBar extends ConstraintLayout {
    public PKOptionProgressBar(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PKOptionProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKOptionProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * In a weighted horizontal chain, a child's width share is its weight divided by the chain's
     * total weight. For example, weights 3 and 1 give it three quarters. With no children this
     * does nothing.
     */
    public void setProgressLevel(float current){
        View firstView = getChildAt(0);
        if(firstView!=null){
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) firstView.getLayoutParams();
            layoutParams.horizontalWeight = current;
            firstView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each call starts a new animator. The duration is proportional to the target: 0.5 gives 100
     * ms and 50 gives 10 000 ms. Each frame's value is parsed back from its string form before it
     * is applied as the weight.
     */
    public void startProgress(float percentage){
        // 开启动画, 设置动画时长
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, percentage);
        valueAnimator.setDuration((long) (percentage * 200));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float str = Float.parseFloat(animation.getAnimatedValue().toString());
                // 每次利用一瞬间的值去设置进度条的值，就实现了动画效果
                setProgressLevel(str);
            }
        });
        valueAnimator.start();
    }

    /**
     * Clips all child drawing to the view's bounds with 6 dp rounded corners. From API 28 the
     * single-argument clipPath is used, because the Region.Op overload is deprecated there.
     * INTERSECT gives the same clip on older versions.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        Path path = new Path();

        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), DisplayUtils.dip2px(getContext(), 6), DisplayUtils.dip2px(getContext(), 6), Path.Direction.CW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            canvas.clipPath(path);
        else
            canvas.clipPath(path, Region.Op.INTERSECT);

        super.dispatchDraw(canvas);
    }
}
