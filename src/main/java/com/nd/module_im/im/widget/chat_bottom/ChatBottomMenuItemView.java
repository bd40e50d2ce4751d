/*
 * Inflates the bottom-menu cell layout into this RelativeLayout and keeps its label, logo image
 * and logo container, so a caller can fill one menu cell with text plus either a drawable resource
 * or an image URL. The URL is loaded through the shared ImageLoader using the module's chat
 * display options.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChatBottomMenuItemView extends RelativeLayout {
    private TextView    tvText;
    private ImageView   imgLogo;
    private RelativeLayout rlLogo;

    public ChatBottomMenuItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.im_chat_bottom_item_view,this);
        tvText = (TextView) findViewById(R.id.tvText);
        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        rlLogo = (RelativeLayout) findViewById(R.id.rlLogo);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setData(String text, int res){
        tvText.setText(text);
        // The resource is applied as the logo's background rather than its image content, so it is
        // scaled to the view's bounds.
        imgLogo.setBackgroundResource(res);
    }

    public void setData(String text, String strUrl){
        tvText.setText(text);
        ImageLoader.getInstance().displayImage(strUrl, imgLogo, IMGlobalVariable.chatDisplayOptions);
    }

    public RelativeLayout getLogoParent()
    {
        return rlLogo;
    }


}
