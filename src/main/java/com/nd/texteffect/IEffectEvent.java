package com.nd.texteffect;

/** What the effect chooser tells its host: the effect code picked (and the chooser's step). */
public interface IEffectEvent {
    void onSelected(int type, int step);
}
