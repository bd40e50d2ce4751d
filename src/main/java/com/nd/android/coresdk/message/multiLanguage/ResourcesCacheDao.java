package com.nd.android.coresdk.message.multiLanguage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The language resources and templates of the current language, stored in the IM database
 * ({@link MultiLanguageDbOperator}).
 */
public class ResourcesCacheDao implements IResourceCacheDao {

    private volatile String mLanguage;

    public ResourcesCacheDao(String language) {
        mLanguage = language;
    }

    @Override
    public String getCurrentLanguage() {
        return mLanguage;
    }

    @Override
    public void reset(String language) {
        mLanguage = language;
    }

    @Override
    public void saveLanguageResources(List<LanguageResourceInfo> infoList) {
        if (infoList != null && !infoList.isEmpty()) {
            MultiLanguageDbOperator.saveOrUpdate(infoList);
        }
    }

    @Override
    public Map<String, String> getLanguageResources(String[] resIds) {
        Map<String, String> result = new HashMap<>();
        for (LanguageResourceInfo info : MultiLanguageDbOperator.getLanguageResourceInfo(mLanguage, resIds)) {
            result.put(info.getResId(), info.getSrc());
        }
        return result;
    }

    @Override
    public void saveLanguageTemplate(List<LanguageTemplate> templates) {
        if (templates != null && !templates.isEmpty()) {
            MultiLanguageDbOperator.saveOrUpdateTemplate(templates);
        }
    }

    @Override
    public String getLanguageTemplate(String templateId) {
        LanguageTemplate template = MultiLanguageDbOperator.getLanguageTemplate(templateId, mLanguage);
        return template == null ? null : template.getTemplate();
    }
}
