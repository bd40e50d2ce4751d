/*
 * Describes one tab of the main container. It holds the tab's id and name, and its normal and
 * pressed icons as resource ids, skin ids, local paths and URLs. It also carries the page the tab
 * opens as a wrapper, a bundle and a URI, plus its text colors, visibility flags, click behaviour
 * and accessibility description.
 */
package com.nd.component.mvc.data;

import android.content.res.ColorStateList;
import android.os.Bundle;

import com.nd.component.Accessibility.TabContentDescription;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;


public interface ITabInfo {

    String getTabId();

    void setTabId(String tabId);

    String getName();

    int getIconIdNormal();

    int getIconIdPressed();

    int getSkinIdNormal();

    int getSkinIdPressed();


    String getNormalIconPath();



    String getPressIconPath();

    PageWrapper getExtendPageWrapper();

    Bundle getExtendBundle();

    PageUri getPageUri();

    ColorStateList getTextColor();



    String getIconNormalUrl();


    String getIconSelectUrl();

    boolean getDefaultVisible();

    /**
     * Boxed, unlike getDefaultVisible, so implementations can return null as well as true or
     * false.
     */
    Boolean getOtherVisible();

    boolean onClickSwitchTab();

    TabContentDescription getTabContentDescription();
    
    void setTabContentDescription(TabContentDescription tabContentDescription);
}
