/*
 * Describes a target page as a component class name plus string parameters and builds an Android
 * Intent from them; a separately stored Intent can also be set and read back.
 */
package com.nd.smartcan.appfactory.vm;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 对Intent的进一步封装
 *
 */
public class PageWrapper {
	private String mClassName;
	/**
	 * Created lazily by the setters and null until one of them runs, so getParam() may return
	 * null.
	 */
	private HashMap<String, String> params = null;
	private Intent intent;

	/**
	 * @param className
	 */
	@Deprecated
	public PageWrapper(String className) {
		mClassName = className;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * @param className
	 * @param url
	 */
	public PageWrapper(String className,PageUri url) {
		mClassName = className;
		if (url != null) {
			// Copies the page URI's parameters; setParamMap accepts a null map.
			setParamMap(url.getParam());
		}
	}

	public final String getClassName() {
		return mClassName;
	}

	public final void setParam(String key, String value) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put(key, value);
	}

	public final String getParam(String key) {
		return (params == null) ? null : params.get(key);
	}

	public final void setParam(HashMap<String, String> wantSaveParams) {
		setParamMap(wantSaveParams);
	}

	/**
	 * Allocates the map even for a null argument, so after this call getParam() is non-null.
	 */
	public final void setParamMap(Map<String, String> wantSaveParams) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		if (wantSaveParams != null) {
			params.putAll(wantSaveParams);
		}
	}

	public final HashMap<String, String> getParam() {
		return params;

	}

	/**
	 * Returns null when the context or the class name is missing; otherwise each parameter becomes
	 * a String extra under its own key.
	 */
	public Intent getIntent(Context context){
	    Intent intent = null;
	    if(context != null && mClassName != null){
	        intent = new Intent();
	        intent.setClassName(context, mClassName);
	    }else{
	        return intent;
	    }

	    if (params == null || params.isEmpty())
	        return intent;

	    Set<String> keySet = params.keySet();
	    for (String key : keySet) {
	        intent.putExtra(key, params.get(key));
	    }

	    return intent;
	}

	/**
	 * Returns whatever setIntent stored, possibly null; it is not built from the class name and
	 * parameters.
	 */
	public Intent getIntent(){
	    if(intent == null){
	    }
	    return intent;
	}

	public void setIntent(Intent intent){
	    this.intent = intent;
	}
}
