package com.nd.android.smartcan.network.mime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body made of named parts.
 */
public class TypedMultipart implements TypedOutput {

    private static final byte[] CRLF = "\r\n".getBytes(StandardCharsets.UTF_8);

    private final List<String> names = new ArrayList<>();
    private final List<TypedOutput> parts = new ArrayList<>();
    private final String boundary;

    public TypedMultipart() {
        this(UUID.randomUUID().toString());
    }

    public TypedMultipart(String boundary) {
        this.boundary = boundary;
    }

    public void addPart(String name, TypedOutput body) {
        if (name == null || body == null) {
            throw new NullPointerException("part name and body must not be null");
        }
        names.add(name);
        parts.add(body);
    }

    public int getPartCount() {
        return parts.size();
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** The exact length, or -1 when a part's length is unknown. */
    @Override
    public long length() {
        long total = 0;
        for (int i = 0; i < parts.size(); i++) {
            long partLength = parts.get(i).length();
            if (partLength < 0) {
                return -1;
            }
            total += partHeader(i).length + partLength + CRLF.length;
        }
        return total + closing().length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < parts.size(); i++) {
            out.write(partHeader(i));
            parts.get(i).writeTo(out);
            out.write(CRLF);
        }
        out.write(closing());
    }

    private byte[] partHeader(int index) {
        TypedOutput part = parts.get(index);
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(names.get(index)).append('"');
        if (part.fileName() != null) {
            sb.append("; filename=\"").append(part.fileName()).append('"');
        }
        sb.append("\r\nContent-Type: ").append(part.mimeType());
        if (part.length() >= 0) {
            sb.append("\r\nContent-Length: ").append(part.length());
        }
        sb.append("\r\n\r\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] closing() {
        return ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeTo(out);
        } catch (IOException e) {
            return super.toString();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
