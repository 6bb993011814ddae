/*
 * Exercises the balance, deposit, cash-out and history screens of the seeded owner, reached from
 * the "mine" screen through the base class's follow and tap. Cards and the pay password are set up
 * through the API helpers before a screen opens, so each screen loads the prepared state. A
 * cash-out opens a password dialog; typing six digits submits it, and the resulting toast tells
 * the outcome. Private helpers reset the recorded toasts before acting, so each wait matches the
 * toast from that action only.
 */
package com.valrozo.csc.business.view.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.CashoutConstant;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.view.activity.WalletTestCase;
import com.valrozo.csc.business.view.activity.user.MineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BalanceJobsTest extends WalletTestCase {

    /**
     * Resetting first means waitForToast cannot be satisfied by a toast left over from an earlier
     * step.
     */
    private static void click(Activity activity, int id, String toast) {
        ShadowToast.reset();
        tap(activity.findViewById(id));
        waitForToast(toast);
    }

    /**
     * Both money screens share the same two links: the toolbar's right text opens the history, and
     * the cash-out button opens CashOutActivity tagged with the screen it came from.
     */
    private static void linksToHistoryAndCashOut(Activity screen, int cashOutType) {
        tap(screen.findViewById(R.id.base_toolbar_right_tv));
        waitForStarted(screen, BalanceDetailActivity.class);
        tap(screen.findViewById(R.id.tv_cash_out));
        // getIntExtra falls back to 0, so a missing extra fails the comparison against either
        // cash-out type.
        assertEquals(cashOutType, waitForStarted(screen, CashOutActivity.class)
                .getIntExtra(CashoutConstant.IN_CASH_OUT_TYPE, 0));
    }

    @Test
    public void balanceIsShownWithItsLinks() throws Exception {
        BalanceActivity balance = follow(openMine(), R.id.layout_yu_e, BalanceActivity.class);
        waitFor(() -> "1250.00".equals(text(balance, R.id.tv_yue)));
        // The tip is built from a resource string whose & placeholder takes the amount, here
        // 1250.00.
        assertEquals(balance.getString(R.string.balance7).replace("&", "1250.00"), text(balance, R.id.tv_yue_tip));
        click(balance, R.id.btn_recharge, balance.getString(R.string.recharge_tip));
        linksToHistoryAndCashOut(balance, CashoutConstant.FROM_BALANCE);
    }

    @Test
    public void depositIsShownWithItsLinks() throws Exception {
        SecurityDepositActivity deposit = follow(openMine(), R.id.layout_baozhengjin, SecurityDepositActivity.class);
        waitFor(() -> "500.00".equals(text(deposit, R.id.tv_price)));
        click(deposit, R.id.tv_recharge, deposit.getString(R.string.recharge_tip));
        linksToHistoryAndCashOut(deposit, CashoutConstant.FROM_SECURITY);
    }

    /**
     * The page is taken as loaded once the tip is visible and the bank name matches; passing ""
     * waits for a page with no card.
     */
    private static CashOutActivity loaded(CashOutActivity cashOut, String bank) {
        waitFor(() -> cashOut.findViewById(R.id.layout_tip).getVisibility() == View.VISIBLE
                && bank.equals(text(cashOut, R.id.tv_bank_name)));
        return cashOut;
    }

    /** Taps cash-out and returns the password dialog it opens. */
    private static Dialog askPassword(CashOutActivity cashOut, String amount) {
        ((EditText) cashOut.findViewById(R.id.edt_cash)).setText(amount);
        // The password dialog opens only when the amount passes the screen's own checks, so the
        // latest dialog here belongs to this tap.
        tap(cashOut.findViewById(R.id.btn_cash_out));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the same amount string that was typed, with no reformatting.
        assertEquals(amount, text(dialog.getWindow().getDecorView(), R.id.tv_money));
        return dialog;
    }

    /**
     * Typing the sixth digit submits the password, so no button is pressed; the toast shows
     * whether the server accepted it.
     */
    private static void pay(Dialog dialog, String password, String toast) {
        ShadowToast.reset();
        type(dialog.findViewById(R.id.edt_pwd), password);
        waitForToast(toast);
    }

    @Test
    public void cashOutLowersTheBalanceAndTheDeposit() throws Exception {
        MineActivity mine = openMine();
        bindCard(ICBC);
        setPayPassword();
        BalanceActivity balance = follow(mine, R.id.layout_yu_e, BalanceActivity.class);
        CashOutActivity cashOut = loaded(follow(balance, R.id.tv_cash_out, CashOutActivity.class), "中国工商银行");
        assertEquals(cashOut.getString(R.string.balance3), text(cashOut, R.id.base_toolbar_middle_title));
        assertEquals(cashOut.getString(R.string.balance13).replace("&", "1250.00"), text(cashOut, R.id.tv_balance));
        // 100.5 yuan is taken from the 1250.00 balance, so the balance screen opened afterwards
        // should show 1149.50.
        Dialog dialog = askPassword(cashOut, "100.5");
        assertEquals(cashOut.getString(R.string.balance3), text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // A wrong password leaves the dialog open for another try.
        pay(dialog, "000000", "支付密码错误");
        assertTrue(dialog.isShowing());
        // Six delete keys clear all six boxes before the right password is typed.
        deleteKeys(dialog.findViewById(R.id.edt_pwd), 6);
        // Success closes the cash-out screen, so reopening the balance from the mine screen
        // reloads the new amount.
        pay(dialog, PAY_PWD, cashOut.getString(R.string.balance17));
        assertTrue(cashOut.isFinishing());
        BalanceActivity after = follow(mine, R.id.layout_yu_e, BalanceActivity.class);
        waitFor(() -> "1149.50".equals(text(after, R.id.tv_yue)));

        SecurityDepositActivity deposit = follow(mine, R.id.layout_baozhengjin, SecurityDepositActivity.class);
        CashOutActivity depositOut = loaded(follow(deposit, R.id.tv_cash_out, CashOutActivity.class), "中国工商银行");
        assertEquals(depositOut.getString(R.string.security_deposit11), text(depositOut, R.id.base_toolbar_middle_title));
        assertEquals(depositOut.getString(R.string.balance16).replace("&", "500.00"), text(depositOut, R.id.tv_balance));
        // The all-out link fills the amount field with the whole deposit, 500.00, which is then
        // read back as the amount to cash out.
        tap(depositOut.findViewById(R.id.tv_all_out));
        pay(askPassword(depositOut, text(depositOut, R.id.edt_cash)), PAY_PWD, depositOut.getString(R.string.balance17));
        SecurityDepositActivity emptied = follow(mine, R.id.layout_baozhengjin, SecurityDepositActivity.class);
        // After the whole deposit is cashed out, the deposit screen shows 0.00.
        waitFor(() -> "0.00".equals(text(emptied, R.id.tv_price)));
    }

    @Test
    public void cashOutChecksTheCardAndTheAmount() throws Exception {
        openMine();
        setPayPassword();
        // The cash-out screen is opened directly with the balance type, skipping the balance
        // screen, so it can be reopened after a card is bound.
        Intent fromBalance = new Intent().putExtra(CashoutConstant.IN_CASH_OUT_TYPE, CashoutConstant.FROM_BALANCE);
        CashOutActivity noCard = loaded(open(CashOutActivity.class, fromBalance), "");
        ((EditText) noCard.findViewById(R.id.edt_cash)).setText("1");
        // With a pay password but no card, any amount is stopped by the no-card toast before a
        // dialog opens.
        click(noCard, R.id.btn_cash_out, noCard.getString(R.string.balance15));

        bindCard(ICBC);
        CashOutActivity cashOut = loaded(open(CashOutActivity.class, fromBalance), "中国工商银行");
        // Each of these is rejected on the screen with the same toast: empty, zero in two forms, a
        // leading zero, a trailing point, three decimals and a missing integer part.
        for (String bad : new String[]{"", "0", "0.00", "01", "12.", "1.234", ".5"}) {
            ((EditText) cashOut.findViewById(R.id.edt_cash)).setText(bad);
            click(cashOut, R.id.btn_cash_out, cashOut.getString(R.string.baozhengjin18));
        }
        // None of the bad amounts got as far as the password dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // 0.01 is the smallest amount accepted; closing the dialog with the dismiss icon cancels
        // without paying.
        Dialog small = askPassword(cashOut, "0.01");
        tap(small.findViewById(R.id.img_dismiss));
        assertFalse(small.isShowing());
        // 1250.01 passes the screen's checks but is one fen over the balance, so the server
        // refuses it and the dialog and screen stay open.
        Dialog tooMuch = askPassword(cashOut, "1250.01");
        pay(tooMuch, PAY_PWD, "余额不足");
        assertTrue(tooMuch.isShowing());
        assertFalse(cashOut.isFinishing());
    }

    @Test
    public void fenAndYuanConvertBothWays() {
        // Fen to yuan keeps two decimals: 5 fen becomes 0.05 and 123456 fen becomes 1234.56.
        assertEquals("0.00", AmountUtils.changeF2Y(0L));
        assertEquals("0.05", AmountUtils.changeF2Y(5L));
        assertEquals("1234.56", AmountUtils.changeF2Y(123456L));
        // Yuan to fen gives whole fen with no decimals: 12.3 becomes 1230 and 100.50 becomes
        // 10050.
        assertEquals("1230", AmountUtils.changeY2F("12.3"));
        assertEquals("1", AmountUtils.changeY2F("0.01"));
        assertEquals("10050", AmountUtils.changeY2F("100.50"));
        assertThrows(NumberFormatException.class, () -> AmountUtils.changeY2F("abc"));
        // Fen must be whole, so "12.5" cannot be converted.
        assertThrows(NumberFormatException.class, () -> AmountUtils.changeF2Y("12.5"));
    }

    @Test
    public void historyIsPagedWithAnEmptyView() throws Exception {
        MineActivity mine = openMine();
        BalanceActivity balance = follow(mine, R.id.layout_yu_e, BalanceActivity.class);
        // Before any cash-out the history shows its empty view and hides the list.
        BalanceDetailActivity empty = follow(balance, R.id.base_toolbar_right_tv, BalanceDetailActivity.class);
        waitFor(() -> empty.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.refreshLayout).getVisibility());

        bindCard(ICBC);
        setPayPassword();
        // The first bound card's uid and the wallet uid are read back from the server, since a
        // cash-out request needs both.
        String card = post(ServerAddress.GET_ALL_BANK_CARD + storeUid())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsString();
        String wallet = post(ServerAddress.GET_WALLET_INFO + storeUid()).getAsJsonObject("data").get("uid").getAsString();
        // Twenty-one cash-outs of 1 to 21 yuan, sent as fen (yuan + "00", so 100 up to 2100),
        // leave one more record than the first page shows.
        for (int yuan = 1; yuan <= 21; yuan++) {
            post(ServerAddress.BALANCE_CASH_OUT, "fee", yuan + "00", "payPw", PAY_PWD,
                    "storeBankUid", card, "storeWalletUid", wallet);
        }

        BalanceDetailActivity history = follow(balance, R.id.base_toolbar_right_tv, BalanceDetailActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_order);
        // The first page holds 20 records, newest first, so the 21.00 cash-out tops it and the
        // 1.00 one waits for the next page.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, history.findViewById(R.id.layout_empty).getVisibility());
        View newest = row(list, 0);
        assertEquals("余额提现", text(newest, R.id.tv_business_item_title));
        assertEquals("21.00", text(newest, R.id.tv_business_item_score));
        assertTrue(text(newest, R.id.tv_business_item_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // Scrolling to the end and then dragging upward on the refresh layout asks it to load
        // more.
        list.scrollBy(0, 100000);
        View refresh = history.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 500, 500, 0));
        // The second page brings the 21st record; its last row is the oldest cash-out, 1.00.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("1.00", text(row(list, 20), R.id.tv_business_item_score));
    }
}
