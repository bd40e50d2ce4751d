/*
 * Abstract base for IResourceProtocol implementations with two defaults: getFragment returns null,
 * and the IApfActivity overload of goPageForResult returns a map built by
 * ApfConstant.getGoPageResult with a not-implemented message. Subclasses override only what they
 * support.
 */
package com.nd.smartcan.appfactory.vm;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.utils.ApfConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类提供IResourceProtocol的缺省实现，调用者可在该类之上扩展自己的协议
 */
public abstract class ExtendResourceProtocol implements IResourceProtocol {

	public ExtendResourceProtocol() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public Map<String, String> goPageForResult(PageUri pageUri, IApfActivity activity) {
		return ApfConstant.getGoPageResult(new HashMap<String, String>(), "This method is not implemented");
	}

	public Fragment getFragment(Context context, PageUri pageUri) {
		return null;
	}

}
