/*
 * Lets a host supply the update dialog's look. It covers the title, content, progress and tip
 * texts, plus drawable resource ids, text colors and text sizes for each text and for the update,
 * retry, exit and cancel buttons. The texts are CharSequence, so styled text can be passed.
 * IPresenterImp returns null instead of an instance.
 */
package com.nd.apf.update.ui;

public interface IUpdateDlgCustomBuilt {

    CharSequence getTitleText();

    CharSequence getContentText();

    CharSequence getProgressText();

    CharSequence getDownloadingTipText();

    CharSequence getDownFailTipText();

    CharSequence getPaidNetworkTipText();

    int getBtnCancleBg();

    int getBtnUpdateBgDrawableResId();

    int getBtnUpdateTextColor();

    int getBtnRetryBgDrawableResId();

    int getBtnRetryTextColor();

    int getBtnCancleTextColor();

    int getBtnExitBg();

    int getBtnExitTextColor();

    int getProgressBgDrawableResId();

    int getProgressDrawableResId();

    int getPaidNetworkTipTextColor();

    int getDownloadingTextColor();

    int getDownFailTextColor();

    int getTitleTextColor();

    int getContentTextColor();

    int getProgressTextColor();

    float getTitleTextSize();

    float getContentTextSize();

    float getProgressTextSize();

    float getDownloadingTextSize();

    float getDownFailTextSize();

    float getPaidNetworkTipTextSize();

    float getBtnUpdateTextSize();

    float getBtnRetryTextSize();

    float getBtnExitTextSize();

    float getBtnCancleTextSize();

    int getDlgBgDrawableResId();
	
}
