/*
 * Loads the current conversations once, orders them by their largest sort value with the highest
 * first, filters them and turns them into search items for a callback. load takes a single
 * snapshot from the IM manager and ranks each conversation by the larger of its TopTimeValue and
 * MsgTimeValue. It keeps the conversations that the filter accepts and that the factory can
 * convert, then delivers the list to Callback2 on the main thread. Starting a new load
 * unsubscribes the previous one, so only the latest request reaches the callback.
 */
package com.nd.module_im.search_v2.contract.impl;

import com.nd.module_im.im.viewmodel.topLevel.ISortValue;
import com.nd.module_im.im.viewmodel.topLevel.MsgTimeValue;
import com.nd.module_im.im.viewmodel.topLevel.TopTimeValue;
import com.nd.module_im.search_v2.interfaces.ConversationFilter;
import com.nd.module_im.search_v2.contract.ConversationLoader;
import com.nd.module_im.search_v2.factory.SearchItemFactory;
import com.nd.module_im.search_v2.pojo.SearchItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ConversationLoaderImpl implements ConversationLoader {
    /**
     * Sort keys checked for each conversation; latestSortValue uses whichever one is largest.
     */
    private List<ISortValue> sortValues = new ArrayList<>();
    private ConversationLoader.Callback2 callback;
    private Subscription subscription;

    public ConversationLoaderImpl(ConversationLoader.Callback2 callback) {
        this.callback = callback;

        sortValues.add(new TopTimeValue());
        sortValues.add(new MsgTimeValue());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    private long latestSortValue(IConversation conversation) {
        // Starting from zero means a conversation whose values are all zero or negative sorts as
        // zero. Example: values 100 and 250 give 250.
        long ret = 0L;
        for (ISortValue val : this.sortValues){
            ret = Math.max(ret, val.getValue(conversation));
        }
        return ret;
    }

    @Override
    public void load(final ConversationFilter filter) {
        // Drops an earlier load that is still running, so its result cannot arrive after this
        // one's.
        if (this.subscription != null) {
            subscription.unsubscribe();
        }

        // take(1) uses only the first emitted list and then completes, so later conversation
        // changes do not trigger a reload.
        this.subscription = _IMManager.instance.getObservableConversations().take(1)
                .map(new Func1<List<IConversation>, List<SearchItem>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<SearchItem> call(List<IConversation> iConversations) {
                        Collections.sort(iConversations, new Comparator<IConversation>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            private int compareByTime(IConversation ic1, IConversation ic2) {
                                long long1 = latestSortValue(ic1);
                                long long2 = latestSortValue(ic2);
                                // Descending order: a value of 300 returns -1 against 200, so the
                                // higher value comes first. Equal values keep their prior order
                                // because Collections.sort is stable.
                                return long1 > long2 ? -1 : (long1 == long2 ? 0 : 1);
                            }
                            
                            @Override
                            public int compare(IConversation o1, IConversation o2) {
                                return compareByTime(o1, o2);
                            }
                        });
                        
                        List<SearchItem> searchItems = new ArrayList<>();
                        
                        if (iConversations != null) {
                            for (IConversation conversation : iConversations) {
                                // A null filter keeps every conversation; otherwise a conversation
                                // is kept only when isFilter returns true.
                                if (filter == null || filter.isFilter(conversation)) {
                                    SearchItem searchItem = SearchItemFactory.create(conversation);
                                    // The factory returns null for conversations that are neither
                                    // groups nor persons, and those are skipped.
                                    if (searchItem != null) {
                                        searchItems.add(searchItem);
                                    }
                                }
                            }
                        }
                        
                        return searchItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchItem>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors are printed and then passed to the callback on the main thread.
                callback.onError(e);
            }

            @Override
            public void onNext(List<SearchItem> searchItems) {
                notifyCallback(searchItems);
            }
            
            private void notifyCallback(List<SearchItem> searchItems) {
                callback.onLoaded(searchItems);
            }
        });
    }


}
