/*
 * Shows one custom field of a lecturer as a single line of text built from the field's name and
 * value. bindData joins the two with a full-width colon when both are present and shows whichever
 * one is present otherwise. A null bean leaves the current text unchanged.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;

public class CustomFieldView extends LinearLayout {

    private TextView mFieldValueTv;

    public CustomFieldView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CustomFieldView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFieldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the field layout into this LinearLayout and then looks up the content view,
        // which bindData needs.
        inflate(context, R.layout.lecture_view_custom_field, this);
        mFieldValueTv = (TextView) findViewById(R.id.lecture_custom_field_content);
    }

    public void bindData(CustomFieldBean fieldBean) {
        if (fieldBean != null) {
            fieldBean.getFieldName();
            String filedName = fieldBean.getFieldName();
            String filedValue = fieldBean.getFieldValue();
            String result = "";
            // Examples: name "Title" and value "Professor" give "Title：Professor". Only a name
            // gives "Title", and only a value gives "Professor". Both empty give an empty string,
            // which clears any earlier text.
            if(TextUtils.isEmpty(filedName)){

                if(TextUtils.isEmpty(filedValue)){
                    result = "";
                }else{
                    result = filedValue;
                }
            }else{
                if(TextUtils.isEmpty(filedValue)){
                    result = filedName;
                }else{
                    result = filedName + "："+filedValue;
                }
            }
            mFieldValueTv.setText(result);
        }
    }


}
