package nd.sdp.android.im.core.search;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.SearchAdapterFactory;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.selectBuilder.SelectBuilderImpl;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.IConnectBuilder;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Starts message queries: conditions name columns through the helper's getters, as
 * {@code where(getHelper().getSender(), "=", uid)}.
 */
public final class MessageSelector {

    private MessageSelector() {
    }

    /** The message whose getters stand for the message table's columns. */
    public static ISDPMessage getHelper() {
        return SearchAdapterFactory.getInstance().getAdapter(ISDPMessage.class).getHelper();
    }

    public static IConnectBuilder where(Object column, String op, Object value) {
        return new SelectBuilderImpl(ISDPMessage.class).where(column, op, value);
    }
}
