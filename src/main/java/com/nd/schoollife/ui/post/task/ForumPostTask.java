/*
 * Runs one forum request, chosen by the task's request code, and returns whatever that request
 * produced, so callers must check the type of the returned object. runForumOperation first checks
 * connectivity, then switches on requestCode and reads positional strings from paras. The meaning
 * and count of those strings differ per case. The two image-bearing cases, post creation and
 * thread creation, upload each local image path in turn. They join the returned ids with commas
 * and build an addition JSON of each id's extension plus an imageSize map before calling the
 * service. A DaoException from a service call becomes a SquareErrorBean through
 * ForumCommonUtils.toErrorBean, while most parse failures are only printed and leave the result
 * null.
 */
package com.nd.schoollife.ui.post.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.file.IMFileUtils;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumPostService;
import com.nd.android.forum.service.IForumThreadService;
import com.nd.app.factory.goodquestion.R;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.service.SchoolLifeForumService;
import com.nd.schoollife.common.util.NetworkUtils2;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.ImageUploader;
import com.nd.schoollife.ui.common.base.BaseRequestTask;
import com.nd.schoollife.ui.common.base.callback.ResultCallback;
import com.nd.schoollife.ui.common.util.ForumCommonUtils;
import com.nd.schoollife.ui.common.constant.RequestConst;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request task that keeps two service fields, fetched once from the forum service factory in the
 * constructor and reused by the post and thread-creation cases. Several other cases build a new
 * SchoolLifeForumService or ask the factory again for each request.
 */
public class ForumPostTask extends BaseRequestTask {

    /**
     * Post service used by post creation and by the delete, pin and recommend cases; the report
     * case fetches the post service from the factory again instead of using this field.
     */
    private IForumPostService forumPostService;
    /**
     * Used only by thread creation; thread deletion asks the factory for its thread service
     * directly.
     */
    private IForumThreadService forumThreadService;

    /**
     * The context and requestCode that runForumOperation reads are the values handed to the base
     * constructor here.
     */
    public ForumPostTask(final Context ctx, final int _requestCode, final CallStyle _callStyle,
                         final ResultCallback _callback) {
        super(ctx, _requestCode, _callStyle, _callback);
        forumPostService = ForumServiceFactory.INSTANCE.getForumPostService();
        forumThreadService = ForumServiceFactory.INSTANCE.getForumThreadService();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Object runForumOperation(String... paras) {
        Object result = null;
        // This check runs before any argument is read, so with no network every request code gets
        // the same error bean with code network_not_connection.
        if ( !NetworkUtils2.isNetworkAvailable(context) ) {
            SquareErrorBean errorBean = new SquareErrorBean();
            errorBean.setErrorCode("network_not_connection");
            errorBean.setMsg(context.getString(R.string.forum_network_error));
            return errorBean;
        }

        // One Gson instance serves both image-list parses, in post creation and in thread
        // creation.
        Gson gson = new Gson();
        switch ( requestCode ) {
            // paras[0] is parsed as an int, paras[1] is the forum id, paras[2] the text content
            // and paras[3] a JSON array of local image paths.
            case 3:// 帖子操作 发区分图文帖
                StringBuilder imgsCommentParams = new StringBuilder();
                JSONObject imagesJsonObj = new JSONObject();
                // Images are uploaded only when a path list is given and the content is non-empty.
                // Otherwise the post goes out with an empty image list and an addition of {}.
                if ( paras[3] != null && !TextUtils.isEmpty(paras[2]) ) {
                    // The anonymous subclass captures ArrayList<String> as a generic type so Gson
                    // can build a typed list from the JSON array.
                    TypeToken<ArrayList<String>> token = new TypeToken<ArrayList<String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }
                    };
                    ArrayList<String> imgsList = gson.fromJson(paras[3], token.getType());
                    // A JSON null or an empty array skips uploading entirely, so no imageSize key
                    // is added to the addition.
                    if ( imgsList != null && imgsList.size() > 0 ) {
                        JSONObject imageSizeJsonObj = new JSONObject();
                        ImageUploader imageUploader = new ImageUploader();
                        for ( int i = 0; i < imgsList.size(); i++ ) {
                            try {
                                String imagePath = imgsList.get(i);
                                // Uploads run one after another. If any upload returns null or
                                // invalid info, the method returns an error bean at once and no
                                // post is created, even though earlier images have already been
                                // uploaded.
                                ForumImageInfo forumImageInfo = imageUploader.uploadImage(imagePath);
                                if ( forumImageInfo != null && forumImageInfo.isValid() ) {
                                    // 记录每张图片的扩展名与尺寸
                                    try {
                                        // The extension comes from the local file, gif or else
                                        // jpg, and not from the upload result.
                                        if ( IMFileUtils.isGifFile(context, imagePath) ) {
                                            forumImageInfo.setExt("gif");
                                        } else {
                                            forumImageInfo.setExt("jpg");
                                        }
                                        // Resulting addition layout, for example
                                        // {"a1":"jpg","b2":"gif","imageSize":{"a1":{"width":640,"height":480},"b2":{...}}},
                                        // keyed by the uploaded image ids.
                                        imagesJsonObj.put(forumImageInfo.getId(), forumImageInfo.getExt());

                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("width", forumImageInfo.getWidth());
                                        jsonObject.put("height", forumImageInfo.getHeight());
                                        imageSizeJsonObj.put(forumImageInfo.getId(), jsonObject);
                                    } catch ( JSONException e ) {
                                        e.printStackTrace();
                                    }
                                    // Ids are comma-joined with no trailing comma, so ids a1 and
                                    // b2 give a1,b2. Because every failed upload returns early,
                                    // index 0 is always the first id appended.
                                    if ( i == 0 ) {
                                        imgsCommentParams.append(forumImageInfo.getId());
                                    } else {
                                        imgsCommentParams.append(",").append(forumImageInfo.getId());
                                    }
                                } else {
                                    SquareErrorBean errorBean = new SquareErrorBean();
                                    errorBean.setMsg(context.getString(R.string.FORUM_REQUIRE_ARGUMENT));
                                    return errorBean;
                                }
                            }
                            catch ( DaoException e ) {
                                return ForumCommonUtils.toErrorBean(e);
                            }
                        }
                        try {
                            //额外信息 都放在这个字段中
                            imagesJsonObj.put("imageSize", imageSizeJsonObj);
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }
                    }// end if 图片列表大于0
                }// end if 图片列表不为空
                // If the service is null, result stays null and any images already uploaded are
                // never attached to a post.
                if ( forumPostService != null ) {
                    try {
                        ForumPostParam postParam = new ForumPostParam();
                        // A non-numeric paras[0] throws NumberFormatException here. The catch
                        // below prints it and leaves result null, so nothing is posted.
                        if (Integer.parseInt(paras[0]) == 16){
                            RequestConst.ScopeType scopeType = RequestConst.ScopeType.COMMUNITY;
                        } else{
                            RequestConst.ScopeType scopeType = RequestConst.ScopeType.TEAM;
                        }
                        postParam.setForumId(paras[1]);
                        postParam.setContent(paras[2]);
                        postParam.setImageList(imgsCommentParams.toString());
                        // The title is always the default string resource; only forum id, content,
                        // image ids and addition come from the caller.
                        postParam.setTitle(context.getString(R.string.forum_default_post_title));
                        postParam.setAddition(imagesJsonObj.toString());
                        // result is whatever createPost returns.
                        result = forumPostService.createPost(postParam);
                    }
                    catch ( DaoException exception ) {
                        return ForumCommonUtils.toErrorBean(exception);
                    }
                    catch ( NumberFormatException e ) {
                        e.printStackTrace();
                    }
                }// end if forumPostService
                break;
            // paras[0] is the object id, paras[1] the owner uid, paras[2] the forum category,
            // paras[4] the scope id and paras[7] the object type, so at least eight entries are
            // needed.
            case 6:// 点赞
                try {
                    long objUid = Long.parseLong(paras[1]);
                    CmtIrtPostInterAction postObj = new CmtIrtPostInterAction();
                    postObj.setObjectUid(objUid);
                    postObj.setForumCategory(paras[2]);
                    postObj.setObjectId(paras[0]);
                    postObj.setObjectType(paras[7]);
                    postObj.setBizType("FORUM");
                    postObj.setScopeId(paras[4]);

                        // A non-empty paras[3] sets scope type "1" and keeps paras[4] as the scope
                        // id; otherwise paras[5] and paras[6] replace both scope type and scope
                        // id.
                        if (!TextUtils.isEmpty(paras[3])){
                            postObj.setScopeType("1");
                        } else {
                            postObj.setScopeType(paras[5]);
                            postObj.setScopeId(paras[6]);
                        }

                    try {
                        CmtIrtInterAction cmtIrtInterAction = CmtIrtServiceFactory.INSTANCE
                                .getCmtIrtInterActionService()
                                .praiseObject(postObj);
                        // The praise event fires only after praiseObject returns without throwing,
                        // with the object id and parsed uid.
                        ForumComponent.triggerPraisePostEvent(paras[0], objUid);
                        result = cmtIrtInterAction;
                    }
                    catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    }
                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }
                break;
            // paras[0] is the object id, paras[1] the owner uid, and paras[2] is passed as the
            // middle argument of cancelPraiseObject.
            case 7:// 取消点赞
                try {
                    CmtIrtInterAction cmtIrtInterAction = CmtIrtServiceFactory.INSTANCE
                            .getCmtIrtInterActionService()
                            .cancelPraiseObject("FORUM", paras[2], paras[0]);
                    // The uid is parsed only after cancelPraiseObject has already run, so a
                    // non-numeric uid skips the cancel event and leaves result null.
                    long objUid = Long.parseLong(paras[1]);
                    // 触发取消赞帖子事件
                    ForumComponent.triggerCancelPraisePostEvent(paras[0], objUid);
                    result = cmtIrtInterAction;
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                catch ( NumberFormatException e ) {
                    e.printStackTrace();
                }
                break;
            // Takes paras[0], a long from paras[1] and an int from paras[2]. A null list is
            // replaced by an empty one, so the returned ThreadInfoBean always carries a comment
            // list.
            case 16://评论分页列表
                try {
                    List<CommentInfoBean> commentListBean = new SchoolLifeForumService().
                            getCommentList(paras[0], Long.parseLong(paras[1]), Integer.parseInt(paras[2]), false);
                    if ( commentListBean == null ) {
                        commentListBean = new ArrayList<CommentInfoBean>();
                    }
                    ThreadInfoBean threadInfo = new ThreadInfoBean();
                    threadInfo.setCommentList(commentListBean);
                    result = threadInfo;
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                catch ( NumberFormatException e ) {
                    e.printStackTrace();
                }
                break;
            case 2://帖子详情
                // Only paras[0] is passed on; null or empty paras give a null result.
                if ( paras != null && paras.length >= 1 ) {
                    try {
                        result = new SchoolLifeForumService().getThreadDetail(true, false, paras[0],
                                true, false);
                    }
                    catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    }
                }
                break;
            case 13:// 【评论】评论【帖子】
                // Needs at least seven entries; the scope fields come from paras[7] through
                // paras[9] when present.
                try {
                    CmtIrtPostComment post = new CmtIrtPostComment();
                    post.setParentObjectType("OBJECT");
                    post.setParentObjectId(paras[3]);//被评论的帖子id
                    post.setParentObjectUid(Long.parseLong(paras[6]));//（评论）被评论人id
                    post.setContent(paras[1]);//评论内容
                    post.setObjectId(paras[0]);//所属帖子id
                    post.setObjectUid(Long.parseLong(paras[2]));//所属帖子发帖人id
                    post.setForumCategory(paras[4]);
                    post.setObjectType("THREAD");
                    post.setBizType("FORUM");
                    post.setForumId(paras[5]);//板块id

                    // With eight or more entries and a non-empty paras[7], the scope type is "1"
                    // and the forum id paras[5] is the scope id. With ten or more entries and an
                    // empty paras[7], the scope comes from paras[8] and paras[9]. Otherwise no
                    // scope is set.
                    if (paras.length >= 8 && !TextUtils.isEmpty(paras[7])){
                        post.setScopeType("1");
                        post.setScopeId(paras[5]);
                    } else if (paras.length >= 10 && TextUtils.isEmpty(paras[7])){
                        post.setScopeType(paras[8]);
                        post.setScopeId(paras[9]);
                    }

                    result = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().createComment(post);
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                catch ( NumberFormatException e ) {
                    e.printStackTrace();
                }
                break;
            // Deletes the comment whose id is paras[0] under the FORUM biz type.
            case 9:// 【评论】删除评论
                try {
                    result = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                            .deleteComment("FORUM", paras[0]);
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                break;
            case 10:// 评论分页
                // Parses its arguments like the comment list case, but returns the service's page
                // object as is instead of wrapping it.
                try {
                    result = new SchoolLifeForumService().getCommentPage(paras[0], Long.parseLong(paras[1]),
                            Integer.parseInt(paras[2]));
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                catch ( NumberFormatException e ) {
                    e.printStackTrace();
                }
                break;
            // paras[0] is the post id, paras[1] the content, paras[2] a JSON path array or the
            // text "null", and paras[4] the section id, so at least five entries are needed.
            case 12:   //创建主题
                try {
                    ForumThreadParam forumThreadParam = new ForumThreadParam();
                    StringBuilder imgsCommParams = new StringBuilder();
                    JSONObject imagesJsonObject = new JSONObject();
                    // Unlike post creation, empty content does not block uploads, and the literal
                    // string "null" counts as no images.
                    if ( paras[2] != null && !paras[2].equals("null") ) {
                        TypeToken<ArrayList<String>> typeToken = new TypeToken<ArrayList<String>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }
                        };
                        ArrayList<String> imgsList = gson.fromJson(paras[2], typeToken.getType());
                        // A JSON null becomes an empty list, which still adds an empty imageSize
                        // map and sets an empty image list.
                        if ( imgsList == null ) {
                            imgsList = new ArrayList<String>();
                        }
                        ImageUploader imageUploader = new ImageUploader();
                        JSONObject senderImageSizeObj = new JSONObject();
                        for ( int i = 0; i < imgsList.size(); i++ ) {
                            String imagePath = imgsList.get(i);
                            // As in post creation, the first failed upload returns an error bean
                            // and the thread is not created.
                            ForumImageInfo forumImageInfo = imageUploader.uploadImage(imagePath);
                            if ( forumImageInfo != null && forumImageInfo.isValid() ) {
                                // 记录每张图片的扩展名与尺寸
                                try {
                                    if ( IMFileUtils.isGifFile(context, imagePath) ) {
                                        forumImageInfo.setExt("gif");
                                    } else {
                                        forumImageInfo.setExt("jpg");
                                    }
                                    imagesJsonObject.put(forumImageInfo.getId(), forumImageInfo.getExt());

                                    JSONObject item = new JSONObject();
                                    item.put("width", forumImageInfo.getWidth());
                                    item.put("height", forumImageInfo.getHeight());
                                    senderImageSizeObj.put(forumImageInfo.getId(), item);
                                } catch ( JSONException e ) {
                                    e.printStackTrace();
                                }

                                // A comma follows every id except the last, giving the same a1,b2
                                // form as post creation. Since failures return early, no trailing
                                // comma can appear.
                                imgsCommParams.append(forumImageInfo.getId());
                                if ( i < (imgsList.size() - 1) ) {
                                    imgsCommParams.append(",");
                                }
                            } else {
                                SquareErrorBean errorBean = new SquareErrorBean();
                                errorBean.setMsg(context.getString(R.string.FORUM_REQUIRE_ARGUMENT));
                                return errorBean;
                            }
                        }// end for
                        try {
                            //额外信息 都放在这个字段中
                            imagesJsonObject.put("imageSize", senderImageSizeObj);
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }
                        String imgIdsStr = imgsCommParams.toString();
                        forumThreadParam.setImageList(imgIdsStr);
                    }// end 图片列表不为空
                    forumThreadParam.setContent(paras[1]);
                    forumThreadParam.setPostId(paras[0]);
                    //额外信息 都放在这个字段中
                    try {
                        // sectionId shares the addition object with the image extensions and
                        // imageSize, so all three travel in one JSON string.
                        imagesJsonObject.put("sectionId", paras[4]);
                    } catch ( JSONException e ) {
                        e.printStackTrace();
                    }
                    forumThreadParam.setAddition(imagesJsonObject.toString());
                    // The category is always TEXT, even when images are attached.
                    forumThreadParam.setCategory("TEXT");

                    ForumThreadInfo createThreadinfoBean = forumThreadService.createThread(forumThreadParam);
                    ThreadInfoBean threadInfoBean = new ThreadInfoBean();
                    threadInfoBean.setThreadInfo(createThreadinfoBean);
                    // The image list returned by the service, not the one sent, drives the
                    // per-image info built below.
                    String imageList = createThreadinfoBean.getImageList();

                    // Splits the returned ids on commas and looks up each extension by id in the
                    // returned addition. For example, a1,b2 with addition {"a1":"jpg","b2":"gif"}
                    // gives two ForumImageInfo entries with those extensions. An empty or
                    // unparsable addition leaves entries with ids only.
                    if ( !TextUtils.isEmpty(imageList) ) {
                        JSONObject addObj = null;
                        if ( !TextUtils.isEmpty(createThreadinfoBean.getAddition()) ) {
                            try {
                                addObj = new JSONObject(createThreadinfoBean.getAddition());
                            } catch ( JSONException e ) {
                                e.printStackTrace();
                            }
                        }

                        String[] imgIds = imageList.split(",");
                        List<ForumImageInfo> imageInfoList = new ArrayList<ForumImageInfo>();
                        for ( String imgId : imgIds ) {
                            ForumImageInfo imageInfo = new ForumImageInfo();
                            imageInfo.setId(imgId);
                            if ( addObj != null ) {
                                // optString returns an empty string when the addition has no key
                                // for this id.
                                imageInfo.setExt(addObj.optString(imgId));
                            }
                            imageInfoList.add(imageInfo);
                        }
                        threadInfoBean.setImageInfoList(imageInfoList);
                    }
                    result = threadInfoBean;
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                break;
            case 11://删除主题
                try {
                    // Deletes the thread whose id is paras[0].
                    result = ForumServiceFactory.INSTANCE.getForumThreadService().deleteThread(paras[0]);
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                break;
            case 21:   //根据主题id获取主题
                try {
                    // Fetches a single thread by the id in paras[0].
                    result = new SchoolLifeForumService().getThreadById(paras[0]);
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                break;
            case 8:// 删除帖子
                // This case and the pin, unpin, recommend and unrecommend cases below act only
                // when paras holds exactly one entry, the post id; any other length returns null.
                if ( paras != null && paras.length == 1 ) {
                    try {
                        result = forumPostService.deletePost(paras[0]);
                    }
                    catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    }
                }
                break;
            case 18:// 置顶帖子
                if ( paras != null && paras.length == 1 ) {
                    try {
                        result = forumPostService.topPost(paras[0]);
                    }
                    catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    }
                }
                break;
            case 19:// 取消置顶帖子
                if ( paras != null && paras.length == 1 ) {
                    try {
                        result = forumPostService.cancelTopPost(paras[0]);
                    }
                    catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    }
                }
                break;
            case 23:// 推荐帖子
                if ( paras != null && paras.length == 1 ) {
                    try {
                        result = forumPostService.recommandPost(paras[0]);
                    }
                    catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    }
                }
                break;
            case 24:// 取消推荐帖子
                if ( paras != null && paras.length == 1 ) {
                    try {
                        result = forumPostService.cancelRecommandPost(paras[0]);
                    }
                    catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    }
                }
                break;
            case 20:// 举报帖子
                // Reports the post whose id is paras[0], using a fixed type and a description from
                // a string resource. There is no length check, so at least one entry must be
                // supplied.
                ForumReportParam param = new ForumReportParam();
                param.setPostId(paras[0]);
                param.setType(4);
                param.setDesc(context.getString(R.string.forum_violence_info));
                try {
                    result = ForumServiceFactory.INSTANCE.getForumPostService().reportPost(param);
                }
                catch ( DaoException e ) {
                    return ForumCommonUtils.toErrorBean(e);
                }
                break;
            case 22: // 全部帖子列表
                try {
                    // Lists threads for paras[0] with Long.MAX_VALUE and 0 as fixed arguments and
                    // no parsing of further entries.
                    result = new SchoolLifeForumService().getThreadList(paras[0], Long.MAX_VALUE, 0, false);
                }
                catch ( DaoException exception ) {
                    return ForumCommonUtils.toErrorBean(exception);
                }
                break;
            case 15:// 热门帖子列表
                // Needs exactly three entries, with a long parsed from paras[1] and an int from
                // paras[2]; any other length returns null.
                if ( paras != null && paras.length == 3 ) {
                    try {
                        long aLong = Long.parseLong(paras[1]);
                        int anInt = Integer.parseInt(paras[2]);
                        result = new SchoolLifeForumService().getHotThreads(paras[0], aLong, anInt);
                    }
                    catch ( DaoException exception ) {
                        return ForumCommonUtils.toErrorBean(exception);
                    }
                    catch ( NumberFormatException e ) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:// 帖子分页列表
                // Needs exactly five entries: paras[1] parsed as a long, and paras[2] through
                // paras[4] as ints, with two fixed false flags passed between them.
                if ( paras != null && paras.length == 5 ) {
                    try {
                        result = new SchoolLifeForumService().getThreadPage(paras[0], Long.parseLong(paras[1]),
                                Integer.parseInt(paras[2]), false, false, Integer.valueOf(paras[3]).intValue(),
                                Integer.valueOf(paras[4]).intValue());
                    }
                    catch ( DaoException exception ) {
                        return ForumCommonUtils.toErrorBean(exception);
                    }
                    catch ( NumberFormatException e ) {
                        e.printStackTrace();
                    }
                }//end if paras.length == 5
                break;
            case 5:// 根据主题类型获取帖子
                // Needs exactly two entries. Boolean.parseBoolean does not throw; it yields true
                // only for "true" in any letter case and false for anything else.
                if ( paras != null && paras.length == 2 ) {
                    try {
                        result = new SchoolLifeForumService().getThreadByType(paras[0],
                                Boolean.parseBoolean(paras[1]), false);
                    } catch ( DaoException e ) {
                        return ForumCommonUtils.toErrorBean(e);
                    } catch ( NumberFormatException e ) {
                        e.printStackTrace();
                    }
                }
                break;
            // Unknown request codes fall through with a null result.
            default:
                break;
        }// end switch
        return result;
    }
}
