/*
 * Marks every conversation's messages as read and then tells the registered read listeners. Both
 * listener lists are filled once, from the annotation service loader, when the class is first
 * loaded, and markAllRead walks them inside the action runner from RxUtils. The second listener
 * type returns a flag. The shared ChangeNotifier is told, through RxUtils' main-thread runner,
 * only when at least one of them returns true.
 */
package com.nd.module_im.im.helper;

import com.nd.android.im.extend.interfaces.IAllMessageReadListener;
import com.nd.android.im.extend.interfaces.IAllMessageReadListener2;
import com.nd.module_im.common.singleton.ChangeNotifier;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action0;

public class AllMessageReadHelper {

    /**
     * Filled only by the static block. No method here adds or removes entries later, so the
     * listeners are fixed once the class is loaded.
     */
    private static List<IAllMessageReadListener> readListeners = new ArrayList<>();
    private static List<IAllMessageReadListener2> readListeners2 = new ArrayList<>();
    static {
        Iterator<IAllMessageReadListener> iterator = AnnotationServiceLoader.load(IAllMessageReadListener.class).iterator();
        while (iterator.hasNext()) {
            IAllMessageReadListener listener = iterator.next();
            readListeners.add(listener);
        }

        Iterator<IAllMessageReadListener2> iterator2 = AnnotationServiceLoader.load(IAllMessageReadListener2.class).iterator();
        while (iterator2.hasNext()) {
            IAllMessageReadListener2 listener2 = iterator2.next();
            readListeners2.add(listener2);
        }
    }

    public AllMessageReadHelper() {
        if(Boolean.FALSE){
           System.out.println(ImAppFix.class);
        }
    }

    public static void markAllRead() {
        RxUtils.startAction(new Action0() {
            public Action0 init() {
                if(Boolean.FALSE){
                   System.out.println(ImAppFix.class);
                }
                return this;
            }

            @Override
            public void call() {
                List<IConversation> conversationList = _IMManager.instance.getAllConversations();
                for (IConversation conversation : conversationList) {
                    // Null entries in the conversation list are skipped rather than failing the
                    // whole pass.
                    if (null != conversation) {
                        conversation.setAllMessagesRead();
                    }
                }
                // The first listener type is called only after every conversation has been marked,
                // and nothing is read back from it.
                for (IAllMessageReadListener readListener : readListeners) {
                    readListener.onAllMessageRead();
                }
                boolean isChanged = false;
                for (IAllMessageReadListener2 readListener2 : readListeners2) {
                    // every listener is called, even after one reported a change
                    isChanged = readListener2.onAllMessageRead() || isChanged;
                }
                // Example: with three listeners returning false, true, false, isChanged ends true
                // and one notifyChanged is posted. If all return false, nothing is posted.
                if (isChanged) {
                    RxUtils.startActionOnMainThread(new Action0() {
                        public Action0 init() {
                            if(Boolean.FALSE){
                               System.out.println(ImAppFix.class);
                            }
                            return this;
                        }

                        @Override
                        public void call() {
                            ChangeNotifier.getInstance().notifyChanged();
                        }
                    }.init());
                }
            }
        }.init());

    }

}
