package com.nd.android.coresdk.message.multiLanguage;

import java.util.List;
import java.util.Map;

/**
 * The stored language resources and templates of one language.
 */
public interface IResourceCacheDao {

    String getCurrentLanguage();

    /** From now on the cache is the given language's. */
    void reset(String language);

    void saveLanguageResources(List<LanguageResourceInfo> infoList);

    /** The stored texts of the resource ids (only those stored). */
    Map<String, String> getLanguageResources(String[] resIds);

    void saveLanguageTemplate(List<LanguageTemplate> templates);

    /** The stored template, or null. */
    String getLanguageTemplate(String templateId);
}
