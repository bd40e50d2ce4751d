/*
 * Connects callers to the selection history kept by HistoryDaoImpl. Reads are wrapped as lazy
 * RxJava Observables, and each save runs on a new background thread. Every operation opens its own
 * HistoryDaoImpl with the application context, so no DAO state is kept between calls. Reads run
 * only when subscribed, on whatever scheduler the subscriber chooses, and a SQLException reaches
 * the subscriber through onError. Saves print a SQLException and drop it, so callers get neither a
 * result nor an error.
 */
package com.nd.sdp.nduc.selector.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.db.dao.HistoryDaoImpl;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class LocalDataHelper {

    public LocalDataHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * T is picked by the caller and must match what the DAO returns for the given type number;
     * nothing here checks the element type.
     */
    public static <T> Observable<List<T>> getNodeHistoryDataObservable(final int type) {
        return Observable.fromCallable(new Callable<List<T>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<T> call() throws SQLException {
                return new HistoryDaoImpl(AppContextUtils.getContext()).getHistoryDataListByType(type);
            }
        });
    }

    /**
     * Same lazy pattern, but yields only the stored ids for the type instead of the full records.
     */
    public static Observable<List<Long>> getHistoryDataIdsObservable(final int type) {
        return Observable.fromCallable(new Callable<List<Long>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<Long> call() throws Exception {
                return new HistoryDaoImpl(AppContextUtils.getContext()).getHistoryDataIdsByType(type);
            }
        });
    }
    
    /**
     * Null or empty lists start no thread. The list is read later on the worker thread, so
     * changing it after this call can change what gets saved.
     */
    public static void saveSelectedUserData(final List<User> users) {
    	if (!CollectionUtils.isEmpty(users)) {
    		new Thread(new Runnable() {
    			{
    				if (Boolean.FALSE) {
    					System.out.println(ImAppFix.class);
    				}
    			}

    			@Override
    			public void run() {
    				try {
    					new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedUserList(users);
    				} catch (SQLException e) {
    					e.printStackTrace();
    				}
    			}
    		}).start();    		
    	}
    }

    /**
     * Starts a thread on every call, a null user included, and returns at once without waiting for
     * the save.
     */
    public static void saveSelectedUserData(final User user) {
        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedUser(user);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Node list form of saveSelectedUserData: the same skip for null or empty lists, and the same
     * late read of the list on the worker thread.
     */
    public static void saveSelectedNodeData(final List<Node> nodes) {
        if (!CollectionUtils.isEmpty(nodes)) {
            new Thread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    try {
                        new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedNodeList(nodes);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Each call starts its own thread, so saves from quick successive calls run concurrently and
     * may finish in any order.
     */
    public static void saveSelectedNodeData(final Node node) {
        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedNode(node);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Organization list form; null or empty lists start no thread, and the list is read on the
     * worker thread.
     */
    public static void saveSelectedOrgData(final List<Org> orgs) {
        if (!CollectionUtils.isEmpty(orgs)) {
            new Thread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    try {
                        new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedOrgList(orgs);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Each call creates both a thread and a DAO instance, so passing many orgs at once through
     * saveSelectedOrgData(List) uses one thread instead of one per org.
     */
    public static void saveSelectedOrgData(final Org org) {
        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedOrg(org);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
