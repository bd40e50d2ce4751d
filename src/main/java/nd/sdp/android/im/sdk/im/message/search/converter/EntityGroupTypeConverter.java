/*
 * Maps an EntityGroupType to its integer value for the search query builder, and writes a null
 * type as 0 instead of failing.
 */
package nd.sdp.android.im.sdk.im.message.search.converter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class EntityGroupTypeConverter implements IValueConverter<EntityGroupType, Integer> {

	@Override
	public Integer convert(EntityGroupType pEntityGroupType) {
		//默认返回0
		return pEntityGroupType == null ? 0 : pEntityGroupType.getValue();

	}

}
