package com.nd.setting.models.bean;

import java.io.Serializable;

/**
 * One line of a settings page: a page to open, an event to send or a switch.
 */
public class SettingCategoryItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** What a click on the item does. */
    public enum ItemType {
        /** Opens the page of {@link #getTarget()}. */
        REDIRECTION,
        /** Opens a child settings page ({@link #getTarget()}). */
        SUB_PAGE,
        /** Sends the event named by {@link #getTarget()}. */
        EVENT,
        /** A switch whose state the event {@link #getTarget()} reads and sets. */
        SWITCH
    }

    private String name;
    private String target;
    private String statusEvent;
    private ItemType type = ItemType.REDIRECTION;
    private boolean showInGuest = true;
    private boolean showInThirdLogin = true;

    public static SettingCategoryItem createRedirectionItem(String name, String url) {
        return create(name, url, null, ItemType.REDIRECTION);
    }

    public static SettingCategoryItem createSubPageItem(String name, String url) {
        return create(name, url, null, ItemType.SUB_PAGE);
    }

    /**
     * @param event the event sent on click
     */
    public static SettingCategoryItem createEventItem(String name, String event) {
        return create(name, event, null, ItemType.EVENT);
    }

    /**
     * @param event       the event sent on click
     * @param statusEvent the event whose answer ("status") is shown on the item
     */
    public static SettingCategoryItem createEventItem(String name, String event, String statusEvent) {
        return create(name, event, statusEvent, ItemType.EVENT);
    }

    private static SettingCategoryItem create(String name, String target, String statusEvent,
                                              ItemType type) {
        SettingCategoryItem item = new SettingCategoryItem();
        item.name = name;
        item.target = target;
        item.statusEvent = statusEvent;
        item.type = type;
        return item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTarget() {
        return target == null ? "" : target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getStatusEvent() {
        return statusEvent;
    }

    public void setStatusEvent(String statusEvent) {
        this.statusEvent = statusEvent;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public boolean isShowInGuest() {
        return showInGuest;
    }

    public SettingCategoryItem setShowInGuest(boolean showInGuest) {
        this.showInGuest = showInGuest;
        return this;
    }

    public boolean isShowInThirdLogin() {
        return showInThirdLogin;
    }

    public SettingCategoryItem setShowInThirdLogin(boolean showInThirdLogin) {
        this.showInThirdLogin = showInThirdLogin;
        return this;
    }
}
