package com.velsavan.android.monet.core.load;

/**
 * Chooses the sample size a bitmap is decoded with.
 */
public interface DecodeSampler {
}
