/*
 * Collects view helpers: visibility and screen-height queries, float-to-text formatting, error
 * toasts from a result Bundle, a span-styled hint message, an animation-end hook and dialog
 * display. Dialogs go through an IDialogBuilder factory and are looked up by fragment tag.
 * safeShowDialogFragment runs on the caller's thread, while safeShowDialogFragmentDelayed hands
 * the same steps to a background task that calls safeShowDialogFragmentSleep, which serializes
 * callers and pauses after each commit. Toasts use the application context from AppContextUtil, so
 * they need no Activity.
 */
package com.nd.hy.android.course.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;

import com.github.johnpersano.supertoasts.SuperToast;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 视图工具类
 */
public class CourseViewUtil {

    public CourseViewUtil() {
    }

    /**
     * Calls setVisibility only when the value changes; the view must not be null.
     */
    public static void setViewVisibility(View view, int viewVisibility) {
        if (view.getVisibility() != viewVisibility) {
            view.setVisibility(viewVisibility);
        }
    }

    /**
     * 获取真实屏幕高度
     *
     * @param window 窗口
     * @return 屏幕高度
     */
    public static int getRealDisplayHeight(Window window) {
        // getWindowVisibleDisplayFrame reports the part of the window not covered by system
        // decorations such as the status bar or the soft keyboard, so the height shrinks while
        // those are shown.
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * 格式化浮点
     * 123.0转为123
     * 123.4转为123.4
     * 0 转为0
     * 注：
     * 1、转换为字符串一定要用String.valueOf 不要用(value + ""),在0.000001的时候会被转换为1E-6导致Bug
     * 2、请确保value的值在int 范围内
     *
     * @param value 数字
     * @return 字符串
     */
    public static String getFloatString(float value) {
        // Whole numbers take the int branch. Others are rounded to one decimal with Math.round's
        // half-up rule: for example, 2.25 becomes 22.5, rounds to 23 and prints 2.3.
        int i = (int) value;
        if (value == i) {
            return String.valueOf(i);
        } else {
            return String.valueOf(Math.round(value * 10) / 10.0);
        }
    }

    /**
     * 格式化浮点，保留两位小数
     *
     * @param value 数值
     * @return 字符串
     */
    public static String getFloatString2(float value) {
        int i = (int) value;
        if (value == i) {
            return String.valueOf(i);
        } else {
            // Same as getFloatString but with two decimals: 1.125 becomes 112.5, rounds to 113 and
            // prints 1.13.
            return String.valueOf(Math.round(value * 100) / 100.0);
        }
    }

    /**
     * 通用服务错误提示
     *
     * @param resultData 结果
     * @return 是否显示了错误信息
     */
    public static boolean showRequestServiceError(Bundle resultData) {
        if (resultData != null) {
            // Only a non-null "message" entry triggers a toast, and an empty message is still
            // shown.
            String errMsg = resultData.getString("message");
            if (errMsg != null) {
                showMessage(errMsg);
                return true;
            }
        }
        return false;
    }


    private static void showMessage(String message) {
        SuperToast superToast =
                SuperToast.create(AppContextUtil.getContext(), message, 2000);
        superToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        superToast.show();
    }

    /**
     * Called only when no reusable dialog is found under the tag, so build should return a fresh
     * instance on each call.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static SpannableStringBuilder genTrainHintMessage(String headerStr, String endStr, int color) {
        String trainUrl = "";
        String headerTemp = headerStr + " ";
        String endTemp = " " + endStr;
        final String hintmsg = headerTemp + trainUrl + endTemp;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hintmsg);
        // URLSpan reads its url from a Parcel. The string is written, the position is rewound to 0
        // so the read starts at it, and the parcel is recycled once the span has read it.
        Parcel p = Parcel.obtain();
        p.writeString(trainUrl);
        p.setDataPosition(0);
        URLSpan urlspan = new URLSpan(p);
        p.recycle();
        // Both spans cover exactly the url segment that sits between the header's trailing space
        // and the end part's leading space. color is a color resource id, resolved through the
        // application resources.
        spannableStringBuilder.setSpan(urlspan, headerTemp.length(), headerTemp.length() + trainUrl.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContextUtil.getContext().getResources().getColor(color)),
                headerTemp.length(), headerTemp.length() + trainUrl.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * 绑定一个行为，在动画结束后执行
     *
     * @param anim     动画
     * @param runnable 行为
     */
    public static void bindActionForAnimEnd(Animation anim, final Runnable runnable) {
        // Replaces any listener already set on the animation; the runnable runs each time the
        // animation ends.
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
     * 通过IDialogBuilder的参与，创建一个具备判断是否需要新建的DialogFragment
     * <p/>
     * <p>
     * 本方法不能放到异步任务中
     *
     * @param manager fragment管理器
     * @param builder 建造者
     * @param tag     标记
     * @param <T>     dialog fragment
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager manager,
                                                                         IDialogBuilder<T> builder,
                                                                         String tag) {
        // A visible dialog under the tag is left alone. One that is added but not visible is
        // dismissed and replaced by a freshly built one, and a missing one is built.
        T df = (T) manager.findFragmentByTag(tag);
        if (df == null) {
            df = builder.build();
        } else if (df.isVisible()) {
            return;
        }

        if (df.isAdded()) {
            df.dismiss();
            df = builder.build();
        }

        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(df, tag);
            // commitAllowingStateLoss lets the add go ahead even after state has been saved. Any
            // exception from the transaction is logged, and the dialog is then not shown.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 异步方式调用，使用这个方式打开一个dialog
     *
     * @param manager fragment管理器
     * @param builder 建造者
     * @param tag     标记
     * @param <T>     dialog fragment
     */
    public static <T extends DialogFragment> void safeShowDialogFragmentDelayed(final FragmentManager manager,
                                                                                             final IDialogBuilder<T> builder,
                                                                                             final String tag) {
        // Runs the sleep variant on a background thread, so its pause never blocks the caller.
        new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                safeShowDialogFragmentSleep(manager, builder, tag);
                return null;
            }
        }.execute();
    }

    /**
     * 采取不同线程调用，停住线程的方式来更新UI
     * <p>
     * <p>
     * 这个方法必须放在非UI线程中
     *
     * @param manager fragment管理器
     * @param builder 建造者
     * @param tag     标记
     * @param <T>     dialog fragment
     */
    public synchronized static <T extends DialogFragment> void safeShowDialogFragmentSleep(final FragmentManager manager,
                                                                                            final IDialogBuilder<T> builder,
                                                                                            final String tag) {
        // 第一次判定是否存在这个fragment和是否被使用
        T df = (T) manager.findFragmentByTag(tag);
        if (df == null) {
            df = builder.build();
        } else if (df.isVisible()) {
            return;
        }

        if (df.isAdded()) {
            df.dismiss();
            df = builder.build();
        }

        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(df, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }

        // Sleeping inside the class-wide synchronized method makes the next caller wait 500 ms.
        // That gives the asynchronous commit time to apply, so the next caller's findFragmentByTag
        // sees this dialog instead of adding a second one.
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // An interrupt only cuts the pause short, and its stack trace is printed.
            e.printStackTrace();
        }
    }

}
