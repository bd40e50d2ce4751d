package nd.sdp.android.im.core.search;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.orm.messageDb.CursorUtil;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Runs message queries on the IM's message table.
 */
public class DataBusinessImpl implements DataBusiness {

    private static final String TABLE = "messages";

    @Override
    public List<ISDPMessage> findMessages(ISelectBuilder builder) {
        List<ISDPMessage> result = new ArrayList<>();
        DbUtils db = builder == null ? null : IMDbUtils.createDefaultIM();
        if (db == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = db.execQuery(builder.build());
            while (cursor != null && cursor.moveToNext()) {
                IMMessage message = CursorUtil.getEntity(db, TABLE, cursor, IMMessage.class);
                if (message != null) {
                    message.initData();
                    message.initHeaderAndExt();
                    ISDPMessage sdpMessage = MessageTransfer.translate(message);
                    if (sdpMessage != null) {
                        result.add(sdpMessage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
