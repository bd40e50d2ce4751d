/*
 * Builds ICensor instances. When the SDK detector class can be loaded, build returns an
 * NdSensitiveWordCensor for the configured component name and level; otherwise it returns a
 * NonCensor. base is one such censor, built once with the default values.
 */
package com.nd.android.esc.censor

class NdCensor private constructor() {

    companion object {
        private const val BASE_CMP = "教育公共框架（移动端）"
        private const val BASE_LEVEL = "ugc"
        /**
         * The reflection probe runs once; each build call reads the current value of this flag.
         */
        internal var hasNdSdk = try {
            Class.forName("com.nd.android.censorsdk.SensitiveWordDetector")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        /**
         * 默认的NdCensor实现
         *
         * 若移动端沙盒检测组件可引用，则该对象 `ICensor` 实例为[NdSensitiveWordCensor]，
         * 否则为[NonCensor]空实现
         */
        val base: ICensor = Builder()
            .cmpName(BASE_CMP)
            .level(BASE_LEVEL)
            .build()
    }

    class Builder {
        var cmpName = BASE_CMP
        var level = BASE_LEVEL
        fun cmpName(name: String) = apply { this.cmpName = name }
        fun level(level: String) = apply { this.level = level }

        fun build(): ICensor {
            return if (hasNdSdk) {
                NdSensitiveWordCensor(cmpName, level)
            } else {
                NonCensor()
            }
        }
    }
}
