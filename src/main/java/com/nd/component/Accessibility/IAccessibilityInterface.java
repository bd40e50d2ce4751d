package com.nd.component.Accessibility;

import com.nd.component.mvc.data.ITabInfo;

import java.util.ArrayList;

/**
 * A tab container that updates the accessibility descriptions of its tabs.
 */
public interface IAccessibilityInterface {
    /**
     * The selected tab changed; every tab's description is given again.
     */
    void onTabFocusChanged(ArrayList<ITabInfo> descriptionList);

    /**
     * The badge of one tab changed.
     */
    void onTabBadgetChanged(TabContentDescription description);
}
