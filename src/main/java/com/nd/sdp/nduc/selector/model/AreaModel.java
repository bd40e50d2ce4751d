/*
 * Resolves the area codes carried by Org items into readable names and writes them onto list items
 * as one ext info string. getDecorateFunc1 gathers the distinct nation and area-level codes a list
 * needs. getAreaListObservable serves those codes from an LRU cache and asks NdUc for the rest.
 * The mapping step then joins each item's names with '-'. The cache is state shared by every
 * decoration until onCleared evicts and drops it.
 */
package com.nd.sdp.nduc.selector.model;

import android.text.TextUtils;
import android.util.LruCache;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.interfaces.IExtInfo;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class AreaModel {

    /**
     * Maps an area code to its Area. Without a sizeOf override, LruCache counts each entry as one,
     * so it keeps up to 500 areas and evicts the least recently used past that.
     */
    private LruCache<String, Area> mAreaCache;

    /**
     * Package-private, so instances come from classes in this package such as ModelManager.
     */
    AreaModel() {
        mAreaCache = new LruCache<>(500);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Work is deferred until subscription, so the remote call runs on the subscriber's scheduler.
     * Codes found in the cache are removed from codeList itself, and only the misses are fetched.
     * Example: codes [A, B, C] with A cached gives A's name from the cache and a request for [B,
     * C]. A code the server does not return is simply absent from the map.
     */
    private Observable<Map<String, String>> getAreaListObservable(final List<String> codeList) {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Map<String, String> call() throws Exception {
                // A null or empty list yields null rather than an empty map; the decorate step
                // handles both the same way and leaves the items untouched.
                if (CollectionUtils.isEmpty(codeList)) {
                    return null;
                }
                Map<String, String> result = new HashMap<>();

                if (mAreaCache.size() > 0) {
                    List<String> codeListSuccess = new ArrayList<>();
                    for (String code : codeList) {
                        Area area = mAreaCache.get(code);
                        if (area != null) {
                            result.put(code, area.getAreaName());
                            codeListSuccess.add(code);
                        }
                    }
                    // Removal happens after the loop, so the list is not modified while it is
                    // being iterated.
                    codeList.removeAll(codeListSuccess);
                }

                if (!CollectionUtils.isEmpty(codeList)) {
                    // Fetches only the misses; each returned area is cached under its own code, so
                    // later decorations skip the request.
                    List<? extends Area> areaList = NdUc.getIOtherManager().getAreaList(codeList, null);

                    for (Area area : areaList) {
                        mAreaCache.put(area.getAreaCode(), area);
                        result.put(area.getAreaCode(), area.getAreaName());
                    }
                }

                return result;
            }
        });
    }

    /**
     * The null check makes repeated calls harmless.
     */
    public void onCleared() {
        if (mAreaCache != null) {
            mAreaCache.evictAll();
            mAreaCache = null;
        }
    }

    /**
     * Builds the step that decorates a page of items with area names and emits the same list once
     * the names are known. The selector config's area type picks the codes: 1 uses the nation
     * code, 2 the three area levels, 3 both. Any other value collects no code, so the list passes
     * through unchanged.
     */
    public Func1<List<ItemTree>, Observable<List<ItemTree>>> getDecorateFunc1(final SelectorContext context) {
        return new Func1<List<ItemTree>, Observable<List<ItemTree>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<List<ItemTree>> call(final List<ItemTree> itemTrees) {
                if (CollectionUtils.isEmpty(itemTrees)) {
                    return Observable.just(itemTrees);
                }

                List<String> codeList = new ArrayList<>();
                for (ItemTree itemTree : itemTrees) {
                    Object data = itemTree.getData();
                    // Only items holding an Org carry area codes; every other item is skipped here
                    // and gets no ext info.
                    if (!(data instanceof Org)) {
                        continue;
                    }

                    Org org = (Org) data;

                    int areaType = context.getSelectorParamConfig().getAreaType();

                    if (areaType == 1 || areaType == 3) {
                        String nationCode = org.getNationCode();
                        // The contains checks keep codeList free of duplicates, so a code shared
                        // by many orgs is looked up once.
                        if (!TextUtils.isEmpty(nationCode) && !codeList.contains(nationCode)) {
                            codeList.add(nationCode);
                        }
                    }

                    if (areaType == 2 || areaType == 3) {
                        String areaCodeLevelOne = org.getAreaCodeLevelOne();
                        if (!TextUtils.isEmpty(areaCodeLevelOne) && !codeList.contains(areaCodeLevelOne)) {
                            codeList.add(areaCodeLevelOne);
                        }

                        String areaCodeLevelTwo = org.getAreaCodeLevelTwo();
                        if (!TextUtils.isEmpty(areaCodeLevelTwo) && !codeList.contains(areaCodeLevelTwo)) {
                            codeList.add(areaCodeLevelTwo);
                        }

                        String areaCodeLevelThree = org.getAreaCodeLevelThree();
                        if (!TextUtils.isEmpty(areaCodeLevelThree) && !codeList.contains(areaCodeLevelThree)) {
                            codeList.add(areaCodeLevelThree);
                        }
                    }
                }

                return getAreaListObservable(codeList)
                        .map(new Func1<Map<String, String>, List<ItemTree>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public List<ItemTree> call(Map<String, String> areaListResult) {
                                // When no names were resolved, no item is touched, so any ext info
                                // the items already hold stays.
                                if (areaListResult == null || areaListResult.isEmpty()) {
                                    return itemTrees;
                                }

                                for (ItemTree itemTree : itemTrees) {
                                    // Only items that can take ext info and hold an Org get a
                                    // string. The areaType tests mirror the collection step, so
                                    // the same codes are read back.
                                    if (itemTree instanceof IExtInfo && itemTree.getData() instanceof Org) {
                                        Org org = (Org) itemTree.getData();

                                        int areaType = context.getSelectorParamConfig().getAreaType();

                                        String extInfo = "";

                                        if (areaType == 1 || areaType == 3) {
                                            String nationCode = org.getNationCode();
                                            String nationName = areaListResult.get(nationCode);
                                            if (!TextUtils.isEmpty(nationName)) {
                                                extInfo += nationName + "-";
                                            }
                                        }

                                        if (areaType == 2 || areaType == 3) {
                                            String areaCodeLevelOne = org.getAreaCodeLevelOne();
                                            String levelOneAreaName = areaListResult.get(areaCodeLevelOne);
                                            if (!TextUtils.isEmpty(levelOneAreaName)) {
                                                extInfo += levelOneAreaName + "-";
                                            }

                                            String areaCodeLevelTwo = org.getAreaCodeLevelTwo();
                                            String levelTwoAreaName = areaListResult.get(areaCodeLevelTwo);
                                            if (!TextUtils.isEmpty(levelTwoAreaName)) {
                                                extInfo += levelTwoAreaName + "-";
                                            }

                                            String areaCodeLevelThree = org.getAreaCodeLevelThree();
                                            String levelThreeAreaName = areaListResult.get(areaCodeLevelThree);
                                            if (!TextUtils.isEmpty(levelThreeAreaName)) {
                                                extInfo += levelThreeAreaName + "-";
                                            }
                                        }

                                        // Drops the trailing '-'. Example: with area type 3,
                                        // nation name N, level-one name P, no level-two name and
                                        // level-three name C, the string builds to "N-P-C-" and
                                        // becomes "N-P-C". When no name is found, the empty string
                                        // is still set and replaces earlier ext info.
                                        if (extInfo.length() > 0) {
                                            extInfo = extInfo.substring(0, extInfo.length() - 1);
                                        }

                                        IExtInfo iExtInfo = (IExtInfo) itemTree;
                                        iExtInfo.setExtInfo(extInfo);
                                    }
                                }

                                return itemTrees;
                            }
                        });
            }
        };
    }
}
