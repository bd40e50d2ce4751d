/*
 * Fills a chat list item for a file message and opens the file when asked. setData records whether
 * the file is encrypted, shows its formatted size and its name, with the view's encrypt tag
 * appended when encrypted. It then starts an asynchronous lookup of the local copy through the
 * file manager to choose an icon. That lookup is held in a CompositeSubscription that destroy
 * clears, so a pending result is dropped once the item is destroyed. openFile uses the encryption
 * flag from the last setData call to choose between opening the file directly and routing to the
 * encryption service page.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.module_im.IMConst;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.module_im.im.util.FileUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSecretKeySignDataProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class FileItemPresenter {
    private static final String TAG = "FileItemPresenter";

    public interface View{
        void setFileSize(String size);
        void setFileName(CharSequence fileName);
        void setFileIcon(String uri, String type, boolean fixedSize);
        CharSequence getEncryptTag();
    }

    private View mView;

    /**
     * Set by each setData that gets a non-null file; read by the name tag step, isFileEncrypted
     * and openFile.
     */
    private boolean mIsEncrypted = false;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public FileItemPresenter(View view){
        mView = view;
    }

    /**
     * A null file leaves the view untouched. An exception in any step below, including starting
     * the icon lookup, is logged and swallowed, so it stops the later steps but does not reach the
     * caller.
     */
    public void setData(ISDPMessage message, ISDPFile sdpFile, IBaseItemFileManager fileManager){
        if (null == sdpFile){
            return;
        }
        try {
            // Must run before setFileName, which reads mIsEncrypted to decide whether to add the
            // tag.
            setEncryptFlag(sdpFile);

            String fileName = sdpFile.getName();
            // Replaces a null name with an empty string so the span builder and icon code get a
            // non-null value.
            if (TextUtils.isEmpty(fileName)){
                fileName = "";
            }
            String size = Util.getSize(sdpFile.getFilesize());
            mView.setFileSize(size);

            setFileName(fileName);
            setFileIcon(message, fileManager, sdpFile, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("ChatListItemVIew_File", "makeContent error : " + e.toString());
        }
    }

    private void setFileName(String fileName) {
        CharSequence charSequence = getFileNameWithTag(fileName);
        mView.setFileName(charSequence);
    }

    /**
     * Returns the name unchanged when not encrypted; otherwise a SpannableStringBuilder joins the
     * name and the tag, keeping any spans the tag carries, e.g. "a.txt" followed by a styled tag.
     */
    private CharSequence getFileNameWithTag(CharSequence fileName) {
        CharSequence result = fileName;
        if (mIsEncrypted){
            SpannableStringBuilder builder = new SpannableStringBuilder(fileName);
            builder.append(mView.getEncryptTag());
            result = builder;
        }
        return result;
    }

    private void setEncryptFlag(ISDPFile sdpFile) {
        // Only the value "1", compared ignoring case, marks the file as encrypted; null or any
        // other value clears the flag.
        String encryption = sdpFile.getEncryption();
        mIsEncrypted = "1".equalsIgnoreCase(encryption);
    }

    public boolean isFileEncrypted(){
        return mIsEncrypted;
    }

    public void destroy(){
        mCompositeSubscription.clear();
    }

    /**
     * getDiskFile emits a pair of whether the local file exists and its path; map turns it into a
     * FileIConInfo, and the subscriber shows the local file when it exists or falls back to a
     * type-based icon.
     */
    private void setFileIcon(final ISDPMessage message, final IBaseItemFileManager fileManager, final ISDPFile sdpFile, final String fileName){
        mCompositeSubscription.add(fileManager.getDiskFile()
                .map(new Func1<Pair<Boolean, String>, FileIConInfo>() {
                    @Override
                    public FileIConInfo call(Pair<Boolean, String> pair) {
                        FileIConInfo info = new FileIConInfo();
                        if (!TextUtils.isEmpty(pair.second)){
                            info.uri = IMFileUtils.uriParse(pair.second);
                        }
                        info.exist = pair.first;
                        // The service name decides which file service the thumbnail URL points at:
                        // group messages use their group's service, falling back to "fake_share"
                        // when the group isn't in MyGroups; other messages use the default
                        // transmit service.
                        if (MessageUtils.isGroupMessage(message)){
                            Group group = MyGroups.INSTANCE.getGroupByConversationId(message.getConversationId());
                            if (null != group){
                                info.serviceName = GroupFileTransmitConfig.getGroupServiceName("" + group.getGid());
                            }else{
                                info.serviceName = "fake_share";
                            }
                        }else{
                            info.serviceName = TransmitConfig.getServiceName();
                        }
                        return info;

                    }
                })
                .compose(RxJavaUtils.<FileIConInfo>applyDefaultSchedulers())
                .subscribe(new Action1<FileIConInfo>() {
                    @Override
                    public void call(FileIConInfo info) {
                        if (info.exist){
                           mView.setFileIcon(info.uri.toString(), fileName, true);
                        }else{
                            setFileIconBySdpFile(info.serviceName, sdpFile, fileName);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed; the view keeps whatever icon it had.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Takes the type from the file record, or from the name when the record has none, and compares
     * it with image extensions. For an image, e.g. type "png", the view gets a thumbnail URL built
     * from the service name and file URL at the default thumbnail size, with fixedSize false; any
     * other type passes the file name as the uri with fixedSize true, leaving the view to pick an
     * icon from it.
     */
    private void setFileIconBySdpFile(String serviceName, ISDPFile sdpFile, String fileName) {
        String mimeType = sdpFile.getMimeType();
        if (TextUtils.isEmpty(mimeType)){
            if (!TextUtils.isEmpty(fileName)) {
                mimeType = FileUtils.getMimeFromName(fileName);
            }
        }
        if ("jpg".equalsIgnoreCase(mimeType)
                || "bmp".equalsIgnoreCase(mimeType)
                || "jpeg".equalsIgnoreCase(mimeType)
                || "png".equalsIgnoreCase(mimeType)
                || "gif".equalsIgnoreCase(mimeType)) {
            String url = sdpFile.getUrl();
            String imgUrl = IMStringUtils.getFullImageUrl(serviceName, url, IMConst.DEFAULT_THUMB_SIZE);
            // GIF thumbnails also request webp output by appending "&ext=webp" to the already
            // built query.
            if ("gif".equalsIgnoreCase(mimeType)){
                imgUrl += "&ext=webp";
            }
            mView.setFileIcon(imgUrl, fileName, false);
        }else{
            mView.setFileIcon(fileName, fileName, true);
        }
    }

    /**
     * 打开文件
     * @param filePath  文件路径
     */
    public void openFile(Context context, ISDPMessage message, String filePath){
        // All four checks must pass, and the path must resolve to an existing URI; otherwise only
        // a warning is logged.
        if ((null != context)
                && (null != message)
                && !TextUtils.isEmpty(filePath)
                && IMFileUtils.uriExists(context, filePath)){
            if (!mIsEncrypted){
                FileInfoUtil.openFile(context, filePath);
            }else{
                // Encrypted files open only in group conversations whose group is found; in any
                // other case nothing happens and nothing is logged.
                IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
                if ((null != conversation) && (conversation instanceof ConversationImpl_GRP )){
                    Group group = MyGroups.getInstance().getGroupByConversationId(conversation.getConversationId());
                    if (null != group){
                        String groupId = String.valueOf(group.getGid());
                        // Assumes the message is an IFileMessage; its file URL is passed as the
                        // dentry id.
                        String uuid = ((IFileMessage)message).getFile().getUrl();
                        Map<String, String> params = new HashMap<>();
                        params.put("group_id", groupId);
                        params.put("file_path", filePath);
                        params.put("dentry_id", uuid);
                        params.put("provider_name", new GroupSecretKeySignDataProvider().getProviderName());
                        String urlParams = UrlUtils.getUrlParamsByMap(params);
                        String encodedParams;
                        try {
                            // The joined parameter string is encoded as a whole, so its '&' and
                            // '=' are escaped inside the cmp path's query.
                            encodedParams = URLEncoder.encode(urlParams, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Log.w(TAG, "openFile: URLEncoder error");
                            return;
                        }

                        String path = "cmp://com.nd.sdp.component.encryptionservice/" + "encrypt_file_open_file" + "?" + encodedParams;
                        AppFactory.instance().goPage(context, path);
                    }
                }
            }
        }else{
            Log.w(TAG, "openFile failed");
        }
    }

    /**
     * Carries the map step's results to the subscriber: local URI, whether the local file exists,
     * and the service name for a remote thumbnail.
     */
    private static class FileIConInfo{
        Uri uri;
        boolean exist;
        String serviceName;
    }
}
