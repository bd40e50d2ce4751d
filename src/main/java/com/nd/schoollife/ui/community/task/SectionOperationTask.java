/*
 * A single request task for forum-section operations, picked by taskId from 4097 to 4114. It
 * covers reading details, tags and categories, searching, hot lists, creating a section or editing
 * its tags, intro or image, and following or unfollowing. Each branch reads positional string
 * params, parses the numeric ones and calls the section or subscribe service. A DaoException
 * becomes an error bean, while a parse failure is only logged and leaves result null. The second
 * constructor sends the pre-execute, progress and post-execute events to a TaskCallback instead of
 * a ResultCallback.
 */
package com.nd.schoollife.ui.community.task;

import android.content.Context;

import com.nd.android.forum.dao.section.bean.ForumSectionParam;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.android.forum.service.IForumSubscribeService;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.common.utils.NetworkUtils2;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.ImageUploader;
import com.nd.schoollife.ui.common.base.BaseRequestTask;
import com.nd.schoollife.ui.common.base.callback.ResultCallback;
import com.nd.schoollife.ui.common.util.ForumCommonUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 圈子操作的请求任务
 */
public class SectionOperationTask extends BaseRequestTask {

	private IForumSectionService sectionService = ForumServiceFactory.INSTANCE.getForumSectionService();

	private IForumSubscribeService subscribeService = ForumServiceFactory.INSTANCE.getForumSubscribeService();

	/** 回调接口对象 */
	private TaskCallback callback;

	public SectionOperationTask(Context ctx, int taskId, CallStyle callStyle, ResultCallback callBack) {
		super(ctx, taskId, callStyle, callBack);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * The base class gets a null ResultCallback, so results reach the caller only through the
	 * lifecycle overrides below.
	 */
	public SectionOperationTask(Context ctx, int taskId, CallStyle callStyle, TaskCallback callBack) {
		super(ctx, taskId, callStyle, null);
		this.callback = callBack;
	}

	@Override
	protected Object doInBackground(String... params) {
		Object result = null;
		// Being offline returns the network error bean before any branch runs, so no upload or
		// service call happens.
		if (NetworkUtils2.isNetWorkConnected(context) == false) {
			final SquareErrorBean errorBean = new SquareErrorBean();
			errorBean.setErrorCode("network_not_connection");
			errorBean.setMsg(context.getString(R.string.forum_network_error));
			result = errorBean;

			return result;
		}

		switch (taskId) {
		// 读取圈子详情
			case 4097:
				// A wrong param count skips the call and returns null.
				if (params.length == 1) {
					try {
						result = sectionService.getSectionInfo(params[0]);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
				}
				break;

			// 获取标签列表
			case 4098:
				if (params.length == 2) {
					try {
						// params are offset then limit. Non-numeric text is logged and the result
						// stays null.
						int offset = Integer.parseInt(params[0]);
						int limit = Integer.parseInt(params[1]);

						result = sectionService.getTagList(offset, limit, true);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				break;
			// 更新圈子标签
			case 4099:
				// params[0] is the section id. Only the tag list is set on the edit param.
				if (params.length == 2) {
					ForumSectionParam param = new ForumSectionParam();
					param.setTagList(params[1]);
					try {
						result = sectionService.editSection(params[0], param);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
				}
				break;
			// 更新圈子介绍
			case 4100:
				// params[0] is the section id. Only the intro is set on the edit param.
				if (params.length == 2) {
					ForumSectionParam param = new ForumSectionParam();
					param.setIntro(params[1]);
					try {
						result = sectionService.editSection(params[0], param);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
				}
				break;

			// 获取圈子分类列表
			case 4101:
				try {
					// Request params are ignored and a fixed window of offset 0 and limit 20 is
					// requested, through a service fetched again from the factory.
					result = ForumServiceFactory.INSTANCE.getForumSectionService().getCategoryList(0, 20, false);
				}
				catch (DaoException e) {
					result = ForumCommonUtils.toErrorBean(e);
				}
				break;

			// 创建圈子
			case 4102:
				// The params in order are image path, name, category, tags, intro and a numeric
				// check flag.
				if (params.length == 6) {
					try {
						ImageUploader imgUp = new ImageUploader();
						// The upload runs before anything else is parsed. If params[5] is not a
						// number, the image is already uploaded, createSection is never called and
						// the result stays null.
						ForumImageInfo imgInfo = imgUp.uploadImage(params[0]);

						ForumSectionParam param = new ForumSectionParam();
						// A null upload result still creates the section, just without an image
						// id.
						if (imgInfo != null) {
							param.setImageId(imgInfo.getId());
						}

						param.setName(params[1]);
						param.setCategory(params[2]);
						param.setTagList(params[3]);
						param.setIntro(params[4]);
						param.setCheck(Integer.parseInt(params[5]));

						result = sectionService.createSection(param);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				break;
			// 更新圈子头像
			case 4103:
				// params[0] is the section id and params[1] is the image. There is no length check
				// here.
				ImageUploader imgUp = new ImageUploader();
				try {
					ForumImageInfo imgInfo = imgUp.uploadImage(params[1]);

					ForumSectionParam param = new ForumSectionParam();
					// A missing or invalid upload returns an argument error bean, and the break
					// leaves the switch before editSection is reached.
					if (imgInfo == null || !imgInfo.isValid()) {
						final SquareErrorBean errorBean = new SquareErrorBean();
						errorBean.setMsg(context.getString(R.string.FORUM_REQUIRE_ARGUMENT));
						result = errorBean;
						break;
					}
					param.setImageId(imgInfo.getId());

					result = sectionService.editSection(params[0], param);
				}
				catch (DaoException e) {
					result = ForumCommonUtils.toErrorBean(e);
				}
				break;

			// 仅校验参数
			case 4104:
				// Whether or not parsing succeeds, this branch makes no call and returns null.
				if (params.length == 1) {
					try {
						Integer.parseInt(params[0]);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// 仅校验参数
			case 4106:
				// As with 4104, the result is always null.
				if (params.length == 1) {
					try {
						Integer.parseInt(params[0]);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// 搜索圈子
			case 4107:
				// params are name, page and count. The category filter is passed as null.
				if (params.length == 3) {
					String sectionName = params[0];
					try {
						int nPage = Integer.parseInt(params[1]);
						int nCount = Integer.parseInt(params[2]);

						result = sectionService.searchSectionList(null, sectionName, nPage, nCount, true);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// 获取标签列表
			case 4108:
				if (params.length == 2) {
					try {
						int offset = Integer.parseInt(params[0]);
						int limit = Integer.parseInt(params[1]);

						result = sectionService.getTagList(offset, limit, true);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// 按分类搜索圈子
			case 4109:
				// This mirrors 4107 with the category set and the name filter null.
				if (params.length == 3) {
					try {
						String categoryName = params[0];
						int nPage = Integer.parseInt(params[1]);
						int nCount = Integer.parseInt(params[2]);

						result = sectionService.searchSectionList(categoryName, null, nPage, nCount, true);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// 获取热门圈子
			case 4110:
				if (params.length == 2) {
					// The -1 defaults still reach the service if parsing fails. For example, ("a",
					// "10") fails on the first parse, so both values stay -1.
					int nPage = -1, nCount = -1;
					try {
						nPage = Integer.parseInt(params[0]);
						nCount = Integer.parseInt(params[1]);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					try {
						result = sectionService.getHotSectionList(nPage, nCount, true);
					}
					catch (DaoException e) {
						result = ForumCommonUtils.toErrorBean(e);
					}
				}
				break;

			// 仅校验参数
			case 4111:
				// Both values are parsed only for the check; the result is always null.
				if (params.length == 2) {
					try {
						Integer.parseInt(params[0]);
						Integer.parseInt(params[1]);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			// 关注圈子
			case 4112:
				try {
					// params[0] is the section id, with no length check.
					result = subscribeService.followSection(params[0]);
				}
				catch (DaoException e) {
					result = ForumCommonUtils.toErrorBean(e);
				}
				break;

			// 取消关注圈子
			case 4113:
				try {
					result = subscribeService.unFollowSection(params[0]);
				}
				catch (DaoException e) {
					result = ForumCommonUtils.toErrorBean(e);
				}
				break;

			// 获取圈子列表
			case 4114:
				try {
					// params are category id, page and count. A bad number is logged and the
					// result stays null.
					result = sectionService.getSectionListByCategoryId(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]), true);
				}
				catch (DaoException e) {
					result = ForumCommonUtils.toErrorBean(e);
				}
				catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}

		return result;
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);

		if (progress != null) {
			try {
				if (callback != null) {
					callback.onProgressUpdate(progress);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		// The base hook runs first, then the TaskCallback, if one is set, is told the request is
		// starting.
		super.onPreExecute();

		try {
			if (callback != null) {
				callback.onPreExecute();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// The base handling runs before the TaskCallback, and an exception thrown by the callback
		// is only logged.
		super.onPostExecute(result);

		try {
			if (callback != null) {
				callback.onPostExecute(result);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// 释放回调
			callback = null;
		}
	}

	/**
	 * The lifecycle listener used by the second constructor. onPostExecute is invoked at most once
	 * per task because the reference is cleared afterwards.
	 */
	public interface TaskCallback {
		/**
		 * 当请求任务完成.
		 * 
		 * @param result
		 *          the result
		 */
		void onPostExecute(Object result);

		/**
		 * 当请求任务更新.
		 * 
		 * @param values
		 *          the values
		 */
		void onProgressUpdate(Object... values);

		/**
		 * 当请求任务开始.
		 */
		void onPreExecute();
	}
}
