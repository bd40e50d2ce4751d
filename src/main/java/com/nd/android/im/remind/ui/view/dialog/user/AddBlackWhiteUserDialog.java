package com.nd.android.im.remind.ui.view.dialog.user;

/**
 * TODO
 */
public class AddBlackWhiteUserDialog {
}
