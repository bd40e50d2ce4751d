/*
 * Picks a colour with two seek bars: one sets the hue, and the other sets saturation as 1 -
 * progress / 100, while value is kept from the last applied colour. applyHsv stores an HSV triple
 * and repaints the hue bar with a full-saturation rainbow gradient. setColor and setColorNull move
 * both bars to match a colour. onProgressChanged rebuilds the colour from the stored triple on
 * every change but notifies the listener only for changes made by the user.
 */
package com.nd.android.weiboui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nd.android.weiboui.widget.cropimg.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PaletteView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * The current HSV components, with hue in degrees and saturation and value from 0 to 1;
     * applyHsv overwrites them during construction.
     */
    private float hue = 360;
    private float saturation = 1;
    private float value = 1;
    /**
     * Saturation and value used for every stop of the hue gradient.
     */
    private float fullValue = 1;

    private SeekBar hueSeekBar;
    private SeekBar alphaSeekBar;
    private OnPaletteColorListener listener;

    public PaletteView(Context context) {
        super(context);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.weibo_view_palette_layout, this);
        hueSeekBar = (SeekBar) findViewById(R.id.sb_color);
        alphaSeekBar = (SeekBar) findViewById(R.id.sb_alpha);

        hueSeekBar.setOnSeekBarChangeListener(this);
        alphaSeekBar.setOnSeekBarChangeListener(this);

        applyHsv(null);
    }

    public void setColor(int color){
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        applyHsv(hsv);
        // applyHsv rewrote the array, so the saturation for the second bar is taken again from the
        // colour itself.
        updateAlphaFromColor(color);
    }

    /**
     * 设置颜色为空
     */
    public void setColorNull(){
        // After applyHsv the array holds saturation 1, so the second bar goes to progress 0.
        float[] hsv = new float[]{0, 1, 1};
        applyHsv(hsv);
        updateAlphaFromHsv(hsv);
    }

    private void updateAlphaFromHsv(float[] hsv){
        float s = hsv[1];
        // This is the inverse of the saturation formula in onProgressChanged: saturation 0.25
        // gives progress 75, which maps back to 0.25. The int cast truncates, so 0.257 comes back
        // as 0.25.
        int progress = 100 - (int)(s * 100);
        alphaSeekBar.setProgress(progress);
    }

    private void updateAlphaFromColor(int color){
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float s = hsv[1];
        int progress = 100 - (int)(s * 100);
        alphaSeekBar.setProgress(progress);
    }

    /**
     * 保存hsv值，并生成色相渐变的进度条背景
     */
    private void applyHsv(float[] hsv){
        // Thirteen stops 30 degrees apart span 0 to 360 degrees, and the last stop is set equal to
        // the first so the gradient ends on hue 0. The incoming values are copied to the fields
        // before slots 1 and 2 are overwritten with fullValue and slot 0 with each stop's hue, so
        // callers should not read the array afterwards.
        int ci = 30;
        int c = 12;
        int[] colors = new int[c + 1];
        if (hsv == null){
            hsv = new float[]{0, 1, 1};
        }
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        hsv[1] = fullValue;
        hsv[2] = fullValue;
        for (int i = 0; i < colors.length; i++) {
            hsv[0] = (i * ci) % 360;
            colors[i] = Color.HSVToColor(hsv);
        }
        // The old drawable's bounds are saved and given to the new gradient so it draws at the
        // bar's size straight away.
        Rect r = hueSeekBar.getProgressDrawable().getBounds();
        colors[c] = colors[0];
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadius(Utils.dip2px(getContext(), 5f));
        hueSeekBar.setProgressDrawable(gd);
        hueSeekBar.getProgressDrawable().setBounds(r);
        // Through setProgress the hue bar can trigger onProgressChanged with fromUser false, which
        // refreshes color without notifying the listener.
        hueSeekBar.setProgress((int)hue);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == hueSeekBar){
            hue = progress;
            float[] hsv = new float[]{hue, saturation, value};
            color = Color.HSVToColor(hsv);
        }else if (seekBar == alphaSeekBar){
            // Progress maps inversely to saturation: progress 40 gives saturation 0.6, and
            // progress 0 gives full saturation.
            saturation = 1 - progress / 100f;
            float[] hsv = new float[]{hue, saturation, value};
            color = Color.HSVToColor(hsv);
        }
        // Changes made from setColor and applyHsv arrive with fromUser false, so only user changes
        // reach the listener.
        if (listener != null && fromUser){
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == hueSeekBar){

        }else if (seekBar == alphaSeekBar){

        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == hueSeekBar){

        }else if (seekBar == alphaSeekBar){

        }
    }

    /**
     * The last colour built in onProgressChanged; it stays opaque white until a bar change sets
     * it.
     */
    private int color = 0xffffffff;

    private int getColor() {
        return color;
    }

    public void setListener(OnPaletteColorListener listener) {
        this.listener = listener;
    }

    public interface OnPaletteColorListener {
        void onColorChanged(int color);
    }
}
