package com.nd.sdp.android.gcl.glide;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Locale;

/**
 * The sized picture addresses (IResizeModel) as Glide loads them: the manifest's Glide module hands
 * them to GoldenCudgelLoader, which asks the model for the address at the view's width.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldenCudgelGlideModuleTest {

    private final Locale localeBefore = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(localeBefore);
    }

    /** A device set to Persian (its own digits) still asks for the width in ASCII digits. */
    @Test
    public void sizedAddressHasAsciiDigitsWhateverTheDeviceLocale() {
        Locale.setDefault(Locale.forLanguageTag("fa"));
        Context context = RuntimeEnvironment.getApplication();
        ModelLoader<IResizeModel, InputStream> loader = Glide.buildStreamModelLoader(IResizeModel.class, context);
        IResizeModel cover = FixedEbpUrl.from("https://cs.cdn.example/s/p/cover.jpg");
        assertEquals("https://cs.cdn.example/s/p/cover.jpg!f300x0.jpg",
                loader.getResourceFetcher(cover, 300, 200).getId());
    }

    /** A picture address whose name has no extension (but whose host and path have dots) gets only the size. */
    @Test
    public void addressWithoutAnExtensionGetsOnlyTheSize() {
        Context context = RuntimeEnvironment.getApplication();
        ModelLoader<IResizeModel, InputStream> loader = Glide.buildStreamModelLoader(IResizeModel.class, context);
        IResizeModel cover = FixedEbpUrl.from("https://cs.cdn.example/s/p/v0.1/download/abc");
        assertEquals("https://cs.cdn.example/s/p/v0.1/download/abc!f300x0",
                loader.getResourceFetcher(cover, 300, 200).getId());
    }
}
