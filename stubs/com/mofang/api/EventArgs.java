package com.mofang.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Mofang API's event data: keys and values given in pairs. */
public class EventArgs {
	private Map<String, String> data = new HashMap<String, String>();

	public EventArgs(String... keysAndValues) {
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			data.put(keysAndValues[i], keysAndValues[i + 1]);
		}
	}

	public String getEventData(String key) {
		return data.get(key);
	}
}
