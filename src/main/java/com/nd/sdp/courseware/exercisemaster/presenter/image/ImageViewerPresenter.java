package com.nd.sdp.courseware.exercisemaster.presenter.image;

import com.nd.sdp.courseware.exercisemaster.presenter.BaseSubPresenter;

/**
 * The answering page's image feature; the player events it answers are in no file of the sources,
 * so it only joins the parent presenter's life cycle.
 */
public class ImageViewerPresenter extends BaseSubPresenter {
}
