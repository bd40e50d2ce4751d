/*
 * Collects what a dialog needs through chained with* calls: a title, a message, up to two buttons
 * with their click listeners, and an optional organization account. Getters expose these values to
 * whatever builds the dialog. The title and the message each have a String form and a string
 * resource id form, stored in separate fields. Setting one form does not clear the other, so a
 * reader may find both set and must pick one. Anything left unset reads as null or 0.
 */
package com.nd.sdp.uc.nduc.bean;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DialogInfo {
    private String title;
    private String msg;

    private int titleId;
    private int msgId;

    private int positiveButtonText;
    private DialogInterface.OnClickListener positiveListener;

    private int negativeButtonText;
    private DialogInterface.OnClickListener negativeListener;

    private OrgAccountInfo orgAccountInfo;

    public DialogInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returning this lets calls chain, as in new DialogInfo().withTitle(...).withMsg(...).
     */
    public DialogInfo withTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogInfo withTitle(@StringRes int titleId) {
        this.titleId = titleId;
        return this;
    }

    public DialogInfo withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public DialogInfo withMsg(@StringRes int msgId) {
        this.msgId = msgId;
        return this;
    }

    /**
     * The label resource id and its listener are stored together, and a second call replaces both.
     * A null listener is stored as given.
     */
    public DialogInfo withPositiveButton(@StringRes int positiveButton, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButton;
        this.positiveListener = listener;
        return this;
    }

    public DialogInfo withNegativeButton(@StringRes int negativeButton, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButton;
        this.negativeListener = listener;
        return this;
    }

    public DialogInfo withOrgAccountInfo(OrgAccountInfo accountInfo) {
        this.orgAccountInfo = accountInfo;
        return this;
    }

    @StringRes
    public int getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    @StringRes
    public int getMsgId() {
        return msgId;
    }

    @StringRes
    public int getPositiveButtonText() {
        return positiveButtonText;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    @StringRes
    public int getNegativeButtonText() {
        return negativeButtonText;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public OrgAccountInfo getOrgAccountInfo() {
        return orgAccountInfo;
    }
}
