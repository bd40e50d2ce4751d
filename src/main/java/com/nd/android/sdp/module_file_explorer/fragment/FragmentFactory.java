/*
 * Turns a file or content URI into a local File plus a viewer fragment chosen by type:
 * AudioFragment or VideoFragment when they accept the type, otherwise TbsDocumentFragment.
 * getViewerFragment uses file URIs in place and copies content URIs into the external cache dir
 * under the provider's display name, taking the type from the MIME subtype. getViewerFragmentAsTxt
 * first makes a .txt copy of a file URI in the cache and then opens it through getViewerFragment
 * with the type "txt". Both return Observables whose work, including file copying, runs when they
 * are subscribed to.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Pair;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class FragmentFactory {
    public FragmentFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True if any of the three viewers accepts the type; createFromFile still falls back to
     * TbsDocumentFragment for types none of them accepts.
     */
    public static boolean isSupportType(String type) {
        return AudioFragment.isSupport(type)
                || VideoFragment.isSupport(type)
                || TbsDocumentFragment.isSupport(type)
                ;
    }

    /**
     * Emits a null item instead of a pair when the URI is not a file URI or no .txt copy could be
     * made.
     */
    public static Observable<Pair<File, Fragment>> getViewerFragmentAsTxt(final Context context, final Uri fileUri) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                try {
                    String scheme = fileUri.getScheme();
                    File targetDir = context.getExternalCacheDir();
                    Uri newUri = null;
                    // Only file URIs are read; other schemes emit null.
                    if ("file".equalsIgnoreCase(scheme)) {
                        String path = fileUri.getPath();
                        // For "/sdcard/a/notes.log" this gives "log"; a path with no dot gives
                        // back the whole path.
                        String extType = getExtType(path);
                        if ("txt".equalsIgnoreCase(extType)) {
                            newUri = fileUri;
                        } else {
                            // Needs a dot after the last slash; otherwise substring throws, and
                            // the outer catch turns that into onError.
                            String name = getNameNonExt(path);
                            File oldFile = new File(path);
                            File newFile = new File(targetDir, name + ".txt");
                            // Copy into the cache as a .txt file unless an equally sized copy is already there
                            if (oldFile.exists() && oldFile.length() != newFile.length()) {
                                // A missing target reports length 0, so any non-empty source gets
                                // copied; an empty source with no existing copy is not copied, and
                                // newUri then stays null.
                                Source source = null;
                                Sink sink = null;
                                BufferedSink buffer = null;
                                try {
                                    source = Okio.source(oldFile);
                                    sink = Okio.sink(newFile);
                                    buffer = Okio.buffer(sink);
                                    buffer.writeAll(source);
                                    buffer.flush();
                                } catch (IOException e) {
                                    // A failed copy is only printed; whatever reached newFile is
                                    // still used below if the file exists.
                                    e.printStackTrace();
                                } finally {
                                    if (source != null) {
                                        source.close();
                                    }
                                    if (sink != null) {
                                        sink.close();
                                    }
                                    if (buffer != null) {
                                        buffer.close();
                                    }
                                }
                            }

                            // The cache copy is used only if it exists; otherwise newUri stays
                            // null.
                            if (newFile.exists()) {
                                newUri = Uri.fromFile(newFile);
                            }
                        }
                    }

                    subscriber.onNext(newUri);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();

                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Uri, Observable<Pair<File, Fragment>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Pair<File, Fragment>> call(Uri uri) {
                // A null URI becomes a single null item; otherwise the fixed type "txt" decides
                // the viewer.
                return uri == null ? Observable.<Pair<File, Fragment>>just(null) : getViewerFragment(context, uri, "txt");
            }
        });
    }

    /**
     * Emits one pair of the local file and its fragment. Unknown schemes, a null cursor or an
     * empty cursor give a pair of two nulls, and any exception goes to onError.
     */
    public static Observable<Pair<File, Fragment>> getViewerFragment(final Context context, final Uri fileUri, final String type) {
        return Observable.create(new Observable.OnSubscribe<Pair<File, Fragment>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<File, Fragment>> subscriber) {
                Source source = null;
                Sink sink = null;
                BufferedSink bufferSink = null;

                try {
                    File file = null;
                    Fragment fragment = null;
                    String scheme = fileUri.getScheme();
                    if ("file".equalsIgnoreCase(scheme)) {
                        file = new File(fileUri.getPath());
                        // For file URIs, the caller's type picks the viewer and the file is used
                        // where it is.
                        fragment = createFromFile(file, type);
                    } else if ("content".equalsIgnoreCase(scheme)) {
                        ContentResolver contentResolver = context.getContentResolver();
                        // Column order matters: name, MIME type and size are read back by index 0,
                        // 1 and 2.
                        Cursor cursor = contentResolver.query(fileUri, new String[]{
                                MediaStore.MediaColumns.DISPLAY_NAME,
                                MediaStore.MediaColumns.MIME_TYPE,
                                MediaStore.MediaColumns.SIZE,
                        }, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    String name = cursor.getString(0);
                                    // This local shadows the caller's type, so for content URIs
                                    // the viewer is chosen from the MIME subtype: "audio/amr"
                                    // becomes "amr".
                                    String type = cursor.getString(1);
                                    int index = type.lastIndexOf("/");
                                    type = type.substring(index + 1);
                                    long size = cursor.getLong(2);
                                    //创建文件
                                    File cacheDir = context.getExternalCacheDir();
                                    // The display name comes from the provider, so resolveInDir
                                    // keeps the copy inside the cache dir or throws.
                                    File target = resolveInDir(cacheDir, name);
                                    // An existing copy of the same size is reused; otherwise the
                                    // stream is copied over it.
                                    if (!target.exists() || target.length() != size) {
                                        InputStream inputStream = contentResolver.openInputStream(fileUri);
                                        if (inputStream != null) {
                                            source = Okio.source(inputStream);
                                            sink = Okio.sink(target);
                                            bufferSink = Okio.buffer(sink);
                                            bufferSink.writeAll(source);
                                            bufferSink.flush();
                                        }
                                    }

                                    // Runs even when openInputStream gave null, so the fragment
                                    // may point at a target that was never written.
                                    fragment = createFromFile(target, type);
                                    file = target;
                                }
                            } finally {
                                if (cursor != null) {
                                    // The cursor is closed through the monitoring helper instead
                                    // of calling close directly.
                                    PlutoSqliteInstrumentation.cursorClose(cursor);
                                }
                            }
                        }
                    }

                    subscriber.onNext(Pair.create(file, fragment));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();

                    subscriber.onError(e);
                } finally {
                    // Streams are closed after the result has been emitted; a close failure is
                    // only printed and does not change what was emitted.
                    try {
                        if (source != null) {
                            source.close();
                        }

                        if (sink != null) {
                            sink.close();
                        }

                        if (bufferSink != null) {
                            bufferSink.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static Fragment createFromFile(File file, String type) {
        Fragment fragment;
        if (AudioFragment.isSupport(type)) {
            fragment = AudioFragment.createFragment(file);
        } else if (VideoFragment.isSupport(type)) {
            fragment = VideoFragment.createFragment(file, null);
        } else {
            fragment = TbsDocumentFragment.createFragment(file, type);
        }

        return fragment;
    }

    private static File resolveInDir(File dir, String name) throws IOException {
        // getName drops any directory parts, so "../../x.txt" becomes "x.txt" directly inside dir.
        // A bare ".." survives getName, and its canonical parent is the grandparent of dir, which
        // the check below rejects.
        File target = new File(dir, new File(name).getName());
        // A null dir is compared against the canonical current directory.
        File base = (dir == null ? new File("") : dir).getCanonicalFile();
        File parent = target.getCanonicalFile().getParentFile();
        if (parent == null || !base.equals(parent)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    private static String getExtType(String path) {
        // lastIndexOf gives -1 when there is no dot, so adding 1 starts the substring at 0.
        int index = path.lastIndexOf(".") + 1;
        return path.substring(index);
    }

    private static String getNameNonExt(String path) {
        // For "/sdcard/a/notes.log", index1 is 10 and index2 is 15, giving "notes".
        int index1 = path.lastIndexOf("/") + 1;
        int index2 = path.lastIndexOf(".");
        return path.substring(index1, index2);
    }
}
