/*
 * Keeps a shared, in-memory catalog of multi-picture layouts and builds new layouts on demand.
 * Layouts come from three sources: a bundled JSON asset, a generated three-column grid, or the
 * server. For the server, loadServerLayout pages through the layout list for one picture count on
 * an io thread. loadImageLayoutById reads a cached unpacked package under the app cache dir, or
 * else downloads the zip, unpacks it and parses its paths.svg. SVG path data in parsed layouts is
 * scaled from a 960-wide base into screen pixels, once for the normal grid and once for the
 * cartoon grid. The layout is then added to multiPicLayoutes unless an equal one is already there.
 */
package com.nd.android.weiboui.business;

import android.content.Context;
import android.graphics.Path;
import android.support.annotation.Keep;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.weibo.bean.microblog.MicroblogImageLayout;
import com.nd.android.weibo.bean.microblog.MicroblogImageLayouts;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.bean.multipicture.CellBean;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.utils.PathParser;
import com.nd.android.weiboui.utils.common.JacksonUtil;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.cropimg.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Keep
public class ImageLayoutManager {
    public static int MAX_PRIVILEGE_PIC_NUM = 16;
    /**
     * Static flag that becomes true only after the bundled JSON parses into a non-empty list; once
     * set, later readPrivilegeLayoutPicJson calls return without reading anything.
     */
    public static boolean IsMultiPicLayoutGenerated = false;
    /**
     * Created eagerly when the class loads, and the constructor needs the application context from
     * AppFactory, so getInstance must not be reached before that context exists.
     */
    private static ImageLayoutManager mImageLayoutManager = new ImageLayoutManager();
    /**
     * Main catalog used by the lookups; it is replaced as a whole by readPrivilegeLayoutPicJson
     * and appended to by setLayoutBean. Loops over it hold the list's own lock, as a synchronized
     * list requires for iteration.
     */
    public List<LayoutBean> multiPicLayoutes = Collections.synchronizedList(new ArrayList<LayoutBean>());
    //本地布局
    public List<LayoutBean> localMultiPicLayoutes = Collections.synchronizedList(new ArrayList<LayoutBean>());

    private static final String TAG = "ImageLayoutManager";
    private static final String MULTI_PIC_JSON_PATH = "weibo_res/pictureLayout.json";

    private static final float BASE_LAYOUT_WIDTH = 960;

    /**
     * Cache root that ends in a slash; each server layout package lives in rootDir plus its dentry
     * id.
     */
    private String rootDir = "";

    public ImageLayoutManager() {
        // Creates the cache root up front so the download step can create per-layout folders under
        // it.
        rootDir = AppFactory.instance().getIApfApplication().getApplicationContext().getCacheDir().getAbsolutePath()
                + "/ndWeibo/serverlayout/";
        File file = new File(rootDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    public static ImageLayoutManager getInstance() {
        return mImageLayoutManager;
    }

    public void readPrivilegeLayoutPicJson() {
        if (!IsMultiPicLayoutGenerated) {
            String resultJson = WeiboUtil.readJsonFromFile(MULTI_PIC_JSON_PATH);
            // An empty asset leaves everything unchanged and the flag false, so a later call tries
            // again.
            if (!TextUtils.isEmpty(resultJson.trim())) {
                List<LayoutBean> list = JacksonUtil.readValue(resultJson,
                        new TypeReference<List<LayoutBean>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }
                        });

                if (list != null && list.size() > 0) {
                    // The parsed list becomes the catalog and is also copied into
                    // localMultiPicLayoutes, so the local list keeps only bundled layouts even
                    // after server layouts are appended to the catalog.
                    multiPicLayoutes = Collections.synchronizedList(list);
                    localMultiPicLayoutes.addAll(multiPicLayoutes);
                    IsMultiPicLayoutGenerated = true;
                } else {
                    // An unparsable or empty result resets the catalog to empty and leaves the
                    // flag false.
                    multiPicLayoutes = Collections.synchronizedList(new ArrayList<LayoutBean>());
                    WeiboLogger.debug(TAG, "!!!!--Multi picture layout generate failed");
                }
            }
        }
    }

    /**
     * layoutUri takes precedence: when it is non-empty only URIs are compared, otherwise ids are.
     * The first match is returned, for example ("a", "") returns the layout whose id is "a". Null
     * comes back when both keys are empty, the catalog is empty or nothing matches.
     */
    public LayoutBean getLayoutBeanUsingId(String layoutId, String layoutUri) {
        if ((TextUtils.isEmpty(layoutId) && TextUtils.isEmpty(layoutUri)) || multiPicLayoutes == null || multiPicLayoutes.size() == 0) {
            return null;
        }
        LayoutBean temp = null;
        synchronized (multiPicLayoutes) {
            for (LayoutBean l : multiPicLayoutes) {
                if (!TextUtils.isEmpty(layoutUri) ? layoutUri.equals(l.getLayoutUri()) : layoutId.equals(l.getId())) {
                    temp = l;
                    break;
                }
            }
        }
        return temp;
    }

    /**
     * 描述：判断是否是特权用户并设置了特权用户的专属样式.
     *
     * @return true 支持专属图片发送 false 不支持
     */
    public static boolean isPrivilegeMultiPicEnable() {
        // Both conditions must hold: a current privilege item is selected and the component
        // property enables privilege multi-picture.
        return PrivilegePictureManger.mCurPrivilegeIdItem != null &&
                WeiboComponent.PROPERTY_WEIBO_PRIVILEGE_MULTI_PICTURE;
    }

    /**
     * 描述：根据图片数量获得对应图片发送布局集合.
     *
     * @param count 图片数量
     * @return 图片发送布局集合
     */
    public List<LayoutBean> getLayoutBeanConfigByCount(int count) {
        // Returns a new list in catalog order, empty when no layout has that image count; callers
        // may change it without touching the catalog.
        List<LayoutBean> layoutes = new ArrayList<LayoutBean>();
        synchronized (multiPicLayoutes) {
            for (LayoutBean bean : multiPicLayoutes) {
                if (bean.getImageCount() == count) {
                    layoutes.add(bean);
                }
            }
        }
        return layoutes;
    }

    /**
     * Same filter as getLayoutBeanConfigByCount but over the bundled layouts only, so server
     * layouts never appear here.
     */
    public List<LayoutBean> getLocalLayoutBeanConfigByCount(int count) {
        List<LayoutBean> layoutes = new ArrayList<>();
        for (LayoutBean bean : localMultiPicLayoutes) {
            if (bean.getImageCount() == count) {
                layoutes.add(bean);
            }
        }

        return layoutes;
    }

    /**
     * The existence check and the add happen under one lock, so two threads cannot both add an
     * equal layout. Equality means the same image count plus equalesLayouBean.
     */
    private void setLayoutBean(LayoutBean layoutBean) {
        boolean isExit = false;
        synchronized (multiPicLayoutes) {
            for(LayoutBean bean : multiPicLayoutes){
                if (bean.getImageCount() == layoutBean.getImageCount() && bean.equalesLayouBean(layoutBean)) {
                    isExit = true;
                    break;
                }
            }

            if (!isExit) {
                multiPicLayoutes.add(layoutBean);
            }
        }
    }
    /**
     * 描述：获取默认布局.
     *
     * @param count 图片数量
     * @return 默认布局
     */
    public LayoutBean getDefaulttLayoutBean(int count) {
        // Builds a plain grid three cells wide, with cells in grid units. For count 5, row = 5 / 3
        // + 1 = 2 and the cells are (0,0), (1,0), (2,0), (0,1), (1,1).
        LayoutBean layoutBean = new LayoutBean();
        layoutBean.setName("social_imagetemplate_" + count + "_general");
        layoutBean.setId("social_imagetemplate_" + count + "_general");
        layoutBean.setIcon("social_imagetemplate_template_icon_general_normal");
        layoutBean.setPressedIcon("social_imagetemplate_template_icon_general_pressed");
        layoutBean.setImageCount(count);
        layoutBean.setColumCount(3);
        int row;
        // Ceiling division: a partial last row still needs a row.
        if (count % 3 == 0) {
            row = count / 3;
        } else {
            row = count / 3 + 1;
        }
        layoutBean.setRowCount(row);
        layoutBean.setCellSpace(5);
        List<CellBean> cellBeanList = new ArrayList<>();
        int colum = layoutBean.getColumCount();

        for (int i = 0; i < row; i++) {
            for (int j = 0; j < colum; j++) {
                int size = i * colum + j;
                // Stops the last row early once the cell index i * 3 + j reaches count, so exactly
                // count cells are produced.
                if (size > count - 1) {
                    break;
                }
                CellBean cellBean = new CellBean();
                cellBean.setLeft(j);
                cellBean.setTop(i);
                cellBean.setWidth(1);
                cellBean.setHeight(1);
                cellBeanList.add(cellBean);
            }
        }

        layoutBean.setCellLayouts(cellBeanList);

        return layoutBean;
    }

    //loadServerLayout 信息
    public Subscription loadServerLayout(SingleSubscriber<List<MicroblogImageLayout>> singleSubscriber, final int num) {
         // No work runs until subscribe. The fetch runs on an io thread and the result or error is
         // delivered on the main thread; the returned Subscription lets the caller cancel
         // delivery.
         Single<List<MicroblogImageLayout>> single = Single.create(new Single.OnSubscribe<List<MicroblogImageLayout>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(SingleSubscriber<? super List<MicroblogImageLayout>> o) {
                fetchServerLayouts(o);
            }

            public void fetchServerLayouts(SingleSubscriber<? super List<MicroblogImageLayout>> singleSubscriber) {
                try {
                    List<MicroblogImageLayout> data = new ArrayList<>();
                    // Server-side filter that keeps only layouts made for exactly num photos.
                    final String filter = "photo_num eq " + num;
                    int offset = 0;
                    // Pages of 100 starting at offset 0, stopping at a null or short page. With
                    // 230 layouts the offsets are 0, 100 and 200, and the 30-item page ends the
                    // loop with 230 results. With exactly 200, a third request returns an empty
                    // page, whose size 0 ends the loop.
                    while (true) {
                        final MicroblogImageLayouts microblogImageLayouts = MicroblogServiceFactory.INSTANCE.getImageLayoutService().getMicroblogImageLayouts(offset, 100, false, filter);
                        if (microblogImageLayouts.getItems() != null) {
                            data.addAll(microblogImageLayouts.getItems());
                        }
                        if (microblogImageLayouts.getItems() == null || microblogImageLayouts.getItems().size() < 100) {
                            singleSubscriber.onSuccess(data);
                            break;
                        }
                        offset += 100;
                    }
                } catch (DaoException e) {
                    Logger.e(TAG, e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
         return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(singleSubscriber);
    }

    /**
     * Matches on layoutUri alone, so item.getLayoutUri() must be non-null; an empty list gives
     * false.
     */
    public boolean hasImageLayout(List<LayoutBean> layoutes, MicroblogImageLayout item) {
        boolean flag = false;

        for (LayoutBean layoutBean : layoutes) {
            if (item.getLayoutUri().equals(layoutBean.getLayoutUri())) {
                flag = true;
                break;
            }
        }

        return flag;
    }
    @WorkerThread
    public LayoutBean loadImageLayoutById(String dentryId) {
        LayoutBean layoutBean = null;
        try {
            String fileDir = rootDir + dentryId;
            layoutBean = loadImageLayout(fileDir, dentryId);
            if (layoutBean == null) {
                String zipPath = downloadResouce(dentryId);
                String filePath = unZip(zipPath);
                layoutBean = loadImageLayout(filePath, dentryId);
            }
            if (layoutBean != null) {
                setLayoutBean(layoutBean);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        return layoutBean;
    }

    @WorkerThread
    private String downloadResouce(String dentryId) throws IOException {

        // Each package gets its own folder named by the dentry id; unZip later extracts next to
        // the zip, into this same folder.
        String saveDir = rootDir + dentryId + "/";

        File saveFile = new File(saveDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        // The zip path is created before downloading so the sync download has a file to write
        // into.
        File dentryIdFile = new File(saveDir + dentryId + ".zip");
        if (!dentryIdFile.exists()) {
            dentryIdFile.createNewFile();
        }

        String zipPath = dentryIdFile.getAbsolutePath();
        boolean downLoadOk = true;
        try {
            // dentryId must be a UUID string. UUID.fromString throws for other text, and that is
            // caught here like any other download failure.
            WbCsUtils.downloadFileByIdSync(UUID.fromString(dentryId), zipPath, "");
        } catch (Exception e) {
            downLoadOk = false;
            Logger.e(TAG, e.getMessage());
        } finally {
            // On failure the partial zip is removed and "" is returned, which unZip treats as
            // nothing to unpack.
            if (!downLoadOk) {
                deleteDir(new File(zipPath));
                zipPath = "";
            }
        }
        return zipPath;
    }
    @WorkerThread
    private String unZip(String zipPath) throws java.io.IOException {
        String folderPath = "";
        if (TextUtils.isEmpty(zipPath)) {
            return "";
        }
        File zipFile = new File(zipPath);
        folderPath = zipFile.getParent();
        ZipFile zfile = new ZipFile(zipPath);
        try {
        Enumeration<? extends ZipEntry> zList = (Enumeration<? extends ZipEntry>) zfile.entries();
        ZipEntry ze = null;
        byte[] buf = new byte[1024];
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            String name = ze.getName();
            // Entries whose names contain "../" are skipped, and isInsideDir also skips any entry
            // whose resolved path falls outside the folder.
            if (name.contains("../")) {
                continue;
            }
            if (ze.isDirectory()) {
                File tmpFile = new File(folderPath, name);
                if (!isInsideDir(folderPath, tmpFile)) {
                    continue;
                }
                tmpFile.mkdirs();
                continue;
            } else {
                File file = new File(folderPath, name);
                if (!isInsideDir(folderPath, file)) {
                    continue;
                }
                // A file left from an earlier extraction is kept, so only missing files, such as a
                // deleted paths.svg, are written again.
                if (!file.exists()) {
                    file.createNewFile();
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
                    InputStream is = null;
                    try {
                        is = new BufferedInputStream(zfile.getInputStream(ze));
                        int readLen = 0;
                        while ((readLen = is.read(buf, 0, 1024)) != -1) {
                            os.write(buf, 0, readLen);
                        }
                    } finally {
                        // The nested finally still closes the output stream when closing the input
                        // stream throws.
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } finally {
                            os.close();
                        }
                    }
                }
            }

        }
        } finally {
            zfile.close();
        }
        // Reached only when every entry succeeds; if an exception escapes, the archive is closed
        // but the zip file stays on disk.
        deleteDir(zipFile);
        return folderPath;
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The separator is appended so a
     * sibling such as "/x/bc" does not count as inside "/x/b" just because it shares the prefix.
     */
    private static boolean isInsideDir(String dirPath, File file) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Deletes a file or a directory tree depth-first; it is used both on single files (the zip,
     * paths.svg) and on folders. A missing path does nothing.
     */
    public void deleteDir(File file) {

        if (file.exists()) {
            if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                // An empty or unlistable directory is deleted at once and nothing more is done.
                if (childFiles == null || childFiles.length == 0) {
                    file.delete();
                    return;
                }
                for (int index = 0; index < childFiles.length; index++) {
                    deleteDir(childFiles[index]);
                }
            }
            // Runs after all children are gone, because a non-empty directory cannot be deleted.
            file.delete();

        }

    }

    private LayoutBean loadImageLayout(String filePath, String dentryId) {

        LayoutBean layoutBean = null;
        if (!TextUtils.isEmpty(filePath)) {

            String iconPath = "file://" + filePath + "/icon_normal.png";
            String pressedIconPath = "file://" + filePath + "/icon_pressed.png";
            String layoutPath = filePath + "/paths.svg";
            String layoutJson = WeiboUtil.readJsonFromSDCardFile(layoutPath);

            if (!TextUtils.isEmpty(layoutJson.trim())) {
                layoutBean = JacksonUtil.readValue(layoutJson.trim(),
                        new TypeReference<LayoutBean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }
                        });
                // Removing the bad paths.svg makes the next load miss the cache, and the next
                // unZip writes that file again from a fresh download.
                if (layoutBean == null) {
                    deleteDir(new File(layoutPath));
                    return null;
                }
                // Both id and layoutUri are set to the dentry id, so getLayoutBeanUsingId finds
                // the layout by either key.
                layoutBean.setId(dentryId);
                layoutBean.setIcon(iconPath);
                layoutBean.setPressedIcon(pressedIconPath);
                layoutBean.setLayoutUri(dentryId);

                Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

                int padding = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
                int mLayoutWidth = context.getResources().getDisplayMetrics().widthPixels - padding * 2;
                // Available width minus the gaps, divided by the column count and rounded.
                // Example: a 1080 px screen with 30 px padding gives 1020; with 3 columns and 5 dp
                // gaps at density 3 (15 px), (1020 - 30) / 3 = 330.
                int cellSize = Math.round((mLayoutWidth - (layoutBean.getColumCount() - 1) * Utils.dip2px(context, layoutBean.getCellSpace())) / (1.f * layoutBean.getColumCount()));


                // Paths are authored against a 960 wide base; scale maps them to the real grid
                // width. For example 3 columns of 320 px with 5 px of cell space gives (960 + 10) / 960,
                // about 1.01. The cell space is added in px, as the cell size above subtracted it.
                float scale = (layoutBean.getColumCount() * cellSize + Utils.dip2px(context, layoutBean.getCellSpace()) * (layoutBean.getColumCount() - 1)) / BASE_LAYOUT_WIDTH;

                // The cartoon grid is sized by getCartoonCell, so its paths get a separate scale
                // from the grid width it returns.
                float cartoonScale = getCartoonCell(context, layoutBean)[0] / BASE_LAYOUT_WIDTH;
                // getCellLayouts must not be null here; cells without path data are left as they
                // are.
                for (CellBean cell : layoutBean.getCellLayouts()) {
                    if (!TextUtils.isEmpty(cell.getPath())) {

                        // Each scale parses the path string again, because createPathDataNode
                        // scales the parsed nodes in place; reusing one node array would apply
                        // both scales to it.
                        PathParser.PathDataNode[] temp = createPathDataNode(cell.getPath(), scale);
                        cell.setPathDataNodes(temp);
                        Path path = new Path();
                        PathParser.PathDataNode.nodesToPath(temp, path);
                        cell.setPathInfo(path);

                        //为表情题图设置的
                        temp = createPathDataNode(cell.getPath(), cartoonScale);
                        cell.setCartoonPathDataNodes(temp);
                        Path path1 = new Path();
                        PathParser.PathDataNode.nodesToPath(temp, path1);
                        cell.setCartoonPathInfo(path1);

                    }
                }
                // Relative sticker file names are turned into paths inside the package folder so
                // they can be loaded from disk.
                List<CellBean> mTietuLayouts = layoutBean.getTietuLayouts();
                if (layoutBean.getTietuLayouts() != null) {
                    for (CellBean cellBean : mTietuLayouts) {
                        if (!TextUtils.isEmpty(cellBean.getSrc())) {
                            String localPath = filePath + "/" + cellBean.getSrc();
                            cellBean.setSrc(localPath);
                        }
                    }
                }
            }
        }
        return layoutBean;
    }

    /**
     * 描述：在java布局中获取表情题图布局.
     *
     * @return 布局宽度、cell的大小和padding
     */
    public int[] getCartoonCell(Context context, LayoutBean layoutBean) {
        int padding =0;
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_cartoon_margin_large);


        int viewWidth = context.getResources().getDisplayMetrics().widthPixels - margin * 2;
        int mCartoonLayoutWidth =  context.getResources().getDisplayMetrics().widthPixels - margin * 2  + padding;
        int cartoonCellSize = Math.round((mCartoonLayoutWidth - (layoutBean.getColumCount() - 1) * Utils.dip2px(context, layoutBean.getCellSpace())) / (1.f * layoutBean.getColumCount()));
        int cellSpacePx = Utils.dip2px(context, layoutBean.getCellSpace());
        mCartoonLayoutWidth = layoutBean.getColumCount() * cartoonCellSize + cellSpacePx * (layoutBean.getColumCount() - 1);
        if (mCartoonLayoutWidth > viewWidth) {
            cartoonCellSize--;
            mCartoonLayoutWidth = layoutBean.getColumCount() * cartoonCellSize + cellSpacePx * (layoutBean.getColumCount() - 1);
        }

        return new int[]{mCartoonLayoutWidth, cartoonCellSize, padding};
    }

    /**
     * Parses the path data and multiplies every numeric parameter of every node by scale in place,
     * so the shape keeps its proportions.
     */
    private PathParser.PathDataNode[] createPathDataNode(String path, float scale) {
        PathParser.PathDataNode[] temp = PathParser.createNodesFromPathData(path);
        int size = temp.length;
        for (int j = 0; j < size; j++) {
            PathParser.PathDataNode node = temp[j];
            int pSize = node.mParams.length;
            for (int k = 0; k < pSize; k++) {
                node.mParams[k] = node.mParams[k] * scale;
            }
        }
        return temp;
    }

    /**
     * Scales from the 960 base to viewWidth; for example, viewWidth 480 gives scale 0.5, so a
     * point at x 960 lands at 480.
     */
    public Path createPath(String path, int viewWidth) {

        float scale = viewWidth / BASE_LAYOUT_WIDTH;
        Path pathInfo = new Path();
        PathParser.PathDataNode[] temp = createPathDataNode(path, scale);
        PathParser.PathDataNode.nodesToPath(temp, pathInfo);
        return pathInfo;
    }

}
