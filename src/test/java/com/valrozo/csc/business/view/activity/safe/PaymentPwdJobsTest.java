/*
 * Drives the payment-password setup reached from the Mine screen. An SMS check on
 * SetPaymentPwdSafeActivity leads to SetPaymentPwdActivity, where six digits are entered twice
 * into a box widget. boxes reads what every box shows, so the tests can follow typing, deleting,
 * the switch to the confirm entry and the back arrow's step back. Navigation, typing, OWNER and
 * PAY_PWD come from WalletTestCase.
 */
package com.valrozo.csc.business.view.activity.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.WalletTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentPwdJobsTest extends WalletTestCase {

    /**
     * Appends each box's text followed by '|', so six boxes holding "12345" read "1|2|3|4|5||".
     */
    private static String boxes(View codeWidget) {
        LinearLayout boxes = codeWidget.findViewById(R.id.ll_code);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < boxes.getChildCount(); i++) {
            shown.append(((TextView) boxes.getChildAt(i)).getText()).append('|');
        }
        return shown.toString();
    }

    @Test
    public void payPasswordIsSetAfterTheSmsCheck() throws Exception {
        PaymentActivity payment = follow(openMine(), R.id.layout_pay_setting, PaymentActivity.class);
        SetPaymentPwdSafeActivity safe = follow(payment, R.id.layout_set_pwd, SetPaymentPwdSafeActivity.class);
        assertEquals(OWNER, text(safe, R.id.tv_phone));
        tap(safe.findViewById(R.id.tv_get_code));
        waitFor(() -> server.lastSmsCode(OWNER) != null);
        ((EditText) safe.findViewById(R.id.edt_code)).setText(server.lastSmsCode(OWNER));
        // Next step opens the password screen and finishes the SMS check screen.
        SetPaymentPwdActivity set = follow(safe, R.id.btn_next_step, SetPaymentPwdActivity.class);
        assertTrue(safe.isFinishing());

        View pwd = set.findViewById(R.id.edt_pwd);
        // A full first entry switches the title to payment_tip6, and the same second entry saves
        // and finishes the screen.
        type(pwd, PAY_PWD);
        assertEquals(set.getString(R.string.payment_tip6), text(set, R.id.tv_title));
        type(pwd, PAY_PWD);
        waitForToast(set.getString(R.string.payment_tip8));
        assertTrue(set.isFinishing());
    }

    @Test
    public void passwordBoxesTakeSixDigitsTwice() throws Exception {
        openMine();
        // The "used" safeCode opens the screen, but the server refuses it when saving.
        SetPaymentPwdActivity set = open(SetPaymentPwdActivity.class, new Intent().putExtra("safeCode", "used"));
        View pwd = set.findViewById(R.id.edt_pwd);
        type(pwd, "12345");
        assertEquals("1|2|3|4|5||", boxes(pwd));
        deleteKeys(pwd, 2);
        assertEquals("1|2|3||||", boxes(pwd));
        // Three more digits make six, which ends the first entry: the boxes clear and the confirm
        // title shows.
        type(pwd, "456");
        assertEquals("||||||", boxes(pwd));
        assertEquals(set.getString(R.string.payment_tip6), text(set, R.id.tv_title));

        // Only six of the seven digits are taken, and "654321" against "123456" gives login_tiph.
        type(pwd, "6543210");
        assertEquals("6|5|4|3|2|1|", boxes(pwd));
        assertEquals(set.getString(R.string.login_tiph), ShadowToast.getTextOfLatestToast());
        deleteKeys(pwd, 6);
        // Toasts are reset so the next toast check sees only what this entry causes.
        ShadowToast.reset();
        type(pwd, "123456");
        waitForToast("安全验证已失效，请重新验证");
        assertFalse(set.isFinishing());

        // Back during confirmation returns to the first entry with empty boxes, and back again
        // finishes the screen.
        tap(set.findViewById(R.id.base_toolbar_left_img));
        assertEquals(set.getString(R.string.payment_tip4), text(set, R.id.tv_title));
        assertEquals("||||||", boxes(pwd));
        assertFalse(set.isFinishing());
        tap(set.findViewById(R.id.base_toolbar_left_img));
        assertTrue(set.isFinishing());
    }
}
