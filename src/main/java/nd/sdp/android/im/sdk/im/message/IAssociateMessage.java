package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.Nullable;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

import rx.Observable;

/**
 * 转发消息接口
 */

public interface IAssociateMessage extends ISDPMessage {


	/**
	 * 掉线的转发消息，资源在其他设备上，不能进行下载
	 */
	String LOST_FORWARD = "LOST_FORWARD";

	/**
	 * 未选中的合并转发消息
	 */
	String UN_CHOSE_FORWARD = "UN_CHOSE_FORWARD";

	/**
	 * 不是转发消息
	 */
	String UN_FORWARD = "UN_FORWARD";

	/**
	 * 获取合并转发消息的列表的Observable
	 *
	 * @return ForwardMessageList Observable
	 */
	Observable<ForwardMessageList> getMessageListObservable();

	/**
	 * 得到转发消息列表
	 *
	 * @return 转发消息列表
	 */
	ForwardMessageList getMessageList();

	/**
	 * 合并转发消息的结束时间
	 *
	 * @return 合并转发消息的结束时间
	 */
	long getEndTime();

	/**
	 * 合并转发消息的开始时间
	 *
	 * @return 合并转发消息的开始时间
	 */
	long getStartTime();

	/**
	 * 得到合并转发消息的列表展示样式中的 img
	 *
	 * @return 合并转发消息的列表展示样式中的 img
	 */
	@Nullable
	IPictureFile getImg();

	/**
	 * 得到合并转发消息的列表展示样式中的 title
	 *
	 * @return 合并转发消息的列表展示样式中的 title
	 */
	String getTitle();

	/**
	 * 得到合并转发消息的列表展示样式中的 summary
	 *
	 * @return 合并转发消息的列表展示样式中的 summary
	 */
	String getSummary();

	/**
	 * 转发的消息来源的实体类型
	 *
	 * @return 转发的消息来源的实体类型
	 */
	int getSourceEntityType();

	/**
	 * 当前合并转发消息的内容是否合法
	 *
	 * @return 当前合并转发消息的内容是否合法
	 */
	boolean isValid();

}
