/*
 * Maps control-type strings to ControlBody subclasses and creates a new body for a given type. The
 * constructor registers the built-in types first, then the types that other modules supply through
 * ServiceLoader as IControlBodyCreator. getBody looks up a class and instantiates it by
 * reflection.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ControlBodyFactory extends AbstractFactory<String, Class<? extends ControlBody>> implements SingleInstantiatable {

    /**
     * Private, so instances come only through the singleton mechanism named by
     * SingleInstantiatable. Registration happens once, when the instance is built.
     */
    private ControlBodyFactory() {
        super();
        this.register(ControlBody.TYPING, ControlBody_Typing.class);
        this.register(ControlBody.SHAKING, ControlBody_Shaking.class);
        this.register(ControlBody.BURN, ControlBody_Burn.class);
        this.register(ControlBody.RECALL_MESSAGE, ControlBody_Recall.class);
        this.register(ControlBody.UPLOAD_TO_SERVER, ControlBody_UploadToServer.class);
        this.register(ControlBody.UPLOAD_TO_SERVER_RESPOND, ControlBody_UploadToServerResponse.class);
        this.register(ControlBody.FORCE_OFF_LINE, ControlBody_ForceOffline.class);
        this.register(ControlBody.UPDATE_MSG_FLAG, ControlBody_UpdateFlag.class);
        //更新消息属性
        this.register(ControlBody.UPDATE_CONVMSG_ATTRS, ControlBody_UpdateAttrs.class);

        //通过ServiceLoader注册其他模块提供的控制消息
        for (IControlBodyCreator creator : ServiceLoaderUtils.getFromServiceLoader(IControlBodyCreator.class)) {
            // External creators are registered after the built-ins. What happens when a creator
            // reuses a built-in type string depends on AbstractFactory.register.
            this.register(creator.getControlType(), creator.getControlBodyClass());
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns a fresh instance on each call. Returns null for an unregistered type, or when
     * reflection fails (for example, a class with no accessible no-argument constructor); that
     * error is printed and not thrown. Class.newInstance also passes on any unchecked exception
     * that the constructor throws.
     */
    public ControlBody getBody(String controlType) {
        Class<? extends ControlBody> subclass = this.get(controlType);
        if (subclass != null) {
            try {
                return subclass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
