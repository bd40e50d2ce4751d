/*
 * Result of uploading one crash folder's two zips, extends and native, each kept as the storage
 * entry and token returned for it.
 */
package com.nd.sdp.crashmonitor.bean;

import com.nd.apm.cs0.bean.Dentry;
import com.nd.apm.cs0.bean.GetTokenEntity;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CsPairEntity {


    public CsBody extendsBody = new CsBody();
    public CsBody nativeBody = new CsBody();

    public CsPairEntity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public class CsBody {
        public Dentry dentry;
        public GetTokenEntity token;

        public CsBody() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * True when either part is missing, so a half-filled body counts as not uploaded and no
         * URL is built from it.
         */
        public boolean isEmpty() {
            return dentry == null || token == null;
        }
    }
}
