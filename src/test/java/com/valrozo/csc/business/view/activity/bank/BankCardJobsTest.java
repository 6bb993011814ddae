/*
 * Tests the bank-card screens of the seeded owner: listing and masking cards, picking one for a
 * cash-out, binding after an SMS check, unbinding with the pay password, and checking a typed or
 * photographed card number. Cards and the pay password are usually created through the base
 * class's API helpers, and the list screen then loads them. Where one screen starts another for a
 * result, the test builds both and passes the result back itself. The cards helper waits for the
 * list and checks the count line above it, so any test that uses it relies on that line matching
 * the adapter.
 */
package com.valrozo.csc.business.view.activity.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.view.activity.WalletTestCase;
import com.valrozo.csc.business.view.activity.balance.BalanceActivity;
import com.valrozo.csc.business.view.activity.balance.CashOutActivity;
import com.valrozo.csc.business.view.activity.safe.CheckAccountActivity;
import com.valrozo.csc.business.view.activity.safe.SetPaymentPwdSafeActivity;
import com.valrozo.csc.business.view.activity.user.MineActivity;
import com.valrozo.csc.business.view.widget.BankCardNumEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class BankCardJobsTest extends WalletTestCase {

    /** Waits for the list to hold this many cards, and checks the count shown above it. */
    private RecyclerView cards(BankCardsActivity list, int count) {
        // The count shown above the list comes from a resource string whose & placeholder takes
        // the card count.
        RecyclerView cards = list.findViewById(R.id.recyclerview);
        waitFor(() -> cards.getAdapter().getItemCount() == count);
        assertEquals(list.getString(R.string.bank_card3).replace("&", "" + count), text(list, R.id.tv_card_count));
        return cards;
    }

    @Test
    public void cardsAreListedMaskedAndOneIsPickedForACashOut() throws Exception {
        MineActivity mine = openMine();
        bindCard(ICBC);
        // A second card number with a different bank gives the picker two rows to choose from.
        bindCard("6217001234567890");
        BankCardsActivity list = follow(mine, R.id.layout_bank_card, BankCardsActivity.class);
        View first = row(cards(list, 2), 0);
        assertEquals("中国工商银行", text(first, R.id.tv_bank_name));
        assertEquals("借记卡", text(first, R.id.tv_bank_type));
        // Only the last four digits are shown; the 19-digit number ends in 0123.
        assertEquals("**** **** **** 0123", text(first, R.id.tv_card_number));
        tap(first.findViewById(R.id.layout_bank));
        // Opened from the mine screen, the list doesn't close when a card is tapped; it returns a
        // choice only when started for one.
        assertFalse(list.isFinishing());

        BalanceActivity balance = follow(mine, R.id.layout_yu_e, BalanceActivity.class);
        CashOutActivity cashOut = follow(balance, R.id.tv_cash_out, CashOutActivity.class);
        waitFor(() -> "中国工商银行".equals(text(cashOut, R.id.tv_bank_name)));
        // The cash-out screen first shows the first card; its bank row opens the card list to pick
        // another.
        tap(cashOut.findViewById(R.id.layout_pick_bank));
        Intent pick = waitForStarted(cashOut, BankCardsActivity.class);
        BankCardsActivity picker = open(BankCardsActivity.class, pick);
        tap(row(cards(picker, 2), 1).findViewById(R.id.layout_bank));
        assertTrue(picker.isFinishing());
        // Activities built separately don't pass results to each other in Robolectric, so the
        // picker's result is handed to the cash-out screen here.
        shadowOf(cashOut).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("中国建设银行", text(cashOut, R.id.tv_bank_name));
    }

    @Test
    public void aCardWithoutPicturesShowsNoneOfTheRowsEarlierCard() throws Exception {
        MineActivity mine = openMine();
        bindCard(ICBC);
        BankCardsActivity list = follow(mine, R.id.layout_bank_card, BankCardsActivity.class);
        RecyclerView cards = cards(list, 1);
        View shown = row(cards, 0);
        // The three picture views of a row; each must have a picture for the bound card before the
        // row is reused.
        int[] pictures = {R.id.img_bg, R.id.img_icon, R.id.img_icon2};
        for (int id : pictures) {
            waitFor(() -> ((ImageView) shown.findViewById(id)).getDrawable() != null);
        }
        // The server's list now holds a card that comes without pictures.
        BankCardInfoData bare = new Gson().fromJson("{\"bankName\":\"中国银行\",\"bankCardNo\":\"6216611234567890\"}",
                BankCardInfoData.class);
        ((BankCardItemAdapter) cards.getAdapter()).setDataList(Collections.singletonList(bare));
        // After setDataList the same row position shows the bare card.
        View row = row(cards, 0);
        assertEquals("中国银行", text(row, R.id.tv_bank_name));
        for (int id : pictures) {
            // Each picture view is empty for the bare card, so the row kept no picture from the
            // card it showed before.
            assertNull(((ImageView) row.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void cardIsBoundAfterTheSmsCheck() throws Exception {
        BankCardsActivity list = follow(openMine(), R.id.layout_bank_card, BankCardsActivity.class);
        // The list must be empty before binding, so the single card checked at the end is the new
        // one.
        cards(list, 0);
        AddBankCardActivity add = follow(list, R.id.base_toolbar_right_img, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.edt_name)).setText("张店长");
        ((EditText) add.findViewById(R.id.edt_number)).setText(ICBC);
        // The detail screen shows the typed name, number and the signed-in phone, then fills in
        // the bank name and card type from the server.
        AddBankCardDetailActivity detail = follow(add, R.id.btn_next_step, AddBankCardDetailActivity.class);
        assertEquals("张店长", text(detail, R.id.tv_user_name));
        assertEquals(ICBC, text(detail, R.id.tv_number));
        assertEquals(OWNER, text(detail, R.id.tv_phone));
        waitFor(() -> "中国工商银行 / 借记卡".equals(text(detail, R.id.tv_type)));

        // Nothing goes on until the agreement is ticked.
        tap(detail.findViewById(R.id.btn_ok));
        // Without the tick, OK only shows the agreement toast and starts nothing.
        assertEquals(detail.getString(R.string.bank_card_agree_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        tap(detail.findViewById(R.id.img_checkbox));
        tap(detail.findViewById(R.id.btn_ok));
        Intent check = waitForStarted(detail, CheckAccountActivity.class);
        CheckAccountActivity account = open(CheckAccountActivity.class, check);
        // The SMS check screen requests a code on opening; the server records the code it sent.
        waitFor(() -> server.lastSmsCode(OWNER) != null);
        EditText code = account.findViewById(R.id.edt_code);
        View next = account.findViewById(R.id.btn_login);
        // Three digits aren't enough, so the next button stays unclickable until the whole code is
        // typed.
        code.setText(server.lastSmsCode(OWNER).substring(0, 3));
        assertFalse(next.isClickable());
        code.setText(server.lastSmsCode(OWNER));
        assertTrue(next.isClickable());
        tap(next);
        waitFor(account::isFinishing);
        // The check screen's result is handed back to the detail screen, which then binds the card
        // and closes both adding screens.
        shadowOf(detail).receiveResult(check, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        waitForToast(detail.getString(R.string.bank_card22));
        assertTrue(detail.isFinishing());
        assertTrue(add.isFinishing());
        assertEquals("中国工商银行", text(row(cards(list, 1), 0), R.id.tv_bank_name));
    }

    @Test
    public void cardIsUnboundWithThePayPassword() throws Exception {
        MineActivity mine = openMine();
        bindCard(ICBC);
        setPayPassword();
        BankCardsActivity list = follow(mine, R.id.layout_bank_card, BankCardsActivity.class);
        tap(row(cards(list, 1), 0).findViewById(R.id.layout_delete));
        // Confirming the delete dialog opens the unbind screen rather than removing the card at
        // once.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        UnbindCardActivity unbind = open(UnbindCardActivity.class, waitForStarted(list, UnbindCardActivity.class));
        assertEquals(unbind.getString(R.string.bank_card15), text(unbind, R.id.base_toolbar_middle_title));
        View forgot = unbind.findViewById(R.id.base_toolbar_right_tv);
        // The toolbar's right text, the forgotten-password link, opens the screen for resetting
        // the pay password.
        assertEquals(unbind.getString(R.string.login_tipb), text(forgot, R.id.base_toolbar_right_tv));
        assertEquals(View.VISIBLE, forgot.getVisibility());
        tap(forgot);
        waitForStarted(unbind, SetPaymentPwdSafeActivity.class);

        View pwd = unbind.findViewById(R.id.edt_pwd);
        type(pwd, "000000");
        // A wrong password is refused with a toast, and the unbind screen stays open.
        waitForToast("支付密码错误");
        // The boxes are cleared before the right password is typed, as six more digits can't go
        // into full boxes.
        deleteKeys(pwd, 6);
        type(pwd, PAY_PWD);
        waitForStarted(unbind, UnbindCardOkActivity.class);
        assertTrue(unbind.isFinishing());
        // The list reloads with no cards once the unbind has gone through.
        cards(list, 0);
    }

    /**
     * Resets the toasts, presses next, and waits for the toast this press produces.
     */
    private static void next(Activity add, String toast) {
        ShadowToast.reset();
        tap(add.findViewById(R.id.btn_next_step));
        waitForToast(toast);
    }

    @Test
    public void cardNumberIsSpacedAndChecked() throws Exception {
        openMine();
        AddBankCardActivity add = open(AddBankCardActivity.class, null);
        BankCardNumEditText number = add.findViewById(R.id.edt_number);
        // Typing nine digits one by one groups them in fours as they are entered: 6222 0212 3.
        for (char c : "622202123".toCharArray()) {
            number.append(String.valueOf(c));
        }
        assertEquals("6222 0212 3", number.getText().toString());
        number.setText(ICBC);
        assertEquals("6222 0212 3456 7890 123", number.getText().toString());
        // The spaces are for display only; getTextWithoutSpace gives back the bare 19 digits.
        assertEquals(ICBC, number.getTextWithoutSpace());

        // The holder name is checked before the number, so an empty name is reported first.
        next(add, "持卡人不能为空");
        ((EditText) add.findViewById(R.id.edt_name)).setText("张店长");
        // An empty number, 14 digits and 23 digits are all rejected for length.
        for (String bad : new String[]{"", "62220212345678", "62220212345678901234567"}) {
            number.setText(bad);
            next(add, "银行卡号不符合要求，请重新输入");
        }
        // Sixteen digits pass the length check, but no supported bank matches this number.
        number.setText("9999999999999999");
        next(add, "暂不支持该银行的卡");
        // Fifteen digits from a known bank pass, and the bare number goes to the detail screen as
        // the bankCardNo extra.
        number.setText("622202123456789");
        tap(add.findViewById(R.id.btn_next_step));
        assertEquals("622202123456789", waitForStarted(add, AddBankCardDetailActivity.class).getStringExtra("bankCardNo"));
    }

    @Test
    public void cardNumberIsReadFromAPhotoOfTheCard() throws Exception {
        openMine();
        AddBankCardActivity add = open(AddBankCardActivity.class, null);
        // The camera permission is granted first, so picking the camera starts the capture intent.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(add.findViewById(R.id.img_camera));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_camera));
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's picture of the card: the number is printed on it as a QR code.
        BitMatrix qr = new QRCodeWriter().encode(ICBC, BarcodeFormat.QR_CODE, 300, 300);
        // The card's photo is a 300 by 300 bitmap that holds only the QR code, black on white.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the app reads it: the output uri's path, minus its leading
        // /pictures/ segment, under the app's external files directory.
        File file = new File(add.getExternalFilesDir(null), output.getPath().replaceFirst("^/pictures/", ""));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // No intent is returned, since a capture with EXTRA_OUTPUT puts the picture in the file.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "6222 0212 3456 7890 123".equals(text(add, R.id.edt_number)));
        // The app deletes the photo once the number has been read from it.
        assertFalse(file.exists());
    }
}
