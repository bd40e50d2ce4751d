package com.nd.hy.android.elearning.mystudy.view.base;

import com.nd.ele.android.view.base.BaseEleDialogFragment;

/**
 * Base of the my-study dialogs.
 */
public abstract class BaseDialogFragment extends BaseEleDialogFragment {
}
