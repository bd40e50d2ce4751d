/*
 * Holds the settings of one tab: the page it shows, its label, icon names resolved to drawable
 * resource ids, remote icon URLs, visibility flags and an identifier. Setting the page wrapper
 * derives the tab id from the page's class name plus a per-instance random UUID, and drops the
 * cached Bundle so that getBundle rebuilds it from the wrapper's parameters. The ITabInfo methods
 * mostly delegate to the plain getters. The icon and skin setters resolve names to ids at once
 * through the application context, so the app factory must already be set up when they run.
 */
package com.nd.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public final class TabItemInfo implements ITabInfo {
    private PageWrapper mPageWrapper;
    private String mShowName;
    private Bundle mBundle;
    @Deprecated
    private String mPressIconPath;
    @Deprecated
    private String mNormalIconPath;
    private String mIconSelectUrl;
    private String mIconNormalUrl;
    /**
     * The four resource ids stay -1 until the matching setter has resolved a name.
     */
    private int mIconIdPressed = -1;
    private int mIconIdNormal = -1;
    private int mSkinIdPressed = -1;
    private int mSkinIdNormal = -1;
    /**
     * onClickSwitchTab returns the inverse of this flag, so a tab switches on click unless this is
     * set to true.
     */
    private boolean mNotSwitchTab; // 点击时是否不切换到这个tab
    private PageUri currentUrl;
    private TabContentDescription tabContentDescription;
    private boolean mDefaultVisible = true;
    /**
     * Boxed so that null can mean "not set", which is kept apart from an explicit true or false.
     */
    private Boolean mOtherVisible = null; // 是否可见，其他的设置
    private String uuid = null;
    /**
     * Starts empty and is replaced by setPageWrapper or setTabId, whichever is called last.
     */
    private String tabId = "";
    private PageUri mHaveAddContainerParamUrl;

    @Override
    public int getIconIdPressed(){
        return mIconIdPressed;
    }

    @Override
    public int getIconIdNormal(){
        return mIconIdNormal;
    }

    public TabItemInfo() {
        // Made once per instance, so two tabs that show the same page class still get different
        // tab ids.
        uuid = UUID.randomUUID().toString();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Deprecated
    public Bundle getBundle() {
        // Returns null with no wrapper. When the wrapper's params are null or empty, mBundle stays
        // null and the lookup is retried on each call. Otherwise a Bundle of string entries is
        // built once and cached, e.g. params {a=1} give a Bundle with a="1".
        if (null == mPageWrapper) {
            return null;
        }

        if (null != mBundle) {
            return mBundle;
        }

        // 赋值mBundle
        HashMap<String, String> paramsMap = mPageWrapper.getParam();
        if (null != paramsMap && paramsMap.size() > 0) {
            mBundle = new Bundle();
            Set<String> keySet = paramsMap.keySet();
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                mBundle.putString(key, paramsMap.get(key));
            }
        }

        return mBundle;
    }

    @Deprecated
    public PageWrapper getPageWrapper() {
        return mPageWrapper;
    }

    // 设置展示页面
    public void setPageWrapper(final PageWrapper pageWrapper) {
        mPageWrapper = pageWrapper;
        // Example: class name "X" and uuid "u" give "X==u"; with a null wrapper, getClassName
        // returns null and the id becomes "null==u".
        tabId = getClassName()+"=="+uuid;
        // Drops the cached Bundle so that the next getBundle reads the new wrapper's params rather
        // than the old ones.
        mBundle=null;
    }

    // 设置按钮分格样式
    public boolean setViewDrawable(Skin mSkin, Activity activity,
            TextView button, String szNameOfPics, int imageWidth) {
        // Looks up the drawable by name in the activity's package, sizes it to an imageWidth
        // square and puts it above the button text. Returns true only when a drawable was found
        // and applied.
        boolean bRead = false;

        if (!TextUtils.isEmpty(szNameOfPics)) {

            int nImageId = ProtocolUtils.getDrawableId(activity, szNameOfPics);
            // Only a positive id counts as found; anything else just logs a warning and leaves the
            // button as it was.
            if (nImageId > 0) {

                Drawable d = activity.getResources().getDrawable(nImageId);

                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // here or the icon gets no size.
                d.setBounds(0, 0, imageWidth, imageWidth);
                button.setCompoundDrawables(null, d, null,null);
                bRead = true;

                if (mSkin!=null){
                    // Registers the same resource id under the drawableTop attribute so that a
                    // skin change can swap the top icon.
                    mSkin.addSkinChangeableView(activity, button,"drawableTop",nImageId);
                }
            } else {
                Logger.w("TabItemInfo",
                        "读取图片出错请检查  " + "drawable-hdpi 是否存在这个文件" + szNameOfPics + " 通过反射方式获取id是 " + nImageId);
            }
        }

        return bRead;
    }

    @Deprecated
    public String getShowName() {
        return mShowName;
    }

    public void setShowName(String showName) {
        this.mShowName = showName;
    }

    public String getClassName() {
        // Null when no page wrapper has been set.
        return null != mPageWrapper ? mPageWrapper.getClassName() : null;
    }

    /**
     * Keeps the name for getPressIconPath and stores its resolved id for getIconIdPressed; needs
     * the AppFactory application context to be available.
     */
    public void setPressIconPath(String mPressIconPath) {
        this.mPressIconPath = mPressIconPath;
        Context ctx = AppFactory.instance().getIApfApplication().getApplicationContext();
        mIconIdPressed = ProtocolUtils.getDrawableId(ctx, mPressIconPath);
    }
    public void setNormalIconPath(String mNormalIconPath) {
        this.mNormalIconPath = mNormalIconPath;
        Context ctx = AppFactory.instance().getIApfApplication().getApplicationContext();
        mIconIdNormal = ProtocolUtils.getDrawableId(ctx, mNormalIconPath);
    }

    public String getmPageName() {
        // Gives an empty string rather than null when no current URL has been set.
        return currentUrl != null ? currentUrl.getPageName() : "";
    }

    @Deprecated
    public PageUri getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(PageUri currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getUuid() {
        return uuid;
    }

    @Deprecated
    public String getId(){
        return tabId;
    }

    @Deprecated
    public boolean isNotSwitchTab() {
        return mNotSwitchTab;
    }

    public void setNotSwitchTab(boolean notSwitchTab) {
        this.mNotSwitchTab = notSwitchTab;
    }

    @Override
    public String getNormalIconPath() {
        return mNormalIconPath;
    }

    @Override
    public String getTabId() {
        return tabId;
    }

    @Override
    public boolean onClickSwitchTab() {
        return !isNotSwitchTab();
    }

    @Override
    public PageUri getPageUri() {
        return getCurrentUrl();
    }

    @Override
    public ColorStateList getTextColor() {
        // No text color is supplied by this class, so callers get null.
        return null;
    }

    @Override
    public PageWrapper getExtendPageWrapper() {
        return getPageWrapper();
    }

    @Override
    public Bundle getExtendBundle() {
        return getBundle();
    }

    @Override
    public String getName() {
        return getShowName();
    }

    @Override
    public String getPressIconPath() {
        return mPressIconPath;
    }

    @Override
    public TabContentDescription getTabContentDescription() {
        return tabContentDescription;
    }

    @Override
    public void setTabContentDescription(final TabContentDescription tabContentDescription) {
        this.tabContentDescription = tabContentDescription;
    }

    @Override
    public boolean getDefaultVisible() {
        return mDefaultVisible;
    }

    @Override
    public Boolean getOtherVisible() {
        return mOtherVisible;
    }

    public void setOtherVisible(final Boolean mOtherVisible) {
        this.mOtherVisible = mOtherVisible;
    }

    public void setDefaultVisible(final boolean mVisible) {
        this.mDefaultVisible = mVisible;
    }

    @Override
    public String getIconNormalUrl() {
        return mIconNormalUrl;
    }

    public void setIconNormalUrl(final String mIconNormalUrl) {
        this.mIconNormalUrl = mIconNormalUrl;
    }

    @Override
    public String getIconSelectUrl() {
        return mIconSelectUrl;
    }

    public void setIconSelectUrl(final String mIconSelectUrl) {
        this.mIconSelectUrl = mIconSelectUrl;
    }

    @Override
    public int getSkinIdPressed() {
        return mSkinIdPressed;
    }

    /**
     * Unlike the icon setters, the skin setters keep only the resolved id, not the name passed in.
     */
    public void setSkinIdPressed(final String mSkinIdPressed) {
        Context ctx = AppFactory.instance().getIApfApplication().getApplicationContext();
        this.mSkinIdPressed = ProtocolUtils.getDrawableId(ctx, mSkinIdPressed);
    }

    @Override
    public int getSkinIdNormal() {
        return mSkinIdNormal;
    }

    public void setSkinIdNormal(final String mSkinIdNormal) {
        Context ctx = AppFactory.instance().getIApfApplication().getApplicationContext();
        this.mSkinIdNormal = ProtocolUtils.getDrawableId(ctx, mSkinIdNormal);
    }

    @Override
    public void setTabId(final String tabId) {
        // Replaces the generated id; a later setPageWrapper call overwrites this value again.
        this.tabId = tabId;
    }

    public PageUri getHaveAddContainerParamUrl() {
        return mHaveAddContainerParamUrl;
    }

    public void setHaveAddContainerParamUrl(PageUri haveAddContainerParamUrl) {
        this.mHaveAddContainerParamUrl = haveAddContainerParamUrl;
    }
}
