/*
 * Builds the playback-speed choice in a video settings panel and applies the speed the user picks.
 * onCreated chooses which speeds to offer, adds one radio button per speed to a radio group, and
 * checks the button matching the current rate. onCheckedChanged turns the checked button back into
 * a speed and applies it. The two methods share mRates, and each button's id is its index into
 * that array. Subclasses can change the speeds or the button layout by overriding getRates and
 * getRadioBtnLayout.
 */
package com.nd.sdp.ele.android.video.plugins.setting;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.common.util.VideoSpeedUtil;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.ele.android.video.core.model.rate.Rate100X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate125X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate150X;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoRatePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    /**
     * Fallback offering only 1x speed.
     */
    private static final IRate[] ONE_RATE = new IRate[] {
        new Rate100X()
    };

    private static final IRate[] DEFAULT_RATE = new IRate[] {
        new Rate100X(),
        new Rate125X(),
        new Rate150X()
    };

    /**
     * Offered speeds in button order. Stays null if onCreated returns early.
     */
    protected IRate[] mRates;

    public VideoRatePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without a player or engine no buttons are built, and mRates stays null.
        if (getVideoPlayer() == null || getVideoPlayer().getVideoEngine() == null) {
            return;
        }

        // The ORIGINAL engine gets only 1x unless VideoSpeedUtil reports that the media player
        // supports speed changes.
        if (EngineType.ORIGINAL == getVideoPlayer().getVideoEngine().getEngineType() &&
            !VideoSpeedUtil.isMpSupportSpeed()) {
            mRates = ONE_RATE;
        } else {
            mRates = getRates();
        }

        // Guards against a subclass getRates returning null or an empty array.
        if(mRates == null || mRates.length == 0) {
            mRates = ONE_RATE;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        TextView mTvContext = (TextView) findViewById(R.id.tv_content);
        RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);

        for(int i = 0; i < mRates.length; i++) {
            IRate item = mRates[i];
            // With attachToRoot true, inflate returns the radio group itself. The lookup therefore
            // finds the first child still carrying rb_child_item, and renumbering it below keeps
            // the next pass from finding it again.
            RadioButton radioButton = (RadioButton) layoutInflater
                    .inflate(getRadioBtnLayout(), mRadioGroup, true)
                    .findViewById(R.id.rb_child_item);
            radioButton.setText(item.getStrId());
            // This index is the checkId later read back in onCheckedChanged.
            radioButton.setId(i);
            // Exact float match. For example, a stored rate of 1.01 is treated as 1.0, so the 1x
            // button gets checked.
            if (fixSpeed(getRate()) == item.getSpeed()) {
                radioButton.setChecked(true);
            }
        }

        // The listener is set after the initial check, so building the panel does not apply a
        // speed or log an event.
        mRadioGroup.setOnCheckedChangeListener(this);
        mTvContext.setText(R.string.plt_vd_settings_rate);
    }

    /**
     * Only 1.01 is mapped, to 1.0. Every other value passes through unchanged.
     */
    protected float fixSpeed(float originSpeed){
        if(1.01f == originSpeed){
            return 1.0f;
        }
        return originSpeed;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {

        // Default when checkId is not a valid index, such as the -1 RadioGroup reports when the
        // selection is cleared.
        float rate = 1.0f;

        if (mRates != null && checkId >= 0 && checkId < mRates.length) {
            rate = mRates[checkId].getSpeed();
        }

        VideoSpeedUtil.speed = rate;

        setRate(rate);

        BehaviorCollectionUtil.INSTANCE.onVideoRate("e101_video_play_speed", rate);
    }

    protected IRate[] getRates() {
        return DEFAULT_RATE;
    }

    protected int getRadioBtnLayout() {
        return R.layout.plt_vd_setting_common_item;
    }
}
