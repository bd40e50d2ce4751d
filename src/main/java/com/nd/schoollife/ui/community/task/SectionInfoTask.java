/*
 * Runs one of two forum-section requests, picked by taskId. Task 2 loads a section's details for
 * the id in params[0]. Task 3 turns the map given to setCreateInfoData into a
 * ForumSectionCreateInfo and asks the section service for creation info. Both tasks first check
 * connectivity, and a DaoException becomes an error bean, so the result is either service data or
 * an error object. The map must be set before task 3 runs; without it an empty info object is
 * sent.
 */
package com.nd.schoollife.ui.community.task;

import android.content.Context;

import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.common.utils.NetworkUtils2;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.common.base.BaseRequestTask;
import com.nd.schoollife.ui.common.base.callback.ResultCallback;
import com.nd.schoollife.ui.common.util.ForumCommonUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SectionInfoTask extends BaseRequestTask {

	/**
	 * Loosely typed creation fields. This stays null until setCreateInfoData is called, and only
	 * task 3 reads it.
	 */
	private HashMap<String, Object> createInfoData = null;

	/**
	 * Taken from the factory's shared INSTANCE when the task is built, and used by both branches.
	 */
	IForumSectionService sectionService = ForumServiceFactory.INSTANCE.getForumSectionService();

	public SectionInfoTask(Context ctx, int taskId, CallStyle callStyle, ResultCallback callBack) {
		super(ctx, taskId, callStyle, callBack);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 设置创建圈子所需的信息
	 */
	public SectionInfoTask setCreateInfoData(HashMap<String, Object> createInfo) {
		this.createInfoData = createInfo;

		// Returning the task lets the setter be chained onto construction.
		return this;
	}

	@Override
	protected Object doInBackground(String... params) {
		Object result = null;
		// The check runs before the switch, so no request is attempted offline. The error code is
		// fixed and the message comes from forum_network_error.
		if (NetworkUtils2.isNetWorkConnected(context) == false) {
			final SquareErrorBean errorBean = new SquareErrorBean();
			errorBean.setErrorCode("network_not_connection");
			errorBean.setMsg(context.getString(R.string.forum_network_error));
			result = errorBean;

			return result;
		}

		// Any other taskId leaves result null.
		switch (taskId) {
		// 读取圈子详情
			case 2:
				try {
					// params must hold the section id at index 0.
					result = sectionService.getSectionInfo(params[0]);
				}
				catch (DaoException e) {
					result = ForumCommonUtils.toErrorBean(e);
				}
				break;

			// 读取创建圈子所需信息
			case 3:
				try {
					ForumSectionCreateInfo createInfo = buildCreateInfo(createInfoData);
					result = sectionService.getSectionCreateInfo(createInfo);
				}
				catch (DaoException e) {
					result = ForumCommonUtils.toErrorBean(e);
				}
				break;
		}
		return result;
	}

	/**
	 * Copies the map into the service bean. Keys that are missing or of the wrong type leave
	 * fields null, or 0 for uid. A null map yields a bean with nothing set.
	 */
	private ForumSectionCreateInfo buildCreateInfo(HashMap<String, Object> data) {
		ForumSectionCreateInfo cr = new ForumSectionCreateInfo();

		if (data != null) {
			cr.setScopeId(getStringValue(data, "scopeid"));
			cr.setScopeType(getStringValue(data, "scopetype"));
			cr.setName(getStringValue(data, "name"));
			/** 创建者UID */
			cr.setUid(getLongValue(data, "uid"));

			// mng_uids may arrive as a List, long[], Long[] or String[]. Any other type leaves the
			// managers unset.
			Object mngUidObj = data.get("mng_uids");
			List<Long> mngUids = null;

			if (mngUidObj != null) {
				if (mngUidObj instanceof List<?>) {
					mngUids = (List<Long>) mngUidObj;
				}
				else if (mngUidObj instanceof long[]) {
					mngUids = com.common.android.utils.collection.array.ArrayUtils.toList((long[]) mngUidObj);
				}
				else if (mngUidObj instanceof Long[]) {
					mngUids = Arrays.asList((Long[]) mngUidObj);
				}
				else if (mngUidObj instanceof String[]) {
					mngUids = new ArrayList<Long>();
					// Entries that fail to parse are logged and skipped; for example {"7","x","9"}
					// gives [7, 9].
					for (int i = 0; i < ((String[]) mngUidObj).length; i++) {
						Long mngUid;
						try {
							mngUid = Long.valueOf(((String[]) mngUidObj)[i]);
							mngUids.add(mngUid);
						}
						catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}

			// The first element's type decides how the whole list is read. Long is used as is,
			// String entries are parsed, Integer entries are widened, and any other type sets no
			// managers.
			if (mngUids != null && mngUids.size() > 0) {
				Object item = mngUids.get(0);
				if (item instanceof Long) {
					cr.setMngUids(mngUids);
				}
				else if (item instanceof String) {
					List<Long> newMngUids = new ArrayList<Long>();
					for (Object uidStr : mngUids) {
						Long mngUid;
						try {
							mngUid = Long.valueOf((String) uidStr);
							newMngUids.add(mngUid);
						}
						catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					cr.setMngUids(newMngUids);
				}
				else if (item instanceof Integer) {
					List<Long> newMngUids = new ArrayList<Long>();
					for (Object uidStr : mngUids) {
						Long mngUid;
						try {
							mngUid = Long.valueOf((Integer) uidStr);
							newMngUids.add(mngUid);
						}
						catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					cr.setMngUids(newMngUids);
				}
			}

			/** 分类id */
			cr.setCategory(getStringValue(data, "category"));
			cr.setImageId(getStringValue(data, "image_id"));
			cr.setAddition(getStringValue(data, "addition"));
			cr.setTagList(getStringValue(data, "tag_list"));
			cr.setIntro(getStringValue(data, "intro"));
		}
		return cr;
	}

	/**
	 * Only a real String is returned. A number stored under the key yields null, not its text.
	 */
	private String getStringValue(HashMap<String, Object> data, String key) {
		Object item = data.get(key);

		String value = null;
		if (item instanceof String) {
			value = (String) item;
		}

		return value;
	}

	/**
	 * Long and Integer values are widened, and Strings are parsed. A missing key, another type or
	 * unparseable text such as "12a" gives 0.
	 */
	private long getLongValue(HashMap<String, Object> data, String key) {
		Object item = data.get(key);

		long longValue = 0;
		if (item instanceof Long) {
			longValue = (Long) item;
		}
		else if (item instanceof Integer) {
			longValue = (Integer) item;
		}
		else if (item instanceof String) {
			try {
				longValue = Long.parseLong((String) item);
			}
			catch (NumberFormatException e) {
			}
		}

		return longValue;
	}

}
