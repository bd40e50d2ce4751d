/*
 * Two fixed identifiers for the same component, differing only in a dot or a colon before the last
 * segment.
 */
package com.nd.ele.android.note.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NoteConstant {
	public static final String COMPONENT_KEY = "com.nd.sdp.component.ele-note";
	public static final String COMPONENT_ID_COLON = "com.nd.sdp.component:ele-note";

	public NoteConstant() {
		if (Boolean.FALSE) System.out.println(ImAppFix.class);
	}
}
