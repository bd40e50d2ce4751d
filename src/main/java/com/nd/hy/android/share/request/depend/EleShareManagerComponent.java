package com.nd.hy.android.share.request.depend;

/**
 * The share component's dependency graph, reached through a static holder that
 * {@link com.nd.hy.android.share.EleShareAppHelper} fills at component start.
 */
public interface EleShareManagerComponent {

    /** The data module the graph was built with. */
    EleShareDataModule dataModule();

    class Instance {
        static EleShareManagerComponent sEleShareManager;

        public static void init(EleShareManagerComponent eleShareManager) {
            sEleShareManager = eleShareManager;
        }

        public static EleShareManagerComponent get() {
            return sEleShareManager;
        }
    }
}
