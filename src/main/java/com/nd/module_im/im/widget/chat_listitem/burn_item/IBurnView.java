/*
 * Declares callbacks for showing a burn message or its tip and for placing extra views in its
 * content layout.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.view.View;

public interface IBurnView {
    void showMessage();
    void showTip();

    void addOverrideView();
    void addViewInContentLn(View view);
    int getIconRuleId();
    int getTimeViewRuleId();
}
