package com.nd.android.coresdk.common.tools.cloneUtils;

import com.nd.android.coresdk.common.tools.cloneUtils.annotation.Clonable;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ArrayNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ArrayValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.DefaultValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ListNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ListValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.MapNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.MapValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ObjectNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.ObjectValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.SetNewValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.impl.SetValueCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Picks how a field value is copied: arrays, lists, sets and maps get new containers (with their
 * elements copied too when deep), objects of {@link Clonable} classes are copied field by field,
 * everything else (numbers, strings, other objects) is shared.
 */
public enum ValueClonerFactory {
    INSTANCE;

    private final IValueCloner defaultCloner = new DefaultValueCloner();
    private final IValueCloner arrayCloner = new ArrayValueCloner();
    private final IValueCloner arrayNewCloner = new ArrayNewValueCloner();
    private final IValueCloner listCloner = new ListValueCloner();
    private final IValueCloner listNewCloner = new ListNewValueCloner();
    private final IValueCloner setCloner = new SetValueCloner();
    private final IValueCloner setNewCloner = new SetNewValueCloner();
    private final IValueCloner mapCloner = new MapValueCloner();
    private final IValueCloner mapNewCloner = new MapNewValueCloner();
    private final IValueCloner objectCloner = new ObjectValueCloner();
    private final IValueCloner objectNewCloner = new ObjectNewValueCloner();

    /**
     * The cloner for a value (the sharing cloner for null).
     */
    public IValueCloner getCloner(Object value, boolean deep) {
        if (value == null) {
            return defaultCloner;
        }
        return getCloner(value.getClass(), deep);
    }

    /**
     * The cloner for values of a class.
     */
    public IValueCloner getCloner(Class<?> clazz, boolean deep) {
        if (clazz == null || clazz.isPrimitive() || clazz.isEnum() || clazz == String.class
                || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class || clazz == Character.class) {
            return defaultCloner;
        }
        if (clazz.isArray()) {
            return deep ? arrayNewCloner : arrayCloner;
        }
        if (List.class.isAssignableFrom(clazz)) {
            return deep ? listNewCloner : listCloner;
        }
        if (Set.class.isAssignableFrom(clazz)) {
            return deep ? setNewCloner : setCloner;
        }
        if (Map.class.isAssignableFrom(clazz)) {
            return deep ? mapNewCloner : mapCloner;
        }
        if (clazz.getAnnotation(Clonable.class) != null) {
            return deep ? objectNewCloner : objectCloner;
        }
        return defaultCloner;
    }
}
