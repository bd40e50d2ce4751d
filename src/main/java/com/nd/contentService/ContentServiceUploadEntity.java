package com.nd.contentService;

import java.io.File;

/** A file to upload to the content service: the local file, its name there, the folder and the session allowing it. */
public class ContentServiceUploadEntity {

    public File file;

    public String fileName;

    public String path;

    public String session;
}
