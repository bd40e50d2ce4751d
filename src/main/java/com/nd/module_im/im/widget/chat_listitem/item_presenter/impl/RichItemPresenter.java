package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The rich (html) message row: the html as styled text, its pictures (content-service files or
 * addresses) loaded into the text as they arrive, emotion codes decoded, links coloured by the
 * row's side; the message's translation under it when it has one.
 */
public class RichItemPresenter {

    /** The extra value holding a message's translation. */
    private static final String EXTRA_TRANSLATION = "translation";

    public interface View extends Drawable.Callback {
        TextView getTextView();

        TextView getTranslationView();

        void setMessage(Spanned spanned);

        void setTextLinkColor(Spanned spanned, @ColorInt int color);

        CharSequence getMessageText();
    }

    private final Context mContext;
    private final View mView;
    private final boolean mIsSelf;

    public RichItemPresenter(Context context, View view, boolean isSelf) {
        mContext = context;
        mView = view;
        mIsSelf = isSelf;
    }

    private int getLinkColor() {
        return ChatPartialSkinUtils.getColor(mContext, mIsSelf ? R.color.chat_self_link_color : R.color.chat_other_link_color);
    }

    public void setText(ISDPMessage message) {
        String html = message.getRawMessage();
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadPicture(source);
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        EmotionManager.getInstance().decode(text, 0, 0);
        mView.setTextLinkColor(text, getLinkColor());
        mView.setMessage(text);
    }

    public void setTranslation(ISDPMessage message) {
        TextView translationView = mView.getTranslationView();
        String translation = message.getExtraValue(EXTRA_TRANSLATION);
        if (TextUtils.isEmpty(translation)) {
            // the row builds its translation view only when it first shows one
            if (translationView != null) {
                translationView.setVisibility(android.view.View.GONE);
            }
        } else {
            translationView.setText(translation);
            translationView.setVisibility(android.view.View.VISIBLE);
        }
    }

    /** A placeholder as wide as the text, replaced by the picture once it is loaded. */
    private Drawable loadPicture(String source) {
        final PictureDrawable drawable = new PictureDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_pic));
        drawable.setCallback(mView);
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        String url = source.startsWith("http") || source.startsWith("file://") ? source
                : IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), source, IMConst.DEFAULT_BIG_SIZE);
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    drawable.setPicture(new BitmapDrawable(mContext.getResources(), loadedImage), maxWidth());
                    TextView textView = mView.getTextView();
                    textView.setText(textView.getText());
                }
            }
        });
        return drawable;
    }

    private int maxWidth() {
        TextView textView = mView.getTextView();
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        return width > 0 ? width : mContext.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /** Draws its picture; its bounds follow the picture (scaled down to the text's width). */
    private static final class PictureDrawable extends Drawable {

        private Drawable mPicture;

        PictureDrawable(Drawable placeholder) {
            setPicture(placeholder, Integer.MAX_VALUE);
        }

        void setPicture(Drawable picture, int maxWidth) {
            mPicture = picture;
            int w = Math.max(picture.getIntrinsicWidth(), 1);
            int h = Math.max(picture.getIntrinsicHeight(), 1);
            if (w > maxWidth) {
                h = h * maxWidth / w;
                w = maxWidth;
            }
            picture.setBounds(0, 0, w, h);
            setBounds(0, 0, w, h);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            mPicture.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            mPicture.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPicture.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
