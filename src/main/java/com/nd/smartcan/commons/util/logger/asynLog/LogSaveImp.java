package com.nd.smartcan.commons.util.logger.asynLog;

import com.nd.smartcan.commons.util.looperThread.IDataSave;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Appends log lines (UTF-8, one a line) to the file.
 */
public class LogSaveImp implements IDataSave<String> {

    @Override
    public void save(List<String> lines, File file) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                writer.write(line);
                if (!line.endsWith("\n")) {
                    writer.write('\n');
                }
            }
        }
    }
}
