/*
 * An emoji-capable EditText that shows the result of a sensitive-word check and reports the text
 * to submit. getEditDataWithCensorCheckAsync hands the editor to a delegate. Results are applied
 * through setCensorContent, which shows replaced text and keeps the raw text aside, or through
 * setCensorContentWithHighlight, which turns tagged segments into coloured font markup. Whichever
 * of the two ran last sets the replace strategy, and that decides what getRawContent returns. A
 * TextWatcher keeps mRawContent in step with edits, strips colours on the next edit and restores
 * the cursor, while isChangeFromCensor stops it from undoing a highlight just applied.
 */
package com.nd.module_texteditor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.Toast;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.mode.CensorMode;
import com.nd.module_texteditor.framework.censor.mode.CensorModeDef;
import com.nd.module_texteditor.framework.censor.strategies.check.CensorCheckStrategy;
import com.nd.module_texteditor.framework.censor.strategies.check.CensorCheckStrategyDef;
import com.nd.module_texteditor.framework.censor.strategies.replace.CensorReplaceStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CensorTextEditor extends EmotionAppcompatEditText implements AbstractCensorTextEditor<CensorActionDelegate> {
    /** 默认的Toast位置 */
    public static final int TOAST_DEFAULT_GRAVITY = -1;
    /** 敏感词处理模式 */
    private String mCensorMode = CensorMode.NONE;
    /** 敏感词处理策略 */
    private int mCensorCheckStragtegy = CensorCheckStrategy.WORD;
    /** 敏感词替换策略 */
    private int mCensorReplaceStragtegy = CensorReplaceStrategy.WITH_TAG;
    /** 敏感词处理高亮显示颜色 */
    private String mCensorHighlightTextColor = "#ff0000";
    /** 敏感词编辑模式下输入时是否展示Toast */
    private boolean mEnableToastWhenCensorCheck = true;
    /** 敏感词编辑模式下输入时Toast展示的位置 */
    private int mToastGravity = TOAST_DEFAULT_GRAVITY;
    /** 敏感词编辑模式下输入时的实际文本内容 */
    private String mRawContent = "";
    /** 委托的敏感词处理器 */
    private CensorActionDelegate mCensorActionDelegate;
    /** 使用敏感词功能的数据源ID */
    private String mSourceId;
    /** 是否是敏感词引起的文本改变 */
    private boolean isChangeFromCensor;

    public CensorTextEditor(Context context) {
        this(context, null);
    }

    public CensorTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Called from the two-argument constructor, which the one-argument one chains to, so both
     * install the watcher.
     */
    protected void init(){
        this.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return mSourceId;
    }

    @Override
    public void setCensorActionDelegate(CensorActionDelegate censorActionDelegate) {
        this.mCensorActionDelegate = censorActionDelegate;
    }

    @Override
    public void setCensorMode(@CensorModeDef String censorMode) {
        this.mCensorMode = censorMode;
    }

    @Override
    public String getCensorMode() {
        return mCensorMode;
    }

    @Override
    public int getCheckStragtegy() {
        return mCensorCheckStragtegy;
    }

    @Override
    public void setCheckStragtegy(@CensorCheckStrategyDef int checkStragtegy) {
        this.mCensorCheckStragtegy = checkStragtegy;
    }

    public void setToastWhenCensorCheckEnable(boolean enabled) {
        this.mEnableToastWhenCensorCheck = enabled;
    }

    @Override
    public void toastCensorError(String message) {
        // When disabled, the message is dropped silently.
        if (mEnableToastWhenCensorCheck) {
            NDToastManager.showToast(getContext(), message, Toast.LENGTH_SHORT, mToastGravity);
        }
    }

    public void setToastGravity(int gravity) {
        this.mToastGravity = gravity;
    }

    @Override
    public void setCensorContent(String result, String rawContent) {
        // setText fires the watcher synchronously, which sets mRawContent to the replaced result.
        // Assigning rawContent afterwards is what makes it stick, so these two lines must keep
        // this order. A later user edit re-syncs mRawContent to the displayed text.
        this.mCensorReplaceStragtegy = CensorReplaceStrategy.WHOLE_WORD;
        this.setText(result);
        this.mRawContent = rawContent;
    }

    @Override
    public void setCensorContentWithHighlight(String contentWithHighlight, String highlightTag) {
        this.mCensorReplaceStragtegy = CensorReplaceStrategy.WITH_TAG;
        // Must be true before setText below. This way beforeTextChanged skips recording the cursor
        // and afterTextChanged keeps the ForegroundColorSpans created from the font markup.
        isChangeFromCensor = true;
        if (!TextUtils.isEmpty(highlightTag)) {
            // Escape the text so that only the highlight tags are read as markup.
            contentWithHighlight = TextUtils.htmlEncode(contentWithHighlight)
                    .replace(TextUtils.htmlEncode("<" + highlightTag + ">"), "<" + highlightTag + ">")
                    .replace(TextUtils.htmlEncode("</" + highlightTag + ">"), "</" + highlightTag + ">");
            //将所有空格替换为HTML实体&#x0020;，避免Html解析时合并空格
            contentWithHighlight = contentWithHighlight.replace(" ", "&#x0020;");
            // Non-greedy, so neighbouring tag pairs match separately. '.' does not match newlines,
            // so only pairs within one line are converted. Example with tag em, colour #ff0000 and
            // text size 42 px: a<em>b</em> becomes a<font color='#ff0000' size='42'>b</font>.
            Pattern pattern = Pattern.compile("<" + highlightTag + ">.*?</" + highlightTag + ">");  //用来匹配tag
            Matcher matcher = pattern.matcher(contentWithHighlight);
            while (matcher.find()) {
                String old = matcher.group(0);
                String repl = old.replace("<" + highlightTag + ">", "<font color='" + getCensorHighlightTextColor() + "' size='" + getCensorHighlightTextSize() + "'>")
                        .replace("</" + highlightTag + ">", "</font>");
                // Replaces every copy of this segment at once. Later finds of the same segment in
                // the original string then have nothing left to replace.
                contentWithHighlight = contentWithHighlight.replace(old, repl);
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Html.fromHtml collapses raw newlines as whitespace, so line breaks are turned into
            // <br/> to survive parsing.
            contentWithHighlight = contentWithHighlight.replace("\n ", "<br/>&#x0020;").replace("\n", "<br/>");
            spannableStringBuilder.append(Html.fromHtml(contentWithHighlight));
            this.setText(spannableStringBuilder);
            // Puts the cursor at the end of the newly set text.
            this.setSelection(spannableStringBuilder.length());
        } else {
            this.setText(contentWithHighlight);
            this.setSelection(contentWithHighlight.length());
        }
    }

    @Override
    public void getEditDataWithCensorCheckAsync(CensorProgressListener listener) {
        if (mCensorActionDelegate != null) {
            // With no delegate set nothing happens, and the listener is never called.
            mCensorActionDelegate.requestEditorCensor(this, listener);
        }
    }

    @Override
    public SpannableStringBuilder getEditData() {
        // A plain copy of getRawContent with no spans, so highlight colours are not carried over.
        return new SpannableStringBuilder(getRawContent());
    }

    @Override
    public String getRawContent() {
        // After setCensorContent("**", "bad") this returns "bad" until the next edit re-syncs
        // mRawContent. After a highlight it returns the visible text, where the tags have already
        // become spans.
        return mCensorReplaceStragtegy == CensorReplaceStrategy.WHOLE_WORD ? mRawContent : getText().toString();
    }

    @Override
    public void setCensorHighlightTextColor(String color) {
        // Null or empty input is ignored, keeping the previous colour (initially #ff0000).
        if (!TextUtils.isEmpty(color)) {
            mCensorHighlightTextColor = color;
        }
    }

    @Override
    public String getCensorHighlightTextColor() {
        return mCensorHighlightTextColor;
    }

    @Override
    public int getCensorHighlightTextSize() {
        // getTextSize is in pixels; rounding gives the int used in the font size attribute, e.g.
        // 42.6 becomes 43.
        return Math.round(getTextSize());
    }

    /**
     * index and isSelectionEnd carry the cursor position from beforeTextChanged to
     * afterTextChanged of the same edit.
     */
    protected TextWatcher mTextWatcher = new TextWatcher() {
        int index;
        boolean isSelectionEnd;

        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isChangeFromCensor) {
                int selectIndex = getSelectionEnd();
                // Records whether the cursor is at the end, otherwise its distance from the end.
                // For example, length 11 with the cursor at 5 gives index 6. When the cursor is at
                // the end, index keeps a stale value that goes unused.
                isSelectionEnd = getSelectionEnd() == s.length();
                if (!isSelectionEnd) {
                    index = s.length() - selectIndex;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs before the early return, so censor-driven changes and changes that empty the
            // field still update mRawContent.
            mRawContent = s.toString();
            // Empty text or a highlight just applied skips span removal and cursor repositioning;
            // the flag is cleared either way.
            if (TextUtils.isEmpty(s) || isChangeFromCensor) {
                isChangeFromCensor = false;
                return;
            }
            //移除已有的前景色Span
            ForegroundColorSpan[] toRemoveSpans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
            for (ForegroundColorSpan toRemoveSpan : toRemoveSpans) {
                s.removeSpan(toRemoveSpan);
            }
            if (isSelectionEnd) {
                setSelection(s.length());
            } else {
                // Keeps the cursor the same distance from the end. Typing one character at cursor
                // 5 of an 11-character text gives length 12, and 12 - 6 = 6, just after the new
                // character. The value is clamped to 0 when the text shrank below the old
                // distance.
                int setIndex = s.length() - index;
                if (setIndex < 0) {
                    setIndex = 0;
                }
                setSelection(setIndex);
            }
            isChangeFromCensor = false;
        }

    };
}
