/*
 * Shows up to two replies under a root comment as a vertical list inflated from a layout. When
 * there are more than two, it adds a "more" line with the total count. setData stores the root
 * comment and the comment flag and fills the rows. The click listeners set in initView read those
 * fields at click time and open the comment detail page with the clicked reply's id, or an empty
 * id for "more". setData must run before any click, because mRootCommentInfo is lateinit and
 * reading it earlier throws.
 */
package com.nd.android.weiboui.widget.weibo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nd.android.weiboui.bean.MicroblogCommentExt
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils
import com.nd.android.weiboui.widget.ProTextView
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.imapp.fix.ImAppFix

/**
 * 微博二级评论的view
 */
class TwoLevelCommentLayout : LinearLayout {

    /**
     * Passed on to the detail page on every click and set only by setData.
     */
    private var isComment: Boolean = false
    private lateinit var mRootCommentInfo: MicroblogCommentExt//根评论
    /**
     * Ids of the replies in the first and second rows. A later setData with fewer replies leaves
     * the old id in place, but that row is then hidden.
     */
    private var firstCommentId = ""
    private var secondCommentId = ""

    constructor(context: Context, attrs: android.util.AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
        if (java.lang.Boolean.FALSE) {
            System.out.println(ImAppFix::class.java)
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // All three constructors call this method, so the listeners exist however the view is
        // created.
        orientation = android.widget.LinearLayout.VERTICAL

        val mActivity = getContext()
        val layoutInflater = LayoutInflater.from(mActivity)

        layoutInflater.inflate(R.layout.weibo_two_level_comment_layout, this)

        findViewById<TextView>(R.id.tv_more).setOnClickListener { v ->
            // 点击更多，跳转评论详情页
            WeiboActivityUtils.toCommentDetailActivity(getContext(), mRootCommentInfo, isComment as Boolean, "")
        }

        findViewById<ProTextView>(R.id.prv_first_content).setDontConsumeNonUrlClicks(false)
        findViewById<ProTextView>(R.id.prv_first_content).setOnClickListener { v ->
            WeiboActivityUtils.toCommentDetailActivity(getContext(), mRootCommentInfo, isComment as Boolean, firstCommentId)
        }

        findViewById<ProTextView>(R.id.prv_second_content).setDontConsumeNonUrlClicks(false)
        findViewById<ProTextView>(R.id.prv_second_content).setOnClickListener { v ->
            WeiboActivityUtils.toCommentDetailActivity(getContext(), mRootCommentInfo, isComment as Boolean, secondCommentId)
        }
    }

    /**
     * 设置数据
     */
    fun setData(rootComment: MicroblogCommentExt, comments: List<MicroblogCommentExt>?, allCount: Int, isComment: Boolean) {
        this.isComment = isComment
        this.mRootCommentInfo = rootComment

        // A null or empty list hides the whole view. Otherwise every row starts hidden and is
        // shown one by one, so a reused view keeps no rows from earlier data.
        if (comments != null && !comments.isEmpty()) {
            setVisibility(View.VISIBLE)
            findViewById<ProTextView>(R.id.prv_first_content).setVisibility(View.GONE)
            findViewById<ProTextView>(R.id.prv_second_content).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_more).setVisibility(View.GONE)

            // Always true inside this branch. Example: 3 replies with allCount 10 show rows one
            // and two plus a more line formatted with 10.
            if (comments.size >= 1) {
                val comment = comments[0]
                findViewById<ProTextView>(R.id.prv_first_content).setVisibility(View.VISIBLE)
                findViewById<ProTextView>(R.id.prv_first_content).setText(comment.getContentWithUserSS())
                // The link movement method lets links inside the text react to taps.
                findViewById<ProTextView>(R.id.prv_first_content).setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance())
                firstCommentId = comment.getId()
            }

            if (comments.size > 1) {
                val comment = comments[1]
                findViewById<ProTextView>(R.id.prv_second_content).setVisibility(View.VISIBLE)
                findViewById<ProTextView>(R.id.prv_second_content).setText(comment.getContentWithUserSS())
                findViewById<ProTextView>(R.id.prv_second_content).setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance())
                secondCommentId = comment.getId()
            }

            // allCount is used only in the more text and is never checked against comments.size.
            if (comments.size > 2) {
                findViewById<TextView>(R.id.tv_more).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_more).setText(getContext().getResources().getString(R.string.weibo_two_level_comment_more,
                        allCount))
            }
        } else {
            setVisibility(View.GONE)
        }

    }
}
