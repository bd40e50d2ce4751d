package com.nd.module_im.search_v2.handler;

import android.os.Bundle;
import android.view.View;

import com.nd.module_im.search_v2.pojo.SearchResult;

/**
 * What a click on a search result of a section does (open the chat, pick the contact ...); made
 * by its class, so a section can be handed on.
 */
public interface ResultClickHandler<T extends SearchResult> {
    void onClick(View v, T result, Bundle extras);
}
