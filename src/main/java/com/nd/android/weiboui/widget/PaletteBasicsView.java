/*
 * Shows a horizontally scrolling row of 26 dp square colour swatches and reports the colour of the
 * swatch that is tapped. At construction the preset hex strings are parsed and passed to
 * setColors. setColors appends one clickable view per colour to a single horizontal LinearLayout
 * and stores the colour in that view's tag. onClick reads the tag back, plays a scale animation on
 * the swatch and calls the listener.
 */
package com.nd.android.weiboui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nd.android.weiboui.widget.cropimg.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔调色板
 */

public class PaletteBasicsView extends HorizontalScrollView implements View
        .OnClickListener {
    private List<Integer> colors;
    private LinearLayout colorContainer;
    private OnColorSelectListener listener;

    /**
     * Each entry is a #rrggbb string, so Color.parseColor yields an opaque colour; an entry it
     * could not parse would make the constructor throw.
     */
    private String[] presetColors = {
            "#2f2f2f", "#ffffff", "#e4dfdf",
            "#f1e1ea", "#f8e9e3",
            "#def0f4", "#d1dffa",
            "#d2cdf5", "#ecb7ce",
            "#f8e3ea", "#fcf9de",
            "#e1f4eb", "#d6f5e8",
            "#cfead2", "#dff0dc",
            "#edd7cf", "#e2799c",
            "#df6578", "#fcf399",
            "#fdf87c", "#f9e87a",
            "#c6972a", "#bc81e4",
            "#d79df1", "#eac0fc",
            "#d2e8eb", "#9dc7ef",
            "#b6e6fe", "#82d0fd",
            "#b5edbe", "#97dfac",
            "#90bca1", "#547972",
            "#dfe7ea", "#e0c4d0",
            "#e9d8e0", "#e9d3d5",
            "#f3d2dc", "#fdfed3",
            "#fdff75", "#fdf7b1",
            "#f3eebe", "#aae2e1",
            "#b9e8ed", "#d4fff7",
            "#91c8d4", "#ecba6a",
            "#e1bc8d", "#f1c967",
            "#f5dbad", "#eeb994",
            "#e89d6a", "#d56c44",
            "#c76641", "#d77150",
            "#a6582a", "#d2702c",
            "#ebbc82"
    };

    public PaletteBasicsView(Context context) {
        super(context);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PaletteBasicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PaletteBasicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        colorContainer = new LinearLayout(getContext());
        colorContainer.setOrientation(LinearLayout.HORIZONTAL);
        colorContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The container is 26 dp high, the same as each swatch, and wraps its width so the scroll
        // view can move across all the swatches.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils
                .dip2px(getContext(), 26f));
        addView(colorContainer, lp);

        // Field initialisers have already run when the constructor body calls this method, so
        // presetColors is filled here.
        List<Integer> colors = new ArrayList<>();
        for (String c :
                presetColors) {
            colors.add(Color.parseColor(c));
        }
        setColors(colors);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;

        // Swatches are appended after any existing ones, so calling setColors again adds a second
        // set instead of replacing the first.
        for (Integer i :
                colors) {
            View item = new View(getContext());
            item.setBackgroundColor(i);
            int size = Utils.dip2px(getContext(), 26f);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);
            colorContainer.addView(item, lp);
            // The tag carries the swatch's colour to onClick, so one listener serves every swatch.
            item.setTag(i);
            item.setOnClickListener(this);
        }
    }

    public void setListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing, not even the animation.
        if (listener != null) {
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils
                    .loadAnimation(getContext(),
                    R.anim.weibo_base_color_anim);
            v.startAnimation(scaleAnimation);
            listener.onColorSelected((Integer) v.getTag());
        }
    }

    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }
}
