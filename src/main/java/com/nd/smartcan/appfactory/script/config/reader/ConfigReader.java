/*
 * Base for the config readers. It holds the context, component and language that subclasses share,
 * and it supplies the file helpers they build on. getDataConfig reads a JSON file under a
 * non-asset component's folder. For an object it returns the whole map; for an array it returns
 * the properties of the entry matching the component id. readJssdkNames lists the keys of the
 * component's jssdk dependencies file. Subclasses pick only relative paths and decide how to
 * handle a null result, an empty map or a thrown IOException.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public abstract class ConfigReader implements IConfigReader {

    /**
     * Keys read from each array entry. Namespace and name are joined with a dot and compared to
     * the component id; on a match, the entry's properties map is returned.
     */
    private static final String KEY_NAME = "component.name";
    private static final String KEY_NAMESPACE = "component.namespace";
    private static final String KEY_PROPERTIES = "properties";

    protected Context mContext;
    protected LightComponent mLightComponent;
    /**
     * Language code that subclasses put into localized relative paths, such as a per-language
     * pages file.
     */
    protected String mLanguage;
    private static final String PREFIX_PLUGIN_COMPONENT_ID = "com.nd.sdp.plugin";

    public ConfigReader(Context context, LightComponent lightComponent, String language) {
        mContext = context;
        mLightComponent = lightComponent;
        mLanguage = language;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<String, Object> getAppConfig() {
        // Returns the same application-wide map for every reader, whatever the component or
        // language.
        return AppFactory.instance().getConfigMap();
    }

    /**
     * Returns null, not an empty map, in three cases: the component is an ASSET, the file can't be
     * read, or the text is neither a JSON object nor valid JSON. Callers use that null to detect a
     * missing file. An array with no matching entry yields an empty map instead.
     */
    protected Map<String, Object> getDataConfig(Context context, LightComponent lightComponent, String configPath) {

        Map<String, Object> result = null;

        if (lightComponent.getLocation() != LightComponent.Location.ASSET) {

            String currentLightAppPath = Path.getPath(context, lightComponent);

            File file = new File(currentLightAppPath, configPath);

            try {
                String strConfig = FileUtils.readFileToString(file, "utf-8");

                Json2Std json2Std = new Json2Std(strConfig);
                if (json2Std.isMap()) {
                    result = json2Std.getResultMap();
                } else {
                    if(json2Std.isValidJson()){
                        List<Object> items = json2Std.getResultArray();

                        // The array form holds configs for several components; only the entry
                        // whose namespace.name equals this component's id is used.
                        result = getDataConfigByComponentId(items, lightComponent.getComponentId());

                    }
                }

            } catch (IOException e) {

                // Read failures are only printed, so result stays null.
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The first match wins. For example, namespace "a.b" and name "c" match id "a.b.c". Missing
     * keys default to empty strings, so such an entry matches only an id of that exact dotted
     * form. Null items, an empty id or no match all give a new empty map.
     */
    protected Map<String, Object> getDataConfigByComponentId(List<Object> items, String componentId) {
        if(null == items || TextUtils.isEmpty(componentId)) {
            return new HashMap<String, Object>();
        }
        for (Object item : items) {
            if (item instanceof Map) {
                try{
                    Map<String, Object> mapItem = (Map<String, Object>) item;
                    String name = MapHelper.getStringValueByKey(mapItem, KEY_NAME, "");
                    String namespace = MapHelper.getStringValueByKey(mapItem, KEY_NAMESPACE, "");
                    if(componentId.contentEquals(String.format("%s.%s", namespace, name))){
                        return MapHelper.getMapByKey(mapItem, KEY_PROPERTIES);
                    }
                }
                catch (ClassCastException e){
                    // A ClassCastException while reading an entry is logged, and the loop goes on
                    // with the next item.
                    Logger.e(ConfigReader.class, String.format("cast component: %s config to map error", componentId));
                }
            }
        }
        return new HashMap<String, Object>();
    }
    
    /**
     * Returns null when no dependencies path is known. Otherwise it returns the top-level keys in
     * file order; for example, {"x":"1","y":"2"} gives [x, y]. An IOException from opening or
     * parsing propagates to the caller.
     */
    protected List<String> readJssdkNames(Context context, LightComponent lightComponent) throws IOException {
        String sdkVersionPath = Path.getJssdkDependenciesFilePath(context,lightComponent);
        List<String> results = null;
        if (TextUtils.isEmpty(sdkVersionPath)){
            results = null;
        } else {
            results = new ArrayList<>();
            InputStream is;
            // Asset components are opened through the AssetManager with a path relative to assets;
            // all others are read from the file system.
            if (lightComponent.getLocation() == LightComponent.Location.ASSET) {
                is = context.getAssets().open(sdkVersionPath);
            } else {
                is = new FileInputStream(sdkVersionPath);
            }
            if (null != is) {
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                JsonReader jsonReader = new JsonReader(inputStreamReader);
                try {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()){
                        results.add(jsonReader.nextName());
                        // Each entry value must be a string, or nextString throws.
                        jsonReader.nextString();
                    }
                    jsonReader.endObject();
                } finally {
                    // Closing the JsonReader also closes the wrapped reader and stream, even when
                    // parsing throws.
                    jsonReader.close();
                }
            }
        }
        return results;
    }

}
