/*
 * Stand-in for CSMd5FileNameGenerator of the content service's build of universal-image-loader
 * (not in universal-image-loader 1.9.5 on Maven Central): the MD5 file name of an image address
 * without its session parameter, so one content-service file is cached once whatever session
 * fetched it.
 */
package com.nostra13.universalimageloader.cache.disc.naming;

/**
 * MD5 file names of content-service image addresses, their session parameter left out.
 */
public class CSMd5FileNameGenerator extends Md5FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        return super.generate(imageUri == null ? null : imageUri.replaceAll("([?&])session=[^&]*&?", "$1"));
    }
}
