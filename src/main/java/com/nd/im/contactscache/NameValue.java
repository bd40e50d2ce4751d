package com.nd.im.contactscache;

import android.util.Pair;

/**
 * A contact's display name: second is the name, first tells whether it is the contact's real
 * name (true) or only a stand-in such as the contact's id (false).
 */
public class NameValue extends Pair<Boolean, CharSequence> {

    public NameValue(Boolean isName, CharSequence name) {
        super(isName, name);
    }

    /**
     * A real name.
     */
    public static NameValue fromValue(CharSequence name) {
        return new NameValue(true, name);
    }

    /**
     * The id shown while the name is not known.
     */
    public static NameValue fromKey(CharSequence key) {
        return new NameValue(false, key);
    }
}
