/*
 * A process-wide registry collects contact navigation tabs and returns them in a configured order
 * for each TabType. The constructor first registers the built-in tabs, adding the org tab only
 * when the org tree is visible. It then registers the service-loaded tabs and sets the orders.
 * Each tab is indexed under both its sort key and its sort name, and an order is a list of such
 * strings. getProviders looks up each string in turn and skips any that match no tab.
 */
package com.nd.module_im.viewInterface.b;

import android.text.TextUtils;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemCreator;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Contact;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.viewInterface.b.a.CloudOfficeItem;
import com.nd.module_im.viewInterface.b.a.ContactItemTab;
import com.nd.module_im.viewInterface.b.a.GroupItem;
import com.nd.module_im.viewInterface.b.a.OrgItem;
import com.nd.module_im.viewInterface.b.a.PspItem;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TabRegistry {

    /**
     * Built eagerly when the class loads, so the constructor's service loading and config reads
     * run on first use of the class.
     */
    private static TabRegistry instance = new TabRegistry();

    public static TabRegistry getInstance() {
        return instance;
    }

    /**
     * Maps both the sort key and the sort name to the same tab. ConcurrentHashMap rejects null
     * keys, so a tab whose key or name is null throws during registration.
     */
    private Map<String, ContactTab> providers = new ConcurrentHashMap<>();
    private Map<TabType, List<String>> sortOrders = new ConcurrentHashMap<>();

    public void init(){

    }

    private TabRegistry() {
        this.registerProvider(new CloudOfficeItem());
        this.registerProvider(new GroupItem());
        if (CompPage_OrgTree.getOrgTreeVisable()) {
            this.registerProvider(new OrgItem());
        }
        this.registerProvider(new PspItem());

        // Runs after the built-ins, and registration is first-wins. A loaded tab whose key or name
        // equals a built-in one, such as "2" or "group", cannot be reached under that string.
        loadContactItems();

        // NORMAL and RECENTLIST share one configured order, and CLOUD uses a fixed one. In
        // "5,1,2", "5" is cloud office and "2" is group, while "1" resolves only if some
        // registered tab uses it.
        setSortOrder(TabType.NORMAL, CompPage_Contact.getNormalNavSort());
        setSortOrder(TabType.RECENTLIST, CompPage_Contact.getNormalNavSort());
        setSortOrder(TabType.CLOUD, "5,1,2"/*云办公入口排在最前*/);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void loadContactItems(){
        for(IContactItemCreator creator : AnnotationServiceLoader.load(IContactItemCreator.class)){
            IContactItem item = creator.createContactItem();
            if(item != null) {
                this.registerProvider(new ContactItemTab(item));
            }
        }
    }

    /**
     * The check is made per string, so a tab can end up stored under its name but not its key when
     * only the key was already taken. Later duplicates are dropped silently.
     */
    public void registerProvider(ContactTab provider) {
        if (!providers.containsKey(provider.getSortKey())) {
            providers.put(provider.getSortKey(), provider);
        }
        if(!providers.containsKey(provider.getSortName())) {
            providers.put(provider.getSortName(), provider);
        }
    }

    /**
     * The first order set for a type wins. A null or empty list is ignored and leaves the type
     * unset, so getProviders returns an empty list for it.
     */
    public void setSortOrder(TabType type, List<String> keys) {
        if (!sortOrders.containsKey(type) && keys != null && !keys.isEmpty()) {
            sortOrders.put(type, keys);
        }
    }

    /**
     * Splits on commas without trimming, so "5,1,2" gives ["5","1","2"] but "5, 1" gives " 1",
     * which matches nothing. A null or empty string is ignored.
     */
    public void setSortOrder(TabType type, String keys) {
        if (!TextUtils.isEmpty(keys)) {
            setSortOrder(type, Arrays.asList(keys.split(",")));
        }
    }

    /**
     * Always returns a new list, which is empty when nothing is registered or the label has no
     * order. An order that lists both a tab's key and its name adds that tab twice.
     */
    public ArrayList<ContactTab> getProviders(TabType label) {
        ArrayList<ContactTab> result;
        if (providers.isEmpty()) {
            result = new ArrayList<>();
        } else {
            List<String> keys = sortOrders.get(label);
            if (keys == null || keys.isEmpty()) {
                result = new ArrayList<>();
            } else {
                result = new ArrayList<>();
                for (String key : keys) {
                    ContactTab item = providers.get(key);
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }
}
