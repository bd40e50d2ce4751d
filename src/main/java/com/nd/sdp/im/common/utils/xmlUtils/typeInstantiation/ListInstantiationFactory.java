/*
 * Enum singleton that maps a reflected collection Type to a creator, and getTypeInstantiation
 * returns a new empty list built by that creator.
 */
package com.nd.sdp.im.common.utils.xmlUtils.typeInstantiation;

import com.nd.sdp.im.common.utils.xmlUtils.typeInstantiation.impl.ArrayListInstantiation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum  ListInstantiationFactory {
    INSTANCE;

    private HashMap<Type, ITypeInstantiation> mTypeInstantiationMap = new HashMap<>();

    ListInstantiationFactory() {
        mTypeInstantiationMap.put(ArrayList.class, new ArrayListInstantiation());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only ArrayList.class is registered, so any other Type gets null from the map and this call
     * throws NullPointerException.
     */
    public List getTypeInstantiation(Type tType) {
        return mTypeInstantiationMap.get(tType).getIteratorByType();
    }
}
