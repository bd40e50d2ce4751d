/*
 * Builds a small floating ImageView and attaches it to or detaches it from an activity window
 * through WindowManager. getFlowView() creates the view and stores three tags on it: a weak
 * reference to the activity, the window layout params, and an added flag starting at false.
 * setVisibility() is the entry point afterwards: on the UI handler it sets the visibility and,
 * using those tags, posts addFloatView or removeFloatView, which flip the added flag only when the
 * WindowManager call succeeds. A view not built by getFlowView lacks the tags, so only its
 * visibility changes.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.base.widget.FloatImageView;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗工具类
 */
public final class FloatViewUtils {
    private FloatViewUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取悬浮View
     *
     * @param activity 视图所在的页面对象
     * @return 悬浮窗对象
     */
    public static ImageView getFlowView(@NonNull Activity activity) {
        // The view is created with the application context; the activity itself is kept only
        // through the weak-reference tag below.
        final Context context = activity.getApplicationContext();

        WindowManager.LayoutParams windowManagerParams = getFlowViewParam();
        ImageView imageView = new FloatImageView(context, windowManagerParams);
        // Minimum size is 32 dp in both directions so the view keeps a touchable area before it
        // has content.
        imageView.setMinimumWidth(DisplayUtil.dip2px(context, 32));
        imageView.setMinimumHeight(DisplayUtil.dip2px(context, 32));

        // Held through a WeakReference so the tag alone does not keep the activity alive;
        // setVisibility skips add and remove once it has been cleared.
        imageView.setTag(R.id.starapp_life_float_view_activity, new WeakReference<Activity>(activity));
        imageView.setTag(R.id.starapp_life_float_view_params, windowManagerParams);
        imageView.setTag(R.id.starapp_life_float_view_is_add, false);

        return imageView;
    }

    /**
     * Params for an application-level window that leaves focus to the activity and passes touches
     * outside the view to the window behind.
     */
    private static WindowManager.LayoutParams getFlowViewParam() {
        WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
        windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowManagerParams.format = PixelFormat.RGBA_8888; // 背景透明
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With TOP | LEFT gravity, x and y are offsets from the top-left corner of the screen.
        windowManagerParams.gravity = Gravity.TOP | Gravity.LEFT;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppContextUtils.getContext().getSystemService(
                Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        // Starts at the right edge and half the screen height, e.g. 1080x1920 gives x=1080, y=960;
        // unknown metrics fall back to 0,0.
        if ((dm.widthPixels > 0) && (dm.heightPixels > 0)) {
            windowManagerParams.x = dm.widthPixels;
            windowManagerParams.y = dm.heightPixels / 2;
        } else {
            windowManagerParams.x = 0;
            windowManagerParams.y = 0;
        }

        windowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return windowManagerParams;
    }

    /**
     * 增加除悬浮窗
     */
    private static void addFloatView(final Context currentAcContext, final View floatView, final WindowManager.LayoutParams params) {
        // Posted to the UI handler, so the add happens after the caller's current work on that
        // thread.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {

                // Only an Activity context is used to get the WindowManager; anything else is
                // logged and nothing is added.
                if (null != currentAcContext && currentAcContext instanceof Activity) {
                    if (null != floatView) {
                        WindowManager windowManager = (WindowManager) currentAcContext.getSystemService(Context.WINDOW_SERVICE);
                        try {
                            // If addView throws, the added flag stays false, so the next
                            // setVisibility(VISIBLE) tries again.
                            windowManager.addView(floatView, params);
                            floatView.setTag(R.id.starapp_life_float_view_is_add, true);
                        } catch (Exception e) {
                            Logger.w("FloatViewUtils", "增加除悬浮窗失败" + e.getMessage());
                        }
                    }
                } else {
                    Logger.w("FloatViewUtils", "currentAcContext 是null或者不是一个Activity");
                    return;
                }
            }
        });

    }


    /**
     * 移除除悬浮窗
     */
    private static void removeFloatView(final Context currentAcContext, final View floatView) {
        // Mirror of addFloatView: posted to the UI handler and requires an Activity context.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {

                if (null != currentAcContext && currentAcContext instanceof Activity) {
                    if (null != floatView) {
                        WindowManager windowManager = (WindowManager) currentAcContext.getSystemService(Context.WINDOW_SERVICE);
                        try {
                            // If removeView throws, the added flag stays true, so a later
                            // non-visible call tries the removal again.
                            windowManager.removeView(floatView);
                            floatView.setTag(R.id.starapp_life_float_view_is_add, false);
                        } catch (Exception e) {
                            Logger.w("FloatViewUtils", "移除悬浮窗失败" + e.getMessage());
                        }
                    }
                } else {
                    Logger.w("FloatViewUtils", "currentAcContext 是null或者不是一个Activity");
                    return;
                }
            }
        });
    }

    /**
     * 设置可见性
     */
    public static void setVisibility(final View floatView, final int visibility) {

        // All work, including reading the tags, runs on the UI handler; a null view is ignored.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                if (null != floatView) {
                    floatView.setVisibility(visibility);

                    // A cleared or missing reference leaves currentAcContext null, which skips add
                    // and remove but keeps the visibility change.
                    WeakReference<Activity> activityWeakReference = (WeakReference<Activity>) floatView.getTag(R.id.starapp_life_float_view_activity);
                    Activity currentAcContext = null;
                    if (null == activityWeakReference) {
                        currentAcContext = null;
                    } else {
                        currentAcContext = activityWeakReference.get();
                    }

                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getTag(R.id.starapp_life_float_view_params);
                    Boolean isAdd = (Boolean) floatView.getTag(R.id.starapp_life_float_view_is_add);
                    if (null != currentAcContext && null != params && null != isAdd) {
                        // Adds only when becoming VISIBLE, not yet added and the activity is not
                        // finishing; removes for INVISIBLE or GONE only when it was added, so
                        // repeated calls with the same value do nothing.
                        if (visibility == View.VISIBLE && !isAdd && !currentAcContext.isFinishing()) {
                            addFloatView(currentAcContext, floatView, params);
                        } else if (visibility != View.VISIBLE && isAdd) {
                            removeFloatView(currentAcContext, floatView);
                        }
                    }


                }
            }
        });

    }

}
