package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Abstract base class for metadata definitions. Metadata definitions identify information with a
 * name and a description.
 */
public abstract class Metadata {

    /**
     * The name. In general this is a unique identifier.
     */
    private String mName;

    /** The description. */
    private String mDescription;

    /**
     * Constructor.
     *
     * @param name        The name. In general this is a unique identifier.
     * @param description The description.
     */
    public Metadata(String name, String description) {
        // Name and description are set once and exposed only through final getters.
        mName = name;
        mDescription = description;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the name. In general this is a unique identifier.
     *
     * @return The name.
     */
    public final String getName() {
        return mName;
    }

    /**
     * Returns the description.
     *
     * @return The description.
     */
    public final String getDescription() {
        return mDescription;
    }

    /**
     * Subclasses must define equality themselves; the base class gives no default based on the
     * name.
     */
    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();
}
