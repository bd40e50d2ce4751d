/*
 * Static string helpers for parsing numbers, checking digits and emptiness, formatting stack
 * traces, truncating, replacing regex matches through a callback, and flattening maps to text or
 * JSON. Each method stands alone, with no shared state. The parsers and the null or empty guards
 * return fixed fallback values instead of throwing, so callers must tell a real zero or null apart
 * from a failed input themselves.
 */
package nd.sdp.android.im.core.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String 扩展工具类
 *
 */
public final class StringUtils {

    private StringUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取long型数据
     */
    public static long getLong(String value) {
        // Any parse failure is swallowed and leaves this 0, so "0", "abc", null and
        // "99999999999999999999" (out of long range) all give 0.
        long v = 0;
        try {
            v = Long.parseLong(value);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * 获取int型数据
     */
    public static int getInt(String value) {
        // Same as getLong but for int: "2147483648" overflows, is swallowed, and yields 0.
        int v = 0;
        try {
            v = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * 判断字符串是否为一个数字
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        // Only ASCII digits match, so "123" is true while "-1", "1.5" and " 1" are false; the
        // empty case is settled above because "*" would accept "".
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 判断输入内容是否为空
     */
    public static boolean isEmpty(String str) {
        if ((str == null) || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从一个异常栈中获得message的字符串
     */
    public static String getErrorInfoFromException(Throwable t) {
        // A null throwable yields null, not an empty string.
        String message = null;
        if (t == null)
            return message;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.close();
            // The trace is framed by CRLF on both sides, so it starts on its own line when
            // appended to a log message.
            message = "\r\n" + sw.toString() + "\r\n";
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return message;
    }

    public static String fitMaxLength(String text,
                                      int maxLength) {
        // Null and empty text come back unchanged; text at or under maxLength is returned as the
        // same instance.
        if (!TextUtils.isEmpty(text) && (text.length() > maxLength)) {
            return text.substring(0, maxLength);
        } else {
            return text;
        }
    }

    /**
     * Callback that receives each whole regex match and returns the text to put in its place.
     */
    public interface StrReplacement {
        public String replace(String char1);
    }

    public static String replace(String source,
                                 String regex,
                                 StrReplacement strReplace) {
        Pattern replace = Pattern.compile(regex);
        Matcher matcher = replace.matcher(source);
        matcher.reset();
        boolean find = matcher.find();
        StringBuffer sResult = new StringBuffer();
        while (find) {
            // quoteReplacement makes the callback's output literal, so a "$1" or "\" it returns is
            // inserted as is rather than read as a group reference.
            matcher.appendReplacement(sResult,
                                      Matcher.quoteReplacement(strReplace.replace(matcher.group())));
            find = matcher.find();
        }
        // Copies everything after the last match; with no match the whole source is copied
        // unchanged.
        matcher.appendTail(sResult);
        return sResult.toString();
    }

    public static String mapToString(Map map) {
        Iterator it = map.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Joins entries as key:value with commas and no spaces, e.g. {a=1,b=2} gives "{a:1,b:2}";
        // an empty map gives "{}".
        if (it.hasNext()) {
            while (true) {
                Object key = it.next();
                sb.append(key).append(":").append(map.get(key));
                if (it.hasNext()) {
                    sb.append(",");
                } else {
                    break;
                }
            }
        }
        sb.append("}");
        return sb.toString();
    }

    public static String map2JsonString(Map<String, Object> map) {
        String jsonString = "";
        // A null map gives "", while an empty map gives "{}" from JSONObject.
        if (map == null) {
            return jsonString;
        }
        JSONObject obj = new JSONObject();
        for (String key : map.keySet()) {
            try {
                Object value = map.get(key);
                // Null values are dropped, so their keys do not appear in the output at all.
                if (value != null) {
                    Class valueClass = value.getClass();
                    // Only numbers of these boxed types, booleans and strings are stored as native
                    // JSON values; a Short, Character or any other object goes to Jackson instead.
                    if (valueClass == Long.class ||
                            valueClass == long.class ||
                            valueClass == Integer.class ||
                            valueClass == int.class ||
                            valueClass == Boolean.class ||
                            valueClass == boolean.class ||
                            valueClass == Byte.class ||
                            valueClass == byte.class ||
                            valueClass == Double.class ||
                            valueClass == double.class ||
                            valueClass == Float.class ||
                            valueClass == float.class ||
                            valueClass == String.class) {
                        obj.put(key, value);
                    } else {
                        ObjectMapper mapper = new ObjectMapper();
                        // The Jackson output is stored as a JSON string, not a nested object:
                        // {"a":1,"b":[1,2]} becomes {"a":1,"b":"[1,2]"}.
                        obj.put(key, mapper.writeValueAsString(value));
                    }
                }
            } catch (JSONException e) {
                // A key whose value fails to convert is only logged and skipped; the rest of the
                // map is still written.
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        jsonString = obj.toString();
        return jsonString;
    }

    static public CharSequence trimTrailingWhitespace(CharSequence source) {

        // Null input gives an empty string rather than null.
        if (source == null)
            return "";

        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        // For "ab  " the loop stops at i=1 on 'b', giving subSequence(0,2)="ab"; an all-whitespace
        // input drives i to -1 and returns an empty sequence.
        return source.subSequence(0, i + 1);
    }
}
