package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stands in for Lottie's LottieAnimationView (com.airbnb.android:lottie, not served here): a
 * plain view that keeps the animation's name, repeat count and speed and whether it plays; it
 * draws no frames (an animation renderer).
 */
public class LottieAnimationView extends ImageView {

    private String mAnimation;
    private String mImageAssetsFolder;
    private int mRepeatCount;
    private float mSpeed = 1f;
    private boolean mPlaying;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(String assetName) {
        mAnimation = assetName;
    }

    public void setImageAssetsFolder(String folder) {
        mImageAssetsFolder = folder;
    }

    public void setRepeatCount(int count) {
        mRepeatCount = count;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void useHardwareAcceleration(boolean use) {
        setLayerType(use ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void playAnimation() {
        mPlaying = true;
    }

    public void cancelAnimation() {
        mPlaying = false;
    }

}
