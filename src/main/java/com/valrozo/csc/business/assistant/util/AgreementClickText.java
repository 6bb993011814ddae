/*
 * Makes a span of text that, when tapped, opens AgreementActivity to show one of four agreements,
 * picked by the type given at construction. The span is also drawn in a fixed colour with no
 * underline.
 */
package com.valrozo.csc.business.assistant.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.StaticsConstant;
import com.valrozo.csc.business.view.activity.other.AgreementActivity;

public class AgreementClickText extends ClickableSpan {

    /**
     * 标记不同条款的type
     */
    private int mType;
    /**
     * Used both to start the Intent and to read the link colour, so it must be a live Activity for
     * as long as the span can be tapped or drawn.
     */
    private Activity mContext;

    public AgreementClickText(Activity context,int type) {
        this.mType=type;
        this.mContext=context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent=new Intent(mContext, AgreementActivity.class);
        // Each branch passes mType through unchanged as the "agreementType" extra. A type that
        // matches none of the four constants starts no activity, so the tap does nothing.
        if (mType==StaticsConstant.AGREEMENT_USER_TYPE){
            intent.putExtra("agreementType",StaticsConstant.AGREEMENT_USER_TYPE);
            mContext.startActivity(intent);
        }else if (mType==StaticsConstant.AGREEMENT_PRIVATE_TYPE){
            intent.putExtra("agreementType",StaticsConstant.AGREEMENT_PRIVATE_TYPE);
            mContext.startActivity(intent);
        }else if (mType==StaticsConstant.AGREEMENT_TYPE_PAYMENT){
            intent.putExtra("agreementType",StaticsConstant.AGREEMENT_TYPE_PAYMENT);
            mContext.startActivity(intent);
        }else if (mType==StaticsConstant.AGREEMENT_TYPE_BANK){
            intent.putExtra("agreementType",StaticsConstant.AGREEMENT_TYPE_BANK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mContext.getResources().getColor(R.color.home_color7));
        ds.setUnderlineText(false);
    }
}
