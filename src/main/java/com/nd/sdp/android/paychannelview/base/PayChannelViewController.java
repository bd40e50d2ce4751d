/*
 * Builds and binds the rows of a payment-channel list. createView inflates one of two row layouts,
 * hides the divider on the first row and, when asked, hides the radio. onDataChange fills a row
 * with a channel's icon and name. Icons are looked up by drawable resource name at bind time.
 * setHideRadio and setViewType only affect rows created after they are called.
 */
package com.nd.sdp.android.paychannelview.base;

import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.layout.LinearList;

public class PayChannelViewController implements LinearList.ViewController<PayChannelBean.Channel> {

    /**
     * Created from the context of the first parent passed to createView and reused for every later
     * row.
     */
    private LayoutInflater inflater;
    private boolean hideRadio;
    private int viewType = 0;

    public PayChannelViewController() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setHideRadio(boolean hideRadio) {
        this.hideRadio = hideRadio;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public View createView(int index, ViewGroup viewGroup) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        int layoutId = R.layout.pay_channel_view;
        // A view type of 2 selects the alternate layout; any other value, including the default 0,
        // uses the standard one.
        if (viewType == 2) {
            layoutId = R.layout.pay_channel_view_new;
        }
        View view = inflater.inflate(layoutId, viewGroup, false);
        // The first row has no separator line above it.
        if (index == 0) {
            view.findViewById(R.id.pay_channel_iv_line).setVisibility(View.GONE);
        }
        // On the alternate layout the radio stays visible even when hideRadio is set.
        if (hideRadio && viewType != 2) {
            view.findViewById(R.id.pay_channel_iv_radio).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDataChange(int index, View view, ViewGroup viewGroup, PayChannelBean.Channel info) {
        // The tag holds the channel last bound to this row, so binding the same object again is
        // skipped. The check is by identity, so an equal but different object is bound again.
        if (info == null || view.getTag() == info) {
            return;
        }
        view.setTag(info);
        // The disabled image is added before the catch-all entry because the drawable uses the
        // first state that matches. With the order reversed, the empty state set would always
        // match and the disabled image would never show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (!TextUtils.isEmpty(info.getChannel_pic_disable())) {
            int drawableId = view.getResources().getIdentifier(info.getChannel_pic_disable(), "drawable", view.getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and then this state gets no
            // image.
            if (drawableId != 0) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, view.getResources().getDrawable(drawableId));
            }
        }
        if (!TextUtils.isEmpty(info.getChannel_pic_enable())) {
            int drawableId = view.getResources().getIdentifier(info.getChannel_pic_enable(), "drawable", view.getContext().getPackageName());
            if (drawableId != 0) {
                stateListDrawable.addState(new int[0], view.getResources().getDrawable(drawableId));
            }
        }
        ((ImageView)view.findViewById(R.id.pay_channel_iv_icon)).setImageDrawable(stateListDrawable);
        String channelName = info.getChannel_name() == null ? "" : info.getChannel_name();
        ((TextView)view.findViewById(R.id.pay_channel_tv_name)).setText(channelName);
    }
}
