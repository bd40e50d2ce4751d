/*
 * Icon-mode file item that handles secret files in its own way, while non-secret files keep the
 * inherited tag and open behaviour. For a secret file, the tag shows a secret marker, combined
 * with the top marker when the file is pinned. Opening a secret file goes through a component page
 * instead of the inherited open path.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.icon;

import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.icon.FileCollectionIconViewHolder;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.base.GSCommonUiUtils;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GSFileCollectionIconViewHolder extends FileCollectionIconViewHolder {

	public GSFileCollectionIconViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void setupTag() {
		if (!isSecret()) {
			super.setupTag();
		} else {
			if (mData.isTop()) {
				mTvTag.setText(GSCommonUiUtils.generateSecretAndTopTag(itemView.getContext()));
				mTvTag.setVisibility(View.VISIBLE);
			} else {
				mTvTag.setText(GSCommonUiUtils.generateSecretTag(itemView.getContext()));
				mTvTag.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Builds a query string from the group id, local path, dentry id and key-sign provider class
	 * name. It then URL-encodes that whole string once more, appends it to a component URI, and
	 * lets AppFactory open the page. If UTF-8 encoding throws, nothing is opened.
	 */
	@Override
	protected void openFile(String localPath) {
		if (!isSecret()) {
			super.openFile(localPath);
		} else {
			Map<String, String> params = new HashMap<>();
			// Assumes mData is a GroupShareFile with a tenant set; the tenant ID is sent as
			// group_id.
			params.put("group_id", String.valueOf(((GroupShareFile) mData).getTenant().getTenantID()));
			params.put("file_path", localPath);
			params.put("dentry_id", mData.getBeanData().getDentryID());
			params.put("provider_name", "com.nd.module_im.group.dataProvider.GroupSecretKeySignDataProvider");
			String subParamStr = UrlUtils.getUrlParamsByMap(params);

			String subParamStrEncode;
			try {
				subParamStrEncode = URLEncoder.encode(subParamStr, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return;
			}

			String uri = "cmp://com.nd.sdp.component.encryptionservice/encrypt_file_open_file?" + subParamStrEncode;
			AppFactory.instance().goPage(itemView.getContext(), uri);
		}
	}

	private boolean isSecret() {
		return ((CSBaseFile) mData).isSecret();
	}
}
