/*
 * Local zip paths made for one crash folder; null means that zip was not made.
 */
package com.nd.sdp.crashmonitor.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ZipEntity {

    public String extendsPath;
    public String nativePath;

    public ZipEntity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
