/*
 * Picks a layout for each microblog and builds the view that renders it. getMicroblogViewType
 * reduces a post to an integer code from 0 to 12, and getMicroblogView switches on that code to
 * construct the matching MicroblogViewProxy implementation. A forwarded post is classified by its
 * root post's content, and that content code is then mapped to its forward counterpart.
 * getMicroblogType ranks content as shared link first, then multimedia and vote. The private
 * helpers it calls read the PostParam when one is attached and fall back to the post's own fields
 * otherwise. Mood cards are built separately, with no type decision.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.weiboui.bean.BestSignGroupHeaderInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.SharedLinkInfo;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogViewFactory {
    /**
     * Contract for the mood card view built by getMicroblogMoodView; unlike MicroblogViewProxy it
     * receives its content as a single string rather than a microblog object.
     */
    public interface MicroblogMoodViewProxy {
        /**
         * 要求改变状态的显示样式
         *
         * @param changeStyle true表示要改变，false表示不改变
         */
        void setChangeStyle(boolean changeStyle);

        /**
         * 用于设置生成view的数据
         *
         * @param data 生成view的数据
         */
        void setDataToGenerateView(String data);

        /**
         * 获取实际的view
         *
         * @return 返回实际的view
         */
        View getView();
    }

    /**
     * Common contract for every view getMicroblogView returns, so list code can bind data and read
     * the view without knowing which of the thirteen classes it got.
     */
    @Keep
    public interface MicroblogViewProxy {
        /**
         * 只改变点赞情况，不显示具体内容
         */
        int JUST_SET_PRAISE_BG = -1;

        /**
         * 设置微博数据源
         *
         * @param microblog 微博数据源
         */
        void setMicroblog(MicroblogInfoExt microblog);

        /**
         * 当点赞之后，通知微博类型view，更改新点赞的数量(改变点赞按钮背景)
         *
         * @param position item的位置
         * @param count    当前更新之后的新点赞数量
         */
        void notifyChangePraiseCount(int position, int count);

        /**
         * 获取实际的view实例
         *
         * @return 微博类型view实例
         */
        View getView();
    }

    public MicroblogViewFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each code from getMicroblogViewType maps to one view class. For example, a plain text post
     * yields 0 and gets MicroblogView, and a forward of a vote post yields 7 and gets
     * ForwardVoteMicroblogView.
     */
    public static MicroblogViewProxy getMicroblogView(Context contexrt, MicroblogInfoExt microblogInfoExt, ViewConfig config) {
        MicroblogViewProxy proxy = null;
        int type = getMicroblogViewType(microblogInfoExt);
        switch (type) {
            case 0:
                proxy = new MicroblogView(contexrt, config);
                break;
            case 1:
                proxy = new ForwardMicroblogView(contexrt, config);
                break;
            case 2:
                proxy = new MultiMediaMicroblogView(contexrt, config);
                break;
            case 3:
                proxy = new ForwardMultiMediaMicroblogView(contexrt, config);
                break;
            case 4:
                proxy = new LinkMicroblogView(contexrt, config);
                break;
            case 5:
                proxy = new ForwardLinkMicroblogView(contexrt, config);
                break;
            case 6:
                proxy = new VoteMicroblogView(contexrt, config);
                break;
            case 7:
                proxy = new ForwardVoteMicroblogView(contexrt, config);
                break;
            case 8:
                proxy = new WholeMicroblogView(contexrt, config);
                break;
            case 9:
                proxy = new ForwardWholeMicroblogView(contexrt, config);
                break;
            case 10:
                proxy = new FoldWeiboView(contexrt, config);
                break;
            case 11:
                proxy = new BestSignGroupHeaderWeiboView(contexrt, config);
                break;
            case 12:
                // The blacklisted-entry view is the only one built without the ViewConfig.
                proxy = new EmptyMicroblogView(contexrt);
                break;
            // getMicroblogViewType only produces codes 0 to 12, so this branch, which would return
            // null, is not reached through that method.
            default:
                break;
        }

        return proxy;
    }

    /**
     * 获取微博对应的view类型
     *
     * @param microblog 微博数据
     * @return view类型
     */
    public static int getMicroblogViewType(MicroblogInfoExt microblog) {
        // Stays 0 for a null post, for an unknown root status, and for root status 1 when the
        // outer post is not in normal state.
        int type = 0;
        if (microblog != null) {
            // The header check comes before the blacklist check, so a header entry never gets the
            // empty view even if it is marked pull-black.
            if (microblog instanceof BestSignGroupHeaderInfo) {
                // 优美签头部标识的微博
                type = 11;
            } else if (microblog.isPullBlack()) {
                //黑名单
                type = 12;
            } else {
                // Computed for the outer post but consulted only in the root status 1 branch.
                boolean isNormal = UiBusinessHelper.checkIsNormalState(microblog);
                int rootStatus = microblog.getRootStatus();
                // Status 0 classifies by this post's own content, status 1 by its root post, 2 and
                // 3 always use the plain forward view, and 4 uses the folded view.
                switch (rootStatus) {
                    case 0:
                        type = getMicroblogType(microblog);
                        break;
                    case 1:
                        if (isNormal) {
                            // The root's content code is shifted to the forward variant: 2 becomes
                            // 3, 4 becomes 5, 6 becomes 7, 8 becomes 9, and anything else becomes
                            // 1. A root post with both images and a vote gives 8, so the outer
                            // post gets 9, ForwardWholeMicroblogView.
                            int rootType = getMicroblogType(microblog.getMicroblogRootExt());
                            if (rootType == 2) {
                                type = 3;
                            } else if (rootType == 4) {
                                type = 5;
                            } else if (rootType == 6) {
                                type = 7;
                            } else if (rootType == 8) {
                                type = 9;
                            } else {
                                type = 1;
                            }
                        }
                        break;
                    case 2:
                    case 3:
                        type = 1;
                        break;

                    case 4:

                        //折叠的微博
                        type = 10;

                        break;
                    default:
                        break;
                }
            }
        }
        return type;
    }

    /**
     * 根据微博内容获取微博类型
     *
     * @param microblog 微博
     * @return 微博类型
     */
    public static int getMicroblogType(MicroblogInfoExt microblog) {
        // A post that is not in normal state is treated as plain content and gets 0. A shared link
        // outranks everything, so a link post that also carries images still gets 4.
        int type = 0;
        if (UiBusinessHelper.checkIsNormalState(microblog)) {
            if (SharedLinkInfo.isShareLink(microblog.getSharedLinkInfo())) {
                type = 4;
            } else {
                // Images, audio or video each count as multimedia; the `||` stops at the first
                // that is present.
                boolean isHasMultiMedia = UiBusinessHelper.checkHasMicroblogImage(microblog) || isHasAudio(microblog) || isHasVideo(microblog);
                boolean isHasVote = isHasVote(microblog);

                // Both multimedia and a vote give 8, multimedia alone 2, a vote alone 6, and
                // neither 0.
                if (isHasMultiMedia && isHasVote) {
                    type = 8;
                } else if (isHasMultiMedia) {
                    type = 2;
                } else if (isHasVote) {
                    type = 6;
                } else {
                    type = 0;
                }
            }
        }
        return type;
    }

    /**
     * 判断微博中是否包括投票，区分M层和P层
     *
     * @param microblog 微博对象
     * @return true表示有投票，false表示无投票
     */
    private static boolean isHasVote(MicroblogInfoExt microblog) {
        // When a PostParam is attached, only its vote info counts and the post's own vote fields
        // are ignored. Without one, either a parsed vote object or a raw vote JSON string is
        // enough. A null post gives false.
        boolean isHasVote = false;
        if (microblog != null) {
            if (microblog.getPostParam() != null) {
                isHasVote = microblog.getPostParam().getVoteInfo() == null ? false : true;
            } else {
                isHasVote = microblog.getVoteInfo() == null && microblog.getVoteJsonStr() == null ? false : true;
            }
        }
        return isHasVote;
    }

    /**
     * 判断微博中是否包括语音，区分M层和P层
     *
     * @param microblog 微博对象
     * @return true表示有语音，false表示无语音
     */
    private static boolean isHasAudio(MicroblogInfoExt microblog) {
        // The initial true is overwritten on every path. A null post gives false, and an empty
        // audio id counts as no audio.
        boolean isHasAudio = true;
        if (microblog == null) {
            isHasAudio = false;
        } else {
            if (microblog.getPostParam() != null) {
                isHasAudio = microblog.getPostParam().getAudioInfo() == null ? false : true;
            } else {
                isHasAudio = TextUtils.isEmpty(microblog.getAudioId()) ? false : true;
            }
        }
        return isHasAudio;
    }

    /**
     * 判断微博中是否包括视频，区分M层和P层
     *
     * @param microblog 微博对象
     * @return true表示有视频，false表示无视频
     */
    private static boolean isHasVideo(MicroblogInfoExt microblog) {
        // Same rule as isHasAudio: a null post or an empty video id means no video, and PostParam
        // takes precedence when present.
        boolean isHasVideo = true;
        if (microblog == null) {

            isHasVideo = false;
        } else {
            if (microblog.getPostParam() != null) {
                isHasVideo = microblog.getPostParam().getVideoInfo() == null ? false : true;
            } else {
                isHasVideo = TextUtils.isEmpty(microblog.getVideoId()) ? false : true;
            }
        }

        return isHasVideo;
    }


    /**
     * Always creates a fresh MicroblogCardsView; nothing about a particular post influences the
     * choice.
     */
    public static MicroblogMoodViewProxy getMicroblogMoodView(Context context) {

        return new MicroblogCardsView(context);
    }
}
