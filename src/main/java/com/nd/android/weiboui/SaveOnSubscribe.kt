/*
 * Supplies an Rx Single that saves a topic. It first uploads the icon when it points at a local
 * file, then either updates the given topic or creates a new one for the current user. The saved
 * topic or the error is reported to the subscriber. All the work runs synchronously inside call,
 * on whichever thread subscribes; ScopeTypeSaver subscribes on the io scheduler.
 */
package com.nd.android.weiboui

import com.nd.android.file.IMFileUtils
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weiboui.business.MicroblogManager
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.exception.DaoException
import com.nd.uc.ucsdkadapter.UCManager
import com.nd.weibo.GlobalSetting
import rx.Single
import rx.SingleSubscriber
import java.util.Date

class SaveOnSubscribe(private val icon: String?,
                      private val scopeTypeInfo: MicroblogScopeTypeInfo?,
                      private val name: String,
                      private val desc: String,
                      private val noText: Boolean) : Single.OnSubscribe<MicroblogScopeTypeInfo> {

    private fun execute(singleSubscriber: SingleSubscriber<in MicroblogScopeTypeInfo>) {
        try {
            val uploader = MicroblogImageUploader()

            val orgId = GlobalSetting.getVirtualOrgId()
            val virtualOrgId = GlobalSetting.getVirtualVOrgId()

            // A null icon throws NullPointerException here, a RuntimeException that the catch
            // below routes to onError.
            var imgUrl = icon!!

            // a local file is uploaded first and replaced by its remote url
            if (IMFileUtils.uriExists(AppFactory.instance().applicationContext, imgUrl)) {
                val result = uploader.uploadImage(icon, false, orgId, virtualOrgId)
                // Only the first url of the upload result is used; an empty result fails with an
                // index error that also ends in onError.
                imgUrl = result[0]
            }

            val tempscopeTypeInfo: MicroblogScopeTypeInfo
            // An existing topic is edited in place, so the caller's instance holds the new name,
            // text and icon even if the update then fails.
            if (scopeTypeInfo != null) {

                val microblogScopeTypeInfo = scopeTypeInfo.apply {
                    // The labelled receiver makes these refer to the constructor properties rather
                    // than to anything the apply receiver exposes under the same name.
                    setName(this@SaveOnSubscribe.name)
                    setDesc(this@SaveOnSubscribe.desc)
                    setIcon(imgUrl)
                    setNoText(this@SaveOnSubscribe.noText)
                }

                tempscopeTypeInfo = MicroblogManager
                        .microblogScopeTypeService
                        .updateScopeType(UCManager.getInstance().currentUserId, microblogScopeTypeInfo)
            } else {
                // A new topic is stamped with the current time and with the current user's id as a
                // string.
                val microblogScopeTypeInfo = MicroblogScopeTypeInfo("", "",
                        name, desc, imgUrl, noText, Date(),
                        UCManager.getInstance().currentUserId.toString(),
                        false, null, "", 0,
                        true, null, true, 0, "")

                tempscopeTypeInfo = MicroblogManager.microblogScopeTypeService
                        .createScopeType(UCManager.getInstance().currentUserId, microblogScopeTypeInfo)
            }
            singleSubscriber.onSuccess(tempscopeTypeInfo)

        } catch (e: DaoException) {
            singleSubscriber.onError(e)
        } catch (e: RuntimeException) {
            singleSubscriber.onError(e)
        }
    }

    /**
     * Single.create invokes this once per subscription, so each subscribe repeats the upload and
     * the save.
     */
    override fun call(o: SingleSubscriber<in MicroblogScopeTypeInfo>) {
        execute(o)
    }
}
