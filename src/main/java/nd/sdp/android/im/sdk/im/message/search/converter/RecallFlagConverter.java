/*
 * Turns a RecallFlag into its integer value for the search query builder, and a null flag yields
 * 0.
 */
package nd.sdp.android.im.sdk.im.message.search.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;

public class RecallFlagConverter  implements IValueConverter<RecallFlag, Integer> {

		@Override
		public Integer convert(RecallFlag pRecallFlag) {
			//默认返回0
			return pRecallFlag == null ? 0 : pRecallFlag.getValue();
		}
	}
