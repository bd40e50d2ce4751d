/*
 * A ClientResource driven through IHttpClientInterface by a method name and a body object.
 * setMethod and setPostFields store state, and sendRequest maps the method string onto the
 * matching ClientResource call and records failure in mHasError for isError to report.
 * getPostFields renders the stored body as text, passing strings through and serialising other
 * objects to JSON.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 简单封装的Client接口实现
 *
 */
public class HttpClientInterfaceImpl extends ClientResource implements IHttpClientInterface{

    private static final String TAG = "HttpClientInterfaceImpl";
    /**
     * Defaults to GET; sendRequest matches the name case-sensitively, so "get" counts as
     * unsupported.
     */
    private String mMethod = "GET";
    private Object mRequestEntity;
    /**
     * Reset at the start of each sendRequest, so it reflects only the most recent call.
     */
    private boolean mHasError = false;

    /**
     * 构造函数
     *
     * @param uri 网络请求URI
     */
    public HttpClientInterfaceImpl( String uri ){
        super(uri);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final String getFinalUrl() {
        return super.getURI();
    }

    @Override
    public final String getMethodString() {
        return this.mMethod;
    }

    @Override
    public final void setMethod(String method){
        this.mMethod = method;
    }

    @Override
    public final String getPostFields(){
        // No body gives an empty string rather than null.
        if( this.mRequestEntity == null ){
            return "";
        } else if( this.mRequestEntity instanceof String ){
            return (String)this.mRequestEntity;
        } else {
            JsonConverter jsonCover = new JsonConverter();
            try{
                // Other objects go through JsonConverter; a serialisation failure is logged and
                // falls through to the empty string below.
                return jsonCover.toString( this.mRequestEntity );

            }catch( ResourceException resourceEx ){
                LogHandler.w(TAG, "getPostFields() ResourceException " + resourceEx.getMessage() );
            }
            return "";
        }
    }

    /**
     * 设置提交内容
     *
     * @param requestEntity 提交内容体
     */
    public final void setPostFields( Object requestEntity ){
        this.mRequestEntity = requestEntity ;
    }

    /**
     * 发送网络请求
     *
     * @return 网络请求是否发送成功
     */
    @Override
    public final boolean sendRequest(){
        boolean result = true;
        this.mHasError = false;
        try{
            // Only POST, PUT and PATCH add mRequestEntity as a field before sending; GET and
            // DELETE ignore any stored body.
            if( this.mMethod.equals("GET") ){
                super.get();
            } else if( this.mMethod.equals("POST") ){
                super.addField(mRequestEntity);
                super.post();
            } else if( this.mMethod.equals("PUT") ){
                super.addField(mRequestEntity);
                super.put();
            } else if( this.mMethod.equals("DELETE") ){
                super.delete();
            } else if( this.mMethod.equals("PATCH") ){
                super.addField(mRequestEntity);
                super.patch();
            } else{
                // Any other method string, for example "HEAD", sends nothing and is reported as an
                // error.
                this.mHasError = true;
            }
        }catch( ResourceException resourceEx){
            // The exception is not rethrown; the caller learns of it only through the false return
            // and isError.
            this.mHasError = true;
        }

        if( this.mHasError ){
            result = false;
        }
        return result;
    }

    /**
     * 获取是否有错误
     */
    @Override
    public final boolean isError(){
        return this.mHasError;
    }
}
