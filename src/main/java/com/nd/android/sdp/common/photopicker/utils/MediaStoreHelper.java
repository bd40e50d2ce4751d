/*
 * Reads images and videos from the Android MediaStore Files table and turns the rows into Photo
 * and PhotoDirectory objects, delivered through RxJava 1 Observables. getMedias pages newest first
 * through one folder or through everything an IStrategy selection matches. getPhotoDirs groups
 * every matching row by its PARENT column into a folder list, puts an all-items entry first and
 * inserts the strategy's video folder after it. toPhotos maps given paths or URIs back to rows.
 * All three share cursorToPhoto, which drops rows whose file is missing, empty or inside a
 * .thumbnails folder, and each query runs synchronously on the subscribing thread.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 从MediaStore中获取图片
 */
public class MediaStoreHelper {
    /**
     * Parent id for the all-items entry; being below zero, it makes getMedias use only the
     * strategy selection with no folder LIKE filter, unlike -2, which selects videos only.
     */
    public static final int ID_ALL_PHOTO_PARENT = -1;
    /**
     * Columns for single media rows; cursorToPhoto reads DATA, _ID and MEDIA_TYPE, so all three
     * must stay in this projection.
     */
    private static final String[] IMAGE_PROJECTION = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE};
    /**
     * Same columns as IMAGE_PROJECTION plus PARENT, which getPhotoDirs groups rows by.
     */
    private static final String[] DIR_PROJECTION = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Files.FileColumns.PARENT, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE};

    /**
     * 获取图片
     *
     * @param context         context
     * @param parentId        父id
     * @param dirPath         父id对应的路径
     * @param cannotSelects   不能选中的file对象
     * @param strategy        类型
     * @param offset          偏移量
     * @param limit           返回数量
     * @return Observable
     */
    public static Observable<Photo> getMedias(final Context context, final int parentId, final String dirPath, final ArrayList<String> cannotSelects, final IStrategy strategy, final int offset, final int limit) {
        // Nothing is queried until subscription; each subscription runs a fresh query, emits
        // Photos in DATE_ADDED descending order and completes, or calls onError if anything
        // throws.
        return Observable.create(new Observable.OnSubscribe<Photo>() {
            @Override
            public void call(Subscriber<? super Photo> subscriber) {
                Cursor data = null;
                try {
                    String parentPath = dirPath;
                    Uri fileUri = MediaStore.Files.getContentUri("external");
                    ContentResolver contentResolver = context.getContentResolver();
                    String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED +" DESC";
                    String selection = "";
                    String[] selectionArgs = null;
                    // Every branch requires a non-empty file; one of the two branches below
                    // completes the trailing AND.
                    selection += "_size>0 AND ";
                    // A parentId of -2 selects videos only and ignores both the strategy selection
                    // and any folder prefix.
                    if (parentId == -2) {
                        selection += MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                    } else {
                        selection += strategy.getSelection();
                        if (parentId >= 0){ //此处代表换了父目录
                            // The path is bound as an argument, not concatenated; the trailing %
                            // makes it a prefix match, so files in subfolders match too and are
                            // removed later in the loop.
                            selection += " AND " + MediaStore.Files.FileColumns.DATA + " like ?";
                            selectionArgs = new String[]{parentPath + "%"};
                        }
                    }

				    // Below Android R the paging clause rides on the sort order string; from R on
				    // it goes through the query Bundle instead.
				    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
					    // For offset 40 and limit 20 the order becomes "date_added DESC limit
					    // 40,20"; a limit of 0 or less, or a negative offset, returns every row.
					    if (limit > 0 && offset >= 0) {
						    sortOrder += " limit " + offset + "," + limit;
					    }
						data = contentResolver.query(fileUri, IMAGE_PROJECTION, selection, selectionArgs, sortOrder);
				    } else {
						Bundle queryArgs = createSqlQueryBundle(selection, selectionArgs, sortOrder, offset, limit);
					    data = contentResolver.query(fileUri, IMAGE_PROJECTION, queryArgs, null);
				    }
                    // A null cursor counts as no results: the stream completes without items.
                    if (data == null) {
                        subscriber.onCompleted();
                        return;
                    }
                    // Resolved once before the loop; if the column is absent this throws and the
                    // error reaches onError.
                    final int dataIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    while (data.moveToNext()) {
                        // The check runs whenever dirPath is set, whatever parentId is. With
                        // parentPath "/sdcard/DCIM" (length 12), "/sdcard/DCIM/a.jpg" has its last
                        // slash at 12 and is kept, while "/sdcard/DCIM/x/b.jpg" has it at 14 and
                        // is skipped. Paging happens in the query before this filter, so a page
                        // can yield fewer than limit photos.
                        if (dirPath != null) {
                            final String path = data.getString(dataIndex);
                            //只保留当前目录下的文件，不包含子目录
                            if (path != null && path.lastIndexOf('/') > parentPath.length()) {
                                continue;
                            }
                        }
                        // Rows that fail cursorToPhoto's checks give null and are dropped without
                        // ending the stream.
                        Photo photo = cursorToPhoto(data, cannotSelects);
                        if (photo != null) {
                            subscriber.onNext(photo);
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Runs after every query that returned a cursor, including the early return
                    // and the error case.
                    if (data != null) {
                        PlutoSqliteInstrumentation.cursorClose(data);
                    }
                }
            }
        });
    }

	/**
	 * 构建Android R及以上版本的查询参数
	 */
	private static Bundle createSqlQueryBundle(@Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder, int offset, int limit) {

		// Null only when all three SQL parts are null; getMedias always passes a selection and a
		// sort order, so it always gets a Bundle.
		if (selection == null && selectionArgs == null && sortOrder == null) {
			return null;
		}

		// Keys are added only for non-null parts, so absent parts stay unset instead of holding
		// null.
		Bundle queryArgs = new Bundle();
		if (selection != null) {
			queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
		}
		if (selectionArgs != null) {
			queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
		}
		if (sortOrder != null) {
			queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
		}

		// As on the pre-R path, the limit is set only when limit is positive and offset is not
		// negative. For limit 20 and offset 40 the value is "20 offset 40".
		if (limit > 0 && offset >= 0) {
			queryArgs.putString("android:query-arg-sql-limit", limit + " offset " + offset);
		}
		return queryArgs;
	}


    /**
     * Builds a Photo from the cursor's current row, or returns null when DATA is empty, the file
     * is missing or zero length, or its folder is named .thumbnails in any letter case. The cursor
     * must already sit on a row that has DATA, _ID and MEDIA_TYPE; this method does not move it.
     */
    @Nullable
    private static Photo cursorToPhoto(Cursor data, ArrayList<String> cannotSelects) {
        Photo photo = null;
        String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        if (!TextUtils.isEmpty(path)) {
            int photoId = -1;
            int idIdx = data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            if (idIdx != -1) {
                photoId = data.getInt(idIdx);
            } else {
                return null;
            }
            File photoFile = new File(path);
            String parentName = photoFile.getParentFile().getName();
            //某些机型会把缩略图也查询出来，显示为全是小图片，此处过滤
            if (photoFile.exists() && photoFile.length() > 0
                && !parentName.equalsIgnoreCase(".thumbnails")) {
                int mediaType = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                photo = new Photo(photoId, path, mediaType);
                //不可选标识
                if (cannotSelects != null && cannotSelects.contains(path)) {
                    // Matched by exact string equality between the row's DATA path and the entries
                    // of cannotSelects.
                    photo.setCannotSelect(true);
                }
            }
        }
        return photo;
    }

    /**
     * 分组
     */
    private static List<DirItem> getListByGroup(List<DirItem> items) {
        List<DirItem> list = new ArrayList<>();
        // LinkedHashMap keeps folders in the order their first row arrived; since rows come newest
        // first, the item kept for each folder is its newest row and becomes the cover.
        Map<Integer, DirItem> map = new LinkedHashMap<>();
        for (DirItem item : items) {
            if (map.containsKey(item.PARENT)) {
                DirItem dirItem = map.get(item.PARENT);
                // Later rows of a known folder only raise the first row's count and their own data
                // is dropped; three rows with PARENT 7 leave one item with count 3.
                dirItem.increase();
                map.put(item.PARENT, dirItem);
            } else {
                map.put(item.PARENT, item);
            }
        }
        for (Map.Entry<Integer, DirItem> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Emits one list: the all-items entry, then the strategy's video folder if there is one, then
     * one entry per folder in order of its newest item. The list comes out only once
     * strategy.getVideoDir also emits, since zipWith pairs the two streams.
     */
    public static Observable<List<PhotoDirectory>> getPhotoDirs(final Context context, final IStrategy strategy) {
        return Observable.create(new Observable.OnSubscribe<PhotoDirectory>() {
            @Override
            public void call(Subscriber<? super PhotoDirectory> subscriber) {
                Cursor data = null;
                try {
                    Uri fileUri = MediaStore.Files.getContentUri("external");
                    ContentResolver contentResolver = context.getContentResolver();
                    String selection = "_size>0 AND " + strategy.getSelection();
                    String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED +" DESC";
					// No paging here: every matching row is read so that the per-folder counts are
					// complete.
					data = contentResolver.query(fileUri, DIR_PROJECTION, selection, null, sortOrder);
                    if (data == null) {
                        subscriber.onCompleted();
                        return;
                    }
                    List<DirItem> dirItems = new ArrayList<>();
                    //首先读出所有的父目录及其下包含的图片数列表
                    while (data.moveToNext()) {
                        // Each row becomes a DirItem with count 1; grouping merges them
                        // afterwards.
                        int parentId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.PARENT));
                        long coverId = data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                        String coverPath = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        int media_type = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                        String date_added = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                        dirItems.add(new DirItem(coverId, coverPath, parentId, date_added, media_type));
                    }
                    //对父目录进行计数
                    List<DirItem> items = getListByGroup(dirItems);
                    // This also covers a cursor that returned no rows.
                    if (items == null || items.isEmpty()) {
                        subscriber.onCompleted();
                        return;
                    }

                    for (DirItem item : items) {
                        int parentId = item.PARENT;
                        long coverId = item._ID;
                        String coverPath = item.DATA;
                        // Counts every queried row of the folder, including rows whose files
                        // cursorToPhoto's checks would reject.
                        int num = item.count;
                        if (TextUtils.isEmpty(coverPath)) {
                            continue;
                        }
                        File photoFile = new File(coverPath);
                        File parentFile = photoFile.getParentFile();
                        String parentName = parentFile.getName();
                        //某些机型会把缩略图也查询出来，显示为全是小图片，此处过滤
                        if (photoFile.exists() && photoFile.length() > 0
                            && !parentName.equalsIgnoreCase(".thumbnails")) {
                            // A folder's video flag follows only its cover item's type.
                            boolean isVideo = item.MEDIA_TYPE == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                            // The folder's path and name come from the cover file's parent
                            // directory.
                            subscriber.onNext(new PhotoDirectory(parentId, parentFile.getAbsolutePath(), coverId, parentName, num, isVideo));
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // onError ends the stream, so toList emits no list and the error passes on to
                    // the subscriber of the zipped result.
                    subscriber.onError(e);
                } finally {
                    if (data != null) {
                        PlutoSqliteInstrumentation.cursorClose(data);
                    }
                }
            }
        }).toList().map(new Func1<List<PhotoDirectory>, List<PhotoDirectory>>() {
            @Override
            public List<PhotoDirectory> call(List<PhotoDirectory> photoDirectories) {
                //最后在集合头部增加一条所有图片的目录数据
                if (!photoDirectories.isEmpty()) {
                    // The total is the sum of the folder counts; folders of 3 and 5 items give an
                    // all entry of 8.
                    int count = 0;
                    for (PhotoDirectory photoDirectory : photoDirectories) {
                        count += photoDirectory.getCount();
                    }
                    // The "all" entry takes its cover from the first folder; folders keep the
                    // order of their newest item, so it holds the newest item.
                    PhotoDirectory first = photoDirectories.get(0);
                    // This entry has a null path; its id and label come from the strategy.
                    PhotoDirectory allPhotoDirectory = new PhotoDirectory(strategy.getTopParentId(), null,
                            first.getCoverId(), strategy.getBtnText(context), count, first.isCoverVideo());
                    // Inserted at 0 so the all entry leads, which puts the video folder right
                    // after it.
                    photoDirectories.add(0, allPhotoDirectory);
                }
                return photoDirectories;
            }
        }).zipWith(strategy.getVideoDir(context), new Func2<List<PhotoDirectory>, PhotoDirectory, List<PhotoDirectory>>() {
            // Called with the single folder list and the first item from getVideoDir; a null video
            // folder leaves the list unchanged.
            @Override
            public List<PhotoDirectory> call(List<PhotoDirectory> photoDirectories, PhotoDirectory videoDirectory) {
                //在集合第二个位置插入视频目录数据
                if (videoDirectory != null) {
                    // With an empty list the video folder goes at index 0.
                    photoDirectories.add(Math.min(1, photoDirectories.size()), videoDirectory);
                }
                return photoDirectories;
            }
        });
    }

    /**
     * Maps each given path or URI to at most one MediaStore row and emits the Photos that pass
     * cursorToPhoto's checks as one list in input order; paths that match nothing or fail are left
     * out.
     */
    public static Observable<List<Photo>> toPhotos(@NonNull final Context context, @Nullable final List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            // For null or empty input the stream emits a single null list, not an empty one.
            return Observable.just(null);
        }
        return Observable.create(new Observable.OnSubscribe<Photo>() {
            @Override
            public void call(Subscriber<? super Photo> subscriber) {
                for (int i = 0; i < paths.size(); i++) {
                    Cursor data = null;
                    try {
                        final String path = paths.get(i);
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri fileUri = MediaStore.Files.getContentUri("external");
                        // An empty id means the string was not read as a MediaStore URI, so the
                        // row is looked up by its DATA path instead.
                        String fileId = AndroidMediaStoreHelper.getIdFromUri(context,path);
                        String selection = "";
                        String[] selectionArgs;
                        if(TextUtils.isEmpty(fileId)){//某些情况下uri直接是  file://xxxxx
                            selection += MediaStore.Images.Media.DATA + " = ?";
                            selectionArgs = new String[]{String.valueOf(path)};
                        } else{
                            selection += MediaStore.Files.FileColumns._ID + " = ?";
                            selectionArgs = new String[]{fileId};
                        }
						// No sort order is given, since only the first row is read below.
						data = contentResolver.query(fileUri, IMAGE_PROJECTION, selection, selectionArgs, null);
                        // A null cursor ends the loop, so later paths are not queried.
                        if (data == null) {
                            subscriber.onCompleted();
                            break;
                        }
                        Photo photo = null;
                        if (data.moveToFirst()) {
                            // cannotSelects is null here, so no Photo returned by toPhotos is
                            // marked as unselectable.
                            photo = cursorToPhoto(data, null);
                        }
                        if (photo != null) {
                            subscriber.onNext(photo);
                            continue;
                        }
                    } catch (Exception e) {
                        // Errors are printed and swallowed per path, so one bad entry does not
                        // stop the rest.
                        e.printStackTrace();
                    } finally {
                        if (data != null) {
                            PlutoSqliteInstrumentation.cursorClose(data);
                        }
                    }
                }
                subscriber.onCompleted();
            }
        }).toList();
    }

    /**
     * One row of getPhotoDirs' query; after grouping it stands for a whole folder, with its own
     * _ID and DATA serving as the cover.
     */
    public static class DirItem {

        public long _ID;
        public String DATA;
        public int PARENT;
        public String DATE_ADDED;
        public int MEDIA_TYPE;
        /**
         * Starts at 1 for the row itself; increase adds one for each further row with the same
         * PARENT.
         */
        public int count = 1;

        public DirItem(long _ID, String DATA, int PARENT, String DATE_ADDED, int MEDIA_TYPE) {
            this._ID = _ID;
            this.DATA = DATA;
            this.PARENT = PARENT;
            this.DATE_ADDED = DATE_ADDED;
            this.MEDIA_TYPE = MEDIA_TYPE;
        }

        public void increase() {
            this.count++;
        }

    }
}
