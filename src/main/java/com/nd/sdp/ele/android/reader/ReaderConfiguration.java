package com.nd.sdp.ele.android.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * How a {@link ReaderPlayer} is made up: the plugin file (an asset) naming its plugins, one
 * {@code <plugin id="@+id/..." name="class" indicator="class" enable="true" autoStart="true"
 * modal="false"/>} element each, in the order they are loaded.
 */
public class ReaderConfiguration {

    private final String mPluginPath;

    private ReaderConfiguration(Builder builder) {
        mPluginPath = builder.mPluginPath;
    }

    public String getPluginPath() {
        return mPluginPath;
    }

    /** The plugins the plugin file names; none when there is no file. */
    public List<PluginEntry> loadPluginEntries(Context context) {
        List<PluginEntry> entries = new ArrayList<>();
        if (TextUtils.isEmpty(mPluginPath)) {
            return entries;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(mPluginPath);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    PluginEntry entry = new PluginEntry();
                    entry.id = parser.getAttributeValue(null, "id");
                    entry.plugin = parser.getAttributeValue(null, "name");
                    entry.indicator = parser.getAttributeValue(null, "indicator");
                    entry.enable = !"false".equals(parser.getAttributeValue(null, "enable"));
                    entry.autoStart = !"false".equals(parser.getAttributeValue(null, "autoStart"));
                    entry.modal = "true".equals(parser.getAttributeValue(null, "modal"));
                    entries.add(entry);
                }
            }
        } catch (Exception e) {
            Log.e("ReaderConfiguration", "plugin file " + mPluginPath + ": " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // closed
                }
            }
        }
        return entries;
    }

    public static class Builder {
        private String mPluginPath;

        public Builder setPluginPath(String pluginPath) {
            mPluginPath = pluginPath;
            return this;
        }

        public ReaderConfiguration build() {
            return new ReaderConfiguration(this);
        }
    }
}
