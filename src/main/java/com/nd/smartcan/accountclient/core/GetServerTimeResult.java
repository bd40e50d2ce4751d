/*
 * Parses a server-time JSON response into a java.util.Date. The nested converter streams the body
 * with a Jackson JsonParser and reads the server_time field into a temporary GetServerTimeResult.
 * It then returns only that instance's Date, so toObject yields a Date or null, never a
 * GetServerTimeResult. getServerTime exposes the field for instances built that way.
 */
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.IJsonConverter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GetServerTimeResult{

    private static final String TAG = "GetServerTimeResult";
    
    /**
     * Set only by GetServerTimeConverter.toObject through direct field access, since there is no
     * setter; null until then.
     */
    private Date serverTime;

    public GetServerTimeResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 获取服务器系统时间
     * @return 服务器系统时间
     */
    public Date getServerTime() {
        return serverTime;
    }
    
    /**
     * 获取服务器系统时间的转换器
     *
     */
    public static final class GetServerTimeConverter implements IJsonConverter{

        public GetServerTimeConverter() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String toJson(Object entity) {
            return null;
        }

        @Override
        public Object toObject(String json) {
            // Stays null for empty input, for a non-object body and for every parse failure, so
            // callers must treat null as no server time.
            Date serverDate = null;
            if(json == null || json.isEmpty()){
                return serverDate;
            }
            JsonFactory f = new JsonFactory();
            JsonParser jp = null;
            try {
                jp = f.createJsonParser(json);
                
                // A body whose first token is not an opening brace, such as an array or a bare
                // string, yields null.
                if (jp.nextToken() != JsonToken.START_OBJECT) {
                    jp.close();
                } else {
                    GetServerTimeResult entity = new GetServerTimeResult();
                    // Walks the top-level fields. Only server_time is read; other fields are
                    // stepped past, including any nested arrays or objects.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String fieldname = jp.getCurrentName();
                        // Moves from the field name to its value token, so getText below reads the
                        // value and skipChildren skips that value's whole subtree.
                        jp.nextToken();

                        if (fieldname.equals("server_time")){
                            // The Z letter parses an RFC 822 offset such as +0800. A new formatter
                            // is built per call, so no SimpleDateFormat instance is shared between
                            // threads.
                            SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                            // A malformed value throws ParseException before serverDate is
                            // assigned, so the method returns null even though server_time was
                            // present.
                            entity.serverTime = f1.parse(jp.getText());
                        } else {
                            jp.skipChildren();
                        }
                    }
                    jp.close();
                    // Reached only after the closing brace is read; if server_time never appeared,
                    // the result is still null.
                    serverDate = entity.serverTime;
                }

            } catch (JsonParseException e) {
                Logger.w(TAG,e.getMessage());
            } catch (IOException e) {
                Logger.w(TAG,e.getMessage());
            } catch (ParseException e) {
                Logger.w(TAG,e.getMessage());
            } finally {
                // Closes the parser on every exit path, including after an exception thrown midway
                // through the field walk.
                if (jp != null) {
                    try {
                        jp.close();
                    } catch (IOException e) {
                        Logger.w(TAG,e.getMessage());
                    }
                }
            }
            return serverDate;
        }
    
    }
    
}
