/*
 * Collects toolbar changes and applies them all to the activity in one execute call. Each option
 * has its own unset value, and execute skips any option still unset: 0 for resource ids, false for
 * the reset flag, and null for the boxed visibility, back-icon and remove flags. Steps run in a
 * fixed order. A menu reset comes after a new action, and back-listener removal comes after
 * setting one, so the later step decides the final state when both are requested.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 协助控制器控制Toolbar
 */
public class ToolbarMldHandler extends MldHandler {

    private int mTitleId;

    private String mTitleText;

    /**
     * Boxed so null can mean leave unchanged, because 0 is itself a valid visibility value
     * (View.VISIBLE).
     */
    private Integer mVisibility;

    private Boolean mRemoveOnBackClickListener;

    /**
     * Null leaves the back icon as it is; false actively hides it.
     */
    private Boolean mShowBackIcon;

    /**
     * Zero means no menu action is configured, so mOnActionListener is only used together with a
     * positive id.
     */
    private int mActionNameId;

    private boolean mResetAction;

    private View.OnClickListener mOnActionListener;

    private View.OnClickListener mOnBackClickListener;

    private ToolbarMldHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ToolbarMldHandler create() {
        return new ToolbarMldHandler();
    }

    public ToolbarMldHandler withTitle(int titleId) {
        this.mTitleId = titleId;
        return this;
    }

    public ToolbarMldHandler withTitle(String title) {
        this.mTitleText = title;
        return this;
    }

    public ToolbarMldHandler withVisibility(int visibility) {
        this.mVisibility = visibility;
        return this;
    }

    public ToolbarMldHandler setAction(int actionNameId, View.OnClickListener onActionListener) {
        this.mActionNameId = actionNameId;
        this.mOnActionListener = onActionListener;
        return this;
    }

    public ToolbarMldHandler resetAction(boolean resetAction) {
        this.mResetAction = resetAction;
        return this;
    }

    public ToolbarMldHandler setOnBackClickListener(View.OnClickListener onBackClickListener) {
        this.mOnBackClickListener = onBackClickListener;
        return this;
    }

    public ToolbarMldHandler removeOnBackClickListener(boolean remove) {
        this.mRemoveOnBackClickListener = remove;
        return this;
    }

    public ToolbarMldHandler setBackIconVisibility(boolean visibility) {
        this.mShowBackIcon = visibility;
        return this;
    }

    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // A title resource id above zero wins over title text when both are set.
        if (mTitleId > 0) {
            activity.setTitle(mTitleId);
        } else if (!TextUtils.isEmpty(mTitleText)) {
            activity.setTitle(mTitleText);
        }

        if (mVisibility != null) {
            activity.setToolBarVisibility(mVisibility);
        }

        if (mShowBackIcon != null) {
            activity.setBackIconVisibility(mShowBackIcon);
        }

        if (mActionNameId > 0) {
            activity.setMenuAction(mActionNameId, mOnActionListener);
        }

        // Runs after setMenuAction, so setting an action and a reset together ends with the action
        // reset.
        if (mResetAction) {
            activity.resetMenuAction();
        }

        // The listener is set before the removal check below, so requesting both leaves no back
        // listener installed.
        if (mOnBackClickListener != null) {
            activity.setOnBackClickListener(mOnBackClickListener);
        }

        // Removal runs only when the flag was set to true; leaving it unset or setting it to false
        // skips removal.
        if (Boolean.TRUE.equals(mRemoveOnBackClickListener)) {
            activity.removeOnBackClickListener();
        }
    }
}
