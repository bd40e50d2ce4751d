package com.nd.sdp.userinfoview.single.internal.view.types;

/**
 * Accessibility text of a user info view.
 */
public interface IVision {

    String getVisionContent();

    void setVisionContent(String content);

    /**
     * One of the View.IMPORTANT_FOR_ACCESSIBILITY_* values.
     */
    void setVisionAccessibility(int type);
}
