package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter view: a click opens its choices; the listeners hear the user's choice.
 */
public abstract class AbsFilterView extends FrameLayout {

    private final List<OnFilterChangedListener> mListeners = new ArrayList<>();

    public AbsFilterView(Context context) {
        super(context);
    }

    public AbsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFilterChangedListener(OnFilterChangedListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        showChoices();
        return true;
    }

    /** Opens the choices of this view. */
    protected abstract void showChoices();

    protected void notifyFilterChanged(List<SingleFilterResult> result) {
        for (OnFilterChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onFilterResultChanged(this, result);
        }
    }
}
