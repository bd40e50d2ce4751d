/*
 * Contract ConvertManager uses to handle tags. interceptTag decides which tags a converter claims,
 * markKey names the slot in markMap and in the processor registry, and the open and close handlers
 * return the holder to store.
 */
package com.velsavan.android.rt.convert.tag;

import android.support.annotation.NonNull;
import android.text.Editable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.convert.process.ITagProcessor;

public interface ITagConverter<Holder extends ITagHolder> {

    /**
     * Key shared by the holder stored in markMap and by the processor registered in
     * ConvertManager.
     */
    @NonNull
    String markKey();

    ITagProcessor getTagProcessor();

    /**
     * Consulted only by registry lookup; custom converter maps are matched by exact tag name
     * instead.
     */
    boolean interceptTag(String tag);

    /**
     * mark is whatever markMap currently holds for markKey, possibly null. A non-null return is
     * stored only if that key is still absent.
     */
    Holder onHandleTagOpen(String tag, Editable output, Holder mark);

    Holder onHandleTagClose(String tag, Editable output, Holder mark);

    class DefaultTagHolder implements ITagHolder {
        public DefaultTagHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Accepts every tag and returns null from both handlers, leaving the output and markMap
     * unchanged.
     */
    ITagConverter DEFAULT = new ITagConverter<DefaultTagHolder>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @NonNull
        @Override
        public String markKey() {
            return "";
        }

        @Override
        public boolean interceptTag(String tag) {
            return true;
        }

        @Override
        public ITagProcessor getTagProcessor() {
            return null;
        }

        @Override
        public DefaultTagHolder onHandleTagOpen(String tag, Editable output, DefaultTagHolder mark) {
            return null;
        }

        @Override
        public DefaultTagHolder onHandleTagClose(String tag, Editable output, DefaultTagHolder mark) {
            return null;
        }
    };

    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        return true;
    }
}
