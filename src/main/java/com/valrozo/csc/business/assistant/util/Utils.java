/*
 * Holds app-wide helpers. Login and staff checks read saved preference strings, and input checks
 * are whole-string regular expressions. Server times in yyyy-MM-dd HH:mm:ss are reparsed into
 * display patterns. Picture paths sit under one app pictures directory that is created on demand,
 * and the stream helpers share one 8 KB copy loop. After login, switchActivity routes first by
 * staff type and then by certification state.
 */
package com.valrozo.csc.business.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.valrozo.csc.business.assistant.util.preference.PreferenceConstant;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthFailActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthingActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：登录状态、输入校验、日期格式、文件与图片路径、登录后的页面跳转。
 * Dates from the server are read as "yyyy-MM-dd HH:mm:ss".
 */
public class Utils {

    /** 服务器返回的时间格式 */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** 收款码图片文件名 */
    private static final String QZ_CODE_FILE_NAME = "wx_qzcode.jpg";

    /**
     * 是否已登录：保存了 refreshToken 即为已登录，退出登录时它被清空。
     */
    public static boolean isUserLogin() {
        // A missing key and a saved empty string both read as not logged in.
        return !TextUtils.isEmpty(PreferenceUtils.getPrefString(PreferenceConstant.REFRESH_TOKEN, ""));
    }

    /**
     * 是否为员工账号：保存的 staffType 为 STAFF。
     */
    public static boolean isWorkerAccount() {
        // Calling equals on the constant means a missing value, which reads as the empty default,
        // just returns false.
        return PreferenceConstant.STAFF_TYPE_WORKER.equals(PreferenceUtils.getPrefString(PreferenceConstant.STAFF_TYPE, ""));
    }

    /**
     * 手机号：1 开头的 11 位数字。
     */
    public static boolean isPhoneNumber(String phone) {
        // matches must cover the whole string, so spaces or a +86 prefix fail: 13812345678 passes,
        // 23812345678 fails.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 密码格式：6 到 16 位字母或数字。
     */
    public static boolean isPwd(String pwd) {
        // Letters and digits only: "abc123" passes, "abc12" is too short and "abc_123" fails on
        // the underscore.
        return pwd != null && pwd.matches("^[A-Za-z0-9]{6,16}$");
    }

    /**
     * 设置的密码是否可用，规则同 isPwd。
     */
    public static boolean isPwdOk(String pwd) {
        return isPwd(pwd);
    }

    /**
     * 金额（元）：整数部分不以多余的 0 开头，最多两位小数，如 "0.5"、"12"、"12.34"。
     */
    public static boolean isYuan(String yuan) {
        // The integer part is a lone 0 or starts with 1-9, so "05", "12." and "12.345" all fail,
        // and a minus sign is never accepted.
        return yuan != null && yuan.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    }

    /**
     * 给协议文字中的每个《…》加上点击：第一个打开协议类型 1，第二个打开类型 2，依次类推。
     */
    public static void setAgreementStyle(Activity activity, TextView textView) {
        // The spans go on a copy of the current text, which is then set back on the view. The
        // LinkMovementMethod is what lets the clickable spans receive taps.
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        int type = 1;
        int start = TextUtils.indexOf(text, '《');
        while (start >= 0) {
            // A 《 with no 》 after it ends the scan, so it and any later marks get no click.
            int end = TextUtils.indexOf(text, '》', start);
            if (end < 0) {
                break;
            }
            // end + 1 makes the span include the closing 》.
            spannable.setSpan(new AgreementClickText(activity, type), start, end + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            type++;
            // Searching on from end finds the next pair, so 《用户协议》和《隐私政策》 gets types 1 and 2.
            start = TextUtils.indexOf(text, '《', end);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 登录后按认证状态打开下一页，路线与启动页相同：员工或已认证去主页，未认证或已过期去店铺认证，
     * 审核中去审核中页，认证失败带上备注去失败页。调用者自己关闭当前页。
     */
    public static void switchActivity(Activity activity, CommitStatusData data) {
        // Staff accounts go to the main screen whatever the certification state is.
        if (data.getStaffType() != null && "STAFF".equals(data.getStaffType())) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            return;
        }
        // A null state makes the String switch throw NullPointerException, and a state not listed
        // starts no screen.
        switch (data.getCertificationState()) {
            case "UNCERTIFIED":
            case "EXPIRED":
                activity.startActivity(new Intent(activity, StoreAuthActivity.class));
                break;
            case "INREVIEW":
                activity.startActivity(new Intent(activity, StoreAuthingActivity.class));
                break;
            case "CERTIFIED":
                activity.startActivity(new Intent(activity, MainActivity.class));
                break;
            case "FAIL":
                Intent intent = new Intent(activity, StoreAuthFailActivity.class);
                // The review note travels in the extra named "FAIL".
                intent.putExtra("FAIL", data.getNote());
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * 读取 assets 下的城市数据文本，读取失败时返回已读到的部分（通常为空串）。
     */
    public static String getCityJson(Context context, String fileName) {
        String json = "";
        // json is assigned only after the whole stream converts, so any IOException, including a
        // missing asset, returns the empty string.
        try (InputStream in = context.getAssets().open(fileName)) {
            json = convertStreamToString(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 把输入流按 UTF-8 读成字符串。
     */
    public static String convertStreamToString(InputStream in) throws IOException {
        // Every byte is collected before decoding, so a multi-byte UTF-8 character split across
        // two reads still decodes correctly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * 把收款码图片流写入 getQZCodePicPath 的文件，返回该路径；写入失败返回空串。
     */
    public static String convertStreamToFile(Context context, InputStream in) {
        // Each call writes to the same file and replaces the previous code image. Only the output
        // stream is closed here; the caller's input stream stays open.
        String path = getQZCodePicPath(context);
        try (OutputStream out = new FileOutputStream(path)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return path;
    }

    /**
     * 把选中的图片复制到应用缓存目录，返回副本路径；复制失败返回 null。
     */
    public static String convertStreamToLocalFile(Context context, FileDescriptor fileDescriptor) {
        // The millisecond timestamp gives each pick its own file in the cache directory.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(fileDescriptor);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 拍照保存的新文件路径（应用的图片目录下，按时间命名），文件本身由相机写入。
     */
    public static String getTakePhotoPath(Context context) {
        // Millisecond precision keeps two photos taken in the same second from getting the same
        // name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(getPictureDir(context), name).getAbsolutePath();
    }

    /**
     * 收款码图片的固定路径，每次获取的收款码都写到这里。
     */
    public static String getQZCodePicPath(Context context) {
        return new File(getPictureDir(context), QZ_CODE_FILE_NAME).getAbsolutePath();
    }

    /**
     * 图片路径对应的媒体库 content Uri；媒体库里没有这张图片时，文件存在则返回文件 Uri，否则返回 null。
     */
    public static Uri getImageContentUri(Context context, String filePath) {
        // Finds the row whose DATA column equals the path string exactly, so the path must match
        // the one the media store recorded.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    // Builds the Uri by appending the row's _ID to the images collection Uri.
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                }
            } finally {
                // The cursor is closed whether or not a row was found, before any fallback.
                cursor.close();
            }
        }
        File file = new File(filePath);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    /**
     * 是否为今天。
     *
     * @param time 服务器时间 yyyy-MM-dd HH:mm:ss
     */
    public static boolean isToday(String time) throws ParseException {
        // parse throws ParseException for text not in the server format, and it reads the time in
        // the device's default time zone.
        Date date = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.CHINA).parse(time);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Both fields must match, because DAY_OF_YEAR alone would also match the same date in
        // another year.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 日期：yyyy-MM-dd HH:mm:ss 转为 yyyy年MM月dd日（服务到期日）。
     */
    public static String formatExpiredDate(String time) throws ParseException {
        return formatDate(time, "yyyy年MM月dd日");
    }

    /**
     * 日期：yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd HH:mm（提现明细）。
     */
    public static String formatCashOutTime(String time) throws ParseException {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 日期：yyyy-MM-dd HH:mm:ss 转为 MM-dd HH:mm（订单时间）。
     */
    public static String formatOrderTime(String time) throws ParseException {
        return formatDate(time, "MM-dd HH:mm");
    }

    /**
     * 日期：yyyy-MM-dd HH:mm:ss 转为 MM月dd日 HH:mm（订单统计）。
     */
    public static String formatStatisticsTime(String time) throws ParseException {
        return formatDate(time, "MM月dd日 HH:mm");
    }

    /**
     * 银行卡号：只显示后四位，前面用 **** 代替，如 "**** **** **** 1234"。
     */
    public static String formatBankCardNumber(String number) {
        // Four characters or fewer are shown whole: "123" gives "**** **** **** 123"; a null
        // number throws.
        String last = number.length() > 4 ? number.substring(number.length() - 4) : number;
        return "**** **** **** " + last;
    }

    /**
     * Shared by the four format methods. It makes new SimpleDateFormat instances on every call
     * because those objects must not be shared across threads.
     */
    private static String formatDate(String time, String pattern) throws ParseException {
        Date date = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.CHINA).parse(time);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 应用自己的图片目录（外部存储不可用时用内部存储），不存在则创建。
     */
    private static File getPictureDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, which is why it
        // falls back to internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Creates the directory and any missing parents when needed; an existing directory is left
        // as it is.
        dir.mkdirs();
        return dir;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1. It neither closes nor flushes either
        // stream, which is left to the callers' try-with-resources.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
