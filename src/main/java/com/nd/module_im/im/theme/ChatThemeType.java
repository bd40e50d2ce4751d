/*
 * Lists the chat themes, each with a priority that orders the theme checkers (lower is tried
 * first) and the style resource applied to the chat screen.
 */
package com.nd.module_im.im.theme;

import com.nd.app.factory.goodquestion.R;

public enum ChatThemeType
{
    Burn(1, R.style.im_chat_IMModuleTheme_Burn),
    Birthday(2, R.style.im_chat_IMModuleTheme_Birthday),
    Festival(3, R.style.im_chat_IMModuleTheme_Normal),
    Friend(4, R.style.im_chat_IMModuleTheme_Friend),
    Normal(99, R.style.im_chat_IMModuleTheme_Normal);

    int mPriority;
    int mThemeId;

    ChatThemeType(int priority, int themeId)
    {
        mPriority = priority;
        mThemeId = themeId;
    }

    public int getPriority()
    {
        return mPriority;
    }
    
    public int getThemeId() {
		return mThemeId;
	}
}
