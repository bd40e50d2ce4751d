/*
 * Owns the group database handle for the current user through one shared instance. createDbUtil
 * opens a WAL database named from the current user uri. Before the first open it copies an older
 * contact database file when the migrate flag in GroupConfig is unset, and it wires upgrades to
 * every IGroupDbUpdateListener the service loader finds. The handle is cached until destroy closes
 * it, after which the next createDbUtil call opens it again.
 */
package nd.sdp.android.im.reconstruct;

import android.content.Context;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupConfig;

/**
 * 群相关数据库处理类
 */

public class GroupDbUtils {
    private static final String TAG = "GroupDbUtils";
    private DbUtils mDbUtils;
    /**
     * Created eagerly at class load; getInstance always returns this object.
     */
    private static GroupDbUtils mGroupDbUtils = new GroupDbUtils();
    private static final String DB_NAME = "im_group_";

    //加一个key，来标识数据是否迁移
    private static final String KEY_MIGRATE = "KEY_MIGRATE";
    /**
     * Raising this makes onUpgrade run the listeners once for each version step from the stored
     * version up to one below this value.
     */
    private static final int DB_VERSION = 10;

    public GroupDbUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GroupDbUtils getInstance()
    {
        return mGroupDbUtils;
    }

    public DbUtils createDbUtil(Context pContext){
        // Unlocked fast path; the check is repeated inside the lock so only one caller migrates
        // and opens the database.
        if(mDbUtils != null){
            return mDbUtils;
        }

        GroupCoreUtils.checkMainThread();

        // Locking on the KEY_MIGRATE constant serialises the first open, so migration and creation
        // run at most once while mDbUtils stays set.
        synchronized (KEY_MIGRATE) {
            if(mDbUtils != null){
                return mDbUtils;
            }

            boolean isMigrated = GroupConfig.getInstance().getBoolean(KEY_MIGRATE);

            // The flag is saved after dataMigrate returns even when nothing was copied, so the
            // copy is tried only while the flag is unset.
            if(!isMigrated){
                Log.d(TAG, "migrate group db");
                dataMigrate(pContext);
                GroupConfig.getInstance().saveBoolean(KEY_MIGRATE, true);
            }

            Log.d(TAG, "create group db");

            // With current uri "1001" the name passed here is "im_group_1001".
            mDbUtils = DbUtils.createWAL(
                    pContext,
                    DB_NAME + GroupCore.getCurrentUri(), DB_VERSION, new DbUtils.DbUpgradeListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                            Log.w(TAG,"onUpgrade old:"+oldVersion+" new:"+newVersion);
                            List<IGroupDbUpdateListener> dbUpdateListener = ServiceLoaderUtils.getFromServiceLoader(IGroupDbUpdateListener.class);
                            // Example: stored version 3 and new version 10 call every listener
                            // with 3, 4, 5, 6, 7, 8 and 9 in order, each time with DB_VERSION as
                            // the target.
                            for(int version = oldVersion;version < newVersion;version++){
                                for(IGroupDbUpdateListener listener:dbUpdateListener){
                                    listener.onUpgrade(db,version,DB_VERSION);
                                }
                            }
                        }
                    }
            );

            mDbUtils.configAllowTransaction(true);
        }
        return mDbUtils;
    }

    /**
     * 将旧数据库中的数据迁移到新数据库中
     * @param pContext 上下文
     */
    private static void dataMigrate(Context pContext){
        //旧数据库文件名为_contact.db加当前用户uri
        final String currentUri = GroupCore.getCurrentUri();
        // Copies only when the new file is absent and the old one exists. For uri "1001" the
        // source is "_contact.db1001" and the target is "im_group_1001.db".
        File dstFile = pContext.getDatabasePath(DB_NAME.concat(currentUri).concat(".db"));
        if(!dstFile.exists()){
            File srcFile = pContext.getDatabasePath("_contact.db".concat(currentUri));
            if(srcFile.exists()){
                long startTime = System.currentTimeMillis();
                copyFile(srcFile,dstFile);
                long endTime = System.currentTimeMillis();
                Log.d(TAG, "dataMigrate used:" + (endTime - startTime) +",file size = " + srcFile.length());
            }
        }
    }

    /**
     * 复制文件
     * @param srcFile 源文件
     * @param dstfile 目标文件
     */

    private static void copyFile(File srcFile, File dstfile) {
        // Returns without copying when the source is missing, is not a regular file or cannot be
        // read.
        if (!srcFile.exists() || !srcFile.isFile() || !srcFile.canRead()) {
            return;
        }
        if(!dstfile.getParentFile().exists()){
            dstfile.getParentFile().mkdirs();
        }
        // An existing target is deleted first, so the result is an exact copy rather than an
        // overwrite of a longer file.
        if(dstfile.exists()){
            dstfile.delete();
        }

        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(srcFile);
            fosto = new FileOutputStream(dstfile);
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at end of file, which ends the loop; each pass writes only the c
            // bytes just read from the 1024-byte buffer.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            if (fosfrom != null) {
                try {
                    fosfrom.close();
                } catch (IOException pE) {
                    pE.printStackTrace();
                }
            }
            if(fosto != null){
                try {
                    fosto.close();
                } catch (IOException pE) {
                    pE.printStackTrace();
                }
            }

        }
    }
    /**
     * Clearing the field lets a later createDbUtil open a fresh handle, which may use a different
     * current uri.
     */
    public void destroy(){
        if(mDbUtils != null){
            mDbUtils.close();
            mDbUtils = null;
        }
    }
}
