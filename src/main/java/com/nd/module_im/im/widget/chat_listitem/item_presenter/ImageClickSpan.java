/*
 * Makes an image inside a chat text message clickable: on click it collects every ImageClickSpan
 * in the same TextView and orders them by index. It turns each span's source into thumbnail and
 * large-image URLs and opens a full-screen gallery on the clicked image. Each span holds only its
 * own source, mime type, index and local message id; onClick reads these fields from its sibling
 * spans, and compareTo sets the page order.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.ChatGalleryImageViewBinder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatGalleryImage;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageClickSpan extends ClickableSpan implements Comparable<ImageClickSpan>{
	private String src;
	private String mime;
	/**
	 * Held weakly so a span kept by the text does not keep the TextView alive; onClick does
	 * nothing once the view has been collected.
	 */
	private WeakReference<TextView> mTextView;
    private int mIndex;
    private String mLocalMsgId;

	public ImageClickSpan(TextView tv, String localMsgId, String src, String mime, int index) {
		this.src = src;
		this.mime = mime;
        this.mTextView = new WeakReference<>(tv);
        this.mLocalMsgId = localMsgId;
        this.mIndex = index;
	}

	@Override
	public void onClick(View v) {
		// A non-null tag on the clicked view cancels just this one click; the tag is cleared so
		// the next click opens the gallery.
		if (v.getTag() != null) {
			v.setTag(null);
			return;
		}
		TextView tv = mTextView.get();
		if(tv == null)
			return;
		
		Activity act = StyleUtils.contextWrapperToActivity(tv.getContext());
		if (act == null || act.isFinishing()) {
			return;
		}

        List<GalleryData> datas = new ArrayList<>();
        Spannable text = (Spannable) tv.getText();
        int curIndex = 0;
        // Gathers the image spans of the whole text, not only this one, so the gallery can page
        // through every image of the message; sorting by mIndex fixes the page order.
        ImageClickSpan[] spans = text.getSpans(0, text.length(), ImageClickSpan.class);
        Arrays.sort(spans);
        for(int i=0; i<spans.length; i++){
            ImageClickSpan span = spans[i];
            String thumbUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), span.src, IMConst.DEFAULT_THUMB_SIZE);
            String originUrl;
            // GIF sources use the URL form without extension for the large image; every other mime
            // type, null included, uses the normal form. Both URLs take the service name from the
            // transmit config.
            if("gif".equalsIgnoreCase(span.mime)) {
				originUrl = IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), span.src, IMConst.DEFAULT_BIG_SIZE);
            }else{
				originUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), span.src, IMConst.DEFAULT_BIG_SIZE);
            }

            // Spans with an empty original URL are dropped, so curIndex counts only the added
            // images. It is set from the list size, so a drop before the clicked span does not
            // move the start position.
            if(!TextUtils.isEmpty(originUrl)) {
                datas.add(ChatGalleryImage.newChatImage(thumbUrl == null ? null : Uri.parse(thumbUrl), Uri.parse(originUrl), mLocalMsgId));

                if (span == this) {
                    curIndex = datas.size() - 1;
                }
            }
        }

		Gallery.with(act)
				.data(datas)
				.position(curIndex)
				.loader(Loader.with(act)
                        .plugin(ShowImgManager.getDefaultLongClickPlugin(null))
						.gesture(ShowImgManager.getDefaultImgSingleTapOptions())
						.register(ChatGalleryImage.class, new ChatGalleryImageViewBinder<ChatGalleryImage>())
				)
				.start();
	}

    @Override
    public int compareTo(@NonNull ImageClickSpan another) {
        // Ascending by index, e.g. spans with indexes 2, 0, 1 sort to 0, 1, 2; a null argument
        // puts this span first.
        return null == another ? -1: (this.mIndex - another.mIndex);
    }
}
