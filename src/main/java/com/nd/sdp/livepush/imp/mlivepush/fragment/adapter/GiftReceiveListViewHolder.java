/*
 * Displays one received gift by building an HTML line with sender, quantity and gift name, shown
 * as styled text, and by loading the gift thumbnail over a default picture. The thumbnail comes
 * from JSON in the item's icon field, turned into an image path through CsManager.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.chatroom.core.im.bean.LiveNewRewardMessageGiftIcon;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveItems;
import com.nd.smartcan.content.CsManager;

public class GiftReceiveListViewHolder extends RecyclerView.ViewHolder {

    private ImageView giftReceiveImg;
    private TextView giftReceiveTitle;
    /**
     * Used to resolve the localized strings in bindData.
     */
    private Context mContext;

    public GiftReceiveListViewHolder(View view, Context ctx) {
        super(view);
        mContext = ctx;
        giftReceiveImg = (ImageView) view.findViewById(R.id.gift_receive_img);
        giftReceiveTitle = (TextView) view.findViewById(R.id.gift_receive_title);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void bindData(LiveGiftReceiveItems liveGiftReceiveItems) {
        // A null item leaves the views as they were, still showing whatever was bound before.
        if (liveGiftReceiveItems != null) {
            try {

                StringBuffer str = new StringBuffer();
                str.append(liveGiftReceiveItems.getSender_name());
                str.append("  ");
                str.append(mContext.getString(R.string.sl_push_gift_receive));
                str.append(" ");
                // Quantity and gift name are wrapped in font tags so Html.fromHtml renders them in
                // #ffc003; for example, quantity 3 becomes <font color='#ffc003'>3</font>.
                str.append("<font color='#ffc003'>" + liveGiftReceiveItems.getQuantity() + "</font>");
                str.append(" ");
                str.append(mContext.getString(R.string.sl_push_gift_a));
                str.append(" ");
                str.append("<font color='#ffc003'>" + liveGiftReceiveItems.getItem_name() + "</font>");


                Spanned result = Html.fromHtml(str.toString());
                giftReceiveTitle.setText(result);

                // The default picture is set before parsing, so a reused holder does not keep the
                // previous gift's icon when the icon JSON cannot be read.
                giftReceiveImg.setImageResource(R.drawable.livepush_gift_presented_picture_default);
                JackJsonParser jackJsonParser = new JackJsonParser();
                LiveNewRewardMessageGiftIcon mRewardMessageGiftIcon = jackJsonParser.parseObject(liveGiftReceiveItems.getIcon(), LiveNewRewardMessageGiftIcon.class);
                // If the icon JSON yields nothing, the image view shows the default picture.
                if (mRewardMessageGiftIcon != null) {

                    String giftIcon = mRewardMessageGiftIcon.getThumbnail();
                    SmartLiveSDPManager.displayImage(giftReceiveImg, getGitIconPath(giftIcon), R.drawable.livepush_gift_presented_picture_default);
                }

            } catch (Exception e) {
                // Any failure while building the text or icon is printed and swallowed; views
                // updated before the failure keep their new values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the thumbnail value to CsManager with a null second argument and the PNG file type,
     * returning the path that displayImage loads.
     */
    public String getGitIconPath(String gitIcon) {
        return CsManager.getDownCsUrlByRangeDen(gitIcon, null, CsManager.CS_FILE_TYPE.PNG);
    }
}
