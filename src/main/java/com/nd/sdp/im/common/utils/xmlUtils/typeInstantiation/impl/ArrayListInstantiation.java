/*
 * Creator registered for ArrayList.class that returns a raw ArrayList.
 */
package com.nd.sdp.im.common.utils.xmlUtils.typeInstantiation.impl;

import com.nd.sdp.im.common.utils.xmlUtils.typeInstantiation.ITypeInstantiation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class ArrayListInstantiation implements ITypeInstantiation<ArrayList> {
    public ArrayListInstantiation() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new instance on each call, so lists handed to different callers never share
     * contents.
     */
    @Override
    public ArrayList getIteratorByType() {
        return new ArrayList();
    }
}
