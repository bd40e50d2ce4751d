package com.velsavan.android.monet.core.transformation;

/**
 * How a loaded image is fitted into its target.
 */
public enum ScaleType {
    CENTER_CROP,
    FIT_CENTER
}
