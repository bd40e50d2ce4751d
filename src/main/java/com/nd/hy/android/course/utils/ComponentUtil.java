/*
 * Looks up the fragment classes of the note and Q&A components by firing synchronous AppFactory
 * events and loading the class name from the first reply by reflection. A successful result is
 * cached in a static field, so later calls skip the event. A failed lookup caches nothing and is
 * retried on the next call. The remaining methods ask the AppFactory component registry whether
 * given components are installed.
 */
package com.nd.hy.android.course.utils;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ComponentUtil {
	//笔记类
	private static Class sNoteFragmentClass;
	//问答类
	private static Class sQaFragmentClass;

	//获取笔记类
	@SuppressWarnings("unchecked")
	public static Class<Fragment> getNoteFragmentClass()
	{
		// The note event replies under the key class_name, while the Q&A event below uses
		// className; both guards check only the first reply.
		if (sNoteFragmentClass == null) {
			MapScriptable<String, Object>[] maps = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(),
					"event_request_new_note_class", null);
			if (maps == null || maps.length == 0|| maps[0].get("class_name") == null) {
				Log.d("CourseInfoFragment", "get note class fail");
				return null;
			}
			String className = (String) maps[0].get("class_name");
			// If the class cannot be loaded, getFragmentClass returns null, the cache stays empty
			// and null is returned this time.
			sNoteFragmentClass = getFragmentClass(className);
		}
		return sNoteFragmentClass;
	}
	//获取问答类
	@SuppressWarnings("unchecked")
	public static Class<Fragment> getQaFragmentClass()
	{
		if (sQaFragmentClass == null) {
			MapScriptable<String, Object>[] maps = AppFactory.instance().triggerEventSync(AppContextUtils.getContext(),
					"ele_qa_get_qa_main_fragment", null);
			if (maps == null || maps.length == 0|| maps[0].get("className") == null) {
				Log.d("CourseInfoFragment", "get qa class fail");
				return null;
			}
			String className = (String) maps[0].get("className");
			sQaFragmentClass = getFragmentClass(className);
		}
		return sQaFragmentClass;
	}


	/**================================ 组件存在性判断（开始） ================================**/
	/**
	 * 收藏组件是否存在
	 * @return
	 */
	public static boolean isCollectionComponentExist() {
		return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.e101-collection");
	}

	/**
	 * 笔记组件是否存在
	 * @return
	 */
	public static boolean isNoteComponentExist() {
		return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-note");
	}

	/**
	 * 报名组件是否存在
	 * @return
	 */
	public static boolean isEnrollComponentExist() {
		return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.elearn-enroll");
	}

	/**
	 * 问答组件是否存在
	 * @return
	 */
	public static boolean isQaComponentExist() {
		return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-qa");
	}

	/**
	 * 反馈组件是否存在
	 * @return
	 */
	public static boolean isFeedbackComponentExist() {
		return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.elearning-feedback-comp");
	}
	/**================================ 组件存在性判断（结束） ================================**/


	/**
	 * 根据类名字符串获取类
	 * @param fragmentName 类名字符串
	 * @return 返回class对象
	 */
	@SuppressWarnings("unchecked")
	private static Class<Fragment> getFragmentClass(String fragmentName)
	{
		Class<Fragment> cls = null;
		try
		{
			// A missing class only prints the stack trace and returns null; no exception reaches
			// the caller.
			cls = (Class<Fragment>) Class.forName(fragmentName);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		return cls;
	}
}
