/*
 * Abstract base for synchronous JSON HTTP calls over OkHttp, whose results are parsed into the
 * response type Resp. Subclasses supply the URL through getResourceUri and the call logic through
 * doNet. request just delegates to doNet. get, post and delete build a request for that URL and
 * hand it to executeRequest. executeRequest builds and caches the client from buildClient on first
 * use, adds headers, runs the call, and turns HTTP or IO failures into MarsNetException. Because
 * the client is cached, overrides of getClientConfig or getInterceptor only take effect before the
 * first request.
 */
package com.nd.apm.net;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.MafLog;
import com.nd.apm.net.bean.MarsNetEntity;
import com.nd.apm.net.okhttp.config.ClientConfig;
import com.nd.apm.net.okhttp.config.DefaultClientConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.apache.http.Header;

/**
 * ================================================
 * 功能描述：Mars 底层通的OKHTTP的封装
 * ================================================
 */

@Keep
public abstract class MarsBaseOKDao<Resp extends MarsNetEntity, Req> {
    private final String TAG = "MarsBaseOKDao";
    /**
     * Used only to serialize post and delete bodies; responses are parsed with a new Gson
     * instance.
     */
    protected Gson gson = new Gson();
    /**
     * Protected, so a subclass that assigns a client before the first request bypasses buildClient
     * entirely.
     */
    protected OkHttpClient okHttpClient;

    public MarsBaseOKDao() {
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    /**
     * 发送请求
     *
     * @param param 参数
     * @return 返回结果
     * @throws MarsNetException 抛出异常
     */
    public Resp request( Req param ) throws MarsNetException {
        return doNet( param );
    }

    /**
     * 发送请求
     *
     * @param param 参数
     * @return 返回结果
     * @throws MarsNetException 抛出异常
     */
    protected abstract Resp doNet( Req param ) throws MarsNetException;

    /**
     * 构造头部
     *
     * @return 头列表
     */
    public List<Header> constructHeadList() {
        // Overrides must not return null, because executeRequest iterates the list without a null
        // check; entries with an empty name or value are skipped.
        return new ArrayList<>( 0 );
    }

    /**
     * 获取配置信息
     *
     * @return 配置信息
     */
    public ClientConfig getClientConfig() {
        // buildClient falls back to DefaultClientConfig if an override returns null.
        return new DefaultClientConfig();
    }

    /**
     * 获取拦截器
     *
     * @return 拦截器列表
     */
    public List<Interceptor> getInterceptor() {
        // Null or empty means no extra interceptors are added.
        return new ArrayList<>( 0 );
    }

    /**
     * 构建Client
     *
     * @return client Builder
     */
    protected OkHttpClient.Builder buildClient() {
        // Timeouts are read as seconds.
        ClientConfig config = getClientConfig() == null ? new DefaultClientConfig() : getClientConfig();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout( config.connectTimeout(), TimeUnit.SECONDS )
                .writeTimeout( config.writeTimeout(), TimeUnit.SECONDS )
                .readTimeout( config.readTimeout(), TimeUnit.SECONDS );
        // Hook interceptors are added before the gzip one, so they run first and see the
        // uncompressed request.
        List<Interceptor> interceptors = getInterceptor();
        if ( null != interceptors && interceptors.size() > 0 ) {
            for ( Interceptor i : interceptors ) {
                builder.addInterceptor( i );
            }
        }
        if ( config.gzip() ) {
            builder.addInterceptor( new GzipRequestInterceptor() );
        }
        return builder;
    }

    @Nullable
    private Resp executeRequest( Request.Builder requestBuild ) throws MarsNetException {
        Resp result = null;
        // Built once and reused for every later call on this instance.
        if ( okHttpClient == null ) {
            okHttpClient = buildClient().build();
        }
        // Headers are added with addHeader, so a name already on the builder is repeated rather
        // than replaced.
        List<Header> headList = constructHeadList();
        for ( Header h : headList ) {
            if ( TextUtils.isEmpty( h.getName() ) || TextUtils.isEmpty( h.getValue() ) ) {
                continue;
            }
            requestBuild.addHeader( h.getName(), h.getValue() );
        }
        try {
            Response response = okHttpClient.newCall( requestBuild.build() ).execute();
            // Closes the body to release the connection, then reports the HTTP status code with
            // the server message, or a fixed text if the message is empty.
            if ( !response.isSuccessful() ) {
                response.body().close();
                throw new MarsNetException( response.code(), !TextUtils.isEmpty( response.message() ) ? response.message() : "请求失败" );
            }
            // The whole body is read as text before parsing; Gson returns null for an empty body,
            // hence the nullable result.
            result = new Gson().fromJson( readFromInputStream( response ), getTargetClass() );
        } catch ( IOException e ) {
            // MarsNetException from the status check is not an IOException, so it passes through
            // unchanged; only transport or read failures become code 9999.
            throw new MarsNetException( 9999, e.getMessage() );
        }
        return result;
    }

    public Resp get() throws MarsNetException {
        String url = getResourceUri();
        // Plain GET without a body, so the gzip interceptor leaves it untouched.
        Request.Builder requestBuild = new Request.Builder().url( url );
        return executeRequest( requestBuild );
    }

    @SuppressWarnings( "unchecked" )
    public Resp post( Object param ) throws MarsNetException {
        String requestContent = null;
        try {
            // If serialization fails, MarsNetException is thrown with code 9999.
            requestContent = gson.toJson( param );
        } catch ( Throwable t ) {
            t.printStackTrace();
            throw new MarsNetException( 9999, t.getMessage() );
        }
        // The body is always JSON in UTF-8, including a literal null when param is null.
        RequestBody body = RequestBody.create( MediaType.parse( "application/json; charset=UTF-8" ), requestContent );
        Request.Builder requestBuild = new Request.Builder().url( getResourceUri() ).post( body );
        return executeRequest( requestBuild );
    }

    @SuppressWarnings( "unchecked" )
    public Resp delete( Object param ) throws MarsNetException {
        String requestContent = null;
        try {
            requestContent = gson.toJson( param );
        } catch ( Throwable t ) {
            t.printStackTrace();
            throw new MarsNetException( 9999, t.getMessage() );
        }
        RequestBody body = RequestBody.create( MediaType.parse( "application/json; charset=UTF-8" ), requestContent );
        // DELETE carries a JSON body like post.
        Request.Builder requestBuild = new Request.Builder().url( getResourceUri() ).delete( body );
        return executeRequest( requestBuild );
    }

    /**
     * 返回资源路径
     *
     * @return 资源地址
     */
    protected abstract String getResourceUri();

    // 沿继承链查找泛型参数 Resp 的实际类型
    @SuppressWarnings( "unchecked" )
    protected Class<Resp> getTargetClass() {
        // Walks up from the runtime class until the generic superclass is parameterized. Example:
        // SubDao extends FooDao, which extends MarsBaseOKDao<FooResp, FooReq>. SubDao's superclass
        // is raw, so the walk moves to FooDao and returns FooResp.
        Class<?> actualClass = getClass();
        Type type = actualClass.getGenericSuperclass();
        while ( type instanceof Class<?> ) {
            actualClass = actualClass.getSuperclass();
            type = actualClass.getGenericSuperclass();
            if ( actualClass == Object.class ) {
                break;
            }
        }
        // Takes type argument 0 of the first parameterized superclass found, which is Resp only if
        // that class declares the response type first.
        return ( Class<Resp> ) ( ( ParameterizedType ) type ).getActualTypeArguments()[ 0 ];
    }

    /**
     * Line terminators are dropped and lines are joined directly, which is harmless for JSON. A
     * read error is logged and the text read so far is returned.
     */
    public String readFromInputStream( Response resp ) {
        InputStream is = resp.body().byteStream();
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader( new InputStreamReader( is ) );
        try {
            String line;
            while ( ( line = reader.readLine() ) != null ) {
                builder.append( line );
            }
        } catch ( IOException e ) {
            MafLog.log( "String readFromInputStream(HttpResponse resp) IOException" + e.getMessage() );
        } finally {
            if ( is != null ) {
                try {
                    is.close();
                } catch ( IOException e ) {
                    MafLog.log( "String readFromInputStream(HttpResponse resp) close IOException 不影响功能" + e.getMessage() );
                }
            }
        }
        return builder.toString();
    }

    /**
     * Compresses request bodies when the client config enables gzip.
     */
    protected class GzipRequestInterceptor implements Interceptor {

        protected GzipRequestInterceptor() {
            if ( Boolean.FALSE ) {
                System.out.println( ImAppFix.class );
            }
        }

        @Override
        public Response intercept( Interceptor.Chain chain ) throws IOException {
            Request originalRequest = chain.request();
            // Requests without a body, or whose encoding is already set, pass through unchanged,
            // so a body is never compressed twice.
            if ( originalRequest.body() == null
                    || originalRequest.header( "Content-Encoding" ) != null ) {
                return chain.proceed( originalRequest );
            }

            // Keeps the method and headers but swaps in a body that compresses as it is written.
            Request compressedRequest = originalRequest.newBuilder()
                    .header( "Content-Encoding", "gzip" )
                    .method( originalRequest.method(), gzip( originalRequest.body() ) )
                    .build();
            return chain.proceed( compressedRequest );
        }

        private RequestBody gzip( final RequestBody body ) {
            return new RequestBody() {
                {
                    if ( Boolean.FALSE ) {
                        System.out.println( ImAppFix.class );
                    }
                }

                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // A length of -1 makes OkHttp send the compressed body with chunked transfer
                    // encoding.
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo( BufferedSink sink ) throws IOException {
                    // Closing the gzip sink finishes the gzip stream by writing its trailer; the
                    // body is not complete without it.
                    BufferedSink gzipSink = Okio.buffer( new GzipSink( sink ) );
                    body.writeTo( gzipSink );
                    gzipSink.close();
                }
            };
        }
    }
}
