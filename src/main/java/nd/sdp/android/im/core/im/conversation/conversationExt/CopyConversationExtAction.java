/*
 * Registers, through the Service annotation, a FullCopyAction for the ConversationExt table, and
 * adds an index on its conversation_id column to the index statements it is given. Keep stops code
 * shrinking from removing the class.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.orm.repair.repairAction.FullCopyAction;
import com.nd.android.coresdk.common.orm.repair.repairAction.ICopyAction;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@Service(ICopyAction.class)
@Keep
public class CopyConversationExtAction extends FullCopyAction {

    public CopyConversationExtAction() {
        super(ConversationExt.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void addIndexSql( @NonNull List<String> indexSql) {
        // Appends one statement to the caller's list; no other index is added.
        indexSql.add("create index index_conversationExt on conversationExt (conversation_id)");
    }
}
