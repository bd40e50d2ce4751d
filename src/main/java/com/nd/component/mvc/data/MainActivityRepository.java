/*
 * Supplies the main tab container with its tab list and its look: text colors, background color,
 * background image and default tab index. getMainAcTabInfo must run first, because it stores the
 * loaded TabAllInfo in a field. The color and background methods read that field before falling
 * back to the main component's config properties and then to built-in defaults. The three property
 * getters share one rule: a null component or a null config bean yields the caller's default, and
 * the other methods route their config lookups through them.
 */
package com.nd.component.mvc.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.component.MainContainerActivityHelper;
import com.nd.component.TabItemInfo;
import com.nd.component.dynamictab.DynamicTabShowUtil;
import com.nd.component.dynamictab.TabAllInfo;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;

public class MainActivityRepository implements IDataSource {
    /**
     * These defaults also act as sentinels: getTextColor compares against them to decide whether
     * any color was configured at all.
     */
    private static final int DEFAULT_TEXT_NORMAL_COLOR = 0xff666666;
    private static final int DEFAULT_TEXT_PRESS_COLOR = 0xff38ADFF;
    /**
     * Set only by getMainAcTabInfo and replaced on each call; while it is null, the style methods
     * skip straight to component config or defaults.
     */
    private TabAllInfo tabAllInfo;

    public MainActivityRepository() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ArrayList<ITabInfo> getMainAcTabInfo(Context context, String pageId, String componentId, String pageType) {
        // The second argument is used as the page id and the fourth as the page type; the third is
        // never read.
        tabAllInfo = MainContainerActivityHelper.getMainTabInfo(context, pageId, pageType);
        // A missing page config is fatal here, while an empty tab list below only logs a warning.
        if (tabAllInfo == null)
            throw new IllegalArgumentException(" tab 页面初始化的时候无法识别，请在编辑器检查配置是否正常 pageId" + pageId);
        ArrayList<TabItemInfo> data = tabAllInfo.getTabInfoList();
        ArrayList<ITabInfo> allData = new ArrayList<>();
        // Null or empty tab lists both become an empty, non-null list, so callers never need a
        // null check.
        if(data!=null&&data.size()!=0){
            allData.addAll(data);
        }else{
            Logger.w("MainActivityRepository", " tab 页面初始化的时候无法识别，请在编辑器检查配置是否正常 pageId" + pageId);
        }
        return allData;
    }

    @Override
    public boolean isCustomTabPages() {
        return false;
    }

    @Override
    public int initNewItemData(Activity context, String metaGoToPageId, boolean isCustomPages) {
        return MainComponentTagsUtils.getNewTabCount(context, metaGoToPageId, isCustomPages);
    }

    @Override
    public boolean getComponentPropertyBool(ComponentBase mainComponent, String propertyName, boolean defaultValue) {
        if (mainComponent == null) return defaultValue;
        IConfigBean iConfigBean = mainComponent.getComponentConfigBean();
        if (iConfigBean != null) {
            return iConfigBean.getPropertyBool(propertyName, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public int getComponentPropertyInt(ComponentBase mainComponent, String propertyName, int defaultValue) {
        if (mainComponent == null) return defaultValue;
        IConfigBean iConfigBean = mainComponent.getComponentConfigBean();
        if (iConfigBean != null) {
            return iConfigBean.getPropertyInt(propertyName, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public String getComponentProperty(ComponentBase mainComponent, String key, String defaultValue) {
        if (mainComponent == null) return defaultValue;
        IConfigBean iConfigBean = mainComponent.getComponentConfigBean();
        if (iConfigBean != null) {
            return iConfigBean.getProperty(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public int getDefaultTabIndex(ComponentBase mainComponent, int maxSize, int defaultValue) {
        int selfTabIndex = defaultValue;
        if (mainComponent != null) {
            // The lookup passes defaultValue as its own fallback, so an absent property leaves the
            // default in place.
            selfTabIndex = getComponentPropertyInt(mainComponent,
                    "default_tab_index", defaultValue);
            // Only the upper bound is checked, and an index equal to maxSize is accepted. For
            // example, with maxSize 4, a configured 7 is replaced by defaultValue. If defaultValue
            // is 9, the second check then drops it to 0.
            if (selfTabIndex > maxSize) {
                Logger.d("MainActivityRepository", "配置的值大于最大index：" + selfTabIndex+" maxSize="+maxSize);
                selfTabIndex = defaultValue;
            }
            if (selfTabIndex > maxSize) {
                selfTabIndex = 0;
            }
            Logger.d("MainActivityRepository", "打开应用时默认的TAB位置（从0开始：" + selfTabIndex);
        }
        // With a null component, defaultValue is returned without either bound check.
        return selfTabIndex;
    }

    @Override
    public ColorStateList getTextColor(Context context, ComponentBase mainComponent) {
        int mPressColor = DEFAULT_TEXT_PRESS_COLOR;
        int mNormalColor = DEFAULT_TEXT_NORMAL_COLOR;
        String textNormalColor = "";
        String textPressColor = "";
        if (tabAllInfo != null) {
            textNormalColor = tabAllInfo.getTextNormalColor();
            textPressColor = tabAllInfo.getTextSelectColor();
        }
        Logger.i("MainActivityRepository", "getTextColor tabAllInfo textNormalColor = " + textNormalColor + ",textPressColor = " + textPressColor);
        // Each color is resolved separately in this order: the tab page config, then the component
        // property, then the constant default.
        if (TextUtils.isEmpty(textNormalColor) && mainComponent != null) {
            Logger.i("MainActivityRepository", "getTextColor tabAllInfo textNormalColor 为空，使用框架自定义的颜色 ");
            textNormalColor = getComponentProperty(mainComponent, "tabbar_item_text_color", null);
        }
        if (TextUtils.isEmpty(textPressColor) && mainComponent != null) {
            Logger.i("MainActivityRepository", "getTextColor tabAllInfo textPressColor 为空，使用框架自定义的颜色 ");
            textPressColor = getComponentProperty(mainComponent, "tabbar_item_selected_text_color", null);
        }
        LogHandler.i("MainActivityRepository", "textNormalColor = " + textNormalColor);
        if (!TextUtils.isEmpty(textNormalColor)) {
            try {
                // A string that fails to parse is logged and leaves the default in place, so a bad
                // value looks the same as no value.
                mNormalColor = MainComponentUtils.getColorFromHex(textNormalColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogHandler.i("MainActivityRepository", "textPressColor = " + textPressColor);

        if (!TextUtils.isEmpty(textPressColor)) {
            try {
                mPressColor = MainComponentUtils.getColorFromHex(textPressColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ColorStateList colorStateList;
        // Both colors still equal to the sentinels means nothing usable was configured, including
        // the case where the configured values match the defaults exactly. In that case the
        // skinned resource is used, with the app's own resource as fallback, and it is rebuilt as
        // a two-state list from its default and pressed colors.
        if (mPressColor == DEFAULT_TEXT_PRESS_COLOR && mNormalColor == DEFAULT_TEXT_NORMAL_COLOR) {
            colorStateList = CommonSkinUtils.getColorStateList(context, R.color.maincom_foot_text_color);
            if (colorStateList == null)
                colorStateList = context.getResources().getColorStateList(R.color.maincom_foot_text_color);
            int[] colors = new int[]{android.R.attr.state_pressed};
            colorStateList = MainContainerActivityHelper.createColorStateList(colorStateList.getDefaultColor(),
                    colorStateList.getColorForState(colors, colorStateList.getDefaultColor()));
        } else {
            // Mixed case example: normal "#FF0000" parses while press is empty, so the list pairs
            // red with 0xff38ADFF.
            colorStateList = MainContainerActivityHelper.createColorStateList(mNormalColor, mPressColor);
        }
        return colorStateList;
    }

    @Override
    public int getContainerBgColor(Context context, ComponentBase mainComponent) {
        // White is kept when neither the tab page nor the component config gives a parsable color.
        int mTabBgColor = Color.WHITE;
        String tabBgColor = "";
        if (tabAllInfo != null) {
            tabBgColor = tabAllInfo.getTabBgColor();
        }
        Logger.i("MainActivityRepository", "getContainerBgColor tabAllInfo tabBgColor = " + tabBgColor);
        if (TextUtils.isEmpty(tabBgColor) && mainComponent != null) {
            tabBgColor = getComponentProperty(mainComponent, "tabbar_background_color", null);
        }
        Logger.i("MainActivityRepository", "tabBgColor = " + tabBgColor);
        if (!TextUtils.isEmpty(tabBgColor)) {
            try {
                mTabBgColor = MainComponentUtils.getColorFromHex(tabBgColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTabBgColor;
    }

    @Override
    public int getContainerBgResId(Context context, ComponentBase mainComponent) {
        String path = "";
        // -1 tells callers no image was configured; a blank or whitespace-only path also yields
        // -1.
        int id = -1;
        if (tabAllInfo != null) {
            path = tabAllInfo.getTabBgImage();
        }
        Logger.d("MainActivityRepository", "getContainerBgResId tabAllInfo path = " + path);
        if (TextUtils.isEmpty(path) && mainComponent != null) {
            path = getComponentProperty(mainComponent,"tabbar_background_image_android", null);
        }
        if (path != null && path.trim().length() > 0) {
            // The configured string is resolved to a drawable id by ProtocolUtils, so whatever
            // that returns for an unknown path passes straight through.
            id = ProtocolUtils.getDrawableId(context, path);
        }
        return id;
    }

    @Override
    public int getDefaultContainerBgResId() {
        return R.drawable.com_nd_smartcan_appfactory_main_component_tabbar_background_image_android;
    }


    @Override
    public String getContainerBgPath(Context context) {
        Logger.i("MainActivityRepository", "getContainerBgPath ");
        String mTabDyBgImage = "";
        String path = "";
        if (tabAllInfo != null) {
            path = tabAllInfo.getTabDyBgImage();
            Logger.i("MainActivityRepository", "getContainerBgPath tabAllInfo getTabDyBgImage = " + path);
            // The raw dynamic image value from the tab config is converted into a usable image
            // path before it is returned.
            mTabDyBgImage = DynamicTabShowUtil.getRealImagePath(context, path);
        }
        return mTabDyBgImage;
    }
}
