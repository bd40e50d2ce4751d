package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;

import java.util.List;

/**
 * Told when the user has changed a filter view's choice.
 */
public interface OnFilterChangedListener {

    void onFilterResultChanged(AbsFilterView view, List<SingleFilterResult> result);
}
