/*
 * Creates petal sprites and keeps them in a list that getPetals exposes directly. spawnPetals
 * picks a random image name from the PetalInfo and loads and scales that bitmap on its first use
 * only, caching it by name. It then appends a Petal with a random life. removePetal drops one
 * petal, and recycle frees every cached bitmap and empties both collections. Petals spawned with
 * the same name share one Bitmap object.
 */
package com.nd.android.sdp.im.plugin.chat_animation.lift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nd.android.sdp.im.plugin.chat_animation.utils.BitmapUtils2;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 生成花瓣
 */

public class PetalSpawner {

    /**
     * Scaled bitmaps keyed by image name, shared by every petal that uses that name until recycle
     * runs.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    //所有的花瓣
    private ArrayList<Petal> petals = new ArrayList<>();
    private PetalInfo petalInfo;
    private Random random;

    public PetalSpawner(PetalInfo petalInfo) {
        this.petalInfo = petalInfo;
        random = new Random();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<Petal> getPetals() {
        return petals;
    }

    public void removePetal(Petal petal) {
        if (petals == null || petals.size() == 0 || petal == null) {
            return;
        }
        petals.remove(petal);
    }

    /**
     * Adds up to amount petals. An empty picked name, or any exception while loading or scaling,
     * stops the loop, and petals already added stay in the list. rotate is passed unchanged to
     * each Petal.
     */
    public void spawnPetals(int amount, double rotate, Context context, int bodyHeight) {
        for (int i = 0; i < amount; i++) {
            String bitmapName = pickResId();
            if (TextUtils.isEmpty(bitmapName)) {
                break;
            }
            Bitmap petalBitmap = null;
            if (bitmapCache.containsKey(bitmapName)) {
                petalBitmap = bitmapCache.get(bitmapName);
            }
            if (petalBitmap == null) {
                InputStream is = null;
                try {
                    // 1: 文件路径, 2: drawable 资源, 其他: assets
                    switch (petalInfo.getImageScheme()) {
                        case 1: {
                            is = new FileInputStream(bitmapName);
                            petalBitmap = BitmapFactory.decodeStream(is);
                        }
                        break;
                        case 2: {
                            int resId = context.getResources().getIdentifier(bitmapName, "drawable", context.getPackageName());
                            petalBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                        }
                        break;
                        default: {
                            is = context.getAssets().open(bitmapName);
                            petalBitmap = BitmapFactory.decodeStream(is);
                        }
                        break;
                    }
                    // Fits the image width to 7% of bodyHeight, then applies the zoom percent.
                    // With bodyHeight 1000 and a 140 px wide bitmap the scale is 70/140 = 0.5, and
                    // zoom 100 keeps it at 0.5. The cached result keeps this first size even if a
                    // later call passes another bodyHeight.
                    float scale = (float) (bodyHeight * 0.07d) / (float) petalBitmap.getWidth();
                    scale = scale * (petalInfo.getZoom() / 100.0f);
                    if (scale != 1.0f) {
                        petalBitmap = BitmapUtils2.scaleBitmap(petalBitmap, scale);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // An image that cannot be decoded gives a null bitmap, so getWidth above
                    // throws and spawning ends here.
                    break;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception closeEx) {
                            closeEx.printStackTrace();
                        }
                    }
                }
                bitmapCache.put(bitmapName, petalBitmap);
            }
            // Life lies between 0.18 and 0.78 of bodyHeight. With bodyHeight 1000 and a random
            // value of 0.5, (3000 × 0.8) / 5 = 480.
            double life = ((bodyHeight * 3) * (Math.random() + 0.3d)) / 5.0d;
            Petal petal = new Petal(petalBitmap, (int) (0 + life), -100, 2, 0, rotate);
            petals.add(petal);
        }
    }

    /**
     * The names list must not be empty, since nextInt rejects a bound of zero. Each call picks a
     * name uniformly using the shared Random.
     */
    private String pickResId() {
        List<String> names = petalInfo.getLiftResIds();
        return names.get(random.nextInt(names.size()));
    }

    /**
     * Afterwards the cache is empty, so a later spawnPetals reloads each image from its source.
     * Any exception is only printed.
     */
    public void recycle() {
        try {
            Iterator<Bitmap> iterator = bitmapCache.values().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Bitmap bitmap = iterator.next();
                bitmap.recycle();
            }
            bitmapCache.clear();
            petals.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
