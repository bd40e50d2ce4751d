/*
 * Picture chat item for burn-after-reading messages. It adds the strategy's tip image plus the
 * fire icon and countdown to the content layout, and after each bind it lets the strategy adjust
 * the picture view. Tapping the picture while the countdown allows it opens a one-image
 * full-screen gallery built from the message's stored picture key. When that gallery's view
 * detaches from the window, the presenter runs its after-burn step and then burns the message.
 * PictureBurnPresenter drives the icon and countdown through the View callbacks.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Picture;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.PictureBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.IPictureBurnStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.PictureBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.PictureBurnSendStrategy;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.GalleryImageViewBinder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.GalleryImage_Burn;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚图片view
 */

public class ChatItemViewBurn_Picture extends ChatItemView_Picture implements PictureBurnPresenter.View {

    /**
     * Chosen once by isfromSelf and used both while building the layout and on every setData.
     */
    private final IPictureBurnStrategy mStrategy;
    private PictureBurnPresenter mPresenter;

    private IBurnTipViewCreator mCreator;

    public ChatItemViewBurn_Picture(Context context, boolean isfromSelf) {
        super(context, isfromSelf);
        setMultiForwardInvisible(View.VISIBLE);
        mCreator = new BurnTipViewCreator(context);
        mPresenter = new PictureBurnPresenter(this);
        mStrategy = isfromSelf ? new PictureBurnSendStrategy(context) : new PictureBurnReceiveStrategy(context);
        // The tip image is added before the icon and countdown, so those two are placed after it
        // in the content layout.
        mStrategy.addTipImageView(getContentLn());
        mCreator.getBurnIconView().setLayoutParams(mStrategy.getIconParams(getContentView().getId()));
        mCreator.getBurnCountDownView().setLayoutParams(mStrategy.getTimeTextViewParams(getContentView().getId()));

        getContentLn().addView(mCreator.getBurnIconView());
        getContentLn().addView(mCreator.getBurnCountDownView());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        mPresenter.setData(message);
        super.setData(message);
        // Runs after super.setData, so the strategy works on the picture view as the base class
        // has just bound it.
        mStrategy.changImageView((ImageView) getImageView());
    }

    @Override
    protected void setPhotoViewExtraDownloader() {
        super.setPhotoViewExtraDownloader();
        // Set after super.setPhotoViewExtraDownloader, so this listener replaces any click
        // listener the base class put on the picture view.
        getImageView().setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Opens the preview only while getTime is above 1. When the countdown text is
                // empty or not a number, getTime returns Integer.MAX_VALUE, so the tap still opens
                // the preview; at "1" or "0" the tap does nothing.
                if (mCreator.getTime()>1){
                Context context = v.getContext();
                Activity activity = StyleUtils.contextWrapperToActivity(context);
                // The gallery is started from an Activity, so a context that is not an activity,
                // or one that is finishing, ends the tap here.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                getOriPicture();

                Context applicationContext = context.getApplicationContext();

                // Fetches the stored picture key record for this message; the thumbnail and
                // large-image URIs for the preview are both derived from it.
                PictureKeyMessage pictureData = PictureKeyTableOperator.getPictureKeyByMessage(getMessage());
                Uri thumbPath = PictureKeyMessageUtil.getThumbPath(applicationContext, pictureData);
                Uri bigPath = PictureKeyMessageUtil.getBigPath(applicationContext, pictureData);

                List<GalleryData> data = new ArrayList<>();
                // Single-item gallery keyed by this message's local id and conversation id.
                data.add(GalleryImage_Burn.newImage(thumbPath, bigPath, getData().getLocalMsgID(), getData().getConversationId()));
                Gallery gallery = Gallery.with(activity);
                gallery.data(data).tapExit().tracker(getImageView());

                // Own messages are shown with the stock binder and received ones with
                // GalleryImageViewBinder_Burn, registered for GalleryImage_Burn items.
                GalleryImageViewBinder binder = getData().isFromSelf() ? new GalleryImageViewBinder() : new GalleryImageViewBinder_Burn();
                gallery.loader(Loader.with(getContext()).register(GalleryImage_Burn.class, binder));
                // The view returned by start hosts the preview; its detach from the window is
                // taken as the point where the user left the preview.
                View view = gallery.start();
                view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // 图片退出预览界面，销毁消息的image部分
                        mPresenter.doAfterMessageBurned();
                        // Runs after doAfterMessageBurned, so the presenter's after-burn step
                        // precedes the burn of the message itself.
                        mPresenter.burnMessage();
                    }
                });
            }
            }
        });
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
        // The count is written as plain digits so the tap check through getTime can parse it.
        mCreator.getBurnCountDownView().setText(String.valueOf(count));
    }

    @Override
    public void showLayoutBeforeBurned() {

    }

    @Override
    public void showLayoutAfterBurned() {

    }

    @Override
    public void destroy() {
        super.destroy();
        // Called after super.destroy, so the base item is released before the presenter.
        mPresenter.onDestory();
    }

}
