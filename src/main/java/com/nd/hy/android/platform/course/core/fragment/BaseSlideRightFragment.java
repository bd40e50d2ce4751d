/*
 * Full-screen dialog base built from a slide-right layout. Tapping the root layout dismisses it,
 * and subclasses place their content in flContainer.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.common.widget.base.BaseDialogFragment;

public class BaseSlideRightFragment extends BaseDialogFragment {

    protected LinearLayout llRoot;
    /**
     * Container that subclasses fill; CalendarFragment replaces its content with a child fragment.
     */
    protected FrameLayout flContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_fragment_slide_right;
    }

    @Override
    protected boolean isFullScreenDialog() {
        return true;
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        llRoot = (LinearLayout) mRootView.findViewById(R.id.ll_root);
        flContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);
        // Clicks that reach the root layout close the dialog, giving tap-outside-to-close
        // behaviour.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
