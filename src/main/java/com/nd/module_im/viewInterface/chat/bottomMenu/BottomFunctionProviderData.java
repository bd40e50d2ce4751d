package com.nd.module_im.viewInterface.chat.bottomMenu;

/**
 * A chat input menu entry that another component offers through the
 * "com.nd.social.im.GetChatInputMenuItem" data providers: its component, icon and title
 * resources, the page it opens and the server configuration code that may switch it off.
 */
public class BottomFunctionProviderData {
    public String CompID;
    public int IconResID;
    public int TitleResID;
    public String Url;
    public String serviceConfigCode;
}
