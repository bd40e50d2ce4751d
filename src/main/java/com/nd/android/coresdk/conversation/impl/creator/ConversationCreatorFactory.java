/*
 * Builds the registry that maps a conversation type number to the creator that builds
 * conversations of that type. The private constructor fills the inherited mMap in three steps: the
 * built-in P2P creator under its type, then the creators listed in meta-data, then those found
 * through the service loader. When two creators report the same type, the last put for that key is
 * the one made last in this order.
 */
package com.nd.android.coresdk.conversation.impl.creator;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collection;
import java.util.List;

/**
 * 会话创建工厂类
 */

public class ConversationCreatorFactory extends AbstractFactory<Integer,IConversationCreator> implements SingleInstantiatable {

    private ConversationCreatorFactory() {
        //注册P2P会话创建器
        IConversationCreator p2p = new P2PConversationCreator();
        // P2PConversationCreator reports type 0, so this is the default single-chat entry. A
        // meta-data or service-loader creator that also reports 0 is put under the same key
        // afterwards.
        mMap.put(p2p.getConversationType(), p2p);

        Collection<IConversationCreator> creatorList;

        //注册meta-data中的会话创建器
        creatorList = MetaDataUtils.initFromMetaData("ConversationCreator", IConversationCreator.class);
        for (IConversationCreator creator : creatorList) {
            // Null entries in the meta-data list are skipped, so a creator that could not be
            // loaded does not stop registration.
            if (creator!=null) {
                mMap.put(creator.getConversationType(), creator);
            }
        }

        //注册SPI中的扩展会话创建器
        //Java SPI
        //在 resource 目录下创建目录 META-INF/services/ 目录
        //创建以接口类名命名的文件。如：com.xxx.xxx.call.MyConversationCreator
        //文件内容是接口实现类的类名。如：com.xxx.xxx.call.MyConversationCreatorImpl
        creatorList = ServiceLoaderUtils.getFromServiceLoader(IConversationCreator.class);
        for (IConversationCreator creator : creatorList) {
            mMap.put(creator.getConversationType(), creator);
        }

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
