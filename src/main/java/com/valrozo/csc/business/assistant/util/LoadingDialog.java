/*
 * Keeps one loading dialog per instance: it is built from R.layout.layout_loading on the first
 * showLoading call and reused after that.
 */
package com.valrozo.csc.business.assistant.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.valrozo.csc.business.R;

public class LoadingDialog {

    private Context mContext;
    private AlertDialog loadingDialog;

    public LoadingDialog(Context context){
        this.mContext=context;
    }

    /**
     * setView taking a layout id needs API 21. The isShowing check makes repeated calls do nothing
     * while the dialog is already up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showLoading(){
        if (loadingDialog==null){
            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
            builder.setView(R.layout.layout_loading);
            loadingDialog=builder.create();
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void hideLoading(){
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
