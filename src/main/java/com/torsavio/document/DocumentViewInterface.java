/*
 * Document view contract: provide the View, apply draw messages, move brush and PDF pages, and
 * add, remove or recycle the brush view.
 */
package com.torsavio.document;

import android.view.View;

public interface DocumentViewInterface {
    View getDocumentView();
    void draw(String drawMessage);
    void goBrushPageIndex(int index);
    void goPdfPageIndex(int index);
    void addBrushView();
    void removeBrushView();
    void recycleBrushView();
}
