/*
 * Handles "event/json" content by storing the raw text, unparsed, in a ModuleEventMessageBody
 * created by its parent.
 */
package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.ModuleEventMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ModuleEventBodyParser extends BaseTextBodyParser<ModuleEventMessageBody> {

    public ModuleEventBodyParser() {
        super("event/json");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
