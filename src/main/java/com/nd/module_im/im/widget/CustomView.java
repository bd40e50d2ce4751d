package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Makes a view that another component names by its class (a chat top tip with a view of its own):
 * the view class is made with the context and handed the tip's data through its
 * {@code setData(String)} method when it has one.
 */
public final class CustomView {

    private static final String TAG = "CustomView";

    /** A view named by class, with the data it shows. */
    public interface ICustomView {
        String getViewClass();

        String getData();
    }

    private CustomView() {
    }

    /**
     * @return the view, or null when the class can't be made into a view
     */
    public static View getCustomView(Context context, ICustomView customView) {
        try {
            Class<?> clazz = Class.forName(customView.getViewClass());
            if (!View.class.isAssignableFrom(clazz)) {
                return null;
            }
            View view = (View) clazz.getConstructor(Context.class).newInstance(context);
            try {
                Method setData = clazz.getMethod("setData", String.class);
                setData.invoke(view, customView.getData());
            } catch (NoSuchMethodException e) {
                // a view that shows no data
            }
            return view;
        } catch (Exception e) {
            Log.w(TAG, "can't make view " + customView.getViewClass(), e);
            return null;
        }
    }
}
