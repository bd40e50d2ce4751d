/*
 * Offers call, copy and add-to-contacts actions for a phone number tapped in a group announcement,
 * and draws the number in blue without an underline. The base class shows the labels from getItems
 * and runs the listener at the same index from getListners. Each action works on the number passed
 * to the constructor.
 */
package com.nd.module_im.im.widget.msg_num_click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.TextPaint;
import android.view.View;

import com.nd.android.skin.log.Logger;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.CommonUtils;

/**
 * 群公告中的电话链接
 */
public class MsgNumClick_Phone extends AbstractMsgNumClick {

    public MsgNumClick_Phone(String txt) {
        super(txt);
    }

    @Override
    public void setTextStyle(TextPaint ds) {
    	// Runs after ClickableSpan's default styling, so it replaces the link color and removes
    	// the default underline.
    	ds.setColor(Color.BLUE);
    	ds.setUnderlineText(false);
    }

	@Override
	public String getTitle(String text) {
		return text;
	}

	@Override
	public String[] getItems(Context context) {
		return new String[]{
				context.getResources().getString(R.string.im_chat_like_phone_call_text),
				context.getResources().getString(R.string.im_chat_copy),
				context.getResources().getString(R.string.im_chat_like_phone_add_text)
		};
	}

	@Override
	public View.OnClickListener[] getListners(final Context context) {
		View.OnClickListener cancelButtonListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addContact(v.getContext());
			}
		};
		View.OnClickListener copyButtonListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Context context = v.getContext().getApplicationContext();
				try {
					ClipboardManager cmb = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					if (cmb != null) {
						// Uses a null clip label; failures in the clipboard service are caught and
						// logged rather than thrown.
						cmb.setPrimaryClip(ClipData.newPlainText(null, text));
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.w(MsgNumClick_Phone.class, "onClick error="
							+ e.getMessage());
				}
			}
		};
		View.OnClickListener callButtonListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonUtils.callPhoneNumber(context, text);
			}
		};
		// The order must match getItems (call, copy, add contact) because the dialog runs the
		// listener at the selected index; cancelButtonListener is the one that adds the contact.
		return new View.OnClickListener[]{callButtonListener, copyButtonListener, cancelButtonListener};
	}
	
	/**
	 * 添加到通讯录里
	 */
	private void addContact(Context context){
		try{
			// Opens the system contact editor with the number prefilled; if no activity handles
			// the intent, the exception is caught and logged.
			Intent intent = new Intent(Intent.ACTION_INSERT);
			intent.setType("vnd.android.cursor.dir/contact");  
			intent.putExtra(ContactsContract.Intents.Insert.PHONE, text);
			context.startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
			Logger.w("MsgNumClick_Phone", "addContact fail msg=" + e.getMessage());
		}
	}
}
