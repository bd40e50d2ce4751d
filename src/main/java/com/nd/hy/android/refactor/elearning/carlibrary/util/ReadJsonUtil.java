package com.nd.hy.android.refactor.elearning.carlibrary.util;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The card templates that ship with the app: the asset {@link #ASSET}
 * ({"version": n, "items": [templates]}); none when the app ships no such asset.
 */
public final class ReadJsonUtil {

    static final String ASSET = "ele_card_temp.json";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ReadJsonUtil() {
    }

    /** The version of the shipped templates; 0 when none ship. */
    public static long readJsonVersionDb(Context context) {
        JsonNode root = read(context);
        return root == null ? 0 : root.path("version").asLong();
    }

    /** The shipped templates; null when none ship. */
    public static TempDataVo readJsonDb(Context context) {
        JsonNode root = read(context);
        if (root == null) {
            return null;
        }
        List<TempData> items = new ArrayList<>();
        for (JsonNode item : root.path("items")) {
            items.add(MAPPER.convertValue(item, TempData.class));
        }
        TempDataVo vo = new TempDataVo();
        vo.setItems(items);
        return vo;
    }

    private static JsonNode read(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            return MAPPER.readTree(in);
        } catch (IOException e) {
            return null;
        }
    }
}
