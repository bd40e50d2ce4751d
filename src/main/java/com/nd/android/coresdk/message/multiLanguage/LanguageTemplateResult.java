/*
 * JSON response model for template lookups. Jackson stores items as a list of
 * template-id-to-template maps and ignores unknown fields. parseLanguageTemplate flattens those
 * maps into LanguageTemplate objects for one language.
 */
package com.nd.android.coresdk.message.multiLanguage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageTemplateResult {

    @JsonProperty("items")
    private List<Map<String, String>> items;

    public LanguageTemplateResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonProperty("items")
    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    /**
     * 解析多语言资源模板信息，并保存到List中
     *
     * @param lang 解析语言模板所属的语言（例如zh-cn,en-us等）
     */
    public List<LanguageTemplate> parseLanguageTemplate(String lang) {

        //以map形式存储多语言模板：key为模板id， value为模板
        Map<String, String> infoMaps = new HashMap<>();

        // A null items list or a null element is skipped.
        // Duplicate template ids keep the last value.
        if (items != null) {
            // Example: items [{t1:A},{t2:B}] merge into {t1:A, t2:B}, so each template id appears
            // once in the result.
            for (Map<String, String> stringMap : items) {
                if (stringMap != null) {
                    infoMaps.putAll(stringMap);
                }
            }
        }

        List<LanguageTemplate> templates = new ArrayList<>();

        // The result follows HashMap iteration order, not the order of items.
        for (Map.Entry<String, String> entry : infoMaps.entrySet()) {
            // An empty key, value or lang makes the LanguageTemplate constructor throw
            // IllegalArgumentException, which aborts the whole parse with no partial list
            // returned.
            templates.add(new LanguageTemplate(entry.getKey(), entry.getValue(), lang));
        }

        return templates;
    }

}
