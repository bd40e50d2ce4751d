/*
 * Base for the buttons appended to the bottom of another user's page, answering key-value lookups
 * with a JSON description of one button. getString(String) reads the uid from the key JSON into
 * userId. For a user other than the logged-in one, it fills name, id and button_style from the
 * subclass hooks, then calls the subclass getString(MapScriptable) before serialising. The values
 * handed out are kept in oldText, oldStyle and oldVisible so refreshOtherPage can compare them
 * after asynchronous state changes. Clicks arrive on the event bus and are routed by provider
 * name.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.pbl.pblcomponent.base.DataAnalytics;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * 他人页入口基类
 */

public abstract class OtpBtnBaseProvider extends SimpleKvDataProviderBase implements EventReceiver<MapScriptable> {
    /**
     * Uid of the viewed page, rewritten by every getString(String) call; 0 when the key has no
     * numeric uid.
     */
    protected long userId;
    protected boolean isCurrentUser;
    /**
     * Weak, so a stored activity can still be collected; getContext falls back to other contexts
     * when it is gone.
     */
    protected WeakReference<Context> reference;
    /**
     * Snapshot fields of the last description handed out; refreshOtherPage compares the current
     * hook values against them.
     */
    protected String oldText = "";
    public String oldStyle = "";
    public boolean oldVisible = true;
    public DataAnalytics dataAnalytics = new DataAnalytics("PBL_OTHERS");

    /**
     * Every subclass registers for item clicks here; onEvent passes on only clicks whose id equals
     * getProviderName.
     */
    OtpBtnBaseProvider() {
        EventBus.registerReceiver(this, "pbl:event_pblcomponent_otherpage_extend_item_click");
    }

    /**
     * 显示/隐藏
     */
    protected boolean visible() {
        return true;
    }

    protected abstract String getButtonPropertyName();

    protected abstract String getButtonText();

    /**
     * 按钮样式
     */
    protected abstract String getButtonStyle();

    /**
     * 点击
     */
    protected abstract void onButtonClick(MapScriptable param);

    protected void getString(MapScriptable param) {
    }

    public void setWeakReferenceContext(Context context) {
        this.reference = new WeakReference<>(context);
    }

    @Override
    public List<String> getProviderFilter() {
        // The default bottom-bar filter is returned only when the property name is non-empty and
        // the component property is true; a null name, or a property that is false or unset,
        // yields null.
        if (!TextUtils.isEmpty(getButtonPropertyName())) {//属性为空 默认情况不显示按钮
            boolean mButtonVisitable = LifeComponent.instance().getPropertyBool(null, getButtonPropertyName(), false);
            if (mButtonVisitable) {//后台配置为1则显示按钮，为0不显示按钮，不设置相当于0
                return Collections.singletonList("com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND_RETAIN_DEFAULT");
            }
        }
        return null;
    }

    @Override
    public String getString(String key) {
        // Visibility is recorded even when false, so later changes are detected. Example: key
        // {"uid":"123"} for another user gives userId 123 and JSON with name, id and button_style
        // added. A missing uid becomes the string "null", fails the digit check, and gives userId
        // 0, so null is returned.
        oldVisible = visible();
        if (oldVisible) {
            try {
                MapScriptable param = JsonUtils.json2pojo(key, MapScriptable.class);
                String uid = String.valueOf(param.get("uid"));
                if (null != uid && uid.matches("\\d+")) {
                    userId = Long.parseLong(uid);
                } else {
                    userId = 0;
                }
                // Both userId 0 and the logged-in user's own id mean no button.
                isCurrentUser = userId == 0 || userId == URLParam.getUserId();
                if (!isCurrentUser) {
                    oldText = getButtonText();
                    param.put("name", oldText);
                    param.put("id", getProviderName());
                    oldStyle = getButtonStyle();
                    param.put("button_style", oldStyle);
                    // The subclass hook runs last so it can overwrite or clear the fields already
                    // written.
                    getString(param);
                    return JsonUtils.obj2json(param);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public void onEvent(String eventId, MapScriptable eventData) {
        switch (eventId) {
            case "pbl:event_pblcomponent_otherpage_extend_item_click":
                if (eventData != null && eventData.get("id").equals(getProviderName())) {
                    onButtonClick(eventData);
                }
                break;
        }
    }

    public void refreshOtherPage() {
        // A refresh is posted only when visibility, text or style differs from the snapshot; the
        // page's next getString call then renews the snapshot.
        if (this.oldVisible != visible() || !oldText.equals(getButtonText()) || !oldStyle.equals(getButtonStyle())) {
            EventBus.postEvent("pbl:event_pblcomponent_otherpage_refresh");
        }
    }

    protected Context getContext() {
        // Fallback order: the stored context, then the current activity, then the application
        // context.
        if (this.reference != null && this.reference.get() != null) {
            return this.reference.get();
        } else {
            return AppFactory.instance().getCurrentActivityContext() != null ? AppFactory.instance().getCurrentActivityContext() : AppFactory.instance().getIApfApplication().getApplicationContext();
        }
    }
}
