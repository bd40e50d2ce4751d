/*
 * Deprecated mapping between the integer network codes 0 to 4 and network kinds, each with a short
 * display label.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.imapp.fix.ImAppFix;

@Deprecated
public enum IMNetwokType {
	
	UNKNOWN(0),
	
	WIFI(1),
	
	SECOND_GENERATION(2),
	
	THIRD_GENERATION(3),
	
	FOURTH_GENERATION(4);
	
	private int mValue;
	
	IMNetwokType(int value){
		this.mValue = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public int getValue(){
		return mValue;
	}
	
	/**
	 * Linear search over the constants; a code with no constant, such as 5, returns null.
	 */
	public static IMNetwokType getType(int value){
		for(IMNetwokType type : IMNetwokType.values()){
			if(type.mValue == value){
				return type;
			}
		}
		
		return null;
	}

	public String getDesc() {
		
		
		// Labels are WIFI, 2G, 3G, 4G, and "UNKOWN" for UNKNOWN.
		return WIFI == this ? "WIFI" : 
				(SECOND_GENERATION == this ? "2G" : 
					(THIRD_GENERATION == this ? "3G" : 
						(FOURTH_GENERATION == this ? "4G" : 
							(UNKNOWN == this ? "UNKOWN" : ""))));
	}

}
