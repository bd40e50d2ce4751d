/*
 * Writes a Boolean as the number 1 or 0, the inverse of Int2BooleanDeserialize, which reads "1" or
 * "true" as true.
 */
package com.nd.uc.account.internal.bean.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

public class Int2BooleanSerialize extends JsonSerializer<Boolean>{

    public Int2BooleanSerialize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void serialize(Boolean value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Unboxes value, so it expects non-null input; true writes 1 and false writes 0.
        gen.writeNumber(value ? 1 : 0);
    }
}
