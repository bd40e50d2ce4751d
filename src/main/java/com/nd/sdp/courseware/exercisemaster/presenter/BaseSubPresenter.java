package com.nd.sdp.courseware.exercisemaster.presenter;

import android.support.annotation.NonNull;

/**
 * A feature the answering page may ask for (camera, files, video, audio, images): it joins its
 * parent presenter on create, which pauses and destroys it with the page.
 */
public abstract class BaseSubPresenter implements ISubPresenter {

    protected IParentPresenter mParent;

    @Override
    public ISubPresenter create(@NonNull IParentPresenter parent) {
        mParent = parent;
        parent.addSubPresenter(this);
        return this;
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
