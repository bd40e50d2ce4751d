package com.nd.smartcan.appfactory.component;

/**
 * A page in a container told when its tab is clicked.
 */
public interface ItemOnClickListener {
    /**
     * @param isChange true when the click switched to this tab, false when it was already shown
     */
    void itemOnClick(boolean isChange);
}
