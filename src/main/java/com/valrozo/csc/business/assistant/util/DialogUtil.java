/*
 * Static helpers that each build and show one dialog or picker on the given Context. Confirm
 * dialogs run the caller's Runnable only on the positive button. Pickers report the choice with a
 * toast and an EventBusHelper call rather than returning it. The permission dialogs send the user
 * to this app's system settings page. Nothing is returned, so every result reaches the caller
 * through the Runnable or the event bus.
 */
package com.valrozo.csc.business.assistant.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.bean.LicenseTypeData;
import com.valrozo.csc.business.bean.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogUtil {
    public static void showLogoutDialog(Context context,Runnable runnable){

        // The Runnable runs only on the OK button; the cancel button and other dismissals just
        // close the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setMessage(R.string.logout_tip);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnable.run();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    /**
     * Same shape as showLogoutDialog, with the delete prompt. The Runnable is called on the UI
     * thread from the button click.
     */
    public static void showDeleteDialog(Context context,Runnable runnable){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setMessage(R.string.delete_tip);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnable.run();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    /**
     * Shows a sample image in an otherwise empty dialog that closes on a tap outside;
     * showIdCardEgDialog does the same with another image.
     */
    public static void showLicenseEgDialog(Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        AppCompatImageView imageView=new AppCompatImageView(context);
        imageView.setImageResource(R.mipmap.ic_license_eg);
        builder.setView(imageView);
        AlertDialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showIdCardEgDialog(Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        AppCompatImageView imageView=new AppCompatImageView(context);
        imageView.setImageResource(R.mipmap.ic_cd_card);
        builder.setView(imageView);
        AlertDialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showLicenseType(Context context){
        List<LicenseTypeData> items=new ArrayList<>();
        // Two fixed entries. The displayed text comes from string resources, and the second
        // argument is the code passed on to EventBusHelper.licensePicked when that row is chosen.
        LicenseTypeData companyTypeData=new LicenseTypeData(context.getString(R.string.license_type_company),
                "COMPANY_BUSINESS_LICENCE");
        LicenseTypeData personalTypeData=new LicenseTypeData(context.getString(R.string.license_type_personal),
                "PERSONAL_BUSINESS_LICENCE");
        items.add(companyTypeData);
        items.add(personalTypeData);

        OptionsPickerView pickerView=new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            LicenseTypeData data=items.get(options1);
            ToastUtils.showShortToast(context,data.getPickerViewText());
            EventBusHelper.licensePicked(data.getPickerViewText(),data.getType());
        }).setSubmitColor(context.getResources().getColor(R.color.home_color2))
                .setCancelColor(context.getResources().getColor(R.color.home_color3))
                .build();
        // Null second and third levels give a single column holding only the license types.
        pickerView.setPicker(items,null,null);
        pickerView.show();
    }

    /**
     * Unbind confirmation: the Runnable runs only on the confirming button.
     */
    public static void showUnbindDialog(Context context,Runnable runnable){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(R.string.bank_card21);
        builder.setMessage(R.string.bank_card18);

        builder.setPositiveButton(R.string.bank_card19, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnable.run();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    public static void showServiceTimeSlot(Context context){
        ArrayList<ArrayList<TimeSlot>> child=new ArrayList<>();
        ArrayList<TimeSlot> timeSlotdata=new ArrayList<>();

        // Builds five date rows, today and the next four days, each with the same time slots from
        // R.array.time_slot.
        for (int i=0;i<5;i++){
            Calendar calendar=Calendar.getInstance();
            // Calendar is lenient by default, so a day past the year's end rolls into the next
            // year. For example, December 30 plus 3 gives January 2 of the following year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)+i);;//+i 代表i天后的时间
            Date date=calendar.getTime();
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            String time=simpleDateFormat.format(date);
            TimeSlot parent=new TimeSlot();
            parent.setTime(time);
            ArrayList<TimeSlot> children=new ArrayList<>();
            String[] mTimeArray=context.getResources().getStringArray(R.array.time_slot);
            for (int j=0;j<mTimeArray.length;j++){
                TimeSlot childTime=new TimeSlot();
                childTime.setTime(mTimeArray[j]);
                childTime.setChilds(null);
                children.add(childTime);
            }
            // children goes both into the parent row and into child; child is the list the picker
            // actually reads for its second column.
            parent.setChilds(children);

            timeSlotdata.add(parent);
            child.add(children);
        }

        // Example: picking row 1 and slot 0 gives tomorrow's "yyyy-MM-dd" date and the first slot
        // string. They are shown as "date/slot" and sent as two separate values.
        OptionsPickerView pickerView=new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            ToastUtils.showShortToast(context,timeSlotdata.get(options1).getTime()+"/"
                    +child.get(options1).get(options2).getTime());
            EventBusHelper.serviceTimePicked(timeSlotdata.get(options1).getTime(),
                    child.get(options1).get(options2).getTime());

        }).setSubmitColor(context.getResources().getColor(R.color.home_color2))
                .setCancelColor(context.getResources().getColor(R.color.home_color3))
                .build();
        pickerView.setPicker(timeSlotdata,child,null);
        pickerView.show();
    }

    public static void showCameraPermissionDialog(Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(R.string.pression_tip);
        builder.setMessage(R.string.pression_tip1);

        // The only button opens this app's details page in system settings so the user can grant
        // the permission. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
        // an Activity.
        builder.setPositiveButton(R.string.i_know, (dialog, which) -> {
            Intent intent=new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(	Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package",context.getPackageName(), null));
            context.startActivity(intent);
        });

        builder.create().show();
    }

    public static void showGalleryPermissionDialog(Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(R.string.pression_tip3);
        builder.setMessage(R.string.pression_tip2);

        // Same settings redirect as the camera dialog, with the gallery permission text.
        builder.setPositiveButton(R.string.i_know, (dialog, which) -> {
            Intent intent=new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(	Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package",context.getPackageName(), null));
            context.startActivity(intent);
        });

        builder.create().show();
    }
    /**
     * Same settings redirect again, with its own title and message.
     */
    public static void showQZCodePermissionDialog(Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(R.string.pression_tip4);
        builder.setMessage(R.string.pression_tip5);

        builder.setPositiveButton(R.string.i_know, (dialog, which) -> {
            Intent intent=new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(	Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package",context.getPackageName(), null));
            context.startActivity(intent);
        });

        builder.create().show();
    }
}
