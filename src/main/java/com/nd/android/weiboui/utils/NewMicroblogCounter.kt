/*
 * Counts how many microblogs in a newly loaded list are newer than the locally known maximum mid,
 * doing the work off the main thread. A positive count is sent to a handler. createTask only
 * builds the task, and the caller must execute it. onPostExecute then sends a message with what 1
 * and arg1 set to the count.
 */
package com.nd.android.weiboui.utils

import android.content.Context
import android.os.Message
import com.nd.android.weiboui.bean.MicroblogInfoExt
import com.nd.android.weiboui.task.WbAsyncTask
import com.nd.android.weiboui.utils.weibo.WeiboHandler

class NewMicroblogCounter {
    companion object {

        fun createTask(newList: List<MicroblogInfoExt>, maxMid: Long, context: Context, weiboHandler: WeiboHandler): CountNewMicroblogTask {
            return CountNewMicroblogTask(newList, maxMid, context, weiboHandler)
        }
    }

    /**
     * 计算新微博的异步任务。
     */
    class CountNewMicroblogTask(private val microblogs: List<MicroblogInfoExt>, // 待计算的微博列表
                                private val maxMid: Long, // 本地的最大MID
                                private val context: Context,
                                private val weiboHandler: WeiboHandler) : WbAsyncTask<Void, Void?, Int>(context) {


        override fun doInBackground(vararg voids: Void): Int {
            return countNewer(microblogs, maxMid)
        }

        override fun onPostExecute(count: Int) {
            // A count of zero sends no message, so the handler only hears about actual new items.
            if (count > 0 && weiboHandler != null) {
                val msg = Message.obtain()
                msg.what = 1
                msg.arg1 = count
                weiboHandler.sendMessage(msg)
            }
        }

        /**
         * 计算新微博条数。
         *
         * @param newList 新列表
         * @param maxMid 本地的maxMid
         * @return 新微博条数
         */
        private fun countNewer(newList: List<MicroblogInfoExt>, maxMid: Long): Int {
            var newCounts = 0
            val sz = newList.size
            var item: MicroblogInfoExt
            // With an empty list the range is empty and the count stays 0.
            for (i in 0..sz - 1) {
                item = newList[i]
                // An item counts only if its mid is greater than maxMid and partition use is off.
                // Example: maxMid 100 and items (105, off), (103, on), (100, off) give a count of
                // 1.
                if (maxMid < item.mid && !item.isUsePartition) {
                    ++newCounts
                }
            }
            return newCounts
        }
    }
}
