/*
 * Stores synced cloud-album photos and their images in two SQLite tables, t_sync_photo and
 * t_sync_image, through static methods that each open the sync database, run one query or one
 * transaction, and close it in a finally block. Every read and write is scoped by user id,
 * environment and an optional business type, which is normalized so that an empty type is stored
 * and matched as SQL NULL. Photo rows are further keyed by the owner string, and image rows by
 * parent id and parent type. Writes are upserts: an update on the key columns, then an insert when
 * no row matched. A photo row keeps only its image id in the image column, and reads rejoin the
 * image by calling queryImage with the PHOTO parent type.
 */
package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncState;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only DAO built on AbstractSyncDao's openSyncDatabase and closeSyncDatabase; every method
 * that opens the database here closes it again in its finally block, so callers never hold a
 * connection between calls.
 */
public class CloudalbumSyncPhotoImageDao extends AbstractSyncDao {
	private static final String LOG_TAG = "SyncPhotoImageDao";

	/**
	 * Private, so the class is used only through its static methods; the guarded print never runs
	 * because Boolean.FALSE unboxes to false.
	 */
	private CloudalbumSyncPhotoImageDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	// get an Image from an Cursor given the format
	private static Image buildImageFromCursor(Cursor cursor) {
		// Reads only the first row, so with several matches the rest are ignored; a null or empty
		// cursor yields null. getColumnIndexOrThrow makes a missing column fail with
		// IllegalArgumentException rather than reading a bad index, and the local path columns are
		// read back here even though the upserts never write them.
		Image image = null;

		if (cursor != null && cursor.moveToFirst()) {
			image = new Image();

			String src = cursor.getString(cursor.getColumnIndexOrThrow("src"));
			String mime = cursor.getString(cursor.getColumnIndexOrThrow("mime"));
			int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
			int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
			int size = cursor.getInt(cursor.getColumnIndexOrThrow("size"));
			String alt = cursor.getString(cursor.getColumnIndexOrThrow("alt"));
			String md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
			String syncLocalPath = cursor.getString(cursor.getColumnIndexOrThrow("local_path"));
			String syncThumbLocalPath = cursor.getString(cursor.getColumnIndexOrThrow("thumb_local_path"));

			image.setSrc(src);
			image.setMime(mime);
			image.setWidth(width);
			image.setHeight(height);
			image.setSize(size);
			image.setAlt(alt);
			image.setMd5(md5);
			image.setSyncLocalPath(syncLocalPath);
			image.setSyncThumbLocalPath(syncThumbLocalPath);
		}

		return image;
	}

	// get the photo infos from the cursor
	private static Photo buildPhotoFromCursor(Cursor cursor) {
		// Like buildImageFromCursor, reads only the first row and returns null for a null or empty
		// cursor. The image and ver columns are not read here; queryPhoto reads the image id from
		// the same cursor afterwards and attaches the Image itself.
		Photo photo = null;

		if (cursor != null && cursor.moveToFirst()) {
			photo = new Photo();
			String photoId = cursor.getString(cursor.getColumnIndex("photo_id"));
			String principalId = cursor.getString(cursor.getColumnIndex("principal_id"));
			String userId = cursor.getString(cursor.getColumnIndex("user_id"));
			String albumId = cursor.getString(cursor.getColumnIndex("album_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String description = cursor.getString(cursor.getColumnIndex("description"));
			String createTime = cursor.getString(cursor.getColumnIndex("create_time"));

			photo.setPhotoId(photoId);
			photo.setPrincipalId(principalId);
			photo.setUserId(userId);
			photo.setAlbumId(albumId);
			photo.setTitle(title);
			photo.setDescription(description);
			photo.setCreateTime(createTime);
		}

		return photo;
	}

	// delete all the photos of the special album
	public static boolean clearSyncPhoto(Context context, String albumId, AlbumOwner albumOwner, String uid, String env, String bizType) {
		// Deletes every t_sync_photo row of one album for this owner, user, environment and
		// business type, and returns true only when at least one row went. Rows in t_sync_image
		// whose parent_id is one of these photos are not touched here. Any empty or null argument,
		// other than bizType, makes it return false without opening the database.
		boolean result = false;

		if (context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& !TextUtils.isEmpty(albumId)) {

			// Empty and null business types are folded into null, so the value written elsewhere
			// and the IS NULL clause below describe the same rows.
			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			SQLiteDatabase db = openSyncDatabase(context);
			try {
				// The delete runs inside a transaction; if an exception skips
				// setTransactionSuccessful, endTransaction in the finally block rolls it back.
				db.beginTransaction();

				// delete all the photos of the album
				String whereClause = null;
				String[] whereArgs = null;
				// Two clause shapes are needed because SQL equality never matches a NULL column,
				// so a null type must be tested with IS NULL and drop its bind argument; the
				// argument array length must match the number of placeholders (four here, five in
				// the else branch).
				if (StringUtils.isEmpty(bizType)) {
					whereClause = "album_id=? AND owner=? AND _uid=? AND _env=?"
							+ " AND sdp_biz_type is null";
					whereArgs = new String[] {
							albumId,
							albumOwner.getCompletedOwner(),
							uid,
							env,
					};
				} else {
					whereClause = "album_id=? AND owner=? AND _uid=? AND _env=?"
							+ " AND sdp_biz_type=?";
					whereArgs = new String[] {
							albumId,
							albumOwner.getCompletedOwner(),
							uid,
							env,
							bizType,
					};
				}

				result = PlutoSqliteInstrumentation.delete(db, "t_sync_photo", whereClause, whereArgs) > 0;

				db.setTransactionSuccessful();
			} catch (SQLException e) {
				Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
				// Logged and rethrown, so callers see the SQLException; the finally block still
				// ends the transaction and closes the database first.
				throw e;
			} finally {
				db.endTransaction();
				closeSyncDatabase();
			}
		}

		return result;
	}

	// delete an image
	public static boolean deleteImage(Context context, String imageId, String parent_id, SyncType parentType, String uid, String env, String bizType) {
		// Deletes one image row matched by id, parent id, parent type, user, environment and
		// business type, without a transaction. Unlike the upserts, a SQLException is only logged
		// and the method returns false.
		boolean result = false;

		if (context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& !TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(parent_id) && parentType != null) {
			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			try {
				SQLiteDatabase db = openSyncDatabase(context);

				// If the database did not open, nothing is deleted and the result stays false.
				if (db.isOpen()) {
					String parentTypeStr = parentType.getValue();

					// delete an existed one
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type is null";
						whereArgs = new String[] {
								imageId,
								parent_id,
								parentTypeStr,
								uid,
								env,
						};
					} else {
						whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type=?";
						whereArgs = new String[] {
								imageId,
								parent_id,
								parentTypeStr,
								uid,
								env,
								bizType,
						};
					}
					// True only when a row was removed; deleting an image id that is not stored
					// returns false.
					result = PlutoSqliteInstrumentation.delete(db, "t_sync_image", whereClause, whereArgs) > 0;
				}
			} catch (SQLException e) {
				Log.e(LOG_TAG, "saveImageSyncLocalPath error", e);
			} finally {
				closeSyncDatabase();
			}
		}

		return result;
	}

	// delete an photo
	public static boolean deletePhoto(Context context, String albumId, String photoId, AlbumOwner albumOwner, String uid, String env, String bizType) {
		// Deletes one photo row. Its key includes album_id, while the upsert key does not, so a
		// row stored under another album id is not found here; the photo's image row in
		// t_sync_image stays. A SQLException is logged and reported as false, not rethrown.
		boolean result = false;

		if (context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& !TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(photoId)) {

			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			try {
				SQLiteDatabase db = openSyncDatabase(context);

				if (db.isOpen()) {
					// delete an existed one
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "photo_id=? AND album_id=? AND owner=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type is null";
						whereArgs = new String[] {
								photoId,
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
						};
					} else {
						whereClause = "photo_id=? AND album_id=? AND owner=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type=?";
						whereArgs = new String[] {
								photoId,
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
								bizType,
						};
					}
					result = PlutoSqliteInstrumentation.delete(db, "t_sync_photo", whereClause, whereArgs) > 0;
				}
			} catch (SQLException e) {
				Log.e(LOG_TAG, "deletePhoto error", e);
			} finally {
				closeSyncDatabase();
			}
		}

		return result;
	}

	/**
	 * Copies the Image fields into values for t_sync_image. Empty strings are skipped, so on an
	 * update the stored src, mime, alt or md5 keeps its old value, while width, height and size
	 * are always written, including 0. Local paths are never put here, so upserts leave paths
	 * saved by saveImageSyncLocalPath in place.
	 */
	private static void fillContentValues(ContentValues values, Image image) {
		if (values != null && image != null) {
			String src = image.getSrc();
			if (!TextUtils.isEmpty(src)) {
				values.put("src", src);
			}

			String mime = image.getMime();
			if (!TextUtils.isEmpty(mime)) {
				values.put("mime", mime);
			}

			values.put("width", image.getWidth());
			values.put("height", image.getHeight());
			values.put("size", image.getSize());

			String alt = image.getAlt();
			if (!TextUtils.isEmpty(alt)) {
				values.put("alt", alt);
			}

			String md5 = image.getMd5();
			if (!TextUtils.isEmpty(md5)) {
				values.put("md5", md5);
			}
		}
	}

	// fill the values with the photo info
	private static void fillContentValues(ContentValues values, Photo photo) {
		// Copies the Photo fields into values for t_sync_photo, skipping empty strings so an
		// update never blanks a stored column. The nested Image is reduced to its id, which goes
		// into the image column; the image row itself is written separately by the callers.
		if (values != null && photo != null) {
			String photoId = photo.getPhotoId();
			if (!TextUtils.isEmpty(photoId)) {
				values.put("photo_id", photoId);
			}

			String principalId = photo.getPrincipalId();
			if (!TextUtils.isEmpty(principalId)) {
				values.put("principal_id", principalId);
			}

			String userId = photo.getUserId();
			if (!TextUtils.isEmpty(userId)) {
				values.put("user_id", userId);
			}

			String albumId = photo.getAlbumId();
			if (!TextUtils.isEmpty(albumId)) {
				values.put("album_id", albumId);
			}

			// handle image
			Image image = photo.getImage();
			// The image column is set only when SyncUtil yields a non-empty id; otherwise an
			// existing row keeps its previous image id.
			String imageId = SyncUtil.getImageId(image);
			if (!TextUtils.isEmpty(imageId)) {
				values.put("image", imageId);
			}

			String title = photo.getTitle();
			if (!TextUtils.isEmpty(title)) {
				values.put("title", title);
			}

			String description = photo.getDescription();
			if (!TextUtils.isEmpty(description)) {
				values.put("description", description);
			}

			String createTime = photo.getCreateTime();
			if (!TextUtils.isEmpty(createTime)) {
				values.put("create_time", createTime);
			}
		}
	}

	/**
	 * Upserts one image row under the given parent in its own transaction. A SQLException is
	 * logged and rethrown after rollback. With a non-empty parent and a valid context, user and
	 * environment it returns true even when the image id comes out empty and nothing is written.
	 */
	public static boolean insertOrUpdateImage(Context context, Image image, String parent_id, SyncType parentType, String uid, String env, String bizType) {
		boolean result = false;

		if (context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& image != null && !TextUtils.isEmpty(parent_id) && parentType != null) {
			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			SQLiteDatabase db = openSyncDatabase(context);
			try {
				db.beginTransaction();

				// The id is derived from the Image by SyncUtil and used both as the stored id
				// column and as the first key of the match.
				String imageId = SyncUtil.getImageId(image);

				// handle image
				if (!TextUtils.isEmpty(imageId)) {
					ContentValues values = new ContentValues();
					values.put("id", imageId);
					fillContentValues(values, image);

					String parentTypeStr = parentType.getValue();

					values.put("parent_id", parent_id);
					values.put("parent_type", parentTypeStr);
					values.put("_uid", uid);
					values.put("_env", env);
					// Each write stamps _modify_time with the current wall-clock time in
					// milliseconds.
					values.put("_modify_time", System.currentTimeMillis());
					// Written as the normalized value, null when empty, so later lookups with the
					// IS NULL clause find this row.
					values.put("sdp_biz_type", bizType);

					// insert or update the info
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type is null";
						whereArgs = new String[] {
								imageId,
								parent_id,
								parentTypeStr,
								uid,
								env,
						};
					} else {
						whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type=?";
						whereArgs = new String[] {
								imageId,
								parent_id,
								parentTypeStr,
								uid,
								env,
								bizType,
						};
					}
					// Upsert: update first and insert only when no row matched. For example,
					// saving image id A under photo P twice updates one row the second time
					// instead of adding a duplicate; saving A under a different parent or type
					// inserts a second row.
					int count = PlutoSqliteInstrumentation.update(db, "t_sync_image", values, whereClause, whereArgs);
					if (count <= 0) {
						// not exists
						PlutoSqliteInstrumentation.insert(db, "t_sync_image", null, values);
					}
				}

				db.setTransactionSuccessful();
				// Set only after the commit is marked, so a thrown exception never reaches the
				// return with true.
				result = true;
			} catch (SQLException e) {
				Log.e(LOG_TAG, "insertOrUpdateImage error", e);
				throw e;
			} finally {
				db.endTransaction();
				closeSyncDatabase();
			}
		}

		return result;
	}

	// insert or update a photo info with image update
	public static boolean insertOrUpdatePhoto(Context context, Photo photo, String ver, AlbumOwner albumOwner,String uid, String env, String bizType) {
		// Upserts one photo row and, in the same transaction, its image row with the photo id as
		// parent and PHOTO as parent type. Both writes commit together or roll back together.
		// Returns true after a commit; a SQLException is logged and rethrown. A null photo or
		// empty photo id returns false without touching the database.
		boolean result = false;

		if (context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& photo != null && !TextUtils.isEmpty(photo.getPhotoId())) {
			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			SQLiteDatabase db = openSyncDatabase(context);
			try {
				db.beginTransaction();

				String photoId = photo.getPhotoId();

				// save photo info
				ContentValues values = new ContentValues();
				fillContentValues(values, photo);

				if (!TextUtils.isEmpty(ver)) {
					// Without a ver, an existing row keeps its stored version.
					values.put("ver", ver);
				}
				// Every save marks the photo DIRTY, overwriting any earlier state;
				// updatePhotoSyncState is the only method here that sets another value.
				values.put("sync_state", SyncState.DIRTY.getValue());

				values.put("owner", albumOwner.getCompletedOwner());
				values.put("_uid", uid);
				values.put("_env", env);
				values.put("_modify_time", System.currentTimeMillis());
				values.put("sdp_biz_type", bizType);

				// insert or update the info
				String whereClause = null;
				String[] whereArgs = null;
				if (StringUtils.isEmpty(bizType)) {
					// The key omits album_id, so one photo id under the same owner, user,
					// environment and type maps to a single row. Saving photo P first with album X
					// and then with album Y updates that row's album_id to Y rather than adding a
					// second row.
					whereClause = "photo_id=? AND owner=? AND _uid=? AND _env=?"
							+ " AND sdp_biz_type is null";
					whereArgs = new String[] {
							photoId,
							albumOwner.getCompletedOwner(),
							uid,
							env,
					};
				} else {
					whereClause = "photo_id=? AND owner=? AND _uid=? AND _env=?"
							+ " AND sdp_biz_type=?";
					whereArgs = new String[] {
							photoId,
							albumOwner.getCompletedOwner(),
							uid,
							env,
							bizType,
					};
				}

				int count = PlutoSqliteInstrumentation.update(db, "t_sync_photo", values, whereClause, whereArgs);
				if (count <= 0) {
					// not exists
					PlutoSqliteInstrumentation.insert(db, "t_sync_photo", null, values);
				}

				// handle image
				Image image = photo.getImage();
				// A photo without an image, or whose image gives an empty id, still has its photo
				// row saved; only the image step is skipped.
				if (image != null) {
					String imageId = SyncUtil.getImageId(image);

					if (!TextUtils.isEmpty(imageId)) {
						ContentValues imageValues = new ContentValues();
						imageValues.put("id", imageId);
						fillContentValues(imageValues, image);

						String parentTypeStr = SyncType.PHOTO.getValue();

						imageValues.put("parent_id", photoId);
						imageValues.put("parent_type", parentTypeStr);
						imageValues.put("_uid", uid);
						imageValues.put("_env", env);
						imageValues.put("_modify_time", System.currentTimeMillis());
						imageValues.put("sdp_biz_type", bizType);

						// insert or update the info
						String imageWhereClause = null;
						String[] imageWhereArgs = null;
						if (StringUtils.isEmpty(bizType)) {
							imageWhereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
									+ " AND sdp_biz_type is null";
							imageWhereArgs = new String[] {
									imageId,
									photoId,
									parentTypeStr,
									uid,
									env,
							};
						} else {
							imageWhereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
									+ " AND sdp_biz_type=?";
							imageWhereArgs = new String[] {
									imageId,
									photoId,
									parentTypeStr,
									uid,
									env,
									bizType,
							};
						}
						// count is reused for the image upsert and decides separately whether the
						// image row needs an insert.
						count = PlutoSqliteInstrumentation.update(db, "t_sync_image", imageValues, imageWhereClause, imageWhereArgs);
						if (count <= 0) {
							// not exists
							PlutoSqliteInstrumentation.insert(db, "t_sync_image", null, imageValues);
						}
					}
				}

				// Marked successful only after both the photo and image writes, so endTransaction
				// commits them as one unit.
				db.setTransactionSuccessful();
				result = true;
			} catch (SQLException e) {
				Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
				throw e;
			} finally {
				db.endTransaction();
				closeSyncDatabase();
			}
		}

		return result;
	}

	// insert or update a photo list info
	public static boolean insertOrUpdatePhotoList(Context context, List<Photo> photos, String ver, AlbumOwner albumOwner, String uid, String env, String bizType) {
		// Same per-photo work as insertOrUpdatePhoto, but the whole list shares one transaction: a
		// SQLException on any photo rolls back all earlier ones in the list and is rethrown. A
		// null or empty list returns false without opening the database.
		boolean result = false;

		if (context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& photos != null && !photos.isEmpty()) {
			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			SQLiteDatabase db = openSyncDatabase(context);
			try {
				db.beginTransaction();

				for (Photo photo : photos) {
					// Null entries and entries without a photo id are skipped silently rather than
					// failing the batch.
					if (photo == null || TextUtils.isEmpty(photo.getPhotoId())) {
						continue;
					}

					String photoId = photo.getPhotoId();

					// save photo info
					ContentValues values = new ContentValues();
					fillContentValues(values, photo);

					if (!TextUtils.isEmpty(ver)) {
						values.put("ver", ver);
					}
					values.put("sync_state", SyncState.DIRTY.getValue());

					values.put("owner", albumOwner.getCompletedOwner());
					values.put("_uid", uid);
					values.put("_env", env);
					// Stamped per photo, so rows written in one batch can carry slightly different
					// times.
					values.put("_modify_time", System.currentTimeMillis());
					values.put("sdp_biz_type", bizType);

					// insert or update the info
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "photo_id=? AND owner=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type is null";
						whereArgs = new String[] {
								photoId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
						};
					} else {
						whereClause = "photo_id=? AND owner=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type=?";
						whereArgs = new String[] {
								photoId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
								bizType,
						};
					}

					int count = PlutoSqliteInstrumentation.update(db, "t_sync_photo", values, whereClause, whereArgs);
					if (count <= 0) {
						// not exists
						PlutoSqliteInstrumentation.insert(db, "t_sync_photo", null, values);
					}

					// handle image
					Image image = photo.getImage();
					if (image != null) {
						String imageId = SyncUtil.getImageId(image);

						if (!TextUtils.isEmpty(imageId)) {
							ContentValues imageValues = new ContentValues();
							imageValues.put("id", imageId);
							fillContentValues(imageValues, image);

							String parentTypeStr = SyncType.PHOTO.getValue();

							imageValues.put("parent_id", photoId);
							imageValues.put("parent_type", parentTypeStr);
							imageValues.put("_uid", uid);
							imageValues.put("_env", env);
							imageValues.put("_modify_time", System.currentTimeMillis());
							imageValues.put("sdp_biz_type", bizType);

							// insert or update the info
							String imageWhereClause = null;
							String[] imageWhereArgs = null;
							if (StringUtils.isEmpty(bizType)) {
								imageWhereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
										+ " AND sdp_biz_type is null";
								imageWhereArgs = new String[] {
										imageId,
										photoId,
										parentTypeStr,
										uid,
										env,
								};
							} else {
								imageWhereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
										+ " AND sdp_biz_type=?";
								imageWhereArgs = new String[] {
										imageId,
										photoId,
										parentTypeStr,
										uid,
										env,
										bizType,
								};
							}
							count = PlutoSqliteInstrumentation.update(db, "t_sync_image", imageValues, imageWhereClause, imageWhereArgs);
							if (count <= 0) {
								// not exists
								PlutoSqliteInstrumentation.insert(db, "t_sync_image", null, imageValues);
							}
						}
					}
				}

				// True after the commit even if every entry was skipped and nothing was written.
				db.setTransactionSuccessful();
				result = true;
			} catch (SQLException e) {
				Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
				throw e;
			} finally {
				db.endTransaction();
				closeSyncDatabase();
			}
		}

		return result;
	}

	// check if the image info is need to update
	public static boolean isImageNeedUpdate(Context context, Image image, String parent_id, SyncType parentType, String uid, String env, String bizType) {
		// Returns true when the image must be fetched again: no stored row, stored fields that
		// compare unequal, or a missing or unavailable local file. A null image or empty src
		// returns false. Because queryImage returns null when its own arguments are missing, for
		// example a null parentType, such calls report true.
		boolean result = false;

		if (image != null && !TextUtils.isEmpty(image.getSrc())) {
			String imageId = SyncUtil.getImageId(image);

			// The lookup uses the same key as the image upsert, so it finds the row written by
			// insertOrUpdateImage or insertOrUpdatePhoto for this parent.
			Image oldImage = queryImage(context, imageId, parent_id, parentType, uid, env, bizType);

			if (oldImage == null) {
				// not exists
				result = true;
			} else {
				// the newImage and oldImage are equal or not
				result = !oldImage.compare(image);
				if (!result) {
					// the same, but need to check if the local image still exist
					result = TextUtils.isEmpty(oldImage.getSyncThumbLocalPath())
							|| !SyncUtil.isImageFileAvailable(oldImage.getSyncThumbLocalPath());

					// Then the full image path is checked the same way. For example, a stored row
					// with equal fields, an available thumbnail and an empty local_path gives
					// false from the thumbnail check, then true here, so the image is fetched
					// again.
					result = result || TextUtils.isEmpty(oldImage.getSyncLocalPath())
							|| !SyncUtil.isImageFileAvailable(oldImage.getSyncLocalPath());
				}
			}
		}

		return result;
	}

	// query an image info from db given the id and the sync info
	public static Image queryImage(Context context, String imageId, String parent_id, SyncType parentType, String uid, String env, String bizType) {
		// Reads one image row by id, parent id, parent type, user, environment and business type,
		// and returns null when arguments are missing, the database is not open or no row matches.
		// A SQLException is logged and rethrown.
		Image image = null;

		if (context != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& !TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(parent_id)
				&& parentType != null) {

			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			Cursor cursor = null;
			try {
				SQLiteDatabase db = openSyncDatabase(context);

				if (db.isOpen()) {
					String parentTypeStr = parentType.getValue();

					// query Image by id
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type is null";
						whereArgs = new String[] {
								imageId,
								parent_id,
								parentTypeStr,
								uid,
								env,
						};
					} else {
						whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type=?";
						whereArgs = new String[] {
								imageId,
								parent_id,
								parentTypeStr,
								uid,
								env,
								bizType,
						};
					}
					// All columns are selected, which buildImageFromCursor needs because it looks
					// up every field, including both local paths, by name.
					cursor = PlutoSqliteInstrumentation.query(db, "t_sync_image", null, whereClause, whereArgs, null, null, null);

					// one record
					image = buildImageFromCursor(cursor);
				}
			} catch (SQLException e) {
				Log.e(LOG_TAG, "saveImageSyncLocalPath error", e);
				throw e;
			} finally {
				// The cursor is closed before the database so the query's resources are released
				// in both the normal and the exception path.
				if (cursor != null && !cursor.isClosed()) {
					PlutoSqliteInstrumentation.cursorClose(cursor);
				}
				closeSyncDatabase();
			}
		}

		return image;
	}

	public static Photo queryPhoto(Context context, String albumId, String photoId, AlbumOwner albumOwner, String uid, String env, String bizType) {
		// Reads one photo row, keyed by photo id and album id as in deletePhoto, and attaches its
		// image. Returns null when arguments are missing, no row matches, or a SQLException
		// occurs, which is logged and not rethrown.
		Photo photo = null;

		if (context != null
				&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& !TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(photoId)) {

			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			Cursor cursor = null;
			SQLiteDatabase db = openSyncDatabase(context);
			try {
				if (db.isOpen()) {
					// query the Photo info
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "photo_id=? AND album_id=? AND owner=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type is null";
						whereArgs = new String[]{
								photoId,
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
						};
					} else {
						whereClause = "photo_id=? AND album_id=? AND owner=? AND _uid=? AND _env=?"
								+ " AND sdp_biz_type=?";
						whereArgs = new String[] {
								photoId,
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
								bizType,
						};
					}
					cursor = PlutoSqliteInstrumentation.query(db, "t_sync_photo", null, whereClause, whereArgs, null, null, null);

					// build the Photo object
					photo = buildPhotoFromCursor(cursor);

					if (photo != null) {
						// fetch the image info
						String imageId = cursor.getString(cursor.getColumnIndex("image"));
						// queryImage opens and closes the sync database itself inside this
						// method's open/close pair; an empty stored image id makes it return null,
						// leaving the photo without an image.
						Image image = queryImage(context, imageId, photoId, SyncType.PHOTO, uid, env, bizType);
						photo.setImage(image);
					}
				}
			} catch (SQLException e) {
				Log.e(LOG_TAG, "queryPhotos error", e);
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					PlutoSqliteInstrumentation.cursorClose(cursor);
				}
				closeSyncDatabase();
			}
		}

		return photo;
	}

	public static int queryPhotoSize(Context context, String albumId, AlbumOwner albumOwner, String uid, String env, String bizType) {
		// Counts the stored photos of one album by running the full query and taking the cursor's
		// row count. Returns 0 when arguments are missing, the database is not open, no row
		// matches, or a SQLException is logged.
		int result = 0;

		if (context != null
				&& !TextUtils.isEmpty(albumId)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)) {

			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			try {
				SQLiteDatabase db = openSyncDatabase(context);

				if (db.isOpen()) {
					// query
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "album_id=? AND owner=? AND _uid=? AND _env=?" +
								" AND sdp_biz_type is null";
						whereArgs = new String[]{
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
						};
					} else {
						whereClause = "album_id=? AND owner=? AND _uid=? AND _env=?" +
								" AND sdp_biz_type=?";
						whereArgs = new String[]{
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
								bizType,
						};
					}
					Cursor cursor = PlutoSqliteInstrumentation.query(db, "t_sync_photo", null, whereClause, whereArgs, null, null, null);

					// getCount reports every matching row, for example 3 for an album with three
					// stored photos of this owner and type.
					int count = cursor.getCount();

					// add to the result
					result += count;

					if (!cursor.isClosed()) {
						PlutoSqliteInstrumentation.cursorClose(cursor);
					}
				}
			} catch (SQLException e) {
				Log.e(LOG_TAG, "queryPhotoSize error", e);
			} finally {
				closeSyncDatabase();
			}
		}

		return result;
	}

	public static List<PhotoExt> queryPhotos(Context context, String albumId, AlbumOwner albumOwner, String uid, String env, String bizType) {
		// Returns every stored photo of an album, each wrapped in a PhotoExt with its image
		// attached. The result is null only when the arguments fail the checks; once they pass, an
		// empty list means no rows, a closed database or a logged SQLException.
		List<PhotoExt> resultList = null;

		if (context != null
				&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& !TextUtils.isEmpty(albumId)) {

			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			SQLiteDatabase db = openSyncDatabase(context);

			// Created before the query so every path past the argument checks returns a list,
			// possibly with the rows added before an exception.
			resultList = new ArrayList<PhotoExt>();

			try {
				if (db.isOpen()) {
					// query
					String whereClause = null;
					String[] whereArgs = null;
					if (StringUtils.isEmpty(bizType)) {
						whereClause = "album_id=? AND owner=? AND _uid=? AND _env=?" +
								" AND sdp_biz_type is null";
						whereArgs = new String[] {
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
						};
					} else {
						whereClause = "album_id=? AND owner=? AND _uid=? AND _env=?" +
								" AND sdp_biz_type=?";
						whereArgs = new String[]{
								albumId,
								albumOwner.getCompletedOwner(),
								uid,
								env,
								bizType,
						};
					}
					Cursor cursor = PlutoSqliteInstrumentation.query(db, "t_sync_photo", null, whereClause, whereArgs, null, null, null);

					// do/while after moveToFirst visits each row once and skips the loop for an
					// empty result.
					if (cursor.moveToFirst()) {
						do {
							// one record
							PhotoExt photoExt = new PhotoExt();

							Photo photo = new Photo();

							String photoId = cursor.getString(cursor.getColumnIndex("photo_id"));
							String principalId = cursor.getString(cursor.getColumnIndex("principal_id"));
							String userId = cursor.getString(cursor.getColumnIndex("user_id"));
							String photoAlbumId = cursor.getString(cursor.getColumnIndex("album_id"));
							String imageId = cursor.getString(cursor.getColumnIndex("image"));
							String title = cursor.getString(cursor.getColumnIndex("title"));
							String description = cursor.getString(cursor.getColumnIndex("description"));
							String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
							String ver = cursor.getString(cursor.getColumnIndex("ver"));

							photo.setPhotoId(photoId);
							photo.setPrincipalId(principalId);
							photo.setUserId(userId);
							photo.setAlbumId(photoAlbumId);

							// One extra image lookup, with its own database open and close, runs
							// per row, so a 20-photo album issues 20 image queries.
							Image image = queryImage(context, imageId, photoId, SyncType.PHOTO, uid, env, bizType);
							photo.setImage(image);

							photo.setTitle(title);
							photo.setDescription(description);
							photo.setCreateTime(createTime);

							photoExt.setPhoto(photo);
							resultList.add(photoExt);
						} while (cursor.moveToNext());
					}

					if (!cursor.isClosed()) {
						PlutoSqliteInstrumentation.cursorClose(cursor);
					}
				}
			} catch (SQLException e) {
				Log.e(LOG_TAG, "queryPhotos error", e);
			} finally {
				closeSyncDatabase();
			}
		}

		return resultList;
	}

	// save the local path of a special image
	public static boolean saveImageSyncLocalPath(Context context, Image syncImage, String parent_id, SyncType parentType, String uid, String env, String bizType) {
		// Records where an image's file and thumbnail were saved locally, updating only the
		// local_path, thumb_local_path, _modify_time and sdp_biz_type columns. It never inserts,
		// so it returns false when no image row exists yet for this key. A SQLException is logged
		// and rethrown after rollback.
		boolean result = false;

		if (context != null
				&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& syncImage != null && !TextUtils.isEmpty(parent_id)
				&& parentType != null && !TextUtils.isEmpty(syncImage.getSrc())
				&& !TextUtils.isEmpty(syncImage.getSyncLocalPath())) {
			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			SQLiteDatabase db = openSyncDatabase(context);
			try {
				db.beginTransaction();

				// The image id is derived the same way as in the upserts, so the update hits the
				// row they wrote.
				String imageId = SyncUtil.getImageId(syncImage);

				ContentValues values = new ContentValues();

				String imageLocalPath = syncImage.getSyncLocalPath();
				String thumbImageLocalPath = syncImage.getSyncThumbLocalPath();

				// With neither path set there is nothing to store; returning here still runs the
				// finally block, which ends the transaction uncommitted and closes the database.
				if (TextUtils.isEmpty(imageLocalPath) && TextUtils.isEmpty(thumbImageLocalPath)) {
					return result;
				}

				if (!TextUtils.isEmpty(imageLocalPath)) {
					values.put("local_path", imageLocalPath);
				}

				// An empty thumbnail path is left out, so a previously saved thumbnail path is
				// kept.
				if (!TextUtils.isEmpty(thumbImageLocalPath)) {
					values.put("thumb_local_path", thumbImageLocalPath);
				}
				values.put("_modify_time", System.currentTimeMillis());
				values.put("sdp_biz_type", bizType);

				String parentTypeStr = parentType.getValue();

				String whereClause = null;
				String[] whereArgs = null;
				if (StringUtils.isEmpty(bizType)) {
					whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?" +
							" AND sdp_biz_type is null";
					whereArgs = new String[]{
							imageId,
							parent_id,
							parentTypeStr,
							uid,
							env,
					};
				} else {
					whereClause = "id=? AND parent_id=? AND parent_type=? AND _uid=? AND _env=?" +
							" AND sdp_biz_type=?";
					whereArgs = new String[]{
							imageId,
							parent_id,
							parentTypeStr,
							uid,
							env,
							bizType,
					};
				}
				// True only when an existing row was updated; for example, calling this before
				// insertOrUpdateImage for the same id and parent matches nothing and returns
				// false.
				int count = PlutoSqliteInstrumentation.update(db, "t_sync_image", values, whereClause, whereArgs);
				result = count > 0;

				db.setTransactionSuccessful();
			} catch (SQLException e) {
				Log.e(LOG_TAG, "saveImageSyncLocalPath error", e);
				throw e;
			} finally {
				db.endTransaction();
				closeSyncDatabase();
			}
		}

		return result;
	}

	// save the sync state of a photo
	public static boolean updatePhotoSyncState(Context context, Photo photo, SyncState syncState,
	                                           AlbumOwner albumOwner, String uid, String env, String bizType) {
		// Sets sync_state on an existing photo row, matched by the upsert key without album_id,
		// and returns true only when a row changed. It never inserts. A SQLException is logged and
		// rethrown after rollback.
		boolean result = false;

		if (context != null
				&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(env)
				&& albumOwner != null && !TextUtils.isEmpty(albumOwner.getCompletedOwner())
				&& photo != null && !TextUtils.isEmpty(photo.getPhotoId())) {

			bizType = StringUtils.isEmpty(bizType) ? null : bizType;

			SQLiteDatabase db = openSyncDatabase(context);
			try {
				db.beginTransaction();

				ContentValues values = new ContentValues();
				// Stores the state's getValue form, the same representation insertOrUpdatePhoto
				// uses when it writes DIRTY.
				values.put("sync_state", syncState.getValue());
				values.put("_modify_time", System.currentTimeMillis());
				values.put("sdp_biz_type", bizType);

				String photoId = photo.getPhotoId();

				String whereClause = null;
				String[] whereArgs = null;
				if (StringUtils.isEmpty(bizType)) {
					whereClause = "photo_id=? AND owner=? AND _uid=? AND _env=?" +
							" AND sdp_biz_type is null";
					whereArgs = new String[]{
							photoId,
							albumOwner.getCompletedOwner(),
							uid,
							env,
					};
				} else {
					whereClause = "photo_id=? AND owner=? AND _uid=? AND _env=?" +
							" AND sdp_biz_type=?";
					whereArgs = new String[]{
							photoId,
							albumOwner.getCompletedOwner(),
							uid,
							env,
							bizType,
					};
				}
				// Zero affected rows, meaning the photo was never saved under this owner, user,
				// environment and type, gives false while the transaction still commits.
				int count = PlutoSqliteInstrumentation.update(db, "t_sync_photo", values, whereClause, whereArgs);
				result = count > 0;

				db.setTransactionSuccessful();
			} catch (SQLException e) {
				Log.e(LOG_TAG, "insertOrUpdatePhotoList error", e);
				throw e;
			} finally {
				db.endTransaction();
				closeSyncDatabase();
			}
		}

		return result;
	}
}
