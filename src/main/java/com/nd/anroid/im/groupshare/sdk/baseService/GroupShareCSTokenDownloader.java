/*
 * Adjusts token-authenticated downloads built by CSTokenDownloader. Before the base class fills in
 * URL parameters, large files get a notification bar and an open action, and group-share files
 * also get an intent to launch on failure.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.transferer.download.common.CSTokenDownloader;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadable;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.sdk.utils.OpenFileAction;
import com.nd.anroid.im.groupshare.sdk.utils.ShortCutUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GroupShareCSTokenDownloader extends CSTokenDownloader {

    public GroupShareCSTokenDownloader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Both checks run before the builder is changed, so a bad call leaves pBuilder untouched. A
     * null builder, null token info or empty token throws IllegalArgumentException.
     */
    @Override
    protected void buildUrlParam(DownloadOptionsBuilder pBuilder, CommonDownloadable<TokenInfo> pFile, TokenInfo pAuthInfo) {
        if (pBuilder == null) {
            throw new IllegalArgumentException("builder null");
        } else {
            if (pAuthInfo == null || TextUtils.isEmpty(pAuthInfo.token)) {
                throw new IllegalArgumentException("token info null or field empty");
            }
            // The threshold is 100 * 1024 * 1024 = 104,857,600 bytes. A file of exactly that size
            // counts as large, while one of 104,857,599 bytes skips the extras and goes straight
            // to the base class.
            long FILESIZE = 100 * 1024 * 1024;
            if(pFile.getSize()>=FILESIZE){
                pBuilder.needNotificationBar(true);
                pBuilder.openAction(OpenFileAction.class);
                if(pFile instanceof GroupShareFile){
                    String gid = ((GroupShareFile)pFile).getGid();
                    Intent  intent = ShortCutUtils.getChatFileListShortCutAction(AppFactory.instance().getIApfApplication().getApplicationContext(),gid,"",2);
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so the failure intent is stored as an
                    // intent: URI string.
                    pBuilder.failIntentURI(intent.toUri(1));
                }
            }
            super.buildUrlParam(pBuilder,pFile,pAuthInfo);
        }
    }
}
