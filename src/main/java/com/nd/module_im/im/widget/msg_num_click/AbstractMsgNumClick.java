/*
 * Shows a titled list dialog when a number in a message is tapped. doNumClick asks the subclass
 * for item labels and a matching array of click listeners, and showMenuDialog pairs them by index.
 * The built dialog is kept in a field so that rows made by getLayout can dismiss it after running
 * their own listener. Subclasses also supply the text style through IMsgNumClick.
 */
package com.nd.module_im.im.widget.msg_num_click;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;

/**
 * 数字点击基类
 */
public abstract class AbstractMsgNumClick implements IMsgNumClick{
    /**
     * The tapped number text, used as the dialog title and read by the subclass actions.
     */
    protected String text;
    private MaterialDialog dialog;

    public AbstractMsgNumClick(String text){
        this.text = text;
    }
    @Override
    public void doNumClick(Context context) {
    	String[] items = getItems(context);
    	View.OnClickListener[] listners = getListners(context);
    	
    	showMenuDialog(context, text, items, listners);
    }
    
    /**
     * 创建对话框
     */
    protected void showMenuDialog(Context context, String title, final String[] items, final View.OnClickListener[] listners){
    	// Nothing is shown when there are no items, or when a listener array is given but its
    	// length differs, e.g. 3 items with 2 listeners. A null listener array still shows the
    	// items, with no action on selection.
    	if(items == null || items.length == 0 || (listners != null && items.length != listners.length)){
    		return;
    	}
    	
    	dialog = new MaterialDialog.Builder(context)
    	.title(title)
    	.items(items)
    	.itemsCallback(new MaterialDialog.ListCallback() {
			
			@Override
			public void onSelection(MaterialDialog dialog, View itemView, int which,
					CharSequence text) {
				
				// Guards the index and skips null entries, so such rows run nothing.
				if(listners != null && listners.length > which){
					View.OnClickListener listner = listners[which];
					if (listner != null) {
						listner.onClick(itemView);
					}
				}
			}
		})
		.build();
    	
    	dialog.show();
	}
    
    /**
     * 获取对话框的弹出项布局
     */
    protected View getLayout(Context context, String text, final View.OnClickListener listener){
    	LinearLayout layout = new LinearLayout(context);
    	LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.chat_like_account_item_height));
    	params.gravity = Gravity.CENTER;
    	layout.setOrientation(LinearLayout.VERTICAL);
    	
    	TextView label = new TextView(context);
    	label.setText(text);
    	label.setTextColor(context.getResources().getColor(R.color.im_chat_like_account_btn_text_color));
    	// Pixel units because getDimensionPixelSize already returns pixels; the default scaled
    	// unit would scale the size a second time.
    	label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.chat_like_account_btn_text_size));
    	label.setGravity(Gravity.CENTER);
    	LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	labelParams.gravity = Gravity.CENTER;
    	layout.addView(label, labelParams);
    	
    	layout.setLayoutParams(params);
    	layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onClick(v);
				}
				// Dismisses the dialog stored by showMenuDialog, so this row is meant to be
				// clicked while that dialog exists.
				dialog.dismiss();
				
			}
		});
    	
    	return layout;
	}

    public abstract String[] getItems(Context context);

    public abstract View.OnClickListener[] getListners(Context context);

    public abstract String getTitle(String text);
}
