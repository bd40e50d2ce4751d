package com.nd.sdp.ele.android.reader.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A document the reader shows: its title, type, address and pages. */
public class Document implements Serializable {

    /** How the document is shown: as page images, a web page or a PDF file. */
    public enum Type {
        IMAGE, HTML, PDF
    }

    private String mId;
    private final String mTitle;
    private Type mDocType = Type.IMAGE;
    private String mDocUri;
    private final List<Page> mPageList = new ArrayList<>();

    public Document(String title) {
        mTitle = title;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public Type getDocType() {
        return mDocType;
    }

    public void setDocType(Type docType) {
        mDocType = docType;
    }

    public String getDocUri() {
        return mDocUri;
    }

    public void setDocUri(String docUri) {
        mDocUri = docUri;
    }

    public void addPage(Page page) {
        mPageList.add(page);
    }

    public List<Page> getPageList() {
        return mPageList;
    }
}
