package com.nd.smartcan.frame.js;

import java.util.Map;

/**
 * A page (activity or sub page) that lets scripts add menu items.
 */
public interface IMenuRegisterListener {

    boolean registerMenu(Map<String, String> menuItems);

    boolean unRegisterMenu(String menuGroupId);
}
