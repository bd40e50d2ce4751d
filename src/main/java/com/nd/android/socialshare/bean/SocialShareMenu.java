package com.nd.android.socialshare.bean;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;

import java.io.Serializable;

/**
 * An entry that another component adds to the share menu: its id, title (a resource, shown in the
 * current language, or a text), icon, and the event a click on it triggers.
 */
public class SocialShareMenu implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final int titleId;
    private final String title;
    private final int icon;
    private final String clickEventName;
    private final boolean needInput;

    public SocialShareMenu(String id, int titleId, String title, int icon, String clickEventName, boolean needInput) {
        this.id = id;
        this.titleId = titleId;
        this.title = title;
        this.icon = icon;
        this.clickEventName = clickEventName;
        this.needInput = needInput;
    }

    public String getId() {
        return id;
    }

    /** The title resource in the current language when there is one, else the title text. */
    public String getTitle(Context context) {
        if (titleId != 0) {
            try {
                return context.getString(titleId);
            } catch (RuntimeException e) {
                // a resource id from another build: the text
            }
        }
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getClickEventName() {
        return clickEventName;
    }

    /** Whether the share sheet asks for a remark (handed on as the share's input content). */
    public boolean isNeedInput() {
        return needInput;
    }

    public static SnsPlatform convert2SnsPlatform(Context context, SocialShareMenu menu) {
        return new CustomPlatform(menu.getId(), menu.getTitle(context), menu.getIcon());
    }
}
