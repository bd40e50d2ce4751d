/*
 * Adjusts how screen readers announce views. A view can be given a spoken description and
 * announced as a button, a Button can be announced as a plain view, or a view can be hidden from
 * accessibility. Each method ignores a null view and changes the view in place. The two class-name
 * methods each install a new AccessibilityDelegate, so whichever runs last replaces the other's
 * delegate.
 */
package com.nd.ele.android.exp.common.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 无障碍辅助类
 */
public class AccessibilityUtils {

    public AccessibilityUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param view Android控件
     * @param descriptionRes 按钮文本
     */
    public static void setBtnContentDescription(View view, int descriptionRes) {
        // A resource id of 0 or less is skipped; any other id is resolved to text and passed to
        // the String overload.
        if (view != null && descriptionRes > 0) {
            setBtnContentDescription(view, view.getContext().getString(descriptionRes));
        }
    }
    /**
     * 设置读屏描述,并让读屏把控件当作按钮
     * @param view Android控件
     * @param description 按钮文本
     */
    public static void setBtnContentDescription(View view, String description){
        // A null or empty description leaves the view untouched, including its existing delegate.
        if(view != null && !TextUtils.isEmpty(description)){
            view.setContentDescription(description);
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Reporting Button's class name makes screen readers announce the view as a
                    // button, whatever its real class is.
                    info.setClassName(Button.class.getName());
                }
            });
        }
    }

    /**
     * 让读屏把按钮当作普通View,不再读出按钮类型
     * @param button 需要设置的Button
     *
     * example:
     * AccessibilityUtils.abandonButtonName(btnAdd);
     * btnAdd.setContentDescription("add");
     */

    public static void abandonButtonName(Button button){
        if(button!=null){
            button.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Reporting the plain View class name removes the button role from the
                    // announcement, so only the description or text is read.
                    info.setClassName(View.class.getName());
                }
            });
        }
    }

    /**
     * 设置view读屏幕不获取焦点
     * @param view 需要设置读屏不获取焦点的 view
     */
    public static void setNoAccessibility(View view){
        if (view != null) {
            // Below Jelly Bean the method does nothing, because setImportantForAccessibility is
            // not available there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
    }
}
