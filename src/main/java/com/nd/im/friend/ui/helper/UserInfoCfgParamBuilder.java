/*
 * Builds a string map of request parameters. The constructor always sets type to IM, and the
 * append methods add or overwrite suid and v_org_id. build returns the builder's own map rather
 * than a copy, so later appends also appear in a map that was already returned.
 */
package com.nd.im.friend.ui.helper;

import android.support.annotation.Keep;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

import java.util.HashMap;
import java.util.Map;

@Keep
public class UserInfoCfgParamBuilder {

	private Map<String,String> mParam;
	public UserInfoCfgParamBuilder(){
		mParam = new HashMap<String, String>();
		mParam.put("type", "IM");
	}

	public UserInfoCfgParamBuilder appendUid(String uid){
		mParam.put("suid", uid);
		return this;
	}
	public UserInfoCfgParamBuilder appendVOrgId(String vOrgId){
		mParam.put("v_org_id", vOrgId);
		return this;
	}
	
	public Map<String,String> build(){
		return mParam;
	}
	
	/**
	 * Fills suid from the current user's URI, and adds v_org_id only when the org adapter reports
	 * that a virtual org is available.
	 */
	public static UserInfoCfgParamBuilder defaultBuilder(){
		UserInfoCfgParamBuilder builder = new UserInfoCfgParamBuilder().appendUid(UCProxy.getCurrentUser().getUri());
		if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable())
		{
			builder.appendVOrgId(""+OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getVOrgId());
		}
		return builder;
	}
}
