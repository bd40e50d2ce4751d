package com.nd.texteffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.texteffect.bean.EffectType;

import java.util.Random;

/**
 * The effect chooser under the chat's input: one entry per effect (none, shake, zoom, flash,
 * random); picking one tells the host and marks it.
 */
public class EffectChooseView extends LinearLayout {

    private static final EffectType[] CHOICES = {EffectType.NORMAL, EffectType.SHAKE, EffectType.ZOOM,
            EffectType.FLASH, EffectType.RANDOM};
    private static final int[] NAMES = {R.string.texteffect_normal, R.string.texteffect_shake,
            R.string.texteffect_zoom, R.string.texteffect_flash, R.string.texteffect_random};
    /** The effects a RANDOM choice draws from. */
    private static final EffectType[] PLAYABLE = {EffectType.SHAKE, EffectType.ZOOM, EffectType.FLASH};

    private final Random mRandom = new Random();
    private IEffectEvent mEvent;

    public EffectChooseView(Context context) {
        this(context, null);
    }

    public EffectChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        for (int i = 0; i < CHOICES.length; i++) {
            final EffectType type = CHOICES[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setTag(type);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedEffect(type.getValue());
                    if (mEvent != null) {
                        mEvent.onSelected(type.getValue(), 0);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void init(IEffectEvent event) {
        mEvent = event;
    }

    /** Marks the entry of the effect code. */
    public void setSelectedEffect(int value) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(((EffectType) child.getTag()).getValue() == value);
        }
    }

    /** A playable effect drawn at random, for a RANDOM choice. */
    public int getRandom() {
        return PLAYABLE[mRandom.nextInt(PLAYABLE.length)].getValue();
    }
}
