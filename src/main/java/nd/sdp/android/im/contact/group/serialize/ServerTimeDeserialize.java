/*
 * Jackson deserializer that turns a server time string into a Long by passing the token text to
 * GroupTimeUtils.getTimeByServerString; a null parser gives 0.
 */
package nd.sdp.android.im.contact.group.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

import nd.sdp.android.im.contact.group.utils.GroupTimeUtils;

/**
 * 功能：反序列化服务器时间字段
 *
 */
public class ServerTimeDeserialize extends JsonDeserializer<Long> {

    public ServerTimeDeserialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Long deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
        if(null == jp){
            return 0L;
        }
        return GroupTimeUtils.getTimeByServerString(jp.getText());
    }

    /**
     * Jackson uses this value for a JSON null, so a null time field becomes 0 rather than a null
     * Long.
     */
    @Override
    public Long getNullValue() {
        return 0L;
    }
}
