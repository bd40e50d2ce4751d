package com.nd.smartcan.appfactory.dataSource;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the data source placeholders of an API url: "${plugin_id.key}" becomes the property key of
 * the data source plugin_id in app/datasources.json. A placeholder without a value stays.
 */
public final class DataSourceUtils {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}.]+)\\.([^}]+)\\}");

    private DataSourceUtils() {
    }

    public static String replaceHostInApi(String url) {
        if (url == null || !url.contains("${")) {
            return url;
        }
        Map<String, Map<String, Object>> sources = Json2JavaUtil.presetDatasourceToMap(AppFactory.instance().getJsonFactory());
        if (sources == null) {
            return url;
        }
        Matcher matcher = PLACEHOLDER.matcher(url);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            Map<String, Object> properties = sources.get(matcher.group(1));
            Object value = properties == null ? null : properties.get(matcher.group(2));
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? matcher.group() : String.valueOf(value)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
