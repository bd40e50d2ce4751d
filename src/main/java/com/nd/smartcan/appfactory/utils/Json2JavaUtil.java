/*
 * Reads fixed JSON configuration paths through an IJsonFactory and turns them into plain Java maps
 * and beans keyed by component id, plugin id or a configured key. Each preset method takes the
 * reader, asks it for a map or list at one path, filters entries with instanceof checks and copies
 * what passes into a new result. The getMapStringProp overloads give empty strings for absent
 * values, so ids are built from strings that are never null. queryString and queryInteger then
 * read typed values from the resulting maps. No state is shared between calls, and every method is
 * static.
 */
package com.nd.smartcan.appfactory.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBean;
import com.nd.smartcan.appfactory.Config.dao.ComponentJsonBean;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 重要说明：这里做了一些json object转简单java object的处理。
 */
public class Json2JavaUtil {

	private static final String TAG = "Json2JavaUtil";

	/**
	 * Key names looked up inside JSON entries; the KEY_COMPONENT value is a nested object holding
	 * KEY_NAMESPACE and KEY_NAME.
	 */
	static final String KEY_COMPONENT = "component";
	static final String KEY_NAME = "name";
	static final String KEY_NAMESPACE = "namespace";
	static final String KEY_HOST = "host";
	static final String KEY_VERSION = "version";
	static final String KEY_PROPERTIES = "properties";
	static final String KEY_PLUGIN_ID = "plugin_id";
	static final String KEY_TYPE = "type";
	public static final String KEY_CLASS = "class";
	public static final String KEY_CONSTRUCTOR = "constructor";
	public static final String KEY_KEY = "key";
	/**
	 * Same value as the literal fallback language that presetWidgeToMap and presetPagesToMap retry
	 * with.
	 */
	public static final String DEFAULT_LANG_ENV = "zh-CN";

	public Json2JavaUtil() {
		// Boolean.FALSE unboxes to false, so the print never runs and the block only keeps a
		// reference to ImAppFix in the code.
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Reads app/announce.json, whose root maps each language to a list of entries, and builds one
	 * AnnounceJsonBean per map entry under langEnv, keyed by component id; a later entry with the
	 * same id replaces the earlier one. Any exception is logged and the beans built so far are
	 * returned.
	 */
	@Deprecated
	public static Map<String, AnnounceJsonBean> presetAnnounceToBeanMap(
			IJsonFactory reader, String langEnv) {
		Map<String, AnnounceJsonBean> retMap = new HashMap<String, AnnounceJsonBean>();

		long begin = System.currentTimeMillis();
		if (reader != null) {
			try {
				String path = "app/announce.json";
				Map<String, Object> rootMap = reader.getMapByPath(path);
				if (rootMap != null) {
					// 人为赋值参数的容错性
					Object object = rootMap.get(langEnv);
					// A missing language or a non-list value leaves the result empty; non-map
					// items in the list are skipped.
					if (object != null && object instanceof List<?>) {
						List<?> lists = (List<?>) object;
						for (Object itObject : lists) {
							if (itObject instanceof Map) {
								@SuppressWarnings("unchecked")
								Map<String, Object> map = (Map<String, Object>) itObject;
								String name = getMapStringProp(map,
										KEY_COMPONENT, KEY_NAME);
								String namespace = getMapStringProp(map,
										KEY_COMPONENT, KEY_NAMESPACE);
								// An absent host comes back as the empty string from
								// getMapStringProp, so trim() never runs on null.
								String host = getMapStringProp(map, KEY_HOST)
										.trim();
								String version = getMapStringProp(map,
										KEY_VERSION);
								retMap.put(ProtocolUtils.getComId(namespace,name),
										new AnnounceJsonBean(
												langEnv,
												namespace,
												name, host,
												version));
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.e(TAG, "Something wrong @presetAnnounceToBeanMap."
						+ e.getMessage());
			}
		}
		// The timing is logged even when reader is null and nothing was read.
		Logger.i(TAG, "Make-announce.json costs "
				+ (System.currentTimeMillis() - begin) + " ms");
		return retMap;
	}

	/**
	 * Copies only string-valued entries of app/extension.json. Keys containing the main_component
	 * namespace are rewritten to the demo.main_component namespace, and the main_virtual page key
	 * is then mapped to main. No try block surrounds this, so an exception raised here reaches the
	 * caller.
	 */
	public static Map<String, String> presetExtension2Map(IJsonFactory reader) {
		Map<String, String> retMap = new HashMap<String, String>();
		if (reader != null) {
			String path = "app/extension.json";
			Map<String, Object> rootMap = reader.getMapByPath(path);
			if (rootMap != null) {
				Set<String> keyset = rootMap.keySet();
				for (String key1 : keyset) {
					if (rootMap.get(key1) instanceof String) {
						String key = key1.replace(
								"com.nd.smartcan.appfactory.main_component",
								"com.nd.smartcan.appfactory.demo.main_component");
						// This check runs after the replace, so it matches keys written with
						// either namespace, e.g. .../main_component/main_virtual becomes
						// .../demo.main_component/main_virtual and then
						// .../demo.main_component/main.
						if (key.equals("cmp://com.nd.smartcan.appfactory.demo.main_component/main_virtual")){
							key = "cmp://com.nd.smartcan.appfactory.demo.main_component/main";
						}
						retMap.put(
								key,
								(String) rootMap.get(key1));
					}
				}
			}
		}
		return retMap;
	}

	/**
	 * Builds one ComponentJsonBean per map entry in the app/components.json list, keyed by
	 * component id. Entries whose type value is not a list are skipped, and any exception is
	 * logged with the beans built so far kept.
	 */
	public static Map<String, ComponentJsonBean> presetComponentToBeanMap(
			IJsonFactory reader) {
		Map<String, ComponentJsonBean> map = new HashMap<String, ComponentJsonBean>();
		if (reader != null) {
			try {
				String path = "app/components.json";
				List<Object> components = reader.getListByPath(path);
				if (components != null) {
					for (Object component : components) {
						if (component != null && component instanceof Map) {
							@SuppressWarnings("unchecked")
							Map<String, Object> item = (Map<String, Object>) component;
							String name = getMapStringProp(item, KEY_COMPONENT,
									KEY_NAME);
							String namespace = getMapStringProp(item,
									KEY_COMPONENT, KEY_NAMESPACE);
							if (item.get(KEY_TYPE) instanceof List) {
								@SuppressWarnings("unchecked")
								List<String> typeList = (List<String>) item
										.get(KEY_TYPE);
								if (typeList != null) {
									// 填充typeList的非通用成员值，给下一步bean生成用
									Map<String, Map> extendMaps = new HashMap<String, Map>();
									// For each type name, the entry's own value under that name
									// becomes that type's extension if it is a map. For example,
									// type ["a","b"] with a map under "a" and a string under "b"
									// yields extendMaps {a: that map}.
									Iterator<String> it = typeList.iterator();
									while (it.hasNext()) {
										// The list cast is unchecked, so a non-string element
										// throws ClassCastException here; the outer catch logs it,
										// and no later components are added.
										String strType = it.next();
										Object extend = item.get(strType);
										if (extend instanceof Map) {
											extendMaps.put(strType,
													(Map<String, Object>) extend);
										}
									}
									ComponentJsonBean itemJsonBean = new ComponentJsonBean(
											namespace, name, typeList,
											extendMaps);
									map.put(ProtocolUtils.getComId(namespace,name),
											itemJsonBean);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.e(TAG, "Something wrong @presetComponentToBeanMap."
						+ e.getMessage());
			}
		}
		return map;
	}

	/**
	 * Returns map[key1][key2] as a string, or the empty string when map is null, key1's value is
	 * not a map, or key2 is absent; e.g. {component:{name:"x"}} with (component, name) gives "x".
	 */
	static String getMapStringProp(Map<String, Object> map, String key1,
			String key2) {
		String ret = "";
		if (map != null) {
			Object value1 = map.get(key1);
			if (value1 instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map2 = (Map<String, Object>) value1;
				if (map2 != null && map2.get(key2) != null)
					ret = map2.get(key2).toString();
			}
		}
		return ret;
	}

	/**
	 * Single-level form: toString of map[key1], or the empty string for a null map or an absent
	 * value.
	 */
	static String getMapStringProp(Map<String, Object> map, String key1) {
		String ret = "";
		if (map != null) {
			Object value1 = map.get(key1);
			if (value1 != null)
				ret = value1.toString();
		}
		return ret;
	}

	/**
	 * Maps each entry of /app/service.json to its properties object under namespace + "." + name,
	 * e.g. namespace "a" and name "b" give key "a.b". Entries lacking a component, namespace or
	 * name are skipped.
	 */
	public static Map<String, Map<String, Object>> presetServiceToMap(
			IJsonFactory reader) {
		long begin = System.currentTimeMillis();
		Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
		if (reader != null) {
			try {
				String path = "/app/service.json";
				List<Object> lists = reader.getListByPath(path);
				if (lists != null) {
					for (Object object : lists) {
						if (object instanceof Map) {
							try {
								@SuppressWarnings("unchecked")
								Map<String, Map<String, Object>> itemMap = (Map<String, Map<String, Object>>) object;
								// The generic cast is unchecked, so a component value that is not
								// a map fails here with ClassCastException; the per-item catch
								// logs it and the remaining entries still load.
								Map<String, Object> component = itemMap
										.get(KEY_COMPONENT);
								if (component != null
										&& component.get(KEY_NAMESPACE) != null
										&& component.get(KEY_NAME) != null) {
									String key = new StringBuilder(component.get(
											KEY_NAMESPACE).toString()).append(".")
											.append(component.get(KEY_NAME).toString())
											.toString();
									map.put(key, itemMap.get(KEY_PROPERTIES));
								}
							} catch (ClassCastException e) {
								Logger.e(TAG, e.getMessage());
							}
						}
					}
				}

			} catch (Exception e) {
				Logger.e(TAG, "Something wrong @presetServiceToMap."
						+ e.getMessage());
			}
		}
		Logger.i(TAG, "Make-services.json costs "
				+ (System.currentTimeMillis() - begin) + " ms");
		return map;
	}

	/**
	 * Maps each entry's key value in /app/protocol_config.json to a map of its class and
	 * constructor strings. If any entry lacks key, class or constructor, the method returns null
	 * at once, discarding entries already read and skipping the timing log.
	 */
	public static Map<String, Map<String, String>> presetProtocalConfigToMap(
			IJsonFactory reader) {
		long begin = System.currentTimeMillis();
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		if (reader != null) {
			try {
				String path = "/app/protocol_config.json";
				List<Object> lists = reader.getListByPath(path);
				if (lists != null) {
					for (Object object : lists) {

						if (object instanceof Map) {
							try {
								@SuppressWarnings("unchecked")
								Map<String, Map<String, Object>> itemMap = (Map<String, Map<String, Object>>) object;
								Map<String, String> info = new HashMap<String, String>();
								Object tmp = itemMap.get(KEY_KEY);
								if (tmp == null) {
									return null;
								}

								String type = tmp.toString();
								tmp = itemMap.get(KEY_CLASS);
								if (tmp == null) {
									return null;
								}
								String protocolCls = tmp.toString();
								// An empty class string is left out of info, but the entry is
								// still stored under its key.
								if (!TextUtils.isEmpty(protocolCls))
									info.put(KEY_CLASS, protocolCls);

								tmp = itemMap.get(KEY_CONSTRUCTOR);
								if (tmp == null) {
									return null;
								}
								String protocolConstructor = tmp.toString();
								if (!TextUtils.isEmpty(protocolConstructor))
									info.put(KEY_CONSTRUCTOR, protocolConstructor);

								map.put(type, info);
							} catch (ClassCastException e) {
								Logger.e(TAG, e.getMessage());
							}
						}
					}
				}

			} catch (Exception e) {
				Logger.e(TAG, "Something wrong @presetProtocalConfigToMap."
						+ e.getMessage());
			}
		}
		Logger.i(TAG, "Make-protocol_config.json costs "
				+ (System.currentTimeMillis() - begin) + " ms");
		return map;
	}

	/**
	 * Loads /<langEnv>/pages/widgets.json, e.g. /en/pages/widgets.json for "en", and retries with
	 * zh-CN when that read gives null. Only map-valued top-level entries are kept, so the result
	 * is empty rather than null when nothing loads.
	 */
	public static Map<String, Map<String, Object>> presetWidgeToMap(
			IJsonFactory reader, String langEnv) {
		long begin = System.currentTimeMillis();
		Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
		String path;
		if (reader != null) {
			path = "/" + langEnv + "/pages/widgets.json";
			Map<String, Object> tmpMap = reader.getMapByPath(path);
			if (tmpMap == null) {
				// Reassigning the parameter only changes the path built for this retry.
				langEnv = "zh-CN";
				path = "/" + langEnv + "/pages/widgets.json";
				tmpMap = reader.getMapByPath(path);
			}
			if (tmpMap != null) {
				Set<String> keys = tmpMap.keySet();
				for (String key : keys) {
					Object obj = tmpMap.get(key);
					if (obj instanceof Map) {
						map.put(key, (Map) obj);
					}
				}
			}
		}
		Logger.i(TAG, "Make-widgets.json costs "
				+ (System.currentTimeMillis() - begin) + " ms");
		return map;
	}

	/**
	 * Same language fallback as presetWidgeToMap, but the reader's map is returned as is, so the
	 * result is null when reader is null or both reads give null.
	 */
	public static Map<String, Object> presetPagesToMap(IJsonFactory reader,
			String langEnv) {
		Map<String, Object> map = null;
		String path;
		long begin = System.currentTimeMillis();
		if (reader != null) {
			path = "/" + langEnv + "/pages/pages.json";
			map = reader.getMapByPath(path);
			if (map == null) {
				langEnv = "zh-CN";
				path = "/" + langEnv + "/pages/pages.json";
				map = reader.getMapByPath(path);
			}
		}
		Logger.i(TAG, "Make-pages.json costs "
				+ (System.currentTimeMillis() - begin) + " ms");
		return map;
	}

	/**
	 * Copies each entry of /app/routes.json as key to toString of its value.
	 */
	public static Map<String, String> presetRouteToRouteBean(IJsonFactory reader) {
		Map<String, String> map = new HashMap<String, String>();
		long begin = System.currentTimeMillis();
		if (reader != null) {
			String path = "/app/routes.json";
			Map<String, Object> routMap = reader.getMapByPath(path);
			if (routMap != null) {
				Set<String> keys = routMap.keySet();
				for (String key : keys) {
					map.put(key, routMap.get(key).toString());
				}
			}
		}
		Logger.i(TAG, "Make-routes.json costs "
				+ (System.currentTimeMillis() - begin) + " ms");
		return map;
	}

	/**
	 * The reader's result replaces the empty default, so only a null reader is guaranteed an empty
	 * map.
	 */
	public static Map<String, Object> getConfigJson(IJsonFactory reader) {
		Map<String, Object> info = new HashMap<String, Object>();
		if (reader != null) {
			long begin = System.currentTimeMillis();
			info = reader.getMapByPath("/app/app.json");
			Logger.i(TAG, "Make-config.json costs "
					+ (System.currentTimeMillis() - begin) + " ms");
		}

		return info;
	}

	/**
	 * Keys each entry's properties object by its plugin_id. The result stays null until an entry
	 * with a plugin_id is seen, so an absent or empty list gives null rather than an empty map. A
	 * non-string plugin_id throws ClassCastException, which the outer catch logs, returning what
	 * was collected.
	 */
	public static Map<String, Map<String, Object>> presetDatasourceToMap(
			IJsonFactory reader) {
		Map<String, Map<String, Object>> info = null;
		if (reader != null) {
			try {
				String path = "/app/datasources.json";
				List<Object> list = reader.getListByPath(path);
				if (list != null) {
					for (Object item : list) {
						if (item instanceof Map) {
							@SuppressWarnings("unchecked")
							Map<String, Object> itemMap = (Map<String, Object>) item;
							if (itemMap != null && itemMap.get(KEY_PLUGIN_ID) != null) {
								String keyWant = (String) itemMap
										.get(KEY_PLUGIN_ID);
								if (info == null) {
									info = new HashMap<String, Map<String, Object>>();
								}
								info.put(keyWant,
										(Map<String, Object>) itemMap
												.get(KEY_PROPERTIES));
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.e(TAG, "Something wrong @presetDatasourceToMap."
						+ e.getMessage());
			}
		}
		return info;
	}

	/**
	 * This and the next two methods return the reader's map for their path unchanged, or null when
	 * reader is null.
	 */
	public static Map<String, Object> presetPageAttrToMap(IJsonFactory reader) {
		Map<String, Object> info = null;
		if (reader != null) {
			String path = "/app/page_attributes.json";
			info = reader.getMapByPath(path);
		}
		return info;
	}

	public static Map<String, Object> presetPageControllerToMap(
			IJsonFactory reader) {
		Map<String, Object> info = null;
		if (reader != null) {
			String path = "/app/page_controller.json";
			info = reader.getMapByPath(path);
		}
		return info;
	}

	public static Map<String, Object> presetNdSdkToMap(IJsonFactory reader) {
		Map<String, Object> info = null;
		if (reader != null) {
			String path = "/app/nd_sdk.json";
			info = reader.getMapByPath(path);
		}
		return info;
	}

	/**
	 * Returns null for a null map, a blank key or an absent value. A map value is serialized to
	 * JSON text with a new Jackson ObjectMapper, and any other value uses toString; a
	 * serialization failure is logged and gives null.
	 */
	public static String queryString(Map<String, Object> map, String key) {
		String ret = null;
		if (map != null && key != null && key.trim().length() != 0) {
			Object object = map.get(key);
			if (object != null) {
				if (object instanceof Map) {
					try {
						ObjectMapper objectMapper = new ObjectMapper();
						ret = objectMapper.writeValueAsString(object);
					} catch (JsonProcessingException e) {
						Logger.e(TAG, e.getMessage());
					}
				} else {
					ret = object.toString();
				}
			}
		}
		return ret;
	}

	/**
	 * Integer values are returned as is and strings are parsed: "42" gives 42, while "4.2" logs a
	 * NumberFormatException and gives null. Any other type, such as Long, also gives null.
	 */
	public static Integer queryInteger(Map<String, Object> map, String key) {
		Integer ret = null;
		if (map != null && key != null && key.trim().length() != 0) {
			Object object = map.get(key);
			if (object != null) {
				if (object instanceof Integer) {
					ret = (Integer) object;
				} else if (object instanceof String) {
					try {
						ret = Integer.valueOf((String) object);
					} catch (NumberFormatException e) {
						Logger.e(TAG, e.getMessage());
					}
				}
			}
		}
		return ret;
	}
}
