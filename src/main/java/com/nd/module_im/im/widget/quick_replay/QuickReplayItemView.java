/*
 * Builds a quick-reply row from a themed layout with a checkbox, a text and a sort icon.
 * ITEM_STATE picks which extras show: the checkbox in edit state, the sort icon in normal state
 * and neither in popup state. setData sets the text and applies the state together, and
 * setItemIsChecked drives the checkbox separately.
 */
package com.nd.module_im.im.widget.quick_replay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class QuickReplayItemView extends RelativeLayout {

    private CheckBox cb_quick_reply ;
    private TextView tv_quick_reply;
    private ImageView iv_sort_icon ;

    public enum ITEM_STATE{
        EDIT_STATE, NORMAL_STATE, POP_STATE;

        ITEM_STATE() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public QuickReplayItemView(Context context) {
        super(context);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public QuickReplayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuickReplayItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        // The layout is attached into this view under the module theme, so the findViewById calls
        // below find its children.
        StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_quick_reply_item_view, this, true);
        cb_quick_reply = (CheckBox) findViewById(R.id.cb_quick_reply);
        tv_quick_reply = (TextView) findViewById(R.id.tv_quick_reply);
        iv_sort_icon = (ImageView) findViewById(R.id.iv_sort_icon);
    }

    public void setData(String msg,ITEM_STATE state){

        // Null text skips both the text and the state, so the row keeps whatever it showed before.
        if(msg != null){
            tv_quick_reply.setText(msg);
            setState(state);
        }

    }

    /**
     * A null state matches no branch and leaves both visibilities unchanged.
     */
    public void setState(ITEM_STATE state){
        if(state == ITEM_STATE.EDIT_STATE) {
            cb_quick_reply.setVisibility(VISIBLE);
            iv_sort_icon.setVisibility(GONE);
        }
        else if(state == ITEM_STATE.NORMAL_STATE){
            cb_quick_reply.setVisibility(GONE);
            iv_sort_icon.setVisibility(VISIBLE);
        }
        else if (state == ITEM_STATE.POP_STATE) {
            cb_quick_reply.setVisibility(GONE);
            iv_sort_icon.setVisibility(GONE);
        }
    }

    public void setItemIsChecked(boolean b ){
        // Only changes the checkbox's checked mark, even while the checkbox is hidden outside edit
        // state.
        cb_quick_reply.setChecked(b);
    }
}
