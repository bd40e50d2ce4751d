/*
 * Long-press action that opens the voice-transform page for an audio message. It finds a local
 * path for the audio, first from the transmitted file, then from the download manager's record for
 * the full audio URL. That path is passed, URL-encoded, as the path query parameter of a cmp page
 * URL. Non-audio messages are ignored, and any failure to find an existing local file shows the
 * not-downloaded toast.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.net.URLEncoder;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemAudioToText extends MenuItemQuitUserCheck {

    public MenuItemAudioToText(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    };

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_audio_convert_to_text);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_totext;
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        if (message instanceof IAudioMessage) {
            IAudioFile audioFile = ((IAudioMessage) message).getAudioFile();

            if (audioFile != null) {
                String path = null;
                try {
                    // Exceptions from either lookup are caught below and leave path null, which
                    // leads to the toast rather than a crash.
                    File file = audioFile.getTransmitFile();
                    if (file != null && new File(file.getAbsolutePath()).exists()) {
                        path = file.getAbsolutePath();
                    } else {
                        if (!TextUtils.isEmpty(audioFile.getUrl())) {
                            // The download record is looked up by this full URL, so only a record
                            // stored under exactly this URL is found.
                            String fullUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), audioFile.getUrl(), 0);
                            IDownloadInfo downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context,
                                    BaseDownloadInfo.class, fullUrl);
                            if (downloadInfo != null) {
                                path = downloadInfo.getFilePath();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A download record alone is not enough; the file it names must still exist on
                // disk.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    // Encoding stops slashes and spaces in the path from breaking the query
                    // string, e.g. "/a b" becomes "%2Fa+b".
                    String encoder = URLEncoder.encode(path);
                    if (TextUtils.isEmpty(encoder)) {
                        // An empty encoding is only logged; the user sees nothing in this case.
                        Logger.e("MenuItemAudioToText", "path encoder error " + path);
                    } else {
                        String url = "cmp://com.nd.sdp.component.voicetransform/Audio2Text?path=" + encoder;
                        AppFactory.instance().getIApfPage().goPage(context, url);
                    }
                } else {
                    ToastUtils.display(context, R.string.im_chat_un_download);
                }
            } else {
                ToastUtils.display(context, R.string.im_chat_un_download);
            }
        }
    }
}
