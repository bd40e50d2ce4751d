/*
 * Drives the "recent picture" hint shown near the chat input. getLastPicture queries MediaStore
 * for the newest non-empty image, isLastChange decides whether it is fresh and not yet shown, and
 * getRecentPopup builds a popup for it. The popup hides itself after ten seconds, opens a preview
 * when tapped, and when dismissed records the picture id through setLastPic. That stored id, kept
 * in Remember under one key, is what stops the same picture from being offered twice.
 */
package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nd.android.sdp.common.photopicker.PreviewActivity;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.tumblr.remember.Remember;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.Serializable;

/**
 * 输入框最近图片入口各种细节工具类
 */
public class RecentPicManager {


    /**
     * Picker-compatible picture record; it is Serializable so it can be stored as a view tag and
     * passed to the preview screen.
     */
    public static class PicInfo implements IPickerData, Serializable {

        public String id;
        public String uri;
        /**
         * Time the image was added, in milliseconds; getLastPicture converts MediaStore seconds
         * into this unit.
         */
        public long lastTime;


        public PicInfo(String id, String uri, long lastTime){

            this.uri = uri;
            this.id = id;
            this.lastTime = lastTime;
        }

        @Override
        public String getPath() {
            return uri;
        }

        @Override
        public MediaType getMediaType() {
            return MediaType.IMAGE;
        }

        @Override
        public Uri getUri() {
            return Uri.parse(uri);
        }
    }

    /**
     * Remember key holding the id of the last picture already offered.
     */
    private static final String KEY_LAST_PIC_INFO = "recentpic_manager_last";

    /**
     * 最近图片的时间范围，只处理距离目前30秒内的图片
     */
    private static final int IGNORE_TIME_DURATION = 30 * 1000;

    /**
     * 设置最后显示的图片
     */
    public static void setLastPic(PicInfo picInfo){

        // Overwrites the single stored id, so only the most recently dismissed picture is
        // remembered.
        Remember.putString(KEY_LAST_PIC_INFO, picInfo.id);
    }

    /**
     * 判断是否是新的图片
     * 同时需要完全符合：
     *  1、距离当前时间 {@link #IGNORE_TIME_DURATION} 内
     *  2、有效id存在
     *  3、不是上次已显示过的图片
     */
    public static boolean isLastChange(PicInfo picInfo){

        // Example: an image added 20,000 ms ago, with an id different from the stored one, returns
        // true. The same image at 30,000 ms or later, or once its id has been stored, returns
        // false.
        if( picInfo == null
                || TextUtils.isEmpty(picInfo.id)
                || (System.currentTimeMillis() - picInfo.lastTime  >= IGNORE_TIME_DURATION )
                || picInfo.id.equals(Remember.getString(KEY_LAST_PIC_INFO, null))){
            return false;
        }
        return true;
    }

    /**
     * 获取最后一张图片的数据
     */
    @Nullable
    public static PicInfo getLastPicture(Context context){
        // Returns null when no image matches, when the newest row has a non-positive id, or when
        // the query throws.
        PicInfo info = null;
        Cursor cursor = null;
        try {

            // Column order matters: index 0 is read as the file id and index 2 as DATE_ADDED.
            String[] projection = new String[] {
                    MediaStore.Files.FileColumns._ID,							//文件ID
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
            };
            final String selection = getSelection();
            cursor = context.getApplicationContext().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    selection,
                    null,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

            // Results are sorted by DATE_ADDED descending, so the first row is the newest image.
            if (cursor != null && cursor.moveToFirst() ) {
                long id = cursor.getLong(0);
                if (id > 0) {
                    Uri contentUri = MediaStore.Files.getContentUri("external", id);
                    // DATE_ADDED is in seconds; multiplying by 1000 makes it comparable with
                    // System.currentTimeMillis in isLastChange.
                    info = new PicInfo(id + "", contentUri.toString(), cursor.getLong(2) * 1000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closed through the database-monitor wrapper on every path, including when the
                // query throws.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return info;
    }

    /**
     * Filters to images with non-zero size and DATE_ADDED no later than now in seconds, which
     * excludes rows stamped in the future. Example: at 1,000,000,000,500 ms the bound is
     * 1000000000.
     */
    private static String getSelection() {
        String selection = "";
        // 大小
        selection += MediaStore.Files.FileColumns.SIZE + ">0 AND ";
        // 类型，图片
        selection += MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        // 时间，小于当前
        selection += " AND " + MediaStore.Files.FileColumns.DATE_ADDED + "<=" + System.currentTimeMillis() / 1000;
        return selection;
    }

    /**
     * 创建最近图片的弹出框
     * @return 弹出框，没有图片时为 null
     */
    @Nullable
    public static PopupWindow getRecentPopup(final Context context, final PicInfo lastPicture){

        //如果没有最近的图片，则不展示入口
        if (lastPicture == null) {
            return null;
        }
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable is set even though it holds no bitmap; PopupWindow relies
        // on it to react to outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        // 加载弹出框的内容视图
        final View contentView = LayoutInflater.from(context).inflate(R.layout.im_chat_view_recent_pic_pop, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);

        // Measuring with UNSPECIFIED specs gives the layout's natural size, which becomes the
        // popup's fixed width and height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 设置popWindow 的宽 和高
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // The tag carries the picture to the click handler, which reads it back from the clicked
        // view.
        contentView.setTag(lastPicture);

        ImageView imageView = (ImageView) contentView.findViewById(R.id.ivRecentPic);
        displayImg(lastPicture, imageView);

        //10秒后自动隐藏最近图片显示
        final Runnable dismissRunable = new Runnable() {
            @Override
            public void run() {

                // Dismissing while the activity is finishing is skipped, so the window is not
                // touched after its host goes away.
                Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                if (activity != null && !activity.isFinishing()) {
                    popupWindow.dismiss();
                }
            }
        };
        // Ten-second auto-hide; the runnable is removed again in onDismiss, so an earlier manual
        // dismiss cancels it.
        contentView.postDelayed(dismissRunable, 10 * 1000);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                contentView.removeCallbacks(dismissRunable);
                // Any dismissal, whether by timeout, outside touch or tap, marks this picture as
                // shown, so isLastChange rejects it afterwards.
                RecentPicManager.setLastPic(lastPicture);
            }
        });
        // 点击进入预览
        popupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the dismiss runnable, this path unwraps with contextWrapperToActivity;
                // without an activity that is still running, the tap does nothing.
                Activity activity = StyleUtils.contextWrapperToActivity(context);
                if (activity != null && !activity.isFinishing()) {
                    PreviewActivity.startPreview(activity, (PicInfo) v.getTag(), 19);
                    popupWindow.dismiss();
                }
            }
        });
        // Applies the width, height and flags set above to the popup.
        popupWindow.update();
        return popupWindow;
    }

    /**
     * Loads the picture's content URI asynchronously, showing the general picture placeholder
     * until it arrives.
     */
    public static void displayImg(PicInfo lastPicture, ImageView imageView) {

        Monet.with(imageView.getContext())
                .load(lastPicture.uri)
                .placeHolder(R.drawable.general_picture_normal)
                .into(imageView);
    }
}
