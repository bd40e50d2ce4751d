/*
 * Converts a MessageStatus into its integer value for the search query builder, returning 0 when
 * the status is null so no null reaches it.
 */
package nd.sdp.android.im.sdk.im.message.search.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

/**
 *
 * Description : 消息状态的转换器
 */
public class MessageStatusConverter implements IValueConverter<MessageStatus, Integer> {
	@Override
	public Integer convert(MessageStatus pMessageStatus) {
		//默认返回0
		return pMessageStatus == null ? 0 : pMessageStatus.getValue();
	}
}
