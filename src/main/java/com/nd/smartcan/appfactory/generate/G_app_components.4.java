package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Private helpers that each write one component descriptor (its namespace, name,
 * platform entries and type list) into the map they are given.
 */
public class G_app_components implements IJsonListCreator
{
	
/**
 * Writes "component", "native-android" and "type" into mapRoot, replacing any existing values
 * under those keys. mapRoot must be a mutable Map. A null mapRoot fails with a
 * NullPointerException at the first put. Every add*Component method in this class follows the same
 * push/fill/pop pattern.
 */
private void addMuicapturelibComponent(Map<String, Object> mapRoot){
		// The stack holds the map or list being filled. Each peek() is cast to Map or ArrayList,
		// so the top must match that cast at each step, or a ClassCastException follows.
		Stack<Object> stackUtil = new Stack<Object>();
		// mapRoot stays at the bottom of the stack for the whole method. Each nested entry is
		// pushed above it and popped back off, so later puts land on mapRoot again.
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		// get() returns the instance just stored, so the puts that follow fill the map already
		// held by mapRoot. Nothing has to be written back after the pop.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "muicapturelib");
		// This pop returns the top to mapRoot. Without it, "native-android" would be nested inside
		// "component" instead of sitting beside it.
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		// The platform map holds a single "class" key, which is why its initial capacity is 1.
		// Capacities here are sizing hints only and do not limit the entry count.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		// "type" is a list, so from here until the matching pop the top is cast to ArrayList, not
		// Map.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("library");
		
		// Leaves mapRoot on top. The "// stack mapComponent" lines mark each point where that
		// holds.
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		// The final pop has already emptied the stack. The method's only effect is the three keys
		// written into mapRoot.
		return;
		

	}

	/**
	 * Same layout as the other builders, with an extra "native-ios" entry. Because the maps are
	 * LinkedHashMaps, keys iterate in insertion order: component, native-android, native-ios,
	 * type.
	 */
	private void addElearningComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.hy");
		((Map<String, Object>)stackUtil.peek()).put("name", "elearning");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.android.module.mutual.MutualComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		// Reads back the "native-ios" map just put into mapRoot, so the class name below lands
		// inside it.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "ELMUCComplexTab");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		// The list holds one string for each platform entry written above, in the same order as
		// those puts.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addElearningConfigsComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "elearning-configs");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.hy.android.configs.ConfigsComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "ElearningConfigManager");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * This builder writes only "native-ios" and no "native-android" key. Its type list starts with
	 * "library", unlike most of the others.
	 */
	private void addMuiLoadComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>)stackUtil.peek()).put("name", "mui-load");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "MUILoadView");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		// Elements keep their add order: "library" is first and "native-ios" second.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("library");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addVideoLivePushComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "videolivepush");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.livepush.SmartLivePushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "VideoLivePushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Same shape as addMuicapturelibComponent: an empty Android class name, and a type list of
	 * native-android followed by library.
	 */
	private void addAudioRecordingViewComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "audiorecordingview");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("library");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * The namespace here ends in ".im", so components from this builder and addImCoresdkComponent
	 * share a namespace distinct from "com.nd.sdp.component".
	 */
	private void addNdpushComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component.im");
		((Map<String, Object>)stackUtil.peek()).put("name", "ndpush");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.android.im.push.IMPushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "XPushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * The Android and iOS class names differ in wording. Each is stored verbatim under its own
	 * platform key.
	 */
	private void addWeiboComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>)stackUtil.peek()).put("name", "weibo");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.weibo.WeiboComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "MicroBlogComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addThirdLoginWechatComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "thirdloginwechat");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.thirdlogin.ThirdLoginComponentWeixin");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "UCWechatComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addLocalDataManagementComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "local-data-management");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.android.download.DownloadComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "Elearning_ELDMComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * This is the only builder here that writes "react-android" and "react-ios" maps in addition
	 * to the native ones. That gives five keys in mapRoot, written in this order.
	 */
	private void addAppMarketBizComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "app-market-biz");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.hy.ele.android.market.AppMarketComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "AppMarketNativeComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("react-android", new LinkedHashMap<String, Object>(2));
		// The "react-android" map takes two keys, "npm" and "build_time".
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("react-android"));
		((Map<String, Object>)stackUtil.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.2.3\"");
		((Map<String, Object>)stackUtil.peek()).put("build_time", 1606360487728L);
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("react-ios", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("react-ios"));
		((Map<String, Object>)stackUtil.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.2.3\"");
		((Map<String, Object>)stackUtil.peek()).put("build_time", 1609209689643L);
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(4));
		// Four entries, with the react types listed first: react-ios, react-android,
		// native-android, native-ios. This order does not follow the order in which the platform
		// maps were written.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("react-ios");
		((ArrayList<Object>)stackUtil.peek()).add("react-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Same pattern as addNdpushComponent, with the same "com.nd.sdp.component.im" namespace.
	 */
	private void addImCoresdkComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component.im");
		((Map<String, Object>)stackUtil.peek()).put("name", "im-coresdk");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.android.coresdk.component.IMCoreComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "IMSDKComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * The Android class name here does not start with "com.", unlike the others. It is still
	 * stored as a plain string.
	 */
	private void addGrouplevelComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "grouplevel");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "nd.sdp.android.im.group_level.appfactory.GroupLevelComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "IMGroupLevelComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addExamCenterComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.elearning");
		((Map<String, Object>)stackUtil.peek()).put("name", "exam-center");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "elearn_assessmentComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addElearningExamPlayerComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "elearning-exam-player");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "Elearning_EXPComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Same shape as addMuicapturelibComponent: one "native-android" entry with an empty class
	 * name, and a type list of native-android and library.
	 */
	private void addNdtimepicker2Component(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "ndtimepicker2");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("library");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Writes only "component" and an empty "type" list. No platform map is added.
	 */
	private void addE101TeachComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "e101-teach");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(0));
		// The list is pushed and popped without adds, so "type" stays an empty ArrayList rather
		// than being absent or null.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		// The pop restores mapRoot as the top before the final pop empties the stack.
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Writes both native platforms with the usual two-entry type list.
	 */
	private void addUcAvatarEditComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "uc-avatar-edit");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.uc.avataredit.UcAvatarEditComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "MUIAvatarEditor");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	
		
}
