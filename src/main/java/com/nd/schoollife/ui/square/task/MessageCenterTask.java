package com.nd.schoollife.ui.square.task;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.ContextUtils;
import com.nd.schoollife.bussiness.service.MessageCenterService;
import com.nd.schoollife.bussiness.service.SchoolLifeForumService;
import com.nd.schoollife.common.util.NetworkUtils2;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.common.base.BaseRequestTask;
import com.nd.schoollife.ui.common.base.listener.ProgressView;
import com.nd.schoollife.ui.common.base.listener.ResultCallback;
import com.nd.schoollife.ui.common.util.ForumCommonUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterTask extends BaseRequestTask {

    public MessageCenterTask(Context context, int key, CallStyle callStyle, ResultCallback callback) {
        super(context, key, callStyle, callback);
        // 只保留对 ImAppFix 的引用，不会执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MessageCenterTask(Context context, ProgressView callBack, int key,
                             CallStyle callStyle, ResultCallback callback) {
        super(context, callBack, key, callStyle, callback);
    }

    @Override
    protected Object runTask(String... params) {
        Object obj = null;

        // 这三个命令不检测网络
        if (requestCode != 6357010
                && requestCode != 6357009
                && requestCode != 6357011
                && !NetworkUtils2.isNetworkConnected(context)) {
            SquareErrorBean errorBean = new SquareErrorBean();
            errorBean.setErrorCode("network_not_connection");
            errorBean.setMsg(context.getString(R.string.forum_network_error));
            obj = errorBean;
        } else {
            switch (requestCode) {

                case 512:
                    if (params.length == 1) {
                    }
                    break;
                case 517:
                    if (params.length == 4) {
                        String cityCode = params[0];
                        String forumId = params[1];
                        try {
                            int i = Integer.parseInt(params[2]);
                            long activeTime = Long.parseLong(params[3]);
                            obj = new SchoolLifeForumService().getNewTopicInfoList(cityCode, forumId, activeTime, i);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 513:
                    if (params.length == 2) {
                        try {
                            int size = Integer.parseInt(params[0]);
                            long activeTime = Long.parseLong(params[1]);
                            obj = new SchoolLifeForumService().getActiveList(activeTime, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 516:
                    if (params.length == 2) {
                        try {
                            int size = Integer.parseInt(params[0]);
                            int pindex = Integer.parseInt(params[1]);
                            obj = new SchoolLifeForumService().getRecommendExpertList(pindex, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 515:
                    if (params.length == 2) {
                        try {
                            int size = Integer.parseInt(params[0]);
                            int pindex = Integer.parseInt(params[1]);
                            obj = new SchoolLifeForumService().getProfessionExpertList(pindex, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 514:
                    if (params.length == 2) {
                        try {
                            int size = Integer.parseInt(params[0]);
                            int pindex = Integer.parseInt(params[1]);
                            obj = new SchoolLifeForumService().getWeekTopicList(pindex, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 518:
                    if (params != null && params.length == 3) {
                        try {
                            long activedTime = Long.parseLong(params[2]);
                            int size = Integer.parseInt(params[1]);
                            obj = new SchoolLifeForumService().getFollowExpertList(params[0], activedTime, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 768:
                    if (params.length == 3) {
                    }
                    break;
                case 770:
                    if (params.length == 3) {
                    }
                    break;
                case 771:
                    if (params.length == 3) {
                    }
                    break;
                case 772:
                    if (params.length == 5) {
                    }
                    break;
                case 773:
                    if (params.length == 5) {
                    }
                    break;

                case 1538:
                    // 回复我的
                    if (params.length == 2) {
                        long maxId = Long.parseLong(params[0]);
                        int size = Integer.parseInt(params[1]);
                        try {
                            obj = MessageCenterService.INSTANCE.getReplyMe(maxId, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1539:
                    // 回复我的贴子
                    if (params.length == 2) {
                        try {
                            long maxId = Long.parseLong(params[0]);
                            int size = Integer.parseInt(params[1]);
                            obj = MessageCenterService.INSTANCE.getReplyMeThread(maxId, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1540:
                    //赞我的
                    if(params.length == 2){
                        try {
                            long maxId = Long.parseLong(params[0]);
                            int size = Integer.parseInt(params[1]);
                            obj = MessageCenterService.INSTANCE.getPraiseMe(maxId, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1536:
                    // @我的
                    if (params.length == 2) {
                        try {
                            long maxId = Long.parseLong(params[0]);
                            int size = Integer.parseInt(params[1]);
                            obj = MessageCenterService.INSTANCE.getAtMe(maxId, size);
                        } catch (DaoException e) {
                            obj = ForumCommonUtils.toErrorBean(e);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 6357011:
                    obj = new SchoolLifeForumService()
                            .getUnreadInfo(ContextUtils.getContext());
                    break;
                case 6357009:
                    obj = new SchoolLifeForumService().getCallbackUnreadNum(ContextUtils.getContext());
                    break;
                case 6357010:
                    obj = new SchoolLifeForumService().getNewNewsInfo(ContextUtils.getContext());
                    break;
                case 6356999:
                    if (params.length == 1) {
                        String[] params1 = params[0].split(",");
                        if(params1==null){
                            obj=null;
                        }else{
                            List<Long> uids = new ArrayList<Long>(params1.length);

                            int l=params1.length;
                            for(int i=0;i<l;i++){
                                try {
                                    uids.add(Long.parseLong(params1[i]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            obj = UserAdapterHelper.getUsers(uids);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return obj;
    }

}
