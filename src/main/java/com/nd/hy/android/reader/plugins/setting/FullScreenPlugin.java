/*
 * Adds a button that toggles full-screen mode. Binding the view looks up the rotate button and
 * registers this plugin as its click listener. Each click inverts the current full-screen state.
 */
package com.nd.hy.android.reader.plugins.setting;

import android.view.View;
import android.widget.ImageButton;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FullScreenPlugin extends ReaderPlugin implements View.OnClickListener {

    private ImageButton mBtnRotate;

    public FullScreenPlugin(PluginContext context, PluginEntry entry) {

        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindView(View parentView) {

        super.onBindView(parentView);
        mBtnRotate = (ImageButton) findViewById(R.id.btn_rotate);
        mBtnRotate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Reads the state on every click instead of keeping a copy, so a change made elsewhere is
        // still inverted correctly.
        setFullScreen(!isFullScreen());
    }

}
