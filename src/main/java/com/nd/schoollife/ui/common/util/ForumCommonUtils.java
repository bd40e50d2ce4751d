/*
 * Static helpers for the forum UI: avatar thumbnail loading through the shared ImageLoader,
 * copying the bundled default header image into app files, converting DaoException into
 * SquareErrorBean, and showing such beans as toasts. getDefaultHeaderPath keeps the written file's
 * MD5 in preferences, so later calls skip rewriting an unchanged file. showError accepts the beans
 * that toErrorBean builds and falls back to a caller string for anything else. MaxLengthWatcher is
 * a TextWatcher that trims its EditText back to a fixed length.
 */
package com.nd.schoollife.ui.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.AppContext;
import com.nd.schoollife.bussiness.ErrorMessageHelper;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.common.image.ImageLoadProgress;
import com.nd.schoollife.common.util.storage.PreferenceHelper;
import com.nd.schoollife.common.util.tools.ImageOptions;
import com.nd.schoollife.common.util.tools.ToastUtils2;
import com.nd.schoollife.ui.FileUrls;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.frame.exception.DaoException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 项目中用到的tips,toastUitls等方法
 * 
 */
public final class ForumCommonUtils {
    /**
     * 设置circleanimageview的图片
     * 
     * @param communityID 社区id
     * @param avatar 图片id
     * @param view 需要设置头像的view
     */
    public static void displayCommunityAvatar(long communityID, String avatar, ImageView view) {
        displayCommunityAvatar(communityID, avatar, view, null);
    }

    public static void displayCommunityAvatar(long communityID, String avatar, ImageView view,
            ImageLoadingListener imageLoadingListner) {
        // The avatar value is first turned into a thumbnail URL, then displayed with the avatar
        // options, the caller's listener (null from the short overload) and the shared progress
        // listener.
        String mCommunityAvatar = FileUrls.getThumbnailUrl(avatar);
        ImageLoader.getInstance().displayImage(mCommunityAvatar, view, ImageOptions.avatarOptions, imageLoadingListner,
                ImageLoadProgress.getListener());
    }

    /**
     * 获取默认图片路径(用于群组默认图片)
     */
    public static String getDefaultHeaderPath(Context context) {
        File dir = context.getFilesDir();
        File path = new File(dir.getPath(), "forum_ic_community_header.png");
        // A copy is forced unless the file already exists and its MD5 matches the hash stored
        // after the last successful write, so a missing, altered or never-recorded file is
        // rewritten.
        boolean isReCopy = true;
        if (path.exists()) {
            String md5 = Md5.getFileMD5(path);
            String oldMd5 = PreferenceHelper.getInstance(context).getString("def_header_md5", "");
            // The stored default is "", so a file with no recorded hash never matches; isEqual
            // compares the bytes of the two hash strings.
            if (!TextUtils.isEmpty(md5) && MessageDigest.isEqual(md5.getBytes(), oldMd5.getBytes())) {
                isReCopy = false;
            }
        }

        if (isReCopy) {
            OutputStream out = null;
            try {
                Bitmap image = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.forum_ic_community_header);
                out = new FileOutputStream(path);
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // The hash is stored only after the stream is flushed and closed, so it describes
                // the complete file; an IOException skips it and the next call copies again.
                PreferenceHelper.getInstance(context).putString("def_header_md5", Md5.getFileMD5(path));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream again in case an exception left it open before the close in
                // the try block.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The path is returned even when the copy failed, so the file at it may be absent.
        return path.getAbsolutePath();
    }

    /**
     * 将SDP端的错误信息转化成本地SquareErrorBean进行错误处理
     * 
     * @param e SDP端错误
     * @return SquareErrorBean 本地错误
     */
    public static SquareErrorBean toErrorBean(DaoException e) {
        e.printStackTrace();
        SquareErrorBean errorMsg = new SquareErrorBean();
        // The numeric code is stored as its decimal string.
        errorMsg.setErrorCode(e.getCode() + "");
        try {
            // Message lookup goes through the application context; if it throws, the exception's
            // own message is used instead.
            errorMsg.setMsg(ErrorMessageHelper.getErrorMessage(AppContext.context, e));
        } catch (Exception e1) {

            errorMsg.setMsg(e.getMessage());
        }
        return errorMsg;
    }

    /**
     * 统一错误处理
     * 
     * @param context 上下文
     * @param e 错误信息
     * @param defaultErrorStr 默认提示
     */
    public static void showError(Context context, Object e, String defaultErrorStr) {
        // A bean wins if it has message text or the code network_not_connection; in that case its
        // message is shown even when empty. Anything else, including null or a non-bean, shows
        // defaultErrorStr.
        if (e != null && e instanceof SquareErrorBean) {
            SquareErrorBean errorMsg = (SquareErrorBean) e;
            if ("network_not_connection".equals(errorMsg.getErrorCode())
                    || !TextUtils.isEmpty(errorMsg.getMsg())) {
                ToastUtils2.showMessage(context, errorMsg.getMsg());
                return;
            }
        }

        ToastUtils2.showMessage(context, defaultErrorStr);
    }

    /**
     * 用来限制EditText的输入字符的监听器
     * 
     */
    public static class MaxLengthWatcher implements TextWatcher {

        /**
         * Limit compared against String.length(), i.e. UTF-16 units rather than visible
         * characters.
         */
        private int maxLength = 0;
        private EditText editText = null;
        private Context context;

        /**
         * 
         * @param maxLen 需要限制的最大长度
         * @param editText 需要限制的EditText
         */
        public MaxLengthWatcher(Context context, int maxLen, EditText editText) {
            this.context = context;
            this.maxLength = maxLen;
            this.editText = editText;

            if (Boolean.FALSE)
                System.out.println(ImAppFix.class);
        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Reads the whole current text rather than the callback arguments, so one oversized
            // paste is caught in a single pass.
            Editable editable = editText.getText();
            int len = editable.toString().length();

            // Example: maxLength 10 and a paste leaves 14 characters with the cursor at 14; the
            // text is cut to the first 10 and the cursor set to 10. The setText call fires this
            // method again, but length 10 is not over the limit, so no second toast.
            if (len > this.maxLength) {
                ToastUtils2.showMessage(context, String.format(
                        context.getString(R.string.forum_not_exceed_string_num), maxLength));
                // Cursor end is read before setText replaces the content and resets the selection.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, this.maxLength);
                editText.setText(newStr);
                editable = editText.getText();

                int newLen = editable.length();
                // Clamps the saved cursor so it cannot point past the shortened text.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);

            }
        }
    }

}
