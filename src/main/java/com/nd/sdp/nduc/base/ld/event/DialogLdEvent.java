/*
 * Describes an AlertDialog through a builder and shows it on the given activity when executed.
 * Builder fills a Params object, and build hands that same object to the event. The inner executor
 * reads P in createAndShowDialog and applies, in turn, the title, the message or a custom view,
 * the buttons and cancelability. For both title and message, a resource id above zero wins over
 * the plain text.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * Dialog ld 事件
 */
public class DialogLdEvent extends LdEvent {

    private static final String TAG = DialogLdEvent.class.getSimpleName();

    protected Params P;

    DialogLdEvent(Params P) {
        this.P = P;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    protected class Executor extends LdEventExecutor {

        protected Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            createAndShowDialog(activity);
        }

        /**
         * Hook for a view that replaces the message; returning null keeps the text message. To use
         * it, a subclass needs its own Executor that overrides this method, returned from its own
         * getExecutor.
         */
        protected View getCustomView(Context context) {
            return null;
        }

        protected void createAndShowDialog(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Example: withTitle(5) and withTitle("Hi") set both fields, and id 5 is the one used.
            // The text only counts when titleId is zero or less and the text is non-empty.
            if (P.titleId > 0) {
                builder.setTitle(P.titleId);
            } else {
                if (!TextUtils.isEmpty(P.title)) {
                    builder.setTitle(P.title);
                }
            }
            View customView = getCustomView(context);
            // When a custom view is supplied it replaces the message entirely, and msg and msgId
            // are ignored.
            if (customView == null) {
                if (P.msgId > 0) {
                    builder.setMessage(P.msgId);
                } else {
                    if (!TextUtils.isEmpty(P.msg)) {
                        builder.setMessage(P.msg);
                    }
                }
            } else {
                builder.setView(customView);
            }
            // Each button is added only when its text id is above zero, so a listener passed with
            // id 0 is dropped.
            if (P.positiveButtonText > 0) {
                builder.setPositiveButton(P.positiveButtonText, P.positiveListener);
            }
            if (P.negativeButtonText > 0) {
                builder.setNegativeButton(P.negativeButtonText, P.negativeListener);
            }
            if (P.neutralButtonText > 0) {
                builder.setNeutralButton(P.neutralButtonText, P.neutralListener);
            }
            // cancelable defaults to false, so unless setCancelable(true) was called, the back key
            // and outside taps do not close the dialog.
            builder.setCancelable(P.cancelable);
            // AlertDialog.Builder.show creates the dialog and shows it in one step.
            builder.show();
        }
    }

    /**
     * 参数集合
     */
    protected static class Params {

        protected String title;

        protected int titleId;

        protected CharSequence msg;

        protected int msgId;

        protected int positiveButtonText;

        protected DialogInterface.OnClickListener positiveListener;

        protected int negativeButtonText;

        protected DialogInterface.OnClickListener negativeListener;

        protected int neutralButtonText;

        protected DialogInterface.OnClickListener neutralListener;

        protected boolean cancelable;

        protected Params() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }

    /**
     * 建造者模式
     */
    public static class Builder {

        Params P = new Params();

        /**
         * The constructor is package-private, so code outside this package starts from create().
         */
        Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder withTitle(String title) {
            P.title = title;
            return this;
        }

        public Builder withTitle(int titleId) {
            P.titleId = titleId;
            return this;
        }

        public Builder withMsg(CharSequence msg) {
            P.msg = msg;
            return this;
        }

        public Builder withMsg(int msgId) {
            P.msgId = msgId;
            return this;
        }

        public Builder withPositiveButton(int positiveButton, DialogInterface.OnClickListener listener) {
            P.positiveButtonText = positiveButton;
            P.positiveListener = listener;
            return this;
        }

        public Builder withNegativeButton(int negativeButton, DialogInterface.OnClickListener listener) {
            P.negativeButtonText = negativeButton;
            P.negativeListener = listener;
            return this;
        }

        public Builder withNeutralButton(int neutralButton, DialogInterface.OnClickListener listener) {
            P.neutralButtonText = neutralButton;
            P.neutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Passes P itself, not a copy. Two builds from one Builder give two events over the same
         * parameters, and with* calls made afterwards change what both events show.
         */
        public DialogLdEvent build() {
            return new DialogLdEvent(P);
        }

    }

}
