package com.nd.module_im.im.bean;

import java.util.ArrayList;

/**
 * The rows of the quick reply pop-up: the {@link QuickReply} items, in their order (the last may
 * be the settings row).
 */
public class BaseBottomFunction extends ArrayList<Object> {
}
