package com.velsavan.android.monet.core.key;

/**
 * Makes the cache key of an image address.
 */
public interface IKeyGenerator {

    /**
     * The address itself is the key.
     */
    IKeyGenerator DEFAULT = new IKeyGenerator() {
        @Override
        public String gen(String url) {
            return url;
        }
    };

    String gen(String url);
}
