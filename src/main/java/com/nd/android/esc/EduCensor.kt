/*
 * Runs an ICensor over text views or spannables: it reads their content and, when the censor asks,
 * marks the found word spans through a type-specific marker. Every mark and check overload funnels
 * into either check(CharSequence) or the generic mark, where null content gives a clean
 * CheckResult(false). Marking happens only when hasSensitiveWord and needToMark are both true, and
 * it uses the generator set through spanGenerator or the shared default. watch attaches one
 * CensorWatcher per view and tags the view with it, so repeated calls reuse that watcher.
 */
package com.nd.android.esc

import android.text.Spannable
import android.widget.TextView

import com.nd.android.esc.censor.ICensor
import com.nd.android.esc.mark.IMarker
import com.nd.android.esc.mark.SpannableMarker
import com.nd.android.esc.mark.TextViewMarker
import com.nd.android.esc.style.DefaultSpanGenerator
import com.nd.android.esc.style.SpanGenerator
import com.nd.app.factory.goodquestion.R

import kotlin.jvm.JvmStatic

class EduCensor private constructor(private val censor: ICensor) {

    private var markerSpanGenerator: SpanGenerator = baseSpanGenerator

    /**
     * Returns this, so it can be chained after with.
     */
    fun spanGenerator(generator: SpanGenerator): EduCensor {
        markerSpanGenerator = generator
        return this
    }

    fun mark(view: TextView): CheckResult = mark(view, TextViewMarker())
    fun mark(vararg view: TextView): List<TextView> {
        val marker = TextViewMarker()
        // One marker is shared across all views; the result keeps, in argument order, only the
        // views where a sensitive word was found.
        return view.filter { mark(it, marker).hasSensitiveWord }
    }

    fun mark(spannable: Spannable): CheckResult = mark(spannable, SpannableMarker())
    fun mark(vararg spannable: Spannable): List<Spannable> {
        val marker = SpannableMarker()
        return spannable.filter { mark(it, marker).hasSensitiveWord }
    }

    fun check(target: CharSequence?): CheckResult =
        target?.let { censor.check(target.toString()) } ?: CheckResult(false)

    fun check(vararg spannable: Spannable): List<Spannable> {
        val marker = SpannableMarker()
        // The check overloads only read content and never apply marks.
        return spannable.filter { check(marker.getContent(it)).hasSensitiveWord }
    }

    fun check(vararg view: TextView): List<TextView> {
        val marker = TextViewMarker()
        return view.filter { check(marker.getContent(it)).hasSensitiveWord }
    }

    fun <T> mark(target: T, marker: IMarker<T>): CheckResult {
        val content: String? = marker.getContent(target)

        val ret: CheckResult = content?.let { censor.check(it) } ?: CheckResult(false)

        // A result with hasSensitiveWord true but needToMark false is returned unmarked.
        if (ret.hasSensitiveWord && ret.needToMark) {
            marker.onMark(target, markerSpanGenerator, ret.spans)
        }
        return ret
    }

    fun watch(vararg views: TextView): CensorWatchers {
        // Keyed by view, so passing the same view twice still yields a single watcher.
        val watchers = HashMap<TextView, CensorWatcher>()
        for (view in views) {
            // Reuse the watcher already attached to the view, if any
            var w = view.getTag(R.id.esc_sensitive_word_changed)
            if (w == null) {
                w = CensorWatcher(this)
                view.setTag(R.id.esc_sensitive_word_changed, w)
                view.addTextChangedListener(w)
            }
            // A tag holding some other object is not a CensorWatcher, so that view is left out of
            // the returned group.
            if (w is CensorWatcher) {
                watchers[view] = w
            }
        }
        return CensorWatchers(watchers.values)
    }

    companion object {

        private val baseSpanGenerator: SpanGenerator = DefaultSpanGenerator()

        @JvmStatic
        fun with(censor: ICensor): EduCensor {
            return EduCensor(censor)
        }
    }
}
