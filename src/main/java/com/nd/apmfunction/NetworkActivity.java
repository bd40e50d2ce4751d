/*
 * Demo screen that sends a GET to the URL typed into the text field through one of three HTTP
 * stacks. These are OkHttp, Apache HttpClient run through PlutoHttpClientInstrumentation, and an
 * HttpURLConnection passed through UrlConnectionDelegate. Each request is wrapped in an RxJava
 * Observable subscribed on the io scheduler and observed on the main thread. The network work
 * therefore stays off the UI thread, while the body or error message comes back to setText, which
 * renders it as HTML in tvContent. Two further buttons start the APM diagnosis for the typed URL
 * and switch PlutoApm to immediate reporting.
 */
package com.nd.apmfunction;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.httpclient.PlutoHttpClientInstrumentation;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;
import com.nd.sdp.plutodiagnose.ApmDiagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Function 演示
 **/
public class NetworkActivity extends Activity implements View.OnClickListener {
    private EditText etUrl;
    private TextView tvContent;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the anonymous classes below carry
     * the same block in their instance initializers, with the same lack of effect.
     */
    public NetworkActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The fields are bound here before any click can arrive, because onClick and setText read
     * etUrl and tvContent without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        etUrl = (EditText) findViewById(R.id.et_url);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.btn_okhttp_get).setOnClickListener(this);
        findViewById(R.id.btn_httpclient_get).setOnClickListener(this);
        findViewById(R.id.btn_urlconnection_get).setOnClickListener(this);
        findViewById(R.id.btn_diagnose).setOnClickListener(this);
        findViewById(R.id.btn_reportImmediately).setOnClickListener(this);
    }

    /**
     * Each request button clears tvContent first, so a failure with no message or an empty reply
     * leaves the view blank instead of showing the previous result; the URL is read at click time
     * without validation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_okhttp_get){
            tvContent.setText("");
            okhttpGet(etUrl.getText().toString());
        }else if (id == R.id.btn_httpclient_get){
            tvContent.setText("");
            httpclientGet(etUrl.getText().toString());
        }else if ( id == R.id.btn_urlconnection_get){
            tvContent.setText("");
            urlconnectGet(etUrl.getText().toString());
        }else if (id == R.id.btn_diagnose){
            List<String> urls = new ArrayList<>();
            urls.add(etUrl.getText().toString());
            // The diagnosis gets a one-element list holding the current URL text, and null for its
            // third argument.
            ApmDiagnose.startResultByActivity(this,  urls, null);
        }else if (id == R.id.btn_reportImmediately){
            // This only ever sets the flag to true; nothing on this screen turns it back off.
            PlutoApm.setReportImmediately(true);
        }
    }

    /**
     * Each OkHttp request keeps its own start time, so overlapping requests report their own cost.
     */
    long requestStartTime;
    public void okhttpGet(final String url) {
        // A one-element array is used because anonymous classes can only capture effectively final
        // locals; the subscribe body writes the start time into it and the success callback reads
        // it.
        final long[] startTime = new long[1];
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // The clock starts on the io thread when the subscription runs, and the
                        // printed cost is taken on the main thread after setText. Starting at 1000
                        // and finishing at 1350 prints 350, so the figure includes the thread
                        // hand-off and rendering.
                        startTime[0] = System.currentTimeMillis();
                        // A new client is built for each request, and every GET carries the fixed
                        // header t1.
                        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                .build();
                        Request request = new Request.Builder()
                                .addHeader("t1", "1111")
                                .get()
                                .url(url)
                                .build();

                        Call call = okHttpClient.newCall(request);
                        try {
                            // execute blocks this io thread until the response arrives, then the
                            // whole body is read into one String for onNext; an IOException goes
                            // to onError, whose handler shows its message.
                            Response response = call.execute();
                            subscriber.onNext(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(String s) {
                        setText(s);
                        System.out.println("okhttp  cost : " + (System.currentTimeMillis() - startTime[0]));
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Only the message is shown; a throwable with a null message is skipped by
                        // setText, so the view stays blank.
                        setText(throwable.getMessage());
                    }
                });
    }


    public void httpclientGet(final String url){

        Observable.create(new Observable.OnSubscribe<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                new LinkedList<>();
                // A new Apache client is created per call, and the request is run through
                // PlutoHttpClientInstrumentation.execute rather than on the client directly.
                HttpGet getMethod = new HttpGet(url);
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpResponse response = PlutoHttpClientInstrumentation.execute(httpClient, getMethod);
                    // EntityUtils.toString reads the whole body and uses UTF-8 only when the
                    // entity declares no charset of its own.
                    String resultString = EntityUtils.toString(response.getEntity(), "utf-8");
                    subscriber.onNext(resultString);
                    subscriber.onCompleted();
                } catch (ClientProtocolException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } finally {
                    // Runs after success and after either caught exception, shutting down this
                    // per-call client's connection manager so its connections are released.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(String s) {
                setText(s);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                setText(throwable.getMessage());
            }
        });
    }

    private void urlconnectGet(final String url) {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        BufferedReader in = null;
                        String result = "";
                        try {
                            // new URL throws MalformedURLException for text without a known
                            // protocol, for example an empty field; the broad catch below sends it
                            // to onError.
                            URL realUrl = new URL(url);
                            // 根据得到的地址产生一个URLConnection对象
                            URLConnection connection = realUrl.openConnection();
                            // The plain connection is replaced by whatever UrlConnectionDelegate
                            // returns; if that is not an HttpURLConnection, the cast below throws
                            // ClassCastException, which also lands in the catch.
                            connection = UrlConnectionDelegate.openConnection(connection);
                            HttpURLConnection urlConnection = (HttpURLConnection) connection;
                            // 连接
                            urlConnection.connect();
                            // 定义BufferedReader输入流来读取URL的响应
                            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                            String line;
                            while ((line = in.readLine()) != null) {
                                // Each line is prefixed with a newline, so a body with lines a and
                                // b builds a newline, a, a newline, b; any non-empty result
                                // therefore starts with a newline.
                                result += "\n" + line;
                            }
                            subscriber.onNext(result);
                        } catch (Exception e) {
                            subscriber.onError(e);
                            e.printStackTrace();
                        }
                        // 使用finally块来关闭输入流
                        finally {
                            // The close runs on both success and failure; the reader is still null
                            // when the failure came before the stream was opened.
                            try {
                                if (in != null)
                                    in.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(String s) {
                        setText(s);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        setText(throwable.getMessage());
                    }
                });
    }



    /**
     * Null or empty text returns early and keeps what is displayed, normally the blank set by
     * onClick; otherwise Html.fromHtml interprets tags, so markup is rendered and plain text shows
     * as it is.
     */
    private void setText(String s) {
        if (TextUtils.isEmpty(s)) return;
        tvContent.setText(Html.fromHtml(s));
    }
}
