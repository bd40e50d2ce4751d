/*
 * Acts as a key-value data provider whose one working lookup is getString. The key is a serialized
 * list of forward-message beans, which is parsed, turned into a multi-message forward resource,
 * and answered with that resource's rid. The update methods are empty and the numeric getters
 * return null, so the provider neither stores values nor answers numeric queries.
 */
package nd.sdp.android.im.sdk.im.dataProvider;

import android.util.Log;

import com.nd.android.coresdk.message.forward.ForwardMessageBeanList;
import com.nd.android.coresdk.message.forward.ForwardMessageCom;
import com.nd.android.coresdk.message.forward.ForwardMessageResource;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.List;
import java.util.Map;

/**
 * 转发消息的DataProvider,实现KV结构转RID结构
 *
 */
public class ChatMsgForwardDataProvider extends KvDataProviderBase {

    public ChatMsgForwardDataProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getProviderName() {
        return "nd.sdp.android.im.sdk.im.dataProvider.ChatMsgForwardDataProvider";
    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public void upDate(String key, String value) {

    }

    /**使用DataProvider实现KV结构转RID结构，通过getString将消息转换成RID结构*/
    @Override
    public String getString(String key) {
        // rid stays null when the key does not parse, the bean list has no messages, resource
        // creation returns null, or any exception is thrown, so callers get null rather than an
        // exception.
        String rid = null;
        try {
            // The key itself is the payload: it is deserialized as a ForwardMessageBeanList rather
            // than used to look up a stored value.
            ForwardMessageBeanList beanList = ClientResourceUtils.stringToObj(key, ForwardMessageBeanList.class);
            if (beanList != null && !ParamUtils.isListEmpty(beanList.messages)) {
                ForwardMessageResource resource = ForwardMessageCom.createMultiForwardMessageResource(beanList);
                rid = resource == null ? null : resource.rid;
            }
        } catch (Exception e) {
            // The failure is both printed and logged with its message, and the method still
            // returns normally with a null rid.
            e.printStackTrace();
            Log.e("ChatMsgForwardProvider", "createMultiForwardMessageResource failed: " + e);
        }
        return rid;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }


}
