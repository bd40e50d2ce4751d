package com.nd.module_cloudalbum;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 云相册组件 com.nd.social.cloudalbum. At start it hands the album sdk the album service address
 * ("CLOUDALBUM_ENVKEY" of the component's service configuration) and the content service name its
 * photos are stored under ("KEY_CS_SERVER_NAME"). Its pages are the albums' share addresses
 * (cloudalbum_album_page[_org]?u=&lt;owner&gt;&amp;album_id=...): the album's photo list, and the photos'
 * (cloudalbum_photo_page[_org]?u=&lt;owner&gt;&amp;photo_id=...&amp;album_id=...): the photo view. The owner is
 * "u:", "o:", "g:" or "c:" and its id (a user, an organisation, a group, a community); without one the
 * album is the user's own (the organisation's on the _org page).
 */
public class CloudalbumComponent extends ComponentBase {

    public static final String CLOUDALBUM_ENVKEY = "CLOUDALBUM_ENVKEY";
    public static final String KEY_CS_SERVER_NAME = "KEY_CS_SERVER_NAME";

    private static final String PAGE_ALBUM = "cloudalbum_album_page";
    private static final String PAGE_ALBUM_ORG = "cloudalbum_album_page_org";
    private static final String PAGE_PHOTO = "cloudalbum_photo_page";
    private static final String PAGE_PHOTO_ORG = "cloudalbum_photo_page_org";

    @Override
    public void onInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(getId());
        CloudalbumConfig.INSTANCE.init(bean == null ? null : bean.getProperty(CLOUDALBUM_ENVKEY, null),
                bean == null ? null : bean.getProperty(KEY_CS_SERVER_NAME, null));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (isPhotoPage(pageUri)) {
            return new PageWrapper(CloudalbumScanPhotoActivity.class.getName(), pageUri);
        }
        return isAlbumPage(pageUri) ? new PageWrapper(CloudalbumPhotoListActivity.class.getName(), pageUri) : null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (!isAlbumPage(pageUri) && !isPhotoPage(pageUri)) {
            return;
        }
        Map<String, String> params = pageUri.getParam();
        String owner = params == null ? null : params.get("u");
        String ownerType = PAGE_ALBUM_ORG.equals(pageUri.getPageName()) || PAGE_PHOTO_ORG.equals(pageUri.getPageName())
                ? "OWNER_TYPE_ORG" : "OWNER_TYPE_USER";
        String ownerUri = "OWNER_TYPE_USER".equals(ownerType) ? ImUtil.getCurrentUidStr() : "";
        if (!TextUtils.isEmpty(owner) && owner.length() > 2 && owner.charAt(1) == ':') {
            ownerUri = owner.substring(2);
            switch (owner.charAt(0)) {
                case 'o':
                    ownerType = "OWNER_TYPE_ORG";
                    break;
                case 'g':
                    ownerType = "OWNER_TYPE_GROUP";
                    break;
                case 'c':
                    ownerType = "OWNER_TYPE_COMMUNITY";
                    break;
                default:
                    ownerType = "OWNER_TYPE_USER";
                    break;
            }
        }
        String albumId = params == null ? null : params.get("album_id");
        if (isPhotoPage(pageUri)) {
            CloudalbumScanPhotoActivity.launch(context, params == null ? null : params.get("photo_id"), albumId, ownerUri,
                    ownerType, null, null);
            return;
        }
        CloudalbumPhotoListActivity.launch(context, albumId, ownerUri, ownerType, null, null);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    private static boolean isPhotoPage(PageUri pageUri) {
        return PAGE_PHOTO.equals(pageUri.getPageName()) || PAGE_PHOTO_ORG.equals(pageUri.getPageName());
    }

    private static boolean isAlbumPage(PageUri pageUri) {
        return PAGE_ALBUM.equals(pageUri.getPageName()) || PAGE_ALBUM_ORG.equals(pageUri.getPageName());
    }
}
