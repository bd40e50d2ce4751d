package com.nd.texteffect.base;

/** Told when an effect text has finished playing. */
public interface IEffectListener {
    void effectEnd();
}
