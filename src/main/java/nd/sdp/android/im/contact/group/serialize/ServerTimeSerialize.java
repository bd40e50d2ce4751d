/*
 * Jackson serializer, the counterpart of ServerTimeDeserialize, that writes a Long time as the
 * string built by GroupTimeUtils.getServerTimeString.
 */
package nd.sdp.android.im.contact.group.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

import nd.sdp.android.im.contact.group.utils.GroupTimeUtils;

/**
 * 功能：序列化服务器时间字段
 *
 */
public class ServerTimeSerialize extends JsonSerializer<Long> {

    public ServerTimeSerialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void serialize(Long value, JsonGenerator jsonGenerator,
        SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
        // The value is unboxed with longValue(), so it must be non-null whenever this method is
        // reached.
        jsonGenerator.writeString(GroupTimeUtils.getServerTimeString(value.longValue()));
    }
}
