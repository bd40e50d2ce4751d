package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;

/**
 * The contact page's settings, from the contact page's properties.
 */
public final class CompPage_Contact {
    public static final String PAGE_CONTACT_ID = "cmp://com.nd.social.im/contact";

    private CompPage_Contact() {
    }

    /**
     * The order of the contact tabs (im_address_nav_sort), comma separated, for example
     * "friend,group"; the component's default order when the page sets none.
     */
    public static String getNormalNavSort() {
        String sort = IMComConfig.getGroupProperty(PAGE_CONTACT_ID, "im_address_nav_sort", "im_address_nav_item");
        return TextUtils.isEmpty(sort) ? IMComConfig.getContactTitleSort() : sort;
    }
}
