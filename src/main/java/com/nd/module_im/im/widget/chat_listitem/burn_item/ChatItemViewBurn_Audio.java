/*
 * Audio chat item for burn-after-reading messages. It reuses the normal audio bubble and adds the
 * fire icon and countdown from a BurnTipViewCreator to the content layout. A send or receive
 * strategy, chosen by isfromSelf, supplies the layout params for both views relative to the
 * content view's id. AudioBurnPresenter receives each message before the base class binds it, and
 * it updates the item through the View callbacks that show, hide and set the icon and countdown.
 * destroy releases the base item first and then the presenter.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.AudioBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.AudioBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.AudioBurnSendStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.IAudioBurnStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚音频view
 */

public class ChatItemViewBurn_Audio extends ChatItemView_Audio implements AudioBurnPresenter.View {

    private AudioBurnPresenter mPresenter;
    private IBurnTipViewCreator mCreator;

    public ChatItemViewBurn_Audio(Context context, boolean isfromSelf) {
        super(context, isfromSelf);
        setMultiForwardInvisible(View.VISIBLE);
        mPresenter = new AudioBurnPresenter(this);
        mCreator = new BurnTipViewCreator(context);

        // Senders and receivers use different strategies, so the icon and countdown can sit on
        // different sides of the bubble.
        IAudioBurnStrategy strategy = isfromSelf ? new AudioBurnSendStrategy() : new AudioBurnReceiveStrategy();
        mCreator.getBurnIconView().setLayoutParams(strategy.getBurnIconParams(context, getContentView().getId()));
        // Both param sets refer to getContentView().getId(), so these views must be added to the
        // same layout as the content view, which the addView calls below do.
        mCreator.getBurnCountDownView().setLayoutParams(strategy.getCountDownViewParams(context, getContentView().getId()));

        getContentLn().addView(mCreator.getBurnIconView());
        getContentLn().addView(mCreator.getBurnCountDownView());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        // The presenter gets the message before super.setData binds it.
        mPresenter.setData(message);
        super.setData(message);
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
        // The count is written as plain decimal digits so that BurnTipViewCreator.getTime can
        // parse it back.
        mCreator.getBurnCountDownView().setText(String.valueOf(count));
    }

    @Override
    public void showLayoutBeforeBurned() {
        getContentView().setVisibility(VISIBLE);
    }

    @Override
    public void showLayoutAfterBurned() {
        getContentView().setVisibility(VISIBLE);
    }

    @Override
    public void read() {
        super.read();

    }

    @Override
    public void destroy() {
        super.destroy();
        // Called after super.destroy, so the base item is torn down before the presenter.
        mPresenter.onDestory();
    }
}
