package nd.sdp.android.im.core.search;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Finds stored messages by a query built with {@link MessageSelector}.
 */
public interface DataBusiness extends IBusiness {
    /**
     * @return the messages the query selects, in its order; empty when none or on a read error
     */
    List<ISDPMessage> findMessages(ISelectBuilder builder);
}
