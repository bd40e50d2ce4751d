/*
 * Immutable description of one data-layer HTTP request, created only through the nested Builder.
 * The constructors and setters collect the URL, method, body, headers, URL params, the cache
 * namespace and table, and the extension attributes. build() then validates them, fills in
 * defaults and returns the frozen DaoRequest. Header-like collections are held as
 * DaoHeader.Builder while building and are turned into DaoHeader in the private constructor.
 * newBuilder() reopens them with DaoHeader.newBuilder(), so a request can be copied, changed and
 * rebuilt. build() needs a URL, a context and a keyField extension entry.
 */
package com.nd.smartcan.frame.smtDao;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Http请求
 */
public final class DaoRequest {

	private final Context mContext;//上下文信息
    private final String mUrl;//请求URL
    private final String method;//请求方式 GET POST PUT DELETE PATCH 等
    private final DaoHeader headers;//请求头 存储自定义的请求头信息
    private final DaoHeader params;//URL参数
    
    //Cache相关参数
    private final String ns;//数据库namespace
    private final String name;//数据库表名
    private final boolean languageSensitive;//是否语言敏感(默认false)
    private final int expireSecond;//cache的过期时间(默认值为600s)
    private final boolean network;//是否仅读取网络数据
    
    //请求体相关参数
    private final JSONObject body;//请求体中的jsonobject
    
    //自定义字段
    private final DaoHeader extendInfo;//扩展属性
    
    //安全校验相关参数
    private final DaoHeader encrypt;//加密参数
    
    //是否计算uniq参数
    private final List<String> notCalculationUniquenessKeys;//计算数据唯一性时不参与计算的参数键
    private final boolean sampled;//X-B3-Sampled标记
    private final String traceId;//Pinpoint-TraceID(为空时在调用 DaoRequest.Builder.build() 时自动生成)
    private final String spanId;//Pinpoint-SpanID

    //与缓存相关的字段
    private final String cacheMode;//缓存模式

    /**
     * The body JSONObject and the context are shared by reference with the builder, not copied.
     */
    private DaoRequest(Builder builder) {
        this.mContext = builder.mContext;
        this.mUrl = builder.mUrl;
        this.ns = builder.ns;
        this.method = builder.method;
        this.headers = builder.headers.build();
        this.name = builder.name;
        this.languageSensitive = builder.languageSensitive;
        this.extendInfo = builder.extendInfo.build();
        this.body = builder.body;
        this.encrypt = builder.encrypt.build();
        // Wraps the builder's list in an unmodifiable view, so callers of
        // notCalculationUniquenessKeys() cannot add or remove keys through it.
        this.notCalculationUniquenessKeys = Collections.unmodifiableList(builder.notCalculationUniquenessKeys);
        this.expireSecond = builder.expireSecond;

        this.params = builder.params.build();
        this.network = builder.network;
        this.sampled = builder.sampled;
        this.traceId = builder.traceId;
        this.spanId = builder.spanId;
        this.cacheMode = builder.cacheMode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public Context context() {
        return mContext;
    }
    public String url() {
        return mUrl;
    }
	public String ns() {
		return ns;
	}
	public String method() {
        return method;
    }
	public DaoHeader headers() {
		return this.headers;
	}

    public String name() {
        return name;
    }
    public boolean languageSensitive() {
        return languageSensitive;
    }
    public DaoHeader extendInfo() {
        return extendInfo;
    }
    public JSONObject body() {
        return body;
    }
    public DaoHeader encrypt() {
        return encrypt;
    }
    public List<String> notCalculationUniquenessKeys() {
        return notCalculationUniquenessKeys;
    }
    public int expireSecond() {
    	return expireSecond;
    }
	public DaoHeader params() {
		return params;
	}
	public boolean network() {return network;}
    public boolean sampled(){return sampled;}
    public String traceId(){return traceId;}
    public String spanId(){return spanId;}
    public String cacheMode() {return cacheMode;}
	/**
	 * Starts a builder preloaded with every field of this request. build() already added the
	 * default exclusion keys, open_optimizedns, page values, trace headers and member_id, and each
	 * of those steps checks for presence first, so rebuilding does not add them twice.
	 */
	public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable collector behind DaoRequest. Every setter returns this for chaining; most checks and
     * defaults run in build(), while method() validates its arguments at once.
     */
    public static final class Builder {

		private Context mContext;
    	private String mUrl;
    	private String method;
    	private DaoHeader.Builder headers;
    	private String ns;
        private String name;
        private boolean languageSensitive;
        private DaoHeader.Builder extendInfo;
        private JSONObject body;//请求体
        private DaoHeader.Builder encrypt;
        private final List<String> notCalculationUniquenessKeys;
        private int expireSecond;
        private DaoHeader.Builder params;
        private boolean network;
        private boolean sampled;
        private String traceId;
        private String spanId;
        private String cacheMode;

        /**
         * Starts as a GET with sampled set to true. keyField is stored as the keyField extension
         * only when it is not blank, so "  " is skipped and build() then throws unless
         * keyField(...) or extendInfo(...) supplies one. The raw context is kept here, unlike
         * context(Context), which stores the application context.
         */
        public Builder(Context context, String name, String ns, String keyField) {
        	this.mContext = context;
        	this.method = "GET";
            this.headers = new DaoHeader.Builder();
            this.extendInfo = new DaoHeader.Builder();
            this.encrypt = new DaoHeader.Builder();
        	this.notCalculationUniquenessKeys = new ArrayList<String>();
            this.ns = ns;
        	this.name = name;
        	if (keyField != null && keyField.trim().length() > 0) {
                addExtendInfo("keyField", keyField);
            }
        	this.params = new DaoHeader.Builder();
            this.sampled = true;
        }
        /**
         * Works like the four-argument constructor, but also records uniqKey as the uniqKey
         * extension, only when keyField was non-blank and uniqKey is non-empty.
         */
        public Builder(Context context, String name, String ns, String keyField, String uniqKey) {
            this.mContext = context;
            this.method = "GET";
            this.headers = new DaoHeader.Builder();
            this.extendInfo = new DaoHeader.Builder();
            this.encrypt = new DaoHeader.Builder();
            this.notCalculationUniquenessKeys = new ArrayList<String>();
            this.ns = ns;
            this.name = name;
            if (keyField != null && keyField.trim().length() > 0) {
                addExtendInfo("keyField", keyField);
				if (!TextUtils.isEmpty(uniqKey) && keyField.trim().length() > 0) {
					addExtendInfo("uniqKey", uniqKey);
				}
            }
            this.params = new DaoHeader.Builder();
            this.sampled = true;
        }

		/**
		 * Copy constructor used by DaoRequest.newBuilder(). Header-like collections are reopened
		 * as builders and the exclusion keys are copied into a new ArrayList, so editing this
		 * builder leaves the source request's list unchanged. The body and context are shared
		 * references.
		 */
		Builder(DaoRequest request) {
            this.mUrl = request.mUrl;
            this.method = request.method;
            this.mContext = request.mContext;
            this.ns = request.ns;
            this.headers = request.headers.newBuilder();
            this.name = request.name;
            this.languageSensitive = request.languageSensitive;
            this.extendInfo = request.extendInfo.newBuilder();
            this.body = request.body;
            this.encrypt = request.encrypt.newBuilder();
            this.notCalculationUniquenessKeys = new ArrayList<String>();
            this.notCalculationUniquenessKeys.addAll(request.notCalculationUniquenessKeys);
            this.expireSecond = request.expireSecond;
            this.params = request.params.newBuilder();
            this.network = request.network;
            this.sampled = request.sampled;
            this.traceId = request.traceId;
            this.spanId = request.spanId;
            this.cacheMode = request.cacheMode;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * 设置上下文，使用其ApplicationContext
         * @param context
         * 		上下文，为null时忽略
         */
        public Builder context(Context context) {
            // A null context leaves the one set by the constructor in place.
            if (context != null) {
                this.mContext = context.getApplicationContext();
            }
            return this;
        }

        /**
         * 指定需要进行的请求的URL<p/>
         * <strong>ps:为了方便URL模板的解析，请在此传入Url的模板</strong>
         * @param url
         * 		目标URL
         */
        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }
        /**
         * 指定请求为"GET"方式
         */
        public Builder get() {
            return method("GET", null);
        }
        /**
         * 指定请求为"HEAD"方式
         */
        public Builder head() {
            return method("HEAD", null);
        }
        /**
         * 指定请求为"POST"方式并设置POST中发送到Server端的参数
         * @param jsonObject
         * 		POST传到Server的参数信息
         */
        public Builder post(JSONObject jsonObject) {
            return method("POST", jsonObject);
        }
        /**
         * 指定请求为"DELETE"方式并设置Delete中发送到Server端的参数
         * @param jsonObject
         * 		Delete传到Server的参数信息
         */
        public Builder delete(@Nullable JSONObject jsonObject) {
            return method("DELETE", jsonObject);
        }
        /**
         * 指定请求为"DELETE"方式
         */
        public Builder delete() {
            // Sends an empty JSON object rather than null as the DELETE body.
            return delete(new JSONObject());
        }
        /**
         * 指定请求为"PUT"方式并设置PUT中发送到Server端的参数
         * @param jsonObject
         * 		PUT传到Server的参数信息
         */
        public Builder put(JSONObject jsonObject) {
            return method("PUT", jsonObject);
        }
        /**
         * 指定请求为"PATCH"方式并设置PATCH中发送到Server端的参数
         * @param jsonObject
         * 		PATCH传到Server的参数信息
         */
        public Builder patch(JSONObject jsonObject) {
            return method("PATCH", jsonObject);
        }
        /**
         * 指定需要进行的请求的类型
         * @param method
         * 		请求类型
         * @param body
         * 		请求体；请求类型不允许请求体时须为null，请求类型要求请求体时不能为null
         */
        public Builder method(String method, @Nullable JSONObject body) {
            // Checks run in this order: null method, empty method, a body the method may not
            // carry, then a missing body the method needs. DaoUtils decides which methods permit
            // or require a body. When a check throws, the builder keeps its previous method and
            // body.
            if (method == null) throw new NullPointerException("method == null");
            if (method.length() == 0) {
                throw new IllegalArgumentException("method.length() == 0");
            }
            if (body != null && !DaoUtils.permitsRequestBody(method)) {
                throw new IllegalArgumentException("method " + method + " must not have a request body.");
            }
            if (body == null && DaoUtils.requiresRequestBody(method)) {
                throw new IllegalArgumentException("method " + method + " must have a request body.");
            }
            this.method = method;
            this.body = body;
            return this;
        }

        /**
         * 指定请求的header
         * @param name
         * 		name
         * @param value
         * 		value
         */
		public Builder header(String name, String value) {
			// Goes through DaoHeader.Builder.set, while addHeader uses add. Both write into the
			// same header builder that build() later extends with the Pinpoint tracing headers.
			headers.set(name,  value);
			return this;
		}
        /**
         * 指定请求的header
         * @param name
         * 		name
         * @param value
         * 		value
         */
		public Builder addHeader(String name, String value) {
			headers.add(name, value);
			return this;
		}
        /**
         * 设置请求的header
         * @param headers
         * 		请求的header
         */
		public Builder headers(DaoHeader headers) {
			// Replaces the whole header builder with one opened from the given DaoHeader, so
			// headers and cookies added before this call are dropped.
			this.headers = headers.newBuilder();
			return this;
		}
        /**
         * 移除header中的值
         * @param name
         * 		需要移除的name
         */
		public Builder removeHeader(String name) {
			headers.removeAll(name);
			return this;
		}
        /**
         * 指定扩展属性
         * @param name
         * @param value
         */
		public Builder extendInfo(String name, String value) {
			extendInfo.set(name, value);
			return this;
		}
        /**
         * 指定扩展属性项的值
         * @param name
         * @param value
         */
        public Builder addExtendInfo(String name, String value) {
            extendInfo.add(name, value);
            return this;
        }
        /**
         * 设置所有扩展属性
         * @param extendInfo
         */
        public Builder extendInfo(DaoHeader extendInfo) {
        	// Replaces all extension attributes, including a keyField set by the constructor. The
        	// given DaoHeader must therefore carry keyField, or build() fails.
        	this.extendInfo = extendInfo.newBuilder();
        	return this;
        }
		public Builder addEncrypt(String newValue) {
			encrypt.add(newValue, newValue);
			return this;
		}
		public Builder encrypt(DaoHeader encrypt) {
			this.encrypt = encrypt.newBuilder();
			return this;
		}
		public Builder setNs(String ns) {
			this.ns = ns;
			return this;
		}
		public Builder setName(String name) {
			this.name = name;
			return this;
		}
		public Builder setLanguageSensitive(boolean languageSensitive) {
			this.languageSensitive = languageSensitive;
			return this;
		}
		public Builder setBody(JSONObject body) {
			this.body = body;
			return this;
		}
        /**
         * Null names are ignored; duplicates are not filtered here.
         */
        public Builder addNotCalculate(String name) {
            if (name != null) {
                notCalculationUniquenessKeys.add(name);
            }
            return this;
        }
		/**
		 * build() turns values of zero or below into 600.
		 */
		public Builder expireSecond(int secondes) {
			this.expireSecond = secondes;
			return this;
		}
        /**
         * 指定此次请求的Member参数，若此次传入的DaoRequest中并未设置则在调用 {@link #build()}
         * 方法时会由框架帮助填充上当前的MemberId。
         * @param memberId
         * 		需要设置的MemberId
         */
        @Deprecated
        public Builder memberId(int memberId) {
            // Stores the int as its decimal string, so 42 becomes "42".
            return addExtendInfo("member_id", "" + memberId);
        }
        /**
         * 指定此次请求的Member参数，若此次传入的DaoRequest中并未设置则在调用 {@link #build()}
         * 方法时会由框架帮助填充上当前的MemberId。
         * @param memberId
         * 		需要设置的MemberId
         */
        public Builder memberId(String memberId) {
            // If no member_id is present when build() runs, the current member id from
            // MemberWrapper is added instead.
            return addExtendInfo("member_id", memberId);
        }
        /**
         * 设置排序字段
         * @param sortField
         * 		排序字段
         */
        public Builder sortField(String sortField) {
        	return addExtendInfo("sortField", sortField);
        }
        /**
         * 设置主键字段
         * @param keyField
         * 		缓存库的主键字段
         */
        public Builder keyField(String keyField) {
        	return addExtendInfo("keyField", keyField);
        }
		public Builder uniqKeyField(String uniqKey) {
			return addExtendInfo("uniqKey", uniqKey);
		}
        public Builder incrementMode(boolean isIncrementMode) {
            return this;
        }
        public Builder openOptimizeDns(boolean isUseOptimizeDns) {
            // Stores the flag as the string "true" or "false"; build() adds "true" when this was
            // never called.
            return addExtendInfo("open_optimizedns", "" + isUseOptimizeDns);
        }
        public Builder X_B3_Sampled(boolean boo) {
            this.sampled = boo;
            return this;
        }
        public Builder addUserAgent(String user_agent) {
            return addExtendInfo("_maf_user_agent", user_agent);
        }
        public Builder setCleanAuth(boolean isCleanAuth) {
            return addExtendInfo("_maf_no_authorization", "" + isCleanAuth);
        }
        public Builder addCookie(String key, String value) {
            if (key != null && value != null) {
                // The call is ignored unless both key and value are non-null; DaoUtils writes the
                // cookie into the request headers.
                DaoUtils.addNewCookie(headers, key, value);
            }
            return this;
        }
        /**
         * 设置使用自定义的数据库名称
         * @param dbName
         * 		数据库名称
         */
        public Builder setSelfDbName(String dbName) {
        	return addExtendInfo("dbName", dbName);
        }
        public Builder lastSeq(String lastSeq) {
            return addExtendInfo("lastSeq", lastSeq);
        }
        /**
         * 增加URL中的参数项<p/>
         * <strong>注意此方法并不会进行URL的验证</strong>
         * @param name
         * 		参数项名称
         * @param value
         * 		参数项值
         */
        public Builder addParam(String name, String value) {
            // URL parameters also feed build(): __page and __count are copied into the page and
            // pageSize extensions when the URL template contains the matching placeholders.
            this.params.add(name, value);
            return this;
        }
        /**
         * 设置URL请求的参数项
         * @param name
         * 		参数项名称
         * @param value
         * 		参数项值
         */
        public Builder param(String name, String value) {
            this.params.set(name, value);
            return this;
        }
        public Builder params(DaoHeader params) {
            this.params = params.newBuilder();
            return this;
        }
        public Builder removeParam(String name) {
            this.params.removeAll(name);
            return this;
        }
		public Builder setNetwork(boolean network) {
			this.network = network;
			return this;
		}
        public Builder cacheMode(String cacheMode) {
            this.cacheMode = cacheMode;
		return this;
	}
		public DaoRequest build() {
			// Fails fast on a missing URL or context. The URL must be non-null because later steps
			// search it for template placeholders. A missing keyField extension also fails here,
			// for example after a blank keyField was passed to a constructor.
			if (mUrl == null) throw new IllegalStateException("mUrl == null");
			if (mContext == null) throw new IllegalStateException("构造函数传入的上下文句柄不能为空");

            //校验keyField字段是否存在
            if(extendInfo.get("keyField") == null)throw new IllegalStateException("构造函数传入的keyField不能为空");

            //判断是否计算URL校验，默认情况下，如下三个值都不计算URL校验：
            //	lastSeq
            //	page
            //	start
            if (!notCalculationUniquenessKeys.contains("__lastseq")) notCalculationUniquenessKeys.add("__lastseq");
            // Together with the __lastseq check above, these add each default key at most once, so
            // calling build() again on a reopened builder keeps the list free of duplicates.
            if (!notCalculationUniquenessKeys.contains("__page")) notCalculationUniquenessKeys.add("__page");
            if (!notCalculationUniquenessKeys.contains("__start")) notCalculationUniquenessKeys.add("__start");

            // _pageSize is also excluded from the uniqueness calculation, but only when the
            // incrementMode extension holds exactly the string "true".
            if (extendInfo != null && TextUtils.equals(extendInfo.get("incrementMode"), "true") && !notCalculationUniquenessKeys.contains("_pageSize")) {
                notCalculationUniquenessKeys.add("_pageSize");
            }

            //进行默认的设置的处理
            if (this.expireSecond <= 0) this.expireSecond = 600;
            // expireSecond of zero or below has just become 600 s. open_optimizedns defaults to
            // "true" unless it was already set, for example by openOptimizeDns(false).
            if (extendInfo == null) {
                extendInfo = new DaoHeader.Builder();
                extendInfo.add("open_optimizedns", "true");
            } else {
                if (extendInfo.get("open_optimizedns") == null) {
                    extendInfo.add("open_optimizedns", "true");
                }
            }

			/**
			 * 修改数据库名称|表名称，将 `.` 替换为 `_`
			 */
			if (ns != null) ns = ns.replace(".", "_");
			// Dots in both the namespace and the table name become underscores, so "com.demo"
			// becomes "com_demo". Running this again changes nothing.
			if (name != null) name = name.replace(".", "_");
            
            //为传递进入的URL参数继承扩展属性值page和pageSize
            if (null != this.params && this.params.namesAndValues.size() > 0) {
            	// Example: URL "list?page=${__page}" with param __page=2 and no page extension
            	// gives the extension page=2. An existing page extension is never overwritten, and
            	// without the placeholder the param is not copied.
            	if (this.mUrl.contains("${__page}")) {
            		String page = this.params.get("__page");
            		if (!TextUtils.isEmpty(page) && TextUtils.isEmpty(this.extendInfo.get("page"))) {
            			this.extendInfo = this.extendInfo.add("page", page);
            		}
            	}

            	// Same rule for ${__count}: a non-empty __count param becomes the pageSize
            	// extension when none is set.
            	if (this.mUrl.contains("${__count}")) {
            		String itemListKey = this.params.get("__count");
            		if (!TextUtils.isEmpty(itemListKey) && TextUtils.isEmpty(this.extendInfo.get("pageSize"))) {
            			this.extendInfo = this.extendInfo.add("pageSize", itemListKey);
            		}
            	}
            }

            // A fresh trace id, span id and proxy-app header are generated only when no traceId
            // exists. A request reopened with newBuilder() keeps its ids and headers, so the
            // original and the copy share one trace.
            if (TextUtils.isEmpty(traceId)) {
                traceId = ClientResourceUtils.getPinpoint_TraceID();
                spanId = ClientResourceUtils.getPinpoint_SpanID();
                headers.set("Pinpoint-TraceID", traceId);
                headers.set("Pinpoint-SpanID", spanId);
                headers.set("Pinpoint-ProxyApp", ClientResourceUtils.getPinpoint_ProxyApp(ClientResource.getAppName()));
            }

            //当MemberId为空时，自动将当前的memberId指定到请求中
            if(extendInfo.get("member_id") == null) {
                // Falls back to the current member id, so a request without an explicit member id
                // is tied to the current member.
                addExtendInfo("member_id", MemberWrapper.instance().getId());
            }

			return new DaoRequest(this);
		}
	}

}
