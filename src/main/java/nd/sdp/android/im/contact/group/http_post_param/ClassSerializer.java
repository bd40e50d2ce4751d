/*
 * Writes a CreateGroupCont as one JSON object by reflecting over its declared fields rather than
 * by Jackson's bean rules. A field with JsonProperty is written under its annotated key, a Map
 * field marked Split is flattened so each entry becomes a top-level key beside the others, and
 * null fields and empty lists are left out. Each value passes through writeValue, which turns
 * boxed numbers and booleans into JSON primitives, Strings and JSONObjects into strings, and hands
 * anything else to the generator.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.contact.group.Split;

import org.json.JSONObject;

/**
 * 创建群数据的json序列化
 */
public class ClassSerializer extends JsonSerializer<CreateGroupCont> {

    public ClassSerializer() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void serialize(CreateGroupCont value, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        // A null value produces no output at all, not even an empty object or a JSON null.
        if(value != null) {
            // The declared fields include the static key constants, but those carry neither
            // JsonProperty nor Split, so they fall through both branches and are skipped.
            Field[] fields = value.getClass().getDeclaredFields();

            // 构建群建立json数据
            gen.writeStartObject();

            for(Field field : fields) {
                field.setAccessible(true);

                try {
                    Object object = field.get(value);

                    // 空值字段不输出
                    if(object == null) {
                        continue;
                    }

                    JsonProperty property = field.getAnnotation(JsonProperty.class);
                    Class<?> cType = field.getType();

                    // 普通类型的返回字段
                    if(property != null) {
                        field.setAccessible(true);

                        // 空列表不输出
                        if(cType == List.class && ((List)object).isEmpty()) {
                            // Skipping before the key is written keeps an empty members list from
                            // leaving a key with no value behind it.
                            continue;
                        }

                        SerializableString propertyKey = new SerializedString(property.value());
                        gen.writeFieldName(propertyKey); // attr key

                        // 特殊处理list
                        if(cType == List.class) {
                            if(!((List)object).isEmpty()) {
                                gen.writeStartArray();
                                for(Object t : (List)object) {
                                    writeValue(gen, t);
                                }
                                gen.writeEndArray();
                            }

                        } else {
                            writeValue(gen, object);
                        }

                    } else {

                        Split specialTypeAnnotation = field.getAnnotation(Split.class);

                        // 拓展字段
                        if(specialTypeAnnotation != null && cType == Map.class) {
                            // Extension entries sit at the same level as the annotated keys, so an
                            // extra key such as gname would be written a second time in the
                            // object.
                            Set set = ((Map) object).keySet();
                            for(Object subKey : set) {
                                // Null keys are skipped, but a null value under a real key is
                                // still written, as JSON null.
                                if(subKey == null) {
                                    continue;
                                }

                                Object subValue = ((Map) object).get(subKey);
                                SerializableString key = new SerializedString(subKey.toString());
                                gen.writeFieldName(key); // attr key
                                writeValue(gen, subValue);
                            }
                        }
                    }

                } catch (IllegalAccessException pE) {
                    // An unreadable field is only logged; the loop carries on and the object is
                    // still closed.
                    pE.printStackTrace();
                }
            }

            // 结束
            gen.writeEndObject();
        }

    }

    /**
     * Class tests are exact, so an Integer 5 is written as the number 5, a Short falls through to
     * writeObject, and a JSONObject is written as the string of its text.
     */
    private  void writeValue(JsonGenerator gen, Object pValue) throws IOException {

        if(pValue == null) {
            gen.writeNull();
            return;
        }

        Class<?> subValueClass = pValue.getClass();

        if(subValueClass == int.class || subValueClass == Integer.class) {
            gen.writeNumber((int)pValue);
        } else if(subValueClass == long.class || subValueClass == Long.class) {
            gen.writeNumber((long)pValue);
        } else if(subValueClass == float.class || subValueClass == Float.class) {
            gen.writeNumber((float)pValue);
        } else if(subValueClass == double.class || subValueClass == Double.class) {
            gen.writeNumber((double)pValue);
        } else if(subValueClass == boolean.class || subValueClass == Boolean.class) {
            gen.writeBoolean((Boolean) pValue);
        } else if(subValueClass == String.class || subValueClass == JSONObject.class) {
            // jsonObject对象以字符串形式输出
            gen.writeString(pValue.toString());
        } else {
            // Any other type, such as a nested list in the extension map, is left to the
            // generator's own object writing.
            gen.writeObject(pValue);
        }
    }
}
