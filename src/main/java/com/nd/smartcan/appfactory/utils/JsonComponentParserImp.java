/*
 * Builds a list of ComponentEntry objects from two JSON array files read through JsonFileUtils.
 * init must run first: it stores the context and file names, reads the announce file into a map
 * from component id to class name, then reads the build file. One entry is made per build element
 * that has a component object, carrying that class name, parsed properties, event handlers and
 * create time. getComponentEntries returns the list being filled, so repeated init calls append to
 * it.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonComponentParserImp implements IComponentParser {
	private static final String TAG = "JsonComponentParserImp";

	private Context context;
	private List<ComponentEntry> componentEntries;

	private static final String KEY_NATIVE = "native";
	private static final int DEFAULT_SIZE = 20;
	private String buildFileName;
	private String anounceFileName;

	public JsonComponentParserImp() {
		componentEntries = new ArrayList<ComponentEntry>(DEFAULT_SIZE);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public List<ComponentEntry> getComponentEntries() {
		// Returns the internal list itself, so callers see later additions.
		return componentEntries;
	}

	@Override
	public void init(Context context, String buildName, String anounceFileName) {
		this.context = context;
		this.buildFileName = buildName;
		this.anounceFileName = anounceFileName;
		// The announce map is built first because each build entry looks up its class name in it.
		Map<String, String> idAndClassNameMap = parserAnounceJson();
		parserBuidJson(idAndClassNameMap);
	}

	/**
	 * A JSONException from reading the file or from a non-object element logs a warning and ends
	 * parsing, keeping entries already added. Components absent from the announce map get a null
	 * class name.
	 */
	public void parserBuidJson(Map<String, String> idAndClassNameMap) {
		JSONArray buildArr;

		try {
			String source = JsonFileUtils
					.getJosnFromFile(context, buildFileName);
			buildArr = new JSONArray(source);
			int length = buildArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject comClass = buildArr.getJSONObject(i);
				JSONObject tempCom = comClass.optJSONObject("component");
				String tempPros = comClass.optString("properties");
				JSONObject tempEvent = comClass.optJSONObject("event");
				long create_time = 0;

				try {
					// A missing or non-numeric create value fails to parse, is logged, and leaves
					// create_time at 0.
					create_time = Long.parseLong(comClass.optString("create"));
				} catch (NumberFormatException nfEx) {
					Log.w(TAG, nfEx.getMessage());
				}

				if (tempCom != null) {
					String nameSpacce = tempCom.optString("namespace");
					String name = tempCom.optString("name");
					Map<String, Object> mapPro = parseProMap(tempPros,
							nameSpacce, name);
					List<HandlerEventInfo> mHandlerEventInfo = parseEvent(tempEvent);

					ComponentEntry entry = new ComponentEntry(
							nameSpacce, name,
							idAndClassNameMap.get(ProtocolUtils.getComId(nameSpacce,
									name)), mHandlerEventInfo, null, mapPro,
							create_time);

					componentEntries.add(entry);

				}
			}
		} catch (JSONException e1) {
			LogHandler.w(TAG, "解析文件" + buildFileName + " 出现异常，请检查" + e1.getMessage());
		}
	}

	/**
	 * Returns null when the event object is null or empty. Otherwise it adds one HandlerEventInfo
	 * per event name whose array has a non-empty object first, ignoring later array elements. For
	 * example, {"login":[{"handler":"h","sync":"1"}]} yields one handler h registered
	 * synchronously.
	 */
	public List<HandlerEventInfo> parseEvent(JSONObject tempEvent) {
		List<HandlerEventInfo> mHandlerEventInfo = null;
		if (tempEvent != null && tempEvent.length() > 0) {
			mHandlerEventInfo = new ArrayList<HandlerEventInfo>();

			Iterator<String> it = tempEvent.keys();
			while (it.hasNext()) {
				String eventName = it.next();
				JSONArray eventJsonArray = tempEvent.optJSONArray(eventName);
				if (eventJsonArray != null && eventJsonArray.length() != 0) {
					JSONObject eventJsonObject = eventJsonArray.optJSONObject(0);
					if (eventJsonObject != null && eventJsonObject.length() > 0) {
						HandlerEventInfo element = new HandlerEventInfo();
						element.setmWantReristerEventName(eventName);
						element.setIsSyncRegister(eventJsonObject
								.optString("sync") == null
								|| "1".equals(eventJsonObject.optString("sync")));
						element.setHandlerEventDealWithMethod(eventJsonObject
								.optString("handler"));
						element.setClassPath(eventJsonObject
								.optString("anClass"));
						JSONObject hc = eventJsonObject
								.optJSONObject("component");
						// The register id is set only when the event names a component.
						if (hc != null) {
							element.setWantReristerId(ProtocolUtils.getComId(hc.optString("namespace"),
									hc.optString("name")));
						}
						mHandlerEventInfo.add(element);
					}
				}
			}
		}
		return mHandlerEventInfo;
	}

	/**
	 * Builds a log tag naming the build file and the component id, then delegates parsing to
	 * JsonFileUtils.
	 */
	private Map<String, Object> parseProMap(String mPropertyStr,
			String nameSpacce, String mName) {
		String tag = new StringBuilder().append("文件[build.json] id ")
				.append("是 ").append(ProtocolUtils.getComId(nameSpacce, mName))
				.toString();
		return JsonFileUtils.parseProMap(mPropertyStr, tag);
	}

	/**
	 * Maps each component id in the announce file to its "android" field, which is an empty string
	 * when absent. A later duplicate id overwrites the earlier one, and a JSONException logs a
	 * warning and returns what was read so far.
	 */
	@Deprecated
	public Map<String, String> parserAnounceJson() {
		Map<String, String> idAndClassNameMap = new HashMap<String, String>();
		JSONArray anounceArr;

		try {
			String source = JsonFileUtils.getJosnFromFile(context,
					anounceFileName);
			anounceArr = new JSONArray(source);
			int anounceLength = anounceArr.length();
			for (int i = 0; i < anounceLength; i++) {
				JSONObject comClass = anounceArr.getJSONObject(i);
				JSONObject tempCom = comClass.optJSONObject("component");

				if (tempCom != null) {
					String nameSpacce = tempCom.optString("namespace");
					String name = tempCom.optString("name");
					idAndClassNameMap.put(ProtocolUtils.getComId(nameSpacce, name),
							comClass.optString("android"));
				}

			}
		} catch (JSONException e1) {
			LogHandler.w(TAG, "解析文件" + anounceFileName + " 出现异常，请检查" + e1.getMessage());
		}

		return idAndClassNameMap;
	}
}
