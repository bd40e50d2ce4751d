/*
 * A title bar with left, center and right sections, each a container holding an image and a text,
 * inflated from a layout. Every constructor funnels into the three-argument one. It inflates the
 * layout, caches the nine children, reads the XML attributes into fields with initAttributes, and
 * then initContent applies them, falling back to defaults. After construction, getView,
 * bindOnClick and the text setters change individual parts. Unless turned off in XML, clicking the
 * left section finishes the hosting activity.
 */
package com.nd.pbl.pblcomponent.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

import unnamed.R$styleable;

/**
 * 标题栏
 * */
public class TitleView extends LinearLayout {
    /**
     * Both paddings are in dp and are multiplied by the screen density in initContent. The text
     * size is in sp and the color is a resource id.
     */
    private static final int DEFAULT_IMAGE_PADDING = 8;
    private static final int DEFAULT_LINEAR_PADDING = 8;
    private static final int DEFAULT_TEXT_COLOR = R.color.starapp_life_title_text_color;
    private static final int DEFAULT_TEXT_SIZE = 18;

    /**
     * Fields below use -1, null or 0 to mean "not set in XML"; initContent replaces those values
     * with defaults.
     */
    private boolean autoBindBack = true;
    private int imagePaddingVertical = -1;
    private int linearPaddingHorizontal = -1;

    private Drawable drawableLeft = null;
    private CharSequence textLeft = null;
    private float textSizeLeft = -1;
    private int textColorLeft = 0;
    private Drawable drawableCenter = null;
    private CharSequence textCenter = null;
    private float textSizeCenter = -1;
    private int textColorCenter = 0;
    private Drawable drawableRight = null;
    private CharSequence textRight = null;
    private float textSizeRight = -1;
    private int textColorRight = 0;

    private LinearLayout leftView;
    private ImageView leftImageView;
    private TextView leftTextView;
    private LinearLayout centerView;
    private ImageView centerImageView;
    private TextView centerTextView;
    private LinearLayout rightView;
    private ImageView rightImageView;
    private TextView rightTextView;

    public TitleView(Context context) {
        this(context, null, 0);
        if(false)System.out.println(ImAppFix.class);
    }
    
    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Order matters: children must be found before initContent touches them, and attributes must
     * be read before content is applied.
     */
    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = DisplayUtil.getLayoutInflater(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // findViewById below can reach them.
        inflater.inflate(R.layout.starapp_life_title_view, this, true);

        leftView = findViewById(R.id.title_view_left);
        leftImageView = findViewById(R.id.title_view_left_image);
        leftTextView = findViewById(R.id.title_view_left_text);
        centerView = findViewById(R.id.title_view_center);
        centerImageView = findViewById(R.id.title_view_center_image);
        centerTextView = findViewById(R.id.title_view_center_text);
        rightView = findViewById(R.id.title_view_right);
        rightImageView = findViewById(R.id.title_view_right_image);
        rightTextView = findViewById(R.id.title_view_right_text);

        initAttributes(context, attrs);
        initContent(context);
    }
    
    /**
     * getIndex yields only attributes actually present in the XML, so absent ones keep their field
     * defaults. The numbers compared are positions in the styleable array; reordering its
     * declarations changes which field each attribute feeds.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.starapp_life_titleBar);
            final int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                if (index == 12) {
                    autoBindBack = typedArray.getBoolean(index, false);
                } else if (index == 13) {
                    // A result of -1 equals the "unset" marker, so initContent falls back to the
                    // default padding.
                    imagePaddingVertical = typedArray.getLayoutDimension(index, -1);
                } else if (index == 14) {
                    linearPaddingHorizontal = typedArray.getLayoutDimension(index, -1);
                } else if (index == 1) {
                    drawableLeft = DisplayUtil.getDrawable(getContext(), typedArray.getResourceId(index, 0));
                } else if (index == 7) {
                    textLeft = typedArray.getText(index);
                } else if (index == 10) {
                    // getDimension returns pixels, which is why initContent applies these sizes
                    // with the PX unit.
                    textSizeLeft = typedArray.getDimension(index, -1F);
                } else if (index == 5) {
                    textColorLeft = typedArray.getColor(index, 0);
                } else if (index == 0) {
                    drawableCenter = DisplayUtil.getDrawable(getContext(), typedArray.getResourceId(index, 0));
                } else if (index == 3) {
                    textCenter = typedArray.getText(index);
                } else if (index == 9) {
                    textSizeCenter = typedArray.getDimension(index, -1F);
                } else if (index == 4) {
                    textColorCenter = typedArray.getColor(index, 0);
                } else if (index == 2) {
                    drawableRight = DisplayUtil.getDrawable(getContext(), typedArray.getResourceId(index, 0));
                } else if (index == 8) {
                    textRight = typedArray.getText(index);
                } else if (index == 11) {
                    textSizeRight = typedArray.getDimension(index, -1F);
                } else if (index == 6) {
                    textColorRight = typedArray.getColor(index, 0);
                }
            }
            typedArray.recycle();
        }
    }

    private void initContent(Context context) {
        // The click target is the left image when a left drawable is set, otherwise the whole left
        // container. If no Activity is found from the context, the click does nothing.
        if (autoBindBack) {
            final View backView = drawableLeft != null ? leftImageView : leftView;
            backView.setOnClickListener(new OnClickListener() {
                {
                    if(false)System.out.println(ImAppFix.class);
                }

                @Override
                public void onClick(View v) {
                    Activity activity = DisplayUtil.getActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }

        // Vertical padding goes on all three images. The left image keeps its horizontal padding,
        // while the center and right images have theirs set to 0.
        if (imagePaddingVertical != -1) {
            final int padding = imagePaddingVertical;
            leftImageView.setPadding(leftImageView.getPaddingLeft(), padding, leftImageView.getPaddingRight(), padding);
            centerImageView.setPadding(0, padding, 0, padding);
            rightImageView.setPadding(0, padding, 0, padding);
        } else {
            float density = getResources().getDisplayMetrics().density;
            // Example: 8 dp at density 1.5 gives 12 px, and at density 2 gives 16 px; the cast
            // truncates any fraction.
            final int padding = (int) (DEFAULT_IMAGE_PADDING * density);
            leftImageView.setPadding(leftImageView.getPaddingLeft(), padding, leftImageView.getPaddingRight(), padding);
            centerImageView.setPadding(0, padding, 0, padding);
            rightImageView.setPadding(0, padding, 0, padding);
        }

        // Horizontal padding goes only on the left and right containers; the center container
        // keeps the layout's padding.
        if (linearPaddingHorizontal != -1) {
            final int padding = linearPaddingHorizontal;
            leftView.setPadding(padding, 0, padding, 0);
            rightView.setPadding(padding, 0, padding, 0);
        } else {
            float density = getResources().getDisplayMetrics().density;
            final int padding = (int) (DEFAULT_LINEAR_PADDING * density);
            leftView.setPadding(padding, 0, padding, 0);
            rightView.setPadding(padding, 0, padding, 0);
        }

        if (drawableLeft != null) {
            leftImageView.setImageDrawable(drawableLeft);
        }
        if (textLeft != null) {
            leftTextView.setText(textLeft);
        }
        if (textSizeLeft != -1) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLeft);
        } else {
            // The default size is set in sp, so it follows the user's font scale.
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        }
        // Because 0 means unset, a color of 0 (fully transparent) cannot be chosen from XML and
        // falls back to the default color.
        if (textColorLeft != 0) {
            leftTextView.setTextColor(textColorLeft);
        } else {
            leftTextView.setTextColor(getResources().getColor(DEFAULT_TEXT_COLOR));
        }

        if (drawableCenter != null) {
            centerImageView.setImageDrawable(drawableCenter);
        }
        if (textCenter != null) {
            centerTextView.setText(textCenter);
        }
        if (textSizeCenter != -1) {
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCenter);
        } else {
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        }
        if (textColorCenter != 0) {
            centerTextView.setTextColor(textColorCenter);
        } else {
            centerTextView.setTextColor(getResources().getColor(DEFAULT_TEXT_COLOR));
        }

        if (drawableRight != null) {
            rightImageView.setImageDrawable(drawableRight);
        }
        if (textRight != null) {
            rightTextView.setText(textRight);
        }
        if (textSizeRight != -1) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRight);
        } else {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        }
        if (textColorRight != 0) {
            rightTextView.setTextColor(textColorRight);
        } else {
            rightTextView.setTextColor(getResources().getColor(DEFAULT_TEXT_COLOR));
        }
    }

    /**
     * Returns the cached reference for each of the nine known ids. Any other id falls through to
     * findViewById over the descendants and may yield null.
     */
    public View getView(int id) {
        return id == R.id.title_view_left ? leftView
                : id == R.id.title_view_left_image ? leftImageView
                : id == R.id.title_view_left_text ? leftTextView
                : id == R.id.title_view_center ? centerView
                : id == R.id.title_view_center_image ? centerImageView
                : id == R.id.title_view_center_text ? centerTextView
                : id == R.id.title_view_right ? rightView
                : id == R.id.title_view_right_image ? rightImageView
                : id == R.id.title_view_right_text ? rightTextView : findViewById(id);
    }

    /**
     * Ids that resolve to no view are ignored. Binding the left container or left image replaces
     * the default finish-activity listener.
     */
    public void bindOnClick(int id, View.OnClickListener onClickListener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Each of these setters replaces only the text; the size and color set during construction
     * stay.
     */
    public void setLeftText(CharSequence charSequence) {
        leftTextView.setText(charSequence);
    }


    public void setCenterText(CharSequence charSequence) {
        centerTextView.setText(charSequence);
    }

    public void setRightText(CharSequence charSequence) {
        rightTextView.setText(charSequence);
    }

    /**
     * 中间的文字单行显示，末尾超出部分以省略号显示
     */
    public void setCenterTextEllipsizeWithEnd(){
        // The cast assumes the center text id maps to a TextView, which getView guarantees through
        // its cached reference.
        TextView textView = (TextView)getView(R.id.title_view_center_text);
        //进行EllipsizeWithEnd处理
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // valueOf("END") resolves to TruncateAt.END; single-line mode is what makes the ellipsis
        // appear at the end.
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
    }

}
