/*
 * Switches the reader between page layouts with two buttons. onBindView looks up both buttons and
 * makes this plugin their shared click listener, and onClick picks the mode from which button was
 * pressed.
 */
package com.nd.hy.android.reader.plugins.setting;

import android.view.View;
import android.widget.ImageButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.reader.core.model.ViewMode;
import com.nd.hy.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ViewModePlugin extends ReaderPlugin implements View.OnClickListener {

    private ImageButton mBtnHScroll;

    private ImageButton mBtnVScroll;

    public ViewModePlugin(PluginContext context, PluginEntry entry) {

        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindView(View parentView) {

        super.onBindView(parentView);
        mBtnHScroll = (ImageButton) findViewById(R.id.btn_horizontal);
        mBtnVScroll = (ImageButton) findViewById(R.id.btn_vertical);

        mBtnHScroll.setOnClickListener(this);
        mBtnVScroll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Compared by reference: the horizontal button gives SINGLE_PAGE, and any other view,
        // which here can only be the vertical button, gives MULTI_PAGE.
        if (view == mBtnHScroll) {
            setViewMode(ViewMode.SINGLE_PAGE);
        }
        else {
            setViewMode(ViewMode.MULTI_PAGE);
        }
    }
}
