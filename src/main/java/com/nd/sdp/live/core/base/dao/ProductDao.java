/*
 * Loads the broadcast product list from the live server and keeps it in a process-wide static
 * cache. get returns the cached list at once when present. Otherwise the returned Observable, on
 * each subscription, issues an authenticated GET, parses the JSON array with Jackson, stores the
 * list in ProductConfig.sProducts and emits it once.
 */
package com.nd.sdp.live.core.base.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.IJsonConverter;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ProductDao {

    public ProductDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The cache is checked when get is called, not at subscription, so an Observable made before
     * the first load finishes still performs its own request.
     */
    public Observable<List<Product>> get () {

        if (ProductConfig.sProducts != null) {
            return Observable.just(ProductConfig.sProducts);
        }

        return Observable.create(new Observable.OnSubscribe<List<Product>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<Product>> subscriber) {
                // Fixed path under the live server host; no query is added, so the builder round
                // trip yields the same URI.
                Uri uri = Uri.parse(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/product");
                Uri.Builder builder = uri.buildUpon();

                uri = builder.build();

                ClientResource cr = new ClientResource(uri.toString());
                // addTokenToResoure may log in over the network here, and this runs on the
                // subscribing thread.
                cr = RxDao.addTokenToResoure(cr);
                try {
                    if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                        cr.addHeader("sdp-biz-type",SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    // Single-element array so the anonymous converter, which can only use
                    // effectively final locals, can report a parse failure back to this method.
                    final boolean[] parseFailed = {false};
                    List<Product> result = (List<Product>) cr.get(new IJsonConverter() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public String toJson(Object obj) {
                            return null;
                        }

                        @Override
                        public Object toObject(String s) {
                            ObjectMapper objMapper = new ObjectMapper();
                            List<Product> tEntity = null;
                            try {
                                // On a parse failure onError is called here and null is returned;
                                // nothing is cached, emitted or completed after the error.
                                tEntity = objMapper.readValue(s, new TypeReference<List<Product>>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                parseFailed[0] = true;
                                subscriber.onError(e);
                            }
                            return tEntity;
                        }
                    });
                    if (parseFailed[0]) {
                        return;
                    }
                    // Cached before emitting, so any later get call skips the network.
                    ProductConfig.sProducts = result;
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    // Network or HTTP failures from cr.get are passed on unwrapped, unlike the
                    // processError path in RxDao.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Holder of the product cache; it is public and static, so any code can read it or set it to
     * null to make the next get fetch again.
     */
    public static class ProductConfig {
        public static List<Product> sProducts = null;

        public ProductConfig() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
