package com.valrozo.csc.business.assistant.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.other.AgreementActivity;

/**
 * Span for one clickable clause of the agreement text; clicking opens AgreementActivity for the
 * clause given by the type.
 */
public class AgreementClickText extends ClickableSpan {

    /**
     * 标记不同条款的type
     */
    private int mType;
    /**
     * Kept as an Activity so startActivity can run without FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity mContext;

    public AgreementClickText(Activity context,int type) {
        this.mType=type;
        this.mContext=context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent=new Intent(mContext, AgreementActivity.class);
        // Only types 1 to 4 open the page, and the extra simply equals mType; any other type makes
        // the click do nothing.
        if (mType==1){
            intent.putExtra("agreementType",1);
            mContext.startActivity(intent);
        }else if (mType==2){
            intent.putExtra("agreementType",2);
            mContext.startActivity(intent);
        }else if (mType==3){
            intent.putExtra("agreementType",3);
            mContext.startActivity(intent);
        }else if (mType==4){
            intent.putExtra("agreementType",4);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link colour but drops the default underline.
        ds.setColor(mContext.getResources().getColor(R.color.home_color7));
        ds.setUnderlineText(false);
    }
}
