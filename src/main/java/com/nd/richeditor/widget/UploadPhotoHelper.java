/*
 * Uploads one local file on a background thread, first trying a quick upload and falling back to a
 * normal upload whose start, progress and result arrive through the IDataProcessListener callbacks
 * this class implements. Quick-upload results and thread exceptions are posted to a main-looper
 * Handler, which forwards them to the TransmitListener. When MP3 conversion is requested, the
 * dentry id is sent to a conversion endpoint on an RxJava io thread, and the redirect location is
 * delivered as the completed value on the main thread. Set the listener before start, because
 * every event that arrives while it is null is dropped; close cancels the conversion and
 * interrupts the thread.
 */
package com.nd.richeditor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.richeditor.sdk.bean.Session;
import com.nd.richeditor.sdk.http.RichEditorConfig;
import com.nd.richeditor.sdk.util.SessionManager;
import com.nd.richeditor.sdk.util.TransmitDaoManager;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadPhotoHelper implements IDataProcessListener {
    private static final String TAG = "UploadPhotoHelper";
    /**
     * Bound to the main looper, so listener calls from the quick-upload path and from thread
     * failures happen on the UI thread.
     */
    protected Handler mHander;
    private boolean mNeedConvertMP3 = false;
    private Subscription mConvertSubscription;
    /**
     * Message codes for the handler; they only need to differ from each other.
     */
    private static final int EXCEPTION_FAILD = 111111;
    private static final int QUICK_UPLOAD_SUCCESS = 222222;

    public void setTransmitListener(TransmitListener mTransmitListener) {
        this.mTransmitListener = mTransmitListener;
    }

    public interface TransmitListener {
        void onTransmitCompleted(String dentryId);

        void onTransmitProgress(long process, long total);

        void onException(Exception exception);

        void onTransmitStart();
    }

    private TransmitListener mTransmitListener;
    private Context mContext;
    private String mImagePath;
    /**
     * Non-null from start until close, which keeps repeated start calls from launching a second
     * upload.
     */
    private TransmitUploadThread mThread;

    public UploadPhotoHelper(Context context, String path, boolean needConvertMp3) {
        this.mNeedConvertMP3 = needConvertMp3;
        this.mContext = context;
        this.mImagePath = path;
        mHander = new Handler(mContext.getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                Exception e;
                switch (msg.what) {
                    case EXCEPTION_FAILD:
                        e = (Exception) msg.obj;
                        if (mTransmitListener != null) {
                            mTransmitListener.onException(e);
                        }
                        break;

                    case QUICK_UPLOAD_SUCCESS:
                        String id = (String) msg.obj;
                        if (mTransmitListener != null) {
                            // An empty id counts as a failure and is reported as
                            // onException(null), so listeners must accept a null exception.
                            if (TextUtils.isEmpty(id)) {
                                mTransmitListener.onException(null);
                            } else {
                                // With conversion on, the listener receives the converted location
                                // instead of the dentry id.
                                if (mNeedConvertMP3) {
                                    convertMP3(id);
                                } else {
                                    mTransmitListener.onTransmitCompleted(id);
                                }
                            }
                        }
                        break;
                }
            }

            ;
        };
    }

    /**
     * Always returns true, even when an upload is already running and nothing new starts.
     */
    public boolean start() {
        if (null == mThread) {
            mThread = new TransmitUploadThread();
            mThread.start();
        }

        return true;
    }

    /**
     * Unsubscribing stops a pending conversion result from reaching the listener after close.
     */
    public void close() {
        if (mConvertSubscription != null) {
            mConvertSubscription.unsubscribe();
            mConvertSubscription = null;
        }
        if (null != mThread) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private class TransmitUploadThread extends Thread {
        public void run() {
            // The file name is the text after the last slash, e.g. "/sdcard/pic/a.jpg" gives
            // "a.jpg"; a path without a slash is used whole.
            String[] cuts = mImagePath.split("/");
            String fileName = cuts[cuts.length - 1];

            try {
                // On success the id goes through the handler rather than straight to the listener,
                // so the callback runs on the main thread.
                Dentry dentry = TransmitDaoManager.quickUpload(mImagePath, fileName);
                Message msg = mHander.obtainMessage();
                msg.what = QUICK_UPLOAD_SUCCESS;
                msg.obj = dentry.getDentryId().toString();
                mHander.sendMessage(msg);
            } catch (DaoException e) {
                // Quick upload failed, fall back to a normal upload
                try {
                    // This path reports progress and the result through this helper's onNotify
                    // callbacks, not through the handler.
                    TransmitDaoManager.normalUpload(mContext, mImagePath, fileName, UploadPhotoHelper.this);
                } catch (ResourceException e2) {
                    Log.e(TAG, "TransmitUploadThread:normalUpload ", e2);
                    Message msg = mHander.obtainMessage();
                    msg.what = EXCEPTION_FAILD;
                    msg.obj = e2;
                    mHander.sendMessage(msg);
                } catch (DaoException e2) {
                    Log.e(TAG, "TransmitUploadThread:normalUpload ", e2);
                    Message msg = mHander.obtainMessage();
                    msg.what = EXCEPTION_FAILD;
                    msg.obj = e2;
                    mHander.sendMessage(msg);
                }
            } catch (ResourceException e) {
                Log.e(TAG, "TransmitUploadThread: ", e);
                Message msg = mHander.obtainMessage();
                msg.what = EXCEPTION_FAILD;
                msg.obj = e;
                mHander.sendMessage(msg);
            }
        }
    }

    @Override
    public void onNotifyBeginExecute(String Url, String localFilePath, boolean isMultiData) {
        if (mTransmitListener != null) {
            mTransmitListener.onTransmitStart();
        }
    }

    @Override
    public void onNotifyPostExecute(String url, String localFilePath, boolean isMultiData,
            Object body) {
        // The body is parsed as a JSON Dentry; Jackson parse errors are IOExceptions and are
        // reported through onException.
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Ignores extra server fields so that new response properties do not break parsing.
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            String result = (String) body;
            Dentry dentry = mapper.readValue(result, Dentry.class);

            if (mNeedConvertMP3) {
                convertMP3(dentry.getDentryId().toString());
            } else {
                if (mTransmitListener != null) {
                    mTransmitListener.onTransmitCompleted(dentry.getDentryId().toString());
                }
            }
        } catch (IOException e) {
            if (mTransmitListener != null) {
                mTransmitListener.onException(e);
            }
        }
    }

    /**
     * Builds host + "/api/mp3/converts?dentry_id=<id>&session=<session>&type=amr" and keeps the
     * subscription so close can cancel it; a second call replaces the stored subscription.
     */
    private void convertMP3(final String id) {
        mConvertSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Session session = SessionManager.getInstance().getSession();
                    String url = RichEditorConfig.INSTANCE.getServerHost() +
                            "/api/mp3/converts?dentry_id=" + id + "&session=" + session
                            .strSession + "&type=amr";
                    OkHttpClient client = new OkHttpClient();
                    // Redirects are not followed, so the Location header of the redirect response
                    // can be read as the converted file address.
                    client.setFollowRedirects(false);
                    client.setFollowSslRedirects(false);
                    Request request = new Request.Builder().url(url).build();
                    Response response = client.newCall(request).execute();
                    // A missing header yields null, which onNext reports as onException(null).
                    String location = response.header("location");
                    // Closing the body releases the connection; only the header is needed.
                    response.body().close();

                    subscriber.onNext(location);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Convert MP3", e);
                        if (mTransmitListener != null) {
                            // A Throwable that is not an Exception, such as an Error, reaches the
                            // listener as null.
                            mTransmitListener.onException(e != null && e instanceof Exception ? (Exception) e : null);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (mTransmitListener != null) {
                            if (TextUtils.isEmpty(s)) {
                                mTransmitListener.onException(null);
                            } else {
                                mTransmitListener.onTransmitCompleted(s);
                            }
                        }
                    }
                });
    }

    @Override
    public void onNotifyProgress(String url, String localFilePath, boolean isMultiData,
            long process, long total) {
        if (mTransmitListener != null) {
            // Counts are forwarded unchanged from the transfer layer.
            mTransmitListener.onTransmitProgress(process, total);
        }
    }

    @Override
    public void onNotifyPostFail(String url, String localFilePath, boolean isMultiData,
            Exception e) {
        // A failure with a null exception is dropped, and the listener hears nothing for that
        // upload.
        if (e != null) {
            if (mTransmitListener != null) {
                mTransmitListener.onException(e);
            }
        }
    }
}
