/*
 * Where a tile's media came from, each with a stable integer value. InvitationVideoTile skips
 * compression for FromRecord.
 */
package com.nd.module_im.group.invitation.platter;

public enum SourceType 
{
	 FromPicker(0),
	 FromContentService(1),
	 FromRecord(2);

	    private int mValue;

	    SourceType(int value) {
	        mValue = value;
	    }

	    public int getValue() {
	        return mValue;
	    }

	    /**
	     * Returns null for unmatched values, for example 3.
	     */
	    public static SourceType getType(int value) {
	        for (SourceType item : SourceType.values()) {
	            if (item.mValue == value) {
	                return item;
	            }
	        }
	        return null;
	    }

}
