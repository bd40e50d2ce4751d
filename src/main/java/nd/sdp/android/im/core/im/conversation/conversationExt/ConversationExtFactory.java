/*
 * Holds a single enum-based registry that links extension interfaces to concrete classes and
 * storage keys to classes. The constructor registers the built-in pairs through addMap, then lets
 * every IConversationExtMapper found by the service loader add entries directly into both maps.
 * createConversationExt turns an interface into a fresh instance by reflection.
 * createConversationExtByKey turns a stored key back into a class, so the manager can rebuild
 * extensions from database rows.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.reconstruct.IConversationExtMapper;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Receipt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Split;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

/**
 * 会话扩展模块对象工厂
 *
 */
public enum ConversationExtFactory {
	/**
	 * 工厂单例
	 */
	INSTANCE;

	/**
	 * Interface to implementation class. Implementations need an accessible no-argument
	 * constructor because they are created with newInstance.
	 */
	private ConcurrentHashMap<Class<? extends IConversationExt>, Class<? extends AbstractConversationExt>> extClassMap = new ConcurrentHashMap<>();
	/**
	 * Extension key to class. Entries added through addMap hold the implementation class, so they
	 * can be instantiated directly.
	 */
	private ConcurrentHashMap<String, Class<? extends IConversationExt>> extKeyMap = new ConcurrentHashMap<>();

	/**
	 * 构造函数
	 * 添加默认映射
	 */
	ConversationExtFactory() {
		// Each built-in pair goes through addMap, which also records its key by creating one
		// instance.
		addMap(IConversationExt_Up.class, ConversationExt_Up.class);
		addMap(IConversationExt_Draft.class, ConversationExt_Draft.class);
		addMap(IConversationExt_NoDisturb.class, ConversationExt_NoDisturb.class);
		addMap(IConversationExt_Receipt.class, ConversationExt_Receipt.class);
		addMap(IConversationExt_EndTime.class, ConversationExt_EndTime.class);
		addMap(IConversationExt_Split.class, ConversationExt_Split.class);
		addMap(IConversationExt_Remind.class, ConversationExt_Remind.class);


		// Mappers write into the maps directly and skip addMap's duplicate check and key lookup.
		for (IConversationExtMapper mapper : ServiceLoaderUtils
				.getFromServiceLoader(IConversationExtMapper.class)) {
			mapper.addMap(extClassMap);
			mapper.addExtKeyMap(extKeyMap);
		}
	}

	/**
	 * 创建ConversationExt对象的工厂方法
	 *
	 * @param pIConversationExtClass 会话扩展信息接口的类型
	 * @return 扩展信息对象的实现
	 */
	public IConversationExt createConversationExt(
			Class<? extends IConversationExt> pIConversationExtClass) {
		if (pIConversationExtClass == null) {
			return null;
		}
		Class<? extends AbstractConversationExt> implClass = extClassMap.get(pIConversationExtClass);
		if (implClass != null) {
			try {
				// Every call returns a new, unconnected instance; callers attach the conversation
				// id themselves.
				return implClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Reached for an unregistered interface or when reflective creation fails.
		return null;
	}

	/**
	 * 通过Key寻找会话扩展信息的类型
	 * @param pKey 会话扩展信息的key
	 * @return 对应的会话扩展信息类型，找不到时为null
	 */
	public Class<? extends IConversationExt> createConversationExtByKey(String pKey)
	{
		// Returns null for an unknown key as well as for a null one.
		return pKey == null ? null : extKeyMap.get(pKey);
	}

	/**
	 * 添加接口与实现的映射关系
	 *
	 * @param pIConversationExtClass 接口类型
	 * @param pAbstractConversationExtClass 实现类型
	 * @return 是否添加成功
	 */
	public boolean addMap(Class<? extends IConversationExt> pIConversationExtClass,
						  Class<? extends AbstractConversationExt> pAbstractConversationExtClass) {
		// The first registration for an interface wins; later attempts return false and change
		// nothing.
		if (null == pIConversationExtClass || null == pAbstractConversationExtClass || extClassMap
				.containsKey(pIConversationExtClass)) {
			return false;
		}
		extClassMap.put(pIConversationExtClass, pAbstractConversationExtClass);
		try {
			// One throwaway instance is built only to read the key its constructor assigns.
			AbstractConversationExt object = pAbstractConversationExtClass.newInstance();
			// A second class with the same key replaces the earlier key entry.
			extKeyMap.put(object.getKey(), pAbstractConversationExtClass);
			return true;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached only on reflection failure; the interface mapping put above is kept even so.
		return false;
	}
}
