/*
 * Reads and changes backpack items over REST. Each method builds a URL template on the configured
 * server URL, fills a map whose keys match the template's ${...} placeholders, and hands both to
 * the inherited get or post, which the parent class times and logs. List and count calls decode
 * into ItemList, while the single-item and give calls decode straight into Item. No state is kept
 * between calls.
 */
package com.nd.android.backpacksystem.sdk.dao;

import android.text.TextUtils;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ItemDao extends LoggableRestDao<Item> {
	private static final String TAG = "ItemDao";

	/**
	 * Compared with withItemGroup: only exactly -1 appends without_item_group=-1 to the URL, and
	 * any other value adds nothing.
	 */
	private final int BP_GOODS_GET_INCLUDE_ELECTRONIC_TICKET = -1;

	public ItemDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * $offset and $limit are literal query names with a leading dollar; only the ${...} parts are
	 * filled from the map, and extra parameters are appended after this text.
	 */
	@Override
	protected String getResourceUri() {
		return BackpackSdkConfig.serverUrl + "/c/items?item_type_id=${item_type_id}"
				+ "&expired=${expired}" + "&$offset=${offset}" + "&$limit=${limit}";
	}

	/**
	 * item_type_id goes into the map only when positive, and item_group_id is appended as plain
	 * text only when positive; for example (5, false, 0, 20, -1, 3) gives type 5 plus
	 * &item_group_id=3&without_item_group=-1.
	 */
	public List<Item> getItemList(int itemTypeId, boolean expired, int offset, int limit, int withItemGroup, int itemGroupId) throws DaoException {
		StringBuilder url = new StringBuilder(getResourceUri());
		HashMap<String, Object> hp = new HashMap<String, Object>();
		if (itemTypeId > 0) {
			hp.put("item_type_id", itemTypeId);
		}
		if(itemGroupId > 0) {
			url = url.append("&item_group_id=").append(String.valueOf(itemGroupId));
		}
		hp.put("expired", expired);
		hp.put("offset", offset);
		hp.put("limit", limit);

		if(withItemGroup == BP_GOODS_GET_INCLUDE_ELECTRONIC_TICKET) {
			url = url.append("&without_item_group=").append(String.valueOf(withItemGroup));
		}

		ItemList itemList = get(url.toString(), hp, ItemList.class);
		return itemList.getItems();
	}

	/**
	 * Same as the fuller overload without group filters, so the shared template is used unchanged.
	 */
	public List<Item> getItemList(int itemTypeId, boolean expired, int offset, int limit) throws DaoException {
		HashMap<String, Object> hp = new HashMap<String, Object>();
		if (itemTypeId > 0) {
			hp.put("item_type_id", itemTypeId);
		}
		hp.put("expired", expired);
		hp.put("offset", offset);
		hp.put("limit", limit);

		ItemList itemList = get(getResourceUri(), hp, ItemList.class);
		return itemList.getItems();
	}

	/**
	 * Like the six-argument overload except that no expired value is put in the map.
	 */
	public List<Item> getItemList(int itemTypeId, int offset, int limit, int withItemGroup, int itemGroupId) throws DaoException {
		StringBuilder url = new StringBuilder(getResourceUri());
		HashMap<String, Object> hp = new HashMap<String, Object>();
		if (itemTypeId > 0) {
			hp.put("item_type_id", itemTypeId);
		}
		if(itemGroupId > 0) {
			url = url.append("&item_group_id=").append(String.valueOf(itemGroupId));
		}
		hp.put("offset", offset);
		hp.put("limit", limit);

		if(withItemGroup == BP_GOODS_GET_INCLUDE_ELECTRONIC_TICKET) {
			url = url.append("&without_item_group=").append(String.valueOf(withItemGroup));
		}

		ItemList itemList = get(url.toString(), hp, ItemList.class);
		return itemList.getItems();
	}

	public List<Item> getItemList(int itemTypeId, int offset, int limit) throws DaoException {
		HashMap<String, Object> hp = new HashMap<String, Object>();
		if (itemTypeId > 0) {
			hp.put("item_type_id", itemTypeId);
		}
		hp.put("offset", offset);
		hp.put("limit", limit);

		ItemList itemList = get(getResourceUri(), hp, ItemList.class);
		return itemList.getItems();
	}

	/**
	 * Fetches one item from /c/items/{id}; the map key itemId matches the path placeholder.
	 */
	public Item getItemById(int itemId) throws DaoException {

		String _url = BackpackSdkConfig.serverUrl + "/c/items/${itemId}";
		HashMap<String, Object> hp = new HashMap<String, Object>();

		hp.put("itemId", itemId);

		return get(_url, hp, Item.class);

	}

	public Item getItemById(int itemId, boolean queryLog) throws DaoException {

		// query_log is written into the URL as the text true or false.
		String _url = BackpackSdkConfig.serverUrl + "/c/items/${itemId}" + "?query_log=" + queryLog;
		HashMap<String, Object> hp = new HashMap<String, Object>();
		hp.put("itemId", itemId);

		return get(_url, hp, Item.class);

	}

	public int getItemCountById(int itemTypeId) throws DaoException {

		return getItemCountById(itemTypeId, false);
	}

	/**
	 * The count response is decoded into ItemList only for its count, and a null response gives 0.
	 */
	public int getItemCountById(int itemTypeId, boolean offsetFlag) throws DaoException {
		String _url = BackpackSdkConfig.serverUrl + "/c/items/${itemTypeId}/count" + "?offset_flag=" + offsetFlag;
		HashMap<String, Object> hp = new HashMap<String, Object>();
		hp.put("itemTypeId", itemTypeId);
		ItemList itemList = get(_url, hp, ItemList.class);
		return itemList != null ? itemList.getCount() : 0;
	}


	/**
	 * Ids and amount fill the path placeholders, while the optional messages go into a JSON body.
	 */
	public Item giveItem(int itemId, long targetId, int amount, String textMessage, String voiceMessage, HashMap<String, Object> object) throws DaoException {
		String _url = BackpackSdkConfig.serverUrl + "/c/items/give/${item_id}/to/${target_uid}" + "/${amount}";
		HashMap<String, Object> hp = new HashMap<String, Object>();
		hp.put("item_id", itemId);
		hp.put("target_uid", targetId);
		hp.put("amount", amount);
		JSONObject postData = new JSONObject();
		try {
			// TextUtils.isEmpty is true for null and empty strings, so blank messages are left
			// out, and an empty {} body is sent when both are blank.
			if (!TextUtils.isEmpty(textMessage)) {
				postData.put("text_message", textMessage);
			}
			if (!TextUtils.isEmpty(voiceMessage)) {
				postData.put("voice_message", voiceMessage);
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}

		return post(_url, postData.toString(), hp, Item.class);
	}

	/**
	 * Same as the other giveItem, with an optional award added to the body under the same blank
	 * check.
	 */
	public Item giveItem(int itemId, long targetId, int amount, String textMessage, String voiceMessage, String award) throws DaoException {
		String _url = BackpackSdkConfig.serverUrl + "/c/items/give/${item_id}/to/${target_uid}" + "/${amount}";
		HashMap<String, Object> hp = new HashMap<String, Object>();
		hp.put("item_id", itemId);
		hp.put("target_uid", targetId);
		hp.put("amount", amount);
		JSONObject postData = new JSONObject();
		try {
			if (!TextUtils.isEmpty(textMessage)) {
				postData.put("text_message", textMessage);
			}
			if (!TextUtils.isEmpty(voiceMessage)) {
				postData.put("voice_message", voiceMessage);
			}
			if (!TextUtils.isEmpty(award)) {
				postData.put("award", award);
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}

		return post(_url, postData.toString(), hp, Item.class);
	}

}
