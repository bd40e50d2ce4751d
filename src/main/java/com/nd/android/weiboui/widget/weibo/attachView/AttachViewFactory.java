/*
 * Picks and builds the view for an attachment from its numeric type, and declares the contracts
 * these views share: action callbacks, binding, display config and secret lock. Edit mode uses the
 * editable views, including the type -1 add tile, while list mode uses the list variants. Unknown
 * types give null, so callers must check for it. After creation the caller still binds data
 * through setAttachInfo.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@Keep
public class AttachViewFactory {
    public AttachViewFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static View createAttachView(Context context, AttachInfo attachInfo, onAttachActionListener onAttachActionListener) {
        // Without the flag, the editable views are built.
        return createAttachView(context, attachInfo, onAttachActionListener, true);
    }

    public static View createAttachView(Context context, AttachInfo attachInfo,
                                        onAttachActionListener onAttachActionListener,
                                        boolean isEditModel) {
        // For example, type 2 with isEditModel false gives an AttachVideoForListView, and with
        // true an AttachVideoView.
        return isEditModel ? createOtherAttachView(context, attachInfo, onAttachActionListener) :
                createListAttachView(context, attachInfo, onAttachActionListener);
    }

    private static View createOtherAttachView(Context context, AttachInfo attachInfo, onAttachActionListener onAttachActionListener) {
        View view = null;
        // attachInfo must not be null, since its type field is read directly.
        switch (attachInfo.type) {
            case -1:
                view = new AttachAddView(context);
                break;
            case 0:
                view = new AttachImageView(context);
                break;
            case 1:
                view = new AttachAudioView(context);
                break;
            case 2:
                view = new AttachVideoView(context);
                break;
            default:
                break;
        }

        // Inside this class the name AttachView refers to the nested interface, which hides the
        // package's AttachView class, so any view implementing the interface, such as
        // AttachVideoView, receives the listener.
        if (view != null && view instanceof AttachView) {
            ((AttachView) view).setAttachActionListener(onAttachActionListener);
        }

        return view;
    }

    private static View createListAttachView(Context context, AttachInfo attachInfo, onAttachActionListener onAttachActionListener) {
        View view = null;
        switch (attachInfo.type) {
            case 0:
                view = new AttachImageForListView(context);
                break;
            case 1:
                view = new AttachAudioForListView(context);
                break;
            case 2:
                view = new AttachVideoForListView(context);
                break;
            default:
                break;
        }

        if (view instanceof AttachView) {
            ((AttachView) view).setAttachActionListener(onAttachActionListener);
        }

        return view;
    }

    @Keep
    public interface onAttachActionListener {
        void onAttachDelete(AttachInfo attachInfo);
        /**
         * Returning true means the listener handled the tap; false lets the view run its own
         * onAttachItemClick.
         */
        boolean onAttachItemClick(View view, AttachInfo attachInfo);
    }

    @Keep
    public interface AttachView {
        void setAttachActionListener(onAttachActionListener onAttachActionListener);
        /**
         * attachInfoList holds all attachments of the post; MultiMediaViewHandler uses it to turn
         * an attachment's index into an index among images.
         */
        void setAttachInfo(AttachInfo attachInfo, AttachViewConfig viewConfig,
                                  List<AttachInfo> attachInfoList);
        void onAttachItemClick();
    }

    @Keep
    public static class AttachViewConfig {
        /**
         * Passed to WeiboUtil when checking the cache and when saving a video.
         */
        public boolean isLocal;
        public boolean isEditMode;      //编辑模式,可删除
        public boolean isSingleItem;    //是否是单个的
        public boolean isInDetail;      //是否是详情页
        public boolean ifCouldDrag = false;
        public boolean isMultiPicTemplate = false;
        /**
         * A positive width or height overrides the thumbnail size in pixels; the default 0 keeps
         * the size from the layout.
         */
        public int width;
        public int height;
        /**
         * Null keeps the image view's own scale type.
         */
        public ImageView.ScaleType scaleType;

        public AttachViewConfig() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    @Keep
    public interface OnSecretActionListener {
        /**
         * 设置微博信息
         */
        void setMicroblogInfo(MicroblogInfoExt microblogInfo);

        /**
         * @return 是否加锁，true 表示加锁
         */
        boolean secrectLock();

        /**
         * 设置复选框回调监听
         */
        void setOnLockCbCheckdListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);
    }
}
