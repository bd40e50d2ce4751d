/*
 * Keeps the censor SDK's sensitive-word setup in step with the product configuration from the
 * server. A fetched configuration is compared with the copy saved in shared preferences under
 * "censor_sf"/"SP_SENSITIVE_CONFIG". When it differs, the code works out which word-library files
 * each level needs, downloads the missing ones, deletes all other files in the library directory,
 * saves the new configuration and rebuilds the per-level word maps of SensitiveWordDetector with
 * whitelist words left out. Work runs on NewSensitiveSdkManager.sFixedThreadNetPool through
 * RxJava. refreshTarget lets only one refresh run at a time and keeps just the newest request that
 * arrives while one is running. On failures, loadWhenError falls back to the saved configuration
 * or the built-in default word list.
 */
package com.nd.android.censorsdk.manager

import android.content.Context
import android.text.TextUtils
import com.nd.android.censorsdk.SensitiveWordDetector
import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.common.SharedPreferenceUtil
import com.nd.android.censorsdk.service.imp.SensitiveServiceImp
import com.nd.android.censorsdk.utils.CensorCsUtil
import com.nd.android.censorsdk.utils.CensorWordLibUtil
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.frame.exception.DaoException
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import java.io.File

/**
 * Description：敏感词刷新管理类
 */
class SensitiveRefreshManager {
    companion object {

        private val TAG = "SensitiveProductConfigU"

        /**
         * Newest configuration handed to refreshTarget while a refresh was running; each such call
         * overwrites it, so only the last one waits.
         */
        var nextConfig: ProductConfigurationBean? = null
        /**
         * True from the moment refreshTarget schedules a refresh until that refresh reaches onNext
         * or onError; refreshTarget reads and writes it only while holding refreshLock.
         */
        var bIsWaiting: Boolean = false
        private val refreshLock = Any()

        /**
         * Reads the saved configuration, asks the service for the product configuration, and
         * passes both to refreshSensitiveByConfig on the network pool. The call returns at once
         * and the work happens later on the pool.
         */
        @JvmStatic fun handlerProductSensitive() {
            Observable.create<Boolean> {
                subscriber ->
                try {
                    val oldProductConfigurationBean = getOldConfigBean(AppFactory.instance().apfConfig.context)
                    val sensitiveService = SensitiveServiceImp()
                    // With no saved configuration, such as on first start, the service is asked
                    // with version -1.
                    val version = if (oldProductConfigurationBean != null) oldProductConfigurationBean.version else -1

                    val newProductConfigurationBean = sensitiveService.getProductConfiguration(version)

                    //根据配置文件进行敏感项的信息刷新
                    refreshSensitiveByConfig(newProductConfigurationBean, oldProductConfigurationBean)
                    subscriber.onNext(true)
                    subscriber.onCompleted()
                } catch (e: DaoException) {
                    // A DaoException loads the local fallback before it is passed to onError, so
                    // the detector still has words when the fetch fails.
                    Logger.e(TAG, e.message)

                    // 初始化时候如果出错，则去尝试加载本地默认的过滤配置
                    SensitiveRefreshManager.loadWhenError(null)
                    //返回错误
                    subscriber.onError(e)
                }
            }.subscribeOn(Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool))
                    .subscribe(object : Subscriber<Boolean>() {
                        override fun onCompleted() {
                        }

                        // The subscriber does nothing with any event; this method reports failure
                        // only through the log line in the catch block.
                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(result: Boolean) {
                        }
                    })
        }

        /**
         * 根据配置信息对旧的配置文件进行更新、删除等操作

         * @param newConfiguration
         * *
         * @param oldConfiguration
         * *
         * @throws Exception
         */
        fun refreshSensitiveByConfig(newConfiguration: ProductConfigurationBean?, oldConfiguration: ProductConfigurationBean?) {
            // A new configuration is applied only if it exists and differs from the saved one in
            // version, status or showWords. For example, saved version 3 with status "1" and
            // fetched version 3 with status "0" applies the new one and clears all levels. If the
            // new one is null or unchanged, the saved one is applied again instead. If both are
            // null, the defaults are loaded.
            if (newConfiguration != null && (oldConfiguration == null
                    || oldConfiguration.version != newConfiguration.version
                    || oldConfiguration.status != newConfiguration.status
                    || oldConfiguration.showWords != newConfiguration.showWords)) {

                // 只有状态改变了，就判断大版本是否是同一个，如果是，则需要将之前的过滤内容放置在新配置中
                handlerOnlyStatusChange(oldConfiguration, newConfiguration)
                //刷新配置信息内容
                SensitiveWordDetector.configurationBean = newConfiguration

                // Only the exact string "1" enables filtering. Any other value, including null,
                // saves the configuration and clears the levels but leaves the library files on
                // disk.
                when (newConfiguration.status) {
                // 产品开启暴恐鉴黄功能
                    "1" -> {
                        SensitiveRefreshManager.Companion.doSensitiveConfigAbout(newConfiguration)
                    }

                // 产品关闭暴恐鉴黄功能
                    else -> {
                        //清空词语和去敏
                        SharedPreferenceUtil.saveStringPreference(AppFactory.instance().apfConfig.context, "censor_sf",
                                "SP_SENSITIVE_CONFIG", ClientResourceUtils.turnObjectToJsonParams(newConfiguration))
                        // On this path the configuration is saved before the levels are cleared,
                        // so a later loadWhenError sees a disabled configuration and does not
                        // rebuild the maps.
                        SensitiveWordDetector.clearSensitiveLevel()
                    }
                }

            } else {

                // Applying the saved configuration again rebuilds the in-memory maps from files
                // already on disk. This matters after a process restart, when nothing has filled
                // the maps yet.
                if (oldConfiguration != null) {
                    if (oldConfiguration.status == "1") {
                        SensitiveRefreshManager.Companion.doSensitiveConfigAbout(oldConfiguration)
                    }
                    //刷新配置信息内容
                    SensitiveWordDetector.configurationBean = oldConfiguration
                } else {
                    // 如果两个配置都为空，则加载默认的项
                    loadWhenError(null)
                }
            }
        }

        /**
         * 处理只有status发生变化的情况
         *
         * @param oldConfiguration
         * @param newConfiguration
         */
        private fun handlerOnlyStatusChange(oldConfiguration: ProductConfigurationBean?,
                                            newConfiguration: ProductConfigurationBean) {
            // Word data is copied only when the versions match and the new bean has none. For
            // example, a version 5 reply that changes only the status and has no word data keeps
            // the old level-to-file entries, so doSensitiveConfigAbout still knows the file ids.
            if (oldConfiguration != null
                    && oldConfiguration.version == newConfiguration.version
                    && newConfiguration.productSensitiveWordBean == null) {
                newConfiguration.productSensitiveWordBean = oldConfiguration.productSensitiveWordBean
            }
        }

        /**
         * 在获取配置时如果出错，则直接从本地读取是否开启和是否加载默认项
         *
         * @throws Exception
         */
        fun loadWhenError(configuration: ProductConfigurationBean?) {
            // Has three outcomes. If the saved configuration is enabled, the maps are rebuilt from
            // it. If the preference key is missing, the built-in default list is loaded.
            // Otherwise, for example when the saved configuration is disabled, empty or
            // unparsable, nothing is done.
            val context = AppFactory.instance().apfConfig.context
            var oldProductConfiguration: ProductConfigurationBean? = null
            var isContain = SharedPreferenceUtil.containPreference(context, "censor_sf", "SP_SENSITIVE_CONFIG")
            // 包含有产品的配置项
            if (isContain) {
                var oldConfiguration: String? = SharedPreferenceUtil.getStringPreference(context, "censor_sf", "SP_SENSITIVE_CONFIG");
                if (!TextUtils.isEmpty(oldConfiguration)) {
                    oldProductConfiguration = ClientResourceUtils.stringToObj(oldConfiguration, ProductConfigurationBean::class.java!!) as ProductConfigurationBean?;
                }
                // The saved configuration is applied only if the passed one differs from it in
                // version or status. This also stops recursion. If rebuilding the saved config
                // fails to download, downloadAndRefereshSentivetive calls back here with that same
                // saved config, and the check finds no difference, so it stops after one level.
                if (oldProductConfiguration != null && oldProductConfiguration.status == "1") {
                    // 1）如果传入的配置为空，此时需要刷新文件；
                    // 2）如果传入配置项的status关闭，本地的配置项状态为开启，则以本地状态为准；
                    if (configuration == null
                            || configuration.version != oldProductConfiguration.version
                            || configuration.status != oldProductConfiguration.status) {
                        doSensitiveConfigAbout(oldProductConfiguration)
                    }
                }
            } else {
                // 如果sp中不包含有，这表示还没初始化过，在初始化构建之前，所以需要将过滤词库以默认的方式放置到map上
                var defaultCensorMap = CensorWordLibUtil.getDefaultCensorList(context)
                var trieMap = CensorWordLibUtil.handlerKeywordsMap(defaultCensorMap)
                SensitiveWordDetector.unifiedSensitiveWordMapByItem(trieMap)
            }


        }

        /**
         * Returns null when the key is absent or its value is empty; otherwise it returns whatever
         * stringToObj parses from the saved JSON.
         */
        fun getOldConfigBean(context: Context): ProductConfigurationBean? {
            var oldConfiguration: String? = null
            var oldProductConfiguration: ProductConfigurationBean? = null

            // 判断是否存在有旧的配置文件
            val isContain = SharedPreferenceUtil.containPreference(context, "censor_sf",
                    "SP_SENSITIVE_CONFIG")

            if (isContain) {
                // 获取配置文件
                oldConfiguration = SharedPreferenceUtil.getStringPreference(context,
                        "censor_sf", "SP_SENSITIVE_CONFIG")
                // 旧配置存在则解析配置信息
                if (!TextUtils.isEmpty(oldConfiguration)) {
                    oldProductConfiguration = ClientResourceUtils.stringToObj(oldConfiguration, ProductConfigurationBean::class.java) as ProductConfigurationBean?
                }
            }
            return oldProductConfiguration
        }

        /**
         * 进行敏感词配置信息的刷新操作
         *
         * @param data
         */
        @JvmStatic fun refreshTarget(context: Context, data: ProductConfigurationBean) {
            // The lock covers only the check and the scheduling. The refresh itself runs later on
            // the pool, outside the lock.
            synchronized(refreshLock) {
            if (bIsWaiting) {
                // Earlier pending requests are dropped. If A is running and B and then C arrive,
                // only C runs after A.
                nextConfig = data;
            } else {
                bIsWaiting = true
                Observable.create<Boolean> {
                    subscriber ->
                    refreshSensitiveByConfig(data, getOldConfigBean(context))
                    subscriber.onNext(true)
                    subscriber.onCompleted()
                }.subscribeOn(
                        Schedulers.from(NewSensitiveSdkManager.sFixedThreadNetPool)).subscribe(object : Subscriber<Boolean>() {
                    override fun onCompleted() {
                    }

                    // Only the flag is reset here. A stored nextConfig is not started; it stays
                    // until a later refresh reaches onNext.
                    override fun onError(e: Throwable) {
                        Logger.e(TAG, e.message)
                        synchronized(refreshLock) {
                            bIsWaiting = false
                        }
                    }

                    override fun onNext(result: Boolean) {
                        // 处理等待期间收到的配置
                        val next = synchronized(refreshLock) {
                            bIsWaiting = false
                            val pending = nextConfig
                            nextConfig = null
                            pending
                        }
                        if (next != null) {
                            refreshTarget(AppFactory.instance().apfConfig.context, next)
                        }
                    }
                })
            }
            }

        }

        /**
         * 根据存放的配置文件中的Levels索引，找到对应的File，并进行添加补充
         *
         * @param configuration 配置信息
         */
        private fun doSensitiveConfigAbout(configuration: ProductConfigurationBean) {
            val dentryNeedList = ArrayList<String>()// 暂时用来存放处理之后的有效dentry_id
            val sisitiveLevelMap = HashMap<String, List<String>>()// 最终map无脑存放level<->id
            val sensitiveDownloadList = ArrayList<String>()// 存放需要下载的dentry_id
            // 获取当前所有的敏感词配置信息
            val map = configuration.productSensitiveWordBean
            // With no word data the collections stay empty. Nothing is downloaded, every file in
            // the library directory is deleted, the config is saved and all detector levels are
            // cleared.
            if (map != null) {// 只对敏感项做处理
                for (key in map.keys) {
                    if ("WHITELIST" == key) {
                        SensitiveRefreshManager.doWithWhiteSensitive(configuration, dentryNeedList, sisitiveLevelMap, sensitiveDownloadList)
                    } else {
                        // 构造本地配置信息
                        SensitiveRefreshManager.doWithLevelsSensitive(configuration, key, dentryNeedList,
                                sensitiveDownloadList, sisitiveLevelMap)
                    }
                }
            }
            // 刷新存储的词库文件，并对过滤入容器map进行刷新
            SensitiveRefreshManager.downloadAndRefereshSentivetive(dentryNeedList, sisitiveLevelMap,
                    sensitiveDownloadList, configuration)
        }

        /**
         * Each level entry may name a "dentry_id" and a "base_dentry_id", which go into the
         * level's list in that order. The shared lists skip ids they already hold. For example, L1
         * {a, b} and L2 {a} give needed [a, b], L1→[a, b] and L2→[a]. A level with an empty or
         * missing entry is left out of the map.
         */
        private fun doWithLevelsSensitive(configuration: ProductConfigurationBean,
                                          key: Any?,
                                          dentryList: ArrayList<String>,
                                          sensitiveDownloadList: ArrayList<String>,
                                          sisitiveLevelMap: HashMap<String, List<String>>) {
            // 获取本地配置信息
            var rule_list = configuration.productSensitiveWordBean!!.get(key) as Map<String, Any>?
            if (rule_list != null && !rule_list.isEmpty()) {// 字典表中无或者使用默认值
                val nameList = ArrayList<String>()
                //对文件进行操作
                if (rule_list.containsKey("dentry_id")) {
                    val dentryId = rule_list.get("dentry_id") as String
                    if (!TextUtils.isEmpty(dentryId)) {
                        if (!dentryList.contains(dentryId)) {
                            dentryList.add(dentryId)
                        }
                        // Added to this level even if another level already listed it, since
                        // levels may share a file.
                        nameList.add(dentryId)
                        // 判断本地是否已经存在文件，不存在，需要下载；否则不需要下载
                        if (!isContainFileNamed(dentryId, NewSensitiveSdkManager.getNewCensorLibParentPath())
                                && !sensitiveDownloadList.contains(dentryId)) {
                            sensitiveDownloadList.add(dentryId)
                        }
                    }
                }

                // The same rules as for dentry_id apply to the base file.
                if (rule_list.containsKey("base_dentry_id")) {
                    val baseDentryId = rule_list.get("base_dentry_id") as String
                    if (!TextUtils.isEmpty(baseDentryId)) {
                        if (!dentryList.contains(baseDentryId)) {
                            dentryList.add(baseDentryId)
                        }
                        nameList.add(baseDentryId)
                        // 判断本地是否已经存在文件，不存在，需要下载；否则不需要下载
                        if (!isContainFileNamed(baseDentryId, NewSensitiveSdkManager.getNewCensorLibParentPath())
                                && !sensitiveDownloadList.contains(baseDentryId)) {
                            sensitiveDownloadList.add(baseDentryId)
                        }
                    }
                }
                //本地lavle放入
                sisitiveLevelMap.put(key.toString(), nameList)
            }
        }

        // 处理敏感词配置中的白名单
        private fun doWithWhiteSensitive(configuration: ProductConfigurationBean,
                                         dentryList: ArrayList<String>,
                                         sisitiveLevelMap: HashMap<String, List<String>>,
                                         sensitiveNeedDownload: ArrayList<String>) {

            // 获取本地配置信息
            val white = configuration.productSensitiveWordBean!!.get("WHITELIST") as String?
            if (white != null && !TextUtils.isEmpty(white)) {
                //对文件进行操作
                dentryList.add(white)
                //本地lavle
                val nameList = ArrayList<String>()
                nameList.add(white)
                sisitiveLevelMap.put("white", nameList)
                // 如果本地没有可下载文件，则需要下载，否则就无需下载
                if (!SensitiveRefreshManager.Companion.isContainFileNamed(white, NewSensitiveSdkManager.getNewCensorLibParentPath())) {
                    sensitiveNeedDownload.add(white)
                }

            }
        }

        /**
         * The steps run in order: download, delete unneeded files, save the config, rebuild the
         * maps. Because saving comes after the download, a failed download leaves the old saved
         * config for the rollback to use.
         */
        private fun downloadAndRefereshSentivetive(dentryNeeded: List<String>, levels: Map<String, List<String>>, dentryNeedDownLoad: ArrayList<String>?, configuration: ProductConfigurationBean) {
            if (dentryNeedDownLoad != null && !dentryNeedDownLoad.isEmpty()) {// 判断是否需要下载
                try {
                    // 需要下载的文件列表
                    SensitiveRefreshManager.downLoadSensitiveWordLevels(dentryNeedDownLoad)
                    // 过滤本地文件
                    SensitiveRefreshManager.filterFilesByNameList(dentryNeeded, NewSensitiveSdkManager.getNewCensorLibParentPath())
                    // 写入本地磁盘
                    SharedPreferenceUtil.saveStringPreference(AppFactory.instance().apfConfig.context, "censor_sf",
                            "SP_SENSITIVE_CONFIG", ClientResourceUtils.turnObjectToJsonParams(configuration))
                    // 敏感词内存级别刷新
                    SensitiveRefreshManager.Companion.refreshDetectorMap(levels, configuration)
                } catch (e: Exception) {
                    Logger.e(TAG, e.message)
                    // 如果在文件下载过程中出错，则回滚
                    loadWhenError(configuration)
                    // refreshSensitiveByConfig already pointed the detector at the new
                    // configuration, so it is pointed back at the saved one.
                    getOldConfigBean(AppFactory.instance().apfConfig.context)?.let { SensitiveWordDetector.configurationBean = it }
                }
            } else {// 无需下载
                // 过滤本地文件
                SensitiveRefreshManager.filterFilesByNameList(dentryNeeded, NewSensitiveSdkManager.getNewCensorLibParentPath())
                // 写入本地磁盘
                SharedPreferenceUtil.saveStringPreference(AppFactory.instance().apfConfig.context, "censor_sf",
                        "SP_SENSITIVE_CONFIG", ClientResourceUtils.turnObjectToJsonParams(configuration))
                // 敏感词内存级别刷新,方便使用侧查看
                SensitiveRefreshManager.Companion.refreshDetectorMap(levels, configuration)
            }
        }


        /**
         * Reads whitelist words from only the first "white" file. It then clears every level, sets
         * the allowed-character pattern from the locale entry "unicode_regex", and rebuilds each
         * other level under its lower-cased key.
         */
        private fun refreshDetectorMap(levels: Map<String, List<String>>, configuration: ProductConfigurationBean) {
            // 使用白名单的第一个文件
            val whiteOut = ArrayList<String>()
            if (levels.keys.contains("white")) {
                if (levels.get("white") != null
                        && !levels.get("white")!!.isEmpty()) {
                    val wFile = File(NewSensitiveSdkManager.getNewCensorLibPath(
                            levels.get("white")!![0]))
                    whiteOut.addAll(CensorWordLibUtil.getCensorList(wFile))
                }
            }

            // Clearing first makes levels dropped from the configuration disappear instead of
            // keeping their old words.
            SensitiveWordDetector.clearSensitiveLevel()
            val filterAvailableCharacterMapKey = "unicode_regex"
            SensitiveWordDetector.setKeywordFilterAvailableCharacterSet(configuration.locale?.get(filterAvailableCharacterMapKey)?.toString())
            for (key in levels.keys) {
                if (key != "white" && levels.get(key) != null && !levels.get(key)!!.isEmpty()) {
                    // A level whose files are all missing still gets an entry, built from an empty
                    // word list.
                    SensitiveWordDetector.refreshSensitiveWordMapByItem(key.toLowerCase(), handlerSensitiveFileIntoMap(levels.get(key)!!, whiteOut))

                }
            }
        }

        /**
         * 进过滤操作-
         *
         * @param names
         * @param parentPath
         */
        private fun filterFilesByNameList(names: List<String>, parentPath: String) {
            // Files are matched by name without extension, so "abc.txt" is kept when "abc" is in
            // the list. Subdirectories are treated the same way as files.
            val sensitiveParentDir = File(parentPath)
            for (file in sensitiveParentDir.listFiles()) {
                if (!names.contains(file.nameWithoutExtension)) {
                    file.delete()
                }

            }
        }

        /**
         * Uses the same name matching as filterFilesByNameList, so any extension counts as a
         * match.
         */
        private fun isContainFileNamed(name: String, parentPath: String): Boolean {
            var isContain = false
            val sensitiveParentDir = File(parentPath)
            for (file in sensitiveParentDir.listFiles()) {
                if (file.nameWithoutExtension == name) {
                    isContain = true
                    break
                }
            }
            return isContain
        }

        /**
         * 下载更新的map文件
         *
         * @param dentryNeedDownLoad
         * @throws Exception
         */
        private fun downLoadSensitiveWordLevels(dentryNeedDownLoad: ArrayList<String>) {
            CensorCsUtil.downloadProductSensitiveWordFiles(dentryNeedDownLoad)
        }

        /**
         * Words from all of the level's files are gathered into one list and built into a single
         * keyword map. Files missing on disk are skipped. The result is null only for an empty
         * name list.
         */
        private fun handlerSensitiveFileIntoMap(sensitiveFiles: List<String>,
                                                whiteList: List<String>): Map<*, *>? {

            var map: Map<*, *>? = null

            if (!sensitiveFiles.isEmpty()) {
                val sensitiveList = ArrayList<String>()
                for (name in sensitiveFiles) {
                    val file = NewSensitiveSdkManager.getNewCensorLibPath(name)
                    if (File(file).exists()) {
                        eliminateWhiteWord(File(file), whiteList, sensitiveList)
                    }
                }
                map = CensorWordLibUtil.handlerKeywordsMap(sensitiveList)
            }

            return map
        }

        /**
         * Whitelist words are removed by exact string equality. Duplicates within or across files
         * are kept.
         */
        private fun eliminateWhiteWord(file: File, sensitiveWhiteList: List<String>?,
                                       sensitiveList: ArrayList<String>) {
            val censorList = CensorWordLibUtil.getCensorList(file)
            if (sensitiveWhiteList != null && !sensitiveWhiteList.isEmpty()) {
                for (censor in censorList) {
                    if (!sensitiveWhiteList.contains(censor)) {
                        sensitiveList.add(censor)
                    }
                }
            } else {
                sensitiveList.addAll(censorList)
            }
        }


    }

}
