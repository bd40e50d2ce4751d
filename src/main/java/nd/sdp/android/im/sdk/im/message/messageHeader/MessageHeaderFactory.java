/*
 * Maps header key strings to BaseMessageHeader subclasses and creates a fresh header object for a
 * key on demand. One instance is built when the class loads. Its constructor first lets each
 * IMessageHeaderMapper found through the service loader write entries straight into the inherited
 * map, then registers the built-in header classes. getHeader looks up the class for a key and
 * instantiates it through its no-argument constructor.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.reconstruct.IMessageHeaderMapper;

public class MessageHeaderFactory extends AbstractFactory<String, Class<? extends BaseMessageHeader>> implements SingleInstantiatable {

    /**
     * Assigned once in the static initializer when the class is first loaded, so getInstance needs
     * no lazy creation or locking.
     */
    private final static MessageHeaderFactory instance;

    static {
        instance = new MessageHeaderFactory();
    }

    public static MessageHeaderFactory getInstance() {
        return instance;
    }

    private MessageHeaderFactory() {
        // Service-loaded mappers write into mMap before the built-in keys below are registered.
        List<IMessageHeaderMapper> iMessageHeaderMappers = ServiceLoaderUtils.getFromServiceLoader(IMessageHeaderMapper.class);
        for (IMessageHeaderMapper iMessageHeaderMapper : iMessageHeaderMappers) {
            iMessageHeaderMapper.putMap(mMap);
        }

        register(MessageHeader_Blink.KEY, MessageHeader_Blink.class);
        register(MessageHeader_EndTime.KEY, MessageHeader_EndTime.class);
        register(MessageHeader_LanguageResource.KEY_LANGUAGE_RESOURCE, MessageHeader_LanguageResource.class);
        register(MessageHeader_LanguageTemplate.KEY_LANGUAGE_TEMPLATE, MessageHeader_LanguageTemplate.class);
        register(MessageHeader_Receiver.CONTENT_RECEIVERS, MessageHeader_Receiver.class);
        register(MessageHeader_SupportLanguage.KEY_SUPPORT_LANGUAGE, MessageHeader_SupportLanguage.class);
        register(MessageHeader_SupportPlatform.KEY, MessageHeader_SupportPlatform.class);
        register(MessageHeader_Timer.KEY, MessageHeader_Timer.class);
        register(MessageHeader_BurnAfterRead.KEY, MessageHeader_BurnAfterRead.class);
        register(MessageHeader_PerformanceStyle.KEY, MessageHeader_PerformanceStyle.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Each call returns a new object, so one caller's setValue does not change another's header.
     * Returns null when the key is not registered or the class cannot be instantiated, for example
     * when it has no accessible no-argument constructor; the exception is only printed.
     */
    public BaseMessageHeader getHeader(String key) {
        Class<? extends BaseMessageHeader> messageHeaderClass = get(key);
        if (messageHeaderClass != null) {
            try {
                return messageHeaderClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
