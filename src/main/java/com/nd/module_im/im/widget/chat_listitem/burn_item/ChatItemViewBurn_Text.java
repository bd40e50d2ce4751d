/*
 * Text chat item for burn-after-reading messages. It inflates a tip TextView into the content
 * layout, and places the fire icon and countdown in the content layout's parent, where a send or
 * receive strategy positions them relative to the content layout's id. Before burning, the tip is
 * shown and the message text hidden; after burning, the reverse. The presenter switches between
 * the two through showLayoutBeforeBurned and showLayoutAfterBurned. On each bind the tip gets its
 * click listener from the presenter, and it also shares the item's long-click listener.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Text;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.TextBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.ITextBurnStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.TextBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.TextBurnSendStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚文本view
 */

public class ChatItemViewBurn_Text extends ChatItemView_Text implements TextBurnPresenter.View {

    private TextView mBurnTip;
    private TextBurnPresenter mPresenter;
    private IBurnTipViewCreator mCreator;
    private ITextBurnStrategy mStrategy;

    public ChatItemViewBurn_Text(Context context, boolean isfromSelf) {
        super(context, isfromSelf);
        // The icon and countdown go into this parent beside mContentLn, not inside it, so the
        // strategy's RelativeLayout params can anchor them to mContentLn's id.
        ViewGroup parent = (ViewGroup) mContentLn.getParent();
        mStrategy = isfromSelf?new TextBurnSendStrategy():new TextBurnReceiveStrategy();
        mCreator = new BurnTipViewCreator(context);
        setMultiForwardInvisible(View.VISIBLE);
        // Inflating with mContentLn as root attaches the tip there, so the findViewById call below
        // finds burn_tip_text inside this item.
        LayoutInflater.from(context).inflate(R.layout.im_chat_view_burn_tip, mContentLn);
        mBurnTip = (TextView) findViewById(R.id.burn_tip_text);
        // The strategy styles the tip differently for sent and received messages.
        mStrategy.setOverrideViewStyle(context, mBurnTip);

        mPresenter = new TextBurnPresenter(this);

        RelativeLayout.LayoutParams iconParams = mStrategy.getBurnIconParams(context,mContentLn.getId());
        parent.addView(mCreator.getBurnIconView(),iconParams);

        parent.addView(mCreator.getBurnCountDownView());
        // Params are set after addView; setting them on an attached view requests a new layout, so
        // the anchoring still applies.
        mCreator.getBurnCountDownView().setLayoutParams(mStrategy.getCountDownViewParams(context, mContentLn.getId()));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        // The presenter takes the message before the base bind, and its tip listener is fetched
        // only afterwards, so the listener matches the current message.
        mPresenter.setData(message);
        super.setData(message);
        mBurnTip.setOnClickListener(mPresenter.getTipClick());
    }

    @Override
    public void setLongClickListener(OnLongClickListener longClickListener) {
        super.setLongClickListener(longClickListener);
        mBurnTip.setOnLongClickListener(longClickListener);
        // Tags the tip with this item, so a listener that receives the tip view can reach the
        // owning item through getTag.
        mBurnTip.setTag(this);
    }

    @Override
    public void showLayoutAfterBurned() {
        mBurnTip.setVisibility(View.GONE);
        // Swaps the tip for the message text; showLayoutBeforeBurned does the opposite.
        getMessageTv().setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutBeforeBurned() {
        mBurnTip.setVisibility(View.VISIBLE);
        getMessageTv().setVisibility(View.GONE);
    }

    @Override
    public void setCountDownViewVisible(boolean visible) {
        mCreator.getBurnCountDownView().setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setBurnIconVisible(boolean visible) {
        mCreator.getBurnIconView().setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setCountDown(int count) {
        // Written as plain digits, the form BurnTipViewCreator.getTime parses.
        mCreator.getBurnCountDownView().setText(String.valueOf(count));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Called after super.destroy, so the base item is released before the presenter.
        mPresenter.onDestory();
    }

}
