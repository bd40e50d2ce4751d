/*
 * Lists the three session lifecycle states, each with a numeric code from 1 to 3. getDisplayName
 * maps a state's code back to a readable label and falls back to "Disconnected".
 */
package com.nd.sdp.trantor.state;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum ConnectionState {

	Connected(1), Connecting(2), Disconnected(3);


	private int value;

	private ConnectionState(int value)
	{
		this.value = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getValue()
	{
		return this.value;
	}

	public String getDisplayName(){
		if(value == Connected.getValue()){
			return "Connected";
		}else if(value == Connecting.getValue()){
			return "Connecting";
		}else if(value == Disconnected.getValue()){
			return "Disconnected";
		}

		return "Disconnected";
	}

}
