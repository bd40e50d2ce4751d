/*
 * Content-encoding metadata whose equality ignores case. equals compares names with
 * equalsIgnoreCase and hashCode hashes the English-lowercased name, so "GZIP" and "gzip" match
 * each other and the GZIP constant, including in hash-based collections.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;

/**
 * 编码算法
 *
 */
public class EnCodings extends Metadata {

    /** "gzip" encoding metadata. */
    public static final EnCodings GZIP = new EnCodings("gzip", "GZip compression");


    /**
     * 构造函数
     *
     * @param name 命名
     * @param description 描述
     */
    public EnCodings(String name, String description) {
        super(name, description);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    
    @Override
    public final boolean equals(Object obj) {
		// Only other EnCodings instances can be equal, and the description takes no part in the
		// comparison.
		return (obj instanceof EnCodings) && getName().equalsIgnoreCase(((EnCodings) obj).getName());
	}

	
	@Override
	public final int hashCode() {
		final String name = getName();
		// Lowercasing with Locale.ENGLISH keeps the hash independent of the device locale.
		return (name == null) ? 0 : name.toLowerCase(Locale.ENGLISH).hashCode();		
	}
}
