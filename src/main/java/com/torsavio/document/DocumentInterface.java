/*
 * Supplies a document's View and sets which indexed view is displayed.
 */
package com.torsavio.document;

import android.view.View;

public interface DocumentInterface {
    public View getDocumentView();
    public void setDisplayedViewIndex(int index);
}
