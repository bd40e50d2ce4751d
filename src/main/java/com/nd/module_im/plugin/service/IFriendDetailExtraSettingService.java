package com.nd.module_im.plugin.service;

/**
 * An extra setting row of the friend detail page that another component registers with the IM
 * plugin manager.
 */
public interface IFriendDetailExtraSettingService {
}
