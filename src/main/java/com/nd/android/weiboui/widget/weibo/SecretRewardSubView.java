/*
 * One reward choice row: an amount field with minus and plus buttons, a type label and a
 * radio-style choose icon. The buttons parse the field, step it by one and write it back, and
 * RewardNumWatcher then corrects whatever was written. Values of zero or below become 1, and
 * amounts above the maximum for the row's rewardType (0 or 1) are cut to that maximum.
 * getCurrentInfo reads the field into a SecretUnlockInfo.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.weiboui.bean.SecretUnlockInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.WeiboComponent;

/**
 * 选定自己的奖励内容 -- 包裹view
 */
public class SecretRewardSubView extends FrameLayout {
    // 1鲜花，0E米
    private int       rewardType;
    private ImageView minusIcon;
    private ImageView plusIcon;
    private ImageView chooseIcon;
    private EditText  numberEdit;
    private TextView  typeView;

    public SecretRewardSubView ( Context context ) {
        super( context );
        initView();
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    public SecretRewardSubView ( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView();
    }

    private void initView () {
        inflate( getContext(), R.layout.weibo_view_item_secret_reward, this );
        minusIcon = ( ImageView ) findViewById( R.id.iv_minus );
        plusIcon = ( ImageView ) findViewById( R.id.iv_plus );
        chooseIcon = ( ImageView ) findViewById( R.id.iv_secret_choose );
        numberEdit = ( EditText ) findViewById( R.id.et_num );
        typeView = ( TextView ) findViewById( R.id.tv_type );

        bindListeners();
    }

    private void bindListeners () {
        minusIcon.setOnClickListener( new OnClickListener() {
            {
                if ( Boolean.FALSE ) {
                    System.out.println( ImAppFix.class );
                }
            }

            @Override
            public void onClick ( View v ) {
                // An empty or non-numeric field counts as 0. On "1", minus writes "0", which the
                // watcher replaces with "1", so the buttons cannot take the field below 1.
                int rewardNum = 0;
                try {
                    rewardNum = Integer.parseInt( numberEdit.getText().toString() );
                } catch ( NumberFormatException e ) {
                    e.printStackTrace();
                }
                // 减少数
                rewardNum --;

                numberEdit.setText( String.valueOf( rewardNum ) );
            }
        } );

        plusIcon.setOnClickListener( new OnClickListener() {
            {
                if ( Boolean.FALSE ) {
                    System.out.println( ImAppFix.class );
                }
            }

            @Override
            public void onClick ( View v ) {
                // Going past the maximum is undone by the watcher. At the limit, plus writes
                // limit+1 and the watcher writes the limit back.
                int rewardNum = 0;
                try {
                    rewardNum = Integer.parseInt( numberEdit.getText().toString() );
                } catch ( NumberFormatException e ) {
                    e.printStackTrace();
                }
                // 增加数
                rewardNum ++;
                numberEdit.setText( String.valueOf( rewardNum ) );
            }
        } );

        // The watcher fires on every text change, including the setText calls made by the buttons
        // and by setEtNum.
        numberEdit.addTextChangedListener( new RewardNumWatcher() );
    }

    /**
     * rewardType selects the limit RewardNumWatcher applies. 0 uses the EMONEY maximum, 1 the
     * FLOWER maximum, and other values apply no upper limit. Until this is called the type is 0.
     */
    public void setRewardType(int mRewardType){
        rewardType = mRewardType;
    }

    public void setTypeText ( String content ) {
        typeView.setText( content );
    }

    public void setChooseState ( boolean choose ) {
        if ( choose ) {
            chooseIcon.setImageResource( R.drawable.general_radiobutton_icon_pressed );
        } else {
            chooseIcon.setImageResource( R.drawable.general_radiobutton_icon_normal );
        }
    }

    /**
     * Only the unlock amount is filled in; a non-numeric field yields 0.
     */
    public SecretUnlockInfo getCurrentInfo(){
        SecretUnlockInfo secretUnlockInfo = new SecretUnlockInfo();
        int num = 0;
        try{
            num = Integer.parseInt( numberEdit.getText().toString() );
        }catch ( NumberFormatException e){
            e.printStackTrace();
        }
        secretUnlockInfo.setUnlockNum( num );
        return secretUnlockInfo;
    }

    /**
     * The watcher still corrects the value, so setEtNum(0) ends as "1".
     */
    public void setEtNum ( int num ) {
        numberEdit.setText( "" +num );
    }

    /**
     * 鲜花、E米数量限制
     */
    private class RewardNumWatcher implements TextWatcher {

        private RewardNumWatcher () {
            if ( Boolean.FALSE ) {
                System.out.println( ImAppFix.class );
            }
        }

        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {

        }

        @Override
        public void afterTextChanged ( Editable s ) {
            int num = 0;
            try {
                // Empty text is left alone so the user can clear the field while typing. Any
                // leading zero, as in "0" or "05", is replaced by "1".
                if ( s.toString().equals( "" ) )
                    return;
                if ( s.toString().startsWith( "0" ) ) {
                    // 设置为1
                    numberEdit.setText( "1" );
                    return;
                }

                // A value at or below zero becomes 1, and a value over the type's maximum is cut
                // to it. Each rewrite re-enters this watcher with a value that is already in
                // range.
                num = Integer.parseInt( s.toString() );
                if ( num <= 0 ) {
                    num = 1;
                } else if ( rewardType == 0 &&
                        num > WeiboComponent.PROPERTY_WEIBO_HIDE_VISIBLE_EMONEY_MAX_COUNT ) {
                    num = WeiboComponent.PROPERTY_WEIBO_HIDE_VISIBLE_EMONEY_MAX_COUNT;
                } else if ( rewardType == 1 && num > WeiboComponent.PROPERTY_WEIBO_HIDE_VISIBLE_FLOWER_MAX_COUNT ) {
                    num = WeiboComponent.PROPERTY_WEIBO_HIDE_VISIBLE_FLOWER_MAX_COUNT;
                } else {
                    // In-range values return without rewriting, which also ends the re-entry
                    // started by the setText calls here.
                    return;
                }
            } catch ( NumberFormatException e ) {
                // Unparsable text such as "-", or a number too large for int, leaves num at 0.
                // That "0" is written and then becomes "1" through the leading-zero rule on
                // re-entry.
                e.printStackTrace();
            }
            numberEdit.setText( "" + num );
        }
    }
}
