/*
 * Shows a document inside a TbsReaderView when its type is one of the listed office, text or PDF
 * extensions, and falls back to an UnsupportTypeFragment child otherwise. The factory methods put
 * the URI string and the type into the arguments, and onViewCreated reads them back before
 * attaching either a reader view or the fallback. The file is opened half a second after the
 * reader is attached. An existing local file goes straight to the reader, a content URI is first
 * copied into a cache file on an IO thread, and any other case or failure shows the fallback.
 * onDestroy cancels the copy subscription and stops the reader.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.android.file.IMFileUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TbsDocumentFragment extends Fragment implements TbsReaderView.ReaderCallback {

    /**
     * Maps an extension to whether it can be opened. Lookups are case-sensitive, so "PDF" does not
     * match "pdf", and an absent key counts as unsupported.
     */
    private static final HashMap<String, Boolean> SUPPORT_TYPES = new HashMap<>();

    static {
        SUPPORT_TYPES.put("doc", true);
        SUPPORT_TYPES.put("docx", true);
        SUPPORT_TYPES.put("ppt", true);
        SUPPORT_TYPES.put("pptx", true);
        SUPPORT_TYPES.put("xls", true);
        SUPPORT_TYPES.put("xlsx", true);
        SUPPORT_TYPES.put("txt", true);
        SUPPORT_TYPES.put("pdf", true);
    }

    private static final String KEY_URI = "KEY_URI";
    private static final String KEY_TYPE = "KEY_TYPE";
    private TbsReaderView mTbsReader;
    private FrameLayout flRoot;
    private Uri mUri;
    private String mType;
    private Subscription mSubscription;

    /**
     * Returns false for a null or empty type without touching the map; otherwise it is true only
     * when the key exists and maps to true, so "docx" gives true and "mp4" gives false.
     */
    public static boolean isSupport(String type) {
        return !TextUtils.isEmpty(type) ? SUPPORT_TYPES.containsKey(type) && SUPPORT_TYPES.get(type) : false;
    }

    public static TbsDocumentFragment createFragment(File file, String type) {
        return createFragment(Uri.fromFile(file), type);
    }

    /**
     * The URI is stored as a string and parsed back in initArgInfo, so uri must be non-null here.
     */
    public static TbsDocumentFragment createFragment(Uri uri, String type) {
        TbsDocumentFragment fragment = new TbsDocumentFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URI, uri.toString());
        arguments.putString(KEY_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Any failure, such as missing arguments, is only printed, and the fields keep whatever they
     * held before.
     */
    private void initArgInfo() {
        try {
            Bundle bundle = getArguments();
            String uriStr = bundle.getString(KEY_URI);
            mUri = Uri.parse(uriStr);
            mType = bundle.getString(KEY_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_office, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgInfo();
        flRoot = view.findViewById(R.id.fl_root);
        // Forwards every layout size change of the root to the reader once it exists; for example,
        // left 0 and right 1080 give a width of 1080.
        flRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int w = Math.abs(left - right);
                int h = Math.abs(top - bottom);
                try {
                    if (mTbsReader != null) {
                        mTbsReader.onSizeChanged(w, h);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Checks the map directly rather than through isSupport; a null mType is just a missing
        // key here, so it leads to the fallback.
        if (SUPPORT_TYPES.containsKey(mType) && SUPPORT_TYPES.get(mType)) {
            initTbsView();
        } else {
            initUnsupported();
        }
    }

    /**
     * Puts the fallback child fragment into fl_root, replacing any fragment already there;
     * commitAllowingStateLoss lets this run from the async callbacks even after the state has been
     * saved.
     */
    private void initUnsupported() {
        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            Fragment unsupportFragment = UnsupportTypeFragment.newInstance(mUri);
            fm.beginTransaction()
                    .replace(R.id.fl_root, unsupportFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void initTbsView() {
        // Stops any earlier reader before the field is overwritten with a new one.
        if (mTbsReader != null) {
            mTbsReader.onStop();
        }
        mTbsReader = new TbsReaderView(getContext(), this);
        // -1 is MATCH_PARENT for both dimensions, so the reader fills the root.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        flRoot.addView(mTbsReader, params);

        // displayFile runs 500 ms later on the UI thread, after the reader view has been added to
        // the root.
        flRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayFile();
            }
        }, 500);

    }

    private void displayFile() {
        // The delayed call can arrive after detach or destruction, and onDestroy nulls mTbsReader,
        // so these two checks keep it from opening into a stopped reader.
        if (isDetached()) {
            return;
        }

        if (mTbsReader == null) {
            return;
        }

        // A local file that exists is opened directly with no copy.
        File file = IMFileUtils.uriToFile(mUri);
        if (file != null && file.exists()) {
            doOpenByTbsReader(file);
            return;
        }


        // Only content URIs are copied; a file URI whose file is missing, or any other scheme,
        // shows the fallback.
        if ("content".equals(mUri.getScheme())) {
            final Context ctx = getContext().getApplicationContext();
            mSubscription = Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    try {
                        // The cache file is named by the content digest plus the original
                        // extension, so digest "a1b2" and the name report.docx give a1b2.docx, and
                        // the same content reuses its earlier copy.
                        String fileName = IMFileUtils.getFileName(ctx, mUri);
                        String fileMD5 = IMFileUtils.getFileMD5byUri(ctx, mUri);
                        // 文件缓存文件
                        File cacheFile = new File(IMStorageUtil.getDownloadsCacheDir(ctx), fileMD5 + "." + IMFileUtils.getExtensionName(fileName));
                        if (!cacheFile.exists()) {
                            // 缓存是否存在，如不存在需要copy文件再进行处理
                            IMFileUtils.copyUriToFile(ctx, mUri, cacheFile);
                        }

                        subscriber.onNext(cacheFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // After onError, the following onCompleted is ignored by the Rx contract.
                        // A failed copy therefore logs and shows the unsupported view.
                        subscriber.onError(e);
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Logger.w("TbsDocumentFragment", "displayFile onError error=" + e.getMessage());
                            initUnsupported();
                        }

                        @Override
                        public void onNext(File file) {
                            if (file != null && file.exists()) {
                                doOpenByTbsReader(file);
                            } else {
                                initUnsupported();
                            }
                        }
                    });
        } else {
            initUnsupported();
        }

    }

    /**
     * Passes the absolute file path as "filePath" and a tbsTemp folder under the external cache as
     * "tempPath"; preOpen with the stored type decides whether openFile is called or the fallback
     * is shown.
     */
    private void doOpenByTbsReader(File file) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getAbsolutePath());
        File tempFile = new File(getContext().getExternalCacheDir(), "tbsTemp");
        // Creates the temp folder, with any missing parents, only when it does not exist yet.
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        bundle.putString("tempPath", tempFile.getAbsolutePath());
        boolean result = mTbsReader.preOpen(mType, false);
        if (result) {
            mTbsReader.openFile(bundle);
        } else {
            initUnsupported();
        }
    }

    @Override
    public void onCallBackAction(Integer paramInteger, Object paramObject1, Object paramObject2) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a pending copy result, so onNext or onError can no longer open the
        // reader or add the fallback after destruction.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Nulling the reader makes any still-queued displayFile call return early.
        if (mTbsReader != null) {
            mTbsReader.onStop();
            mTbsReader = null;
        }
    }
}
