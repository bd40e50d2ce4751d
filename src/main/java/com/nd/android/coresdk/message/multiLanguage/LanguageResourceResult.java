/*
 * JSON response model for resource-string lookups. Jackson fills items with a list of id-to-text
 * maps and ignores unknown fields. parsStringList must be called afterwards to build infoMaps and
 * infoList; until then both getters return null.
 */
package com.nd.android.coresdk.message.multiLanguage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageResourceResult {

    @JsonProperty("items")
    private List<Map<String, String>> items;

    private List<LanguageResourceInfo> infoList;

    private Map<String, String> infoMaps;

    public LanguageResourceResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Merges every non-empty map in items into one map, so an id repeated across maps keeps the
     * last value. It then turns each entry into a LanguageResourceInfo for the given language.
     * Example: items [{a:x},{a:y,b:z}] give infoMaps {a:y, b:z} and two infos. infoList follows
     * HashMap order, not items order. Each call replaces both collections, and a null or empty
     * items list leaves them empty rather than null.
     */
    public void parsStringList(String language) {
        infoList = new ArrayList<>();
        infoMaps = new HashMap<>();
        if (items == null || items.size() <= 0) {
            return;
        }

        for (Map<String, String> strings : items) {
            if (strings == null || strings.isEmpty()) {
                continue;
            }
            infoMaps.putAll(strings);

        }
        Iterator<Map.Entry<String, String>> iterator = infoMaps.entrySet()
                .iterator();
        String key;
        LanguageResourceInfo temp;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            key = entry.getKey();
            temp = new LanguageResourceInfo(language, key, entry.getValue());
            infoList.add(temp);
        }
    }

    public List<LanguageResourceInfo> getInfoList() {
        return infoList;
    }

    public Map<String, String> getInfoMaps() {
        return infoMaps;
    }

    @JsonProperty("items")
    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }
}
