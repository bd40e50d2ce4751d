/*
 * Holds a process-wide manager whose init creates one forward-message data provider and registers
 * it as a key-value provider with the app factory's data center, which lets key lookups there be
 * turned into resource ids.
 */
package nd.sdp.android.im.sdk.im.dataProvider;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 消息管理类
 */
public final class ChatMessageManager {
    private static volatile ChatMessageManager sInstance = null;
    /**使用DataProvider实现KV结构和RID结构之间的转换*/
    private ChatMsgForwardDataProvider dataProvider;

    public ChatMessageManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取消息管理类单例
     */
    public static ChatMessageManager getInstance() {
        // Double-checked locking: the volatile field lets threads that skip the lock see the
        // instance written inside it, and the second null check stops two threads that both passed
        // the first check from creating two instances.
        if (sInstance == null) {
            synchronized (ChatMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new ChatMessageManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        // Only the first init call creates and registers a provider; later calls find the field
        // set and do nothing.
        if (null == dataProvider) {
            dataProvider = new ChatMsgForwardDataProvider();
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(dataProvider);
        }
    }

}
