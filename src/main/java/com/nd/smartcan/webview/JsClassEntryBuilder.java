/*
 * Produces a JavaScript snippet that defines a constructor under a fresh random name, stores
 * entryName on it and registers one instance in Bridge.classEntry under entryName. Instances get
 * newInstance(param), which tags param with __entryName before calling Bridge.newInstance. Set
 * entryName before build(); it goes into string literals as it stands, so it must contain no
 * double quote, backslash or newline, and a null entryName appears as the text null.
 */
package com.nd.smartcan.webview;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.UUID;

public class JsClassEntryBuilder {
	private static final String TAG = JsClassEntryBuilder.class.getSimpleName();
	public String entryName;

	public JsClassEntryBuilder() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String build(){
		StringBuilder sb = new StringBuilder();

		String randomEntryClassName = UUID.randomUUID().toString();
		// Dashes become underscores and a leading underscore is added, so a UUID that starts with
		// a digit still forms a valid identifier; each build() call yields a new name.
		randomEntryClassName = "_" + randomEntryClassName.replace("-", "_");
		sb.append("function ").append(randomEntryClassName).append("(){return this;};\n");
		sb.append(randomEntryClassName).append(".entryName = \"").append(entryName).append("\";\n");

		sb.append(randomEntryClassName).append(".prototype.newInstance = function(param) {\n");
		sb.append("\tparam['__entryName'] = ").append(randomEntryClassName).append(".entryName;\n");
		sb.append("\treturn Bridge.newInstance(param);\n");
		sb.append("};\n");

		sb.append("var classEntryObj = new ").append(randomEntryClassName).append("();\n");

		sb.append("Bridge.classEntry[\"").append(entryName).append("\"] = classEntryObj;\n");

		return sb.toString();
	}
}
