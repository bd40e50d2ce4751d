/*
 * Keeps one process-wide DocumentInterface in a public static field. The setter replaces it, and
 * the getter returns null until something has been set.
 */
package com.torsavio.document;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DocumentManage {
    public static DocumentInterface documentInterface = null;

    public DocumentManage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static DocumentInterface getDocumentInterface(){
        return documentInterface;
    }
    public static void setDocumentInterface(DocumentInterface mDocumentInterface){
        documentInterface = mDocumentInterface;
    }
}
