package com.velsavan.android.rt.convert.tag;

/**
 * What a tag converter keeps of an open tag until it closes.
 */
public interface ITagHolder {
}
