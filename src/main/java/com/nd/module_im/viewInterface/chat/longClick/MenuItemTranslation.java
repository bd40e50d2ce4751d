/*
 * Adds a translate item to the long-press menu that starts translating the clicked message and
 * reacts to the callback: success asks the click context, if it implements ITranslationNotifier,
 * to refresh that message by id, and failure shows a short toast. The context is held only weakly.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.module_im.translation.Translation;
import com.nd.sdp.translation.ITranslationCallback;

import java.lang.ref.WeakReference;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemTranslation implements IChatListLongClickMenu,ITranslationCallback {
    /**
     * Replaced on every click, so callbacks from an earlier translation report to the most recent
     * click's context; it is null until the first click.
     */
    protected WeakReference<Context> contextWeakReference;
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_menu_item_translation);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        contextWeakReference=new WeakReference<>(context);
        // This instance is the callback, so results arrive through onTranslateSuccess or
        // onTranslateFailed.
        Translation.translate(message,this);

    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_translate_normal;
    }

    @Override
    public void onTranslateSuccess(long messageId, String translatedText) {
        if(contextWeakReference!=null){
            Context context=contextWeakReference.get();
            // instanceof is false for a cleared reference, so a collected context is skipped
            // without a null check.
            if(context instanceof ITranslationNotifier){
                ((ITranslationNotifier)context).onItemUpdate(messageId);
            }
        }
    }

    @Override
    public void onTranslateFailed(long messageId, int errorCode, String errorMessage) {
        if(contextWeakReference!=null){
            // The weak reference may already be cleared here, in which case no toast is
            // shown.
            Context context=contextWeakReference.get();
            if(context!=null){
                Toast.makeText(context,R.string.im_chat_div_translate_failed,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
