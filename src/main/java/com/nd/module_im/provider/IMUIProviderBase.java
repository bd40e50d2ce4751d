/*
 * Key-value data provider base that answers UI lookups under the filter com.nd.sdp.im.provider.UI.
 * getString maps one of three keys to the name of an implementation class that subclasses supply
 * by overriding the protected getters. Unknown keys or getters left unoverridden give null. The
 * numeric getters return null and both update methods do nothing, so values come only from the
 * subclass getters.
 */
package com.nd.module_im.provider;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.android.im.extend.interfaces.view.ISubViewCreator;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public abstract  class  IMUIProviderBase extends KvDataProviderBase {

    /**
     * Returned as the provider's only filter string.
     */
    public static final String FILTER = "com.nd.sdp.im.provider.UI";
    public static final String KEY_CONTENT_SUPPLIER = "ContentSupplier";
    public static final String KEY_VIEW_CREATOR = "ViewCreator";
    public static final String KEY_SUBVIEW_CREATOR = "SubViewCreator";

    public IMUIProviderBase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> filter = new ArrayList<>();
        filter.add(FILTER);
        return filter;
    }

    @Override
    public String getProviderName() {
        // Uses the runtime subclass's fully qualified name, so each concrete subclass gets a
        // distinct provider name.
        return this.getClass().getName();
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String key) {
        Class implClass = getClassImpl(key);
        return implClass != null ? implClass.getName():null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Nullable
    private Class getClassImpl(String key) {
        Class implClass = null;
        if (KEY_CONTENT_SUPPLIER.equals(key)) {
            implClass = getContentSupplierImpl();
        } else if (KEY_VIEW_CREATOR.equals(key)) {
            implClass = getViewCreatorImpl();
        } else if (KEY_SUBVIEW_CREATOR.equals(key)) {
            implClass = getSubViewCreatorImpl();
        }
        return implClass;
    }

    /**
     * Subclasses override only the getters they support; each default makes its matching key
     * resolve to null.
     */
    protected Class<? extends IContentSupplier> getContentSupplierImpl() {
        return null;
    }

    protected Class<? extends IMessageViewCreator> getViewCreatorImpl() {
        return null;
    }

    protected Class<? extends ISubViewCreator> getSubViewCreatorImpl() {
        return null;
    }
}
