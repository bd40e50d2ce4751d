/*
 * Abstract base for IResourceProtocol implementations that supplies a getFragment returning null,
 * leaving the other interface methods to subclasses.
 */
package com.nd.smartcan.appfactory.vm;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 该类提供IResourceProtocol的缺省实现，调用者可在该类之上扩展自己的协议
 */
public abstract class AbstractExtendResourceProtocol implements
		IResourceProtocol {

	public AbstractExtendResourceProtocol() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public Fragment getFragment(Context context, PageUri pageUri) {
		return null;
	}

}
