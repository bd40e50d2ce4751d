/*
 * Builds and shows a styled Snackbar on the activity's root view. Settings come from chained with*
 * calls on an event made by create, and the inner executor reads them when it runs. It picks the
 * message and the action text, adds the action, then applies the background, message color and
 * icon before showing. For message and action text a resource id above zero wins over the plain
 * string, and a color left at 0 falls back to a resource color.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.annotation.SuppressLint;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Snackbar ld 事件
 */
public class SnackbarLdEvent extends LdEvent {
    private static final String TAG = SnackbarLdEvent.class.getSimpleName();

    private String mActionText;

    private int mActionTextId;

    private String mMsg;

    private int mMsgId;

    private View.OnClickListener mListener;

    /**
     * Left unset, this is 0, which is Snackbar.LENGTH_LONG; LENGTH_SHORT and LENGTH_INDEFINITE are
     * negative values.
     */
    private int mDuration;

    private int mMsgColor;

    private int mActionTextColor;

    private int mBackgroundColor;

    /**
     * Drawable resource id shown at the start of the message text; 0 shows no icon.
     */
    private int mIconId;

    private SnackbarLdEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static SnackbarLdEvent create() {
        return new SnackbarLdEvent();
    }

    public SnackbarLdEvent withMsg(String msg) {
        this.mMsg = msg;
        return this;
    }

    public SnackbarLdEvent withMsg(int msgId) {
        this.mMsgId = msgId;
        return this;
    }

    public SnackbarLdEvent withActionText(String actionText, View.OnClickListener listener) {
        this.mActionText = actionText;
        this.mListener = listener;
        return this;
    }

    public SnackbarLdEvent withActionText(int actionTextId, View.OnClickListener listener) {
        this.mActionTextId = actionTextId;
        this.mListener = listener;
        return this;
    }

    public SnackbarLdEvent withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public SnackbarLdEvent withMsgColor(int msgColor) {
        this.mMsgColor = msgColor;
        return this;
    }

    public SnackbarLdEvent withActionTextColor(int actionTextColor) {
        this.mActionTextColor = actionTextColor;
        return this;
    }

    public SnackbarLdEvent withBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        return this;
    }

    public SnackbarLdEvent withIcon(int iconId) {
        this.mIconId = iconId;
        return this;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        private Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @SuppressLint("PrivateResource")
        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            Snackbar snackbar;
            // Example: if withMsg was given both a positive id and the string "text", the id wins.
            // With no id and a null or empty string, the event only logs a warning and shows
            // nothing.
            if (mMsgId > 0) {
                snackbar = Snackbar.make(activity.getRootView(), mMsgId, mDuration);
            } else {
                if (TextUtils.isEmpty(mMsg)) {
                    Logger.w(TAG, "The message of snackbar is empty!");
                    return;
                }
                snackbar = Snackbar.make(activity.getRootView(), mMsg, mDuration);
            }
            // Empty action text means no action button is added, so a listener passed together
            // with empty text is never used.
            String actionText = "";
            if (mActionTextId > 0) {
                actionText = activity.getResources().getString(mActionTextId);
            } else if (!TextUtils.isEmpty(mActionText)) {
                actionText = mActionText;
            }
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.setAction(actionText, new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // The snackbar is dismissed first. The listener then receives null instead
                        // of the clicked view, so it must not rely on its argument.
                        snackbar.dismiss();
                        if (mListener != null) {
                            mListener.onClick(null);
                        }
                    }
                });
                // 0 means no color was set; opaque ARGB colors are negative ints
                if (mActionTextColor == 0) {
                    // The fallback color is written back into the event's field, so a second run
                    // of the same event keeps that color.
                    mActionTextColor = activity.getResources().getColor(R.color.general_button_text_color_blue);
                }
                snackbar.setActionTextColor(mActionTextColor);
            }
            View snackbarView = snackbar.getView();
            int backgroundColor;
            if (mBackgroundColor == 0) {
                backgroundColor = activity.getResources().getColor(R.color.common_window_background);
            } else {
                backgroundColor = mBackgroundColor;
            }
            snackbarView.setBackgroundColor(backgroundColor);
            // R.id.snackbar_text is the design library's own id for the message view. Styling that
            // view is what the PrivateResource suppression on this method covers.
            TextView tvMsg = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            if (mMsgColor != 0) {
                tvMsg.setTextColor(mMsgColor);
            } else {
                tvMsg.setTextColor(activity.getResources().getColor(R.color.common_text_color_primary));
            }
            // The icon goes on the relative start side: left of the text in left-to-right layouts
            // and right of it in right-to-left layouts. Centering vertically keeps the icon and
            // text aligned.
            tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(mIconId, 0, 0, 0);
            tvMsg.setGravity(Gravity.CENTER_VERTICAL);
            snackbar.show();
        }
    }

}
