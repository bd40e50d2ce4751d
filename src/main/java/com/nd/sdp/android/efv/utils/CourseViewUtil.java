/*
 * Static helpers for course views: window and unit measurements, number-to-text formatting with
 * one or two decimals, a coloured link span for hint text, an animation-end hook and guarded
 * showing of DialogFragments. The dialog helpers look up a fragment by tag and either reuse it or
 * rebuild it through the caller's IDialogBuilder. They add it in a transaction committed with
 * state loss allowed, logging any failure instead of throwing. The delayed variant runs the
 * sleeping variant on a background task. Because the sleeping variant is synchronized on the class
 * and sleeps after committing, concurrent delayed shows for any tags run one at a time, at least
 * half a second apart.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 *  View的工具类
 *
 */
public class CourseViewUtil {
    /**
     * Returns the height of the part of the window that is actually visible, as the decor view
     * reports it; the value shrinks when system elements such as the soft keyboard cover the
     * window.
     */
    public static int getRealDisplayHeight(Window window) {
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * 说明:浮点数处理，如果带小数，保留小数点后一位
     */
    public static String getFloatString(float value) {
        // Whole values print without a decimal point, so 3.0f gives "3". Otherwise the value is
        // scaled by 10, rounded and divided back: 3.14f gives 31.4 → 31 → "3.1", and 1.25f gives
        // 12.5 → 13 → "1.3".
        int intValue = ((int) value);
        return value == intValue ? String
                .valueOf(intValue) : String
                .valueOf(Math.round(value * 10) / 10.0);
    }

    /**
     * 说明:浮点数处理，如果带小数，保留小数点后两位
     */
    public static String getFloatString2(float value) {
        // Same scheme with a factor of 100: 2.456f becomes 245.6 → 246 → "2.46".
        int intValue = ((int) value);
        return value == intValue ? String
                .valueOf(intValue) : String
                .valueOf(Math.round(value * 100) / 100.0);
    }

    public static SpannableStringBuilder genTrainHintMessage(String head, String end, int colorRes) {
        String trainUrl = "";
        // head and end each get a space of padding, so the span range, which starts at
        // code.length() and runs for trainUrl's length, sits between them.
        String code = head + " ";
        String code2 = " " + end;
        String alert = code + trainUrl + code2;
        SpannableStringBuilder spannableStringBuilderTitle = new SpannableStringBuilder(alert);
        // The Parcel is taken from the pool and recycled once the span has read it.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(trainUrl);
        parcel.setDataPosition(0);
        spannableStringBuilderTitle.setSpan(new URLSpan(parcel), code.length(), code.length()+trainUrl.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        parcel.recycle();
        // Uses the same start and end as the URLSpan, so the colour covers exactly the link text.
        spannableStringBuilderTitle.setSpan(new ForegroundColorSpan(AppContextUtil.getContext().getResources().getColor(colorRes)), code.length(), code.length()+trainUrl.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilderTitle;
    }

    /**
     * 简单封装，用于绑定Animation的结束事件
     * @param anim Animation
     * @param runnable 事件
     */
    public static void bindActionForAnimEnd(Animation anim, final Runnable runnable) {
        // Replaces any listener already set on the animation; only the end callback does anything,
        // and the runnable runs once for each end event.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Creates a fresh dialog whenever the helpers below need one; a single show may call it more
     * than once.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(
            FragmentManager manager,
            IDialogBuilder<T> builder,
            String tag
    ) {
        // The tag must belong to a DialogFragment; a fragment of another type under the same tag
        // makes this cast fail.
        T tDialogFragment = (T) manager.findFragmentByTag(tag);
        if (tDialogFragment == null) {
            tDialogFragment = builder.build();
        } else {
            // A dialog that is already showing is left alone, so repeated calls do not stack
            // copies.
            if (tDialogFragment.isVisible()) {
                return;
            }
        }
        // Reached when the tagged fragment exists but is not visible: it is dismissed and replaced
        // by a new instance, because adding an already added fragment again is rejected by the
        // fragment manager.
        if (tDialogFragment.isAdded()) {
            tDialogFragment.dismiss();
            tDialogFragment = builder.build();
        }

        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(tDialogFragment, tag);
            // commitAllowingStateLoss avoids the exception that a plain commit raises once the
            // activity has saved its state.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            //java.lang.IllegalStateException: Activity has been destroyed
            Ln.e(ex);
        }
    }

    /**
     * Runs the show off the caller thread; the sleep variant it calls is synchronized on the
     * class.
     */
    public static <T extends DialogFragment> void safeShowDialogFragmentDelayed(
            final FragmentManager manager,
            final IDialogBuilder<T> builder,
            final String tag
    ) {
        new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                safeShowDialogFragmentSleep(manager, builder, tag);
                return null;
            }
        }.execute();
    }

    /**
     * Same lookup, rebuild and commit steps as safeShowDialogFragment, followed by a 500 ms sleep
     * while still holding the class lock.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentSleep(FragmentManager manager,
                                                                                           IDialogBuilder<T> builder,
                                                                                           String tag
    ) {
        T tDialogFragment = (T) manager.findFragmentByTag(tag);
        if (tDialogFragment == null) {
            tDialogFragment = builder.build();
        } else {
            if (tDialogFragment.isVisible()) {
                return;
            }
        }
        if (tDialogFragment.isAdded()) {
            tDialogFragment.dismiss();
            tDialogFragment = builder.build();
        }

        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(tDialogFragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            //java.lang.IllegalStateException: Activity has been destroyed
            Ln.e(ex);
        }

        try {
            // An interrupt only cuts the pause short; by this point the dialog has already been
            // committed.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        // Skips setVisibility when the value is unchanged.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * dp转像素
     */
    public static int dpToPx(Context ctx, float dp) {
        // The cast truncates, so 1.5 dp at density 3.0 is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public static void setEmptyTx(TextView tv, String content) {
        // Null and empty content both clear the view to an empty string.
        if (!TextUtils.isEmpty(content)) {
            tv.setText(content);
        } else {
            tv.setText("");
        }
    }
}
