/*
 * Drives the wallet screens under Robolectric against an in-process backend, checking both what
 * the screens show and what the backend store holds afterwards. setUp starts the server, signs in
 * as user 1 and edits that user's stored record: verified identity, payment password 123456 and a
 * 5% service charge. Tests that need another state sign in as user 2 or edit the record again
 * before they build their first activity. Each test taps through real activities with PayTest's
 * click, next and text helpers, and uses until for results that arrive from the server. The
 * private helpers at the end fill the withdrawal amount, fee dialog, bank card and code forms.
 */
package com.lanrarex.shopexpert;

import static com.lanrarex.shopexpert.PayTest.click;
import static com.lanrarex.shopexpert.PayTest.fromMine;
import static com.lanrarex.shopexpert.PayTest.next;
import static com.lanrarex.shopexpert.PayTest.open;
import static com.lanrarex.shopexpert.PayTest.text;
import static com.lanrarex.shopexpert.PayTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrarex.shopexpert.view.PaymentPasswordActivity;
import com.lanrarex.shopexpert.view.mine.AddBankCardActivity;
import com.lanrarex.shopexpert.view.mine.AuthenticationActivity;
import com.lanrarex.shopexpert.view.mine.BalanceWithdrawalActivity;
import com.lanrarex.shopexpert.view.mine.MyBankCardActivity;
import com.lanrarex.shopexpert.view.mine.MyPurseActivity;
import com.lanrarex.shopexpert.view.mine.PaymentManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Server;
import backend.Store;

/**
 * The wallet: withdrawal and bills, bank cards, the payment password, rebates; user 1 with a
 * verified identity (no app path approves one) and a payment password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WalletTest {

    /**
     * Kept so that tests can read and change the backend store directly.
     */
    private Server server;

    @Before
    public void setUp() {
        server = Backend.start();
        PayTest.login("1");
        // The record is edited in place, so the test relies on find returning the record the
        // server reads and not a copy, as the later assertions on fprice and payments show.
        JsonObject me = user();
        // zts 1 together with the identity fields is what lets user 1 pass the identity checks
        // below; user 2, left unedited, takes the unverified path.
        me.addProperty("zts", 1);
        me.addProperty("identity_name", "王小二");
        me.addProperty("identity_number", "610113199001011234");
        me.addProperty("payments", "123456");
        // 0.05 shows as "5%" in the fee dialog and gives a fee of 100 × 0.05 = 5.00 on a 100
        // withdrawal.
        me.addProperty("servicecharge", "0.05");
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheBills() {
        MyPurseActivity purse = open(fromMine(R.id.lin_mine_myPurse));
        // 128.50 is the stored balance; waiting for it means the purse has loaded before withdraw
        // is tapped.
        until(() -> "128.50".equals(text(purse, R.id.tv_my_purse_yue)));
        click(purse, R.id.btn_my_purse_tixian);
        Activity withdraw = loaded(next(purse));
        Dialog fee = ask(withdraw, "100");
        assertEquals("5%", text(fee.getWindow().getDecorView(), R.id.tv_dialog_tixian_shouxufei_feilv));
        // The fee is not taken on top of the amount: 128.50 − 100 = 28.50, as asserted below.
        confirm(fee, "123456");
        until(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("28.50", user().get("fprice").getAsString());

        click(purse, R.id.lin_my_purse_zhangdan);
        Activity bills = next(purse);
        RecyclerView rows = bills.findViewById(R.id.rv_my_bill);
        until(() -> rows.getChildCount() > 0);
        // The new withdrawal is the first row, shown as pending with −100.00.
        assertEquals("审核中", text(rows.getChildAt(0), R.id.tv_item_my_bill_shenhe));
        assertEquals("-100.00", text(rows.getChildAt(0), R.id.tv_item_my_bill_price));
        rows.getChildAt(0).performClick();
        Activity details = next(bills);
        // The details show the 5.00 fee and name the default card the money went to.
        until(() -> "￥5.00".equals(text(details, R.id.tv_bill_details_type)));
        assertEquals("提现到建设银行(1234)", text(details, R.id.tv_bill_details_remake));
    }

    @Test
    public void withdrawalRefusesTooLittleTooMuchAndAWrongPassword() {
        Activity withdraw = loaded(Robolectric.buildActivity(BalanceWithdrawalActivity.class).setup().get());
        ((TextView) withdraw.findViewById(R.id.edt_balance_withdrawal_price)).setText("1.2.");
        assertEquals("", text(withdraw, R.id.edt_balance_withdrawal_price));
        // 99.99 is under the 100 minimum and 128.51 is one cent over the balance, so neither opens
        // the fee dialog.
        ask(withdraw, "99.99");
        assertEquals("金额不能小于100元", ShadowToast.getTextOfLatestToast());
        ask(withdraw, "128.51");
        assertEquals("输入金额不能大于当前余额", ShadowToast.getTextOfLatestToast());
        // 128.50 equals the balance, so it passes both checks.
        Dialog fee = ask(withdraw, "128.50");
        // Five digits are refused as incomplete without waiting, so the check happens before any
        // request.
        confirm(fee, "12345");
        assertEquals("请输入完整密码", ShadowToast.getTextOfLatestToast());
        confirm(fee, "654321");
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("128.50", user().get("fprice").getAsString());
        // The refused attempts add nothing: the single withdrawal counted is one the store already
        // holds.
        assertEquals(1, server.store().count("withdrawals", w -> true));
    }

    @Test
    public void unverifiedUserIsSentToVerifyFirst() {
        // User 2's record was not edited by setUp, so it has no verified identity.
        PayTest.login("2");
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        until(() -> "0.00".equals(text(purse, R.id.tv_my_purse_yue)));
        click(purse, R.id.btn_my_purse_tixian);
        // Confirms the verification dialog that the withdraw tap opened in place of the withdrawal
        // screen.
        click(purse, R.id.tv_dialog_ren_querun);
        // getNextStartedActivity removes the intent it returns, so the check after the bills tap
        // sees only the start caused by that tap.
        Intent verify = shadowOf(purse).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("add", verify.getStringExtra("type"));
        click(purse, R.id.lin_my_purse_zhangdan);
        click(purse, R.id.tv_dialog_ren_querun);
        assertEquals("add", shadowOf(purse).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void purseShowsTheIncomeOfThisMonthAndOfAllFromTheRebates() {
        PayTest.login("2");
        // Rebate 3 dated now counts in both this month and the total.
        server.store().find("rebates", 3).get().addProperty("create_time", Store.now());
        // 400 × 86400 seconds puts rebate 4 well over a year back, so it counts only in the total;
        // the gap of 34.80 − 29.80 = 5.00 is the income dated outside this month.
        server.store().find("rebates", 4).get().addProperty("create_time", Store.now() - 400 * 86400);
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        until(() -> "34.80".equals(text(purse, R.id.tv_my_purse_leiji)));
        assertEquals("29.80", text(purse, R.id.tv_my_purse_benyue));
    }

    @Test
    public void bankCardsAreAddedEditedAndDeleted() {
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        until(() -> "128.50".equals(text(purse, R.id.tv_my_purse_yue)));
        click(purse, R.id.lin_my_purse_yinhangka);
        // The card list is built from the intent the purse started, so the test holds its
        // controller and can drive its lifecycle.
        ActivityController<MyBankCardActivity> cards = Robolectric.buildActivity(MyBankCardActivity.class,
                shadowOf(purse).getNextStartedActivity()).setup();
        RecyclerView list = cards.get().findViewById(R.id.rv_my_bank_card);
        until(() -> list.getChildCount() == 1);
        click(cards.get(), R.id.btn_my_bank_card_add);
        Activity add = next(cards.get());
        click(add, R.id.tv_add_bank_card_type);
        click(add, R.id.rel_dialog_add_bank_card_zhaoshang);
        save(add, "6225880012345678");
        until(add::isFinishing);

        // Returning from the add screen is imitated by cycling the lifecycle, which is what makes
        // the list reload and show the second card.
        cards.pause().stop().restart().resume();
        until(() -> list.getChildCount() == 2);
        assertEquals("招商银行", text(list.getChildAt(1), R.id.tv_item_my_bank_card_name));
        // Row 0 is the card stored as record 1; editing keeps its id, which is why record 1 is
        // checked afterwards.
        click(list.getChildAt(0), R.id.tv_item_my_bank_card_edit);
        Activity edit = next(cards.get());
        assertEquals("修改银行卡", text(edit, R.id.tv_head_title));
        save(edit, "6217000010009999");
        until(edit::isFinishing);
        assertEquals("6217000010009999", server.store().find("bank_cards", 1).get().get("bank_num").getAsString());

        // Row 1 is the card just added, stored as record 2.
        click(list.getChildAt(1), R.id.tv_item_my_bank_card_del);
        click(cards.get(), R.id.tv_dialog_ren_querun);
        until(() -> list.getChildCount() == 1);
        assertFalse(server.store().find("bank_cards", 2).isPresent());
    }

    @Test
    public void cardNeedsAFullNumberAndAPaymentPassword() {
        user().addProperty("payments", "");
        Activity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        click(add, R.id.tv_add_bank_card_type);
        click(add, R.id.rel_dialog_add_bank_card_jianshe);
        // Eleven digits are refused as incomplete.
        save(add, "62170000100");
        assertEquals("请输入完整银行卡号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.edt_add_bank_card_code)).setText("6217000010005678");
        // Only add is tapped here, because save would click the agreement box again and untick it.
        click(add, R.id.btn_add_bank_card_add);
        until(() -> "请先设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您还未设置密码！", text(add, R.id.tv_dialog_ren_zheng_msg));
        click(add, R.id.tv_dialog_ren_querun);
        assertEquals(PaymentPasswordActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // No card was stored, since the user has no payment password.
        assertEquals(1, server.store().count("bank_cards", c -> true));
    }

    @Test
    public void paymentPasswordIsChangedAfterTheOldOne() {
        Activity manage = Robolectric.buildActivity(PaymentManagementActivity.class).setup().get();
        click(manage, R.id.lin_payment_management_xiugai);
        Activity old = next(manage);
        // The wrong old password must not move on; peekNextStartedActivity checks this without
        // removing the intent.
        code(old, R.id.vce_old_password_code, "111111", R.id.btn_old_password_buy);
        until(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).peekNextStartedActivity());
        code(old, R.id.vce_old_password_code, "123456", R.id.btn_old_password_buy);
        until(() -> shadowOf(old).peekNextStartedActivity() != null);

        Activity first = next(old);
        code(first, R.id.vce_payment_password_code, "654321", R.id.btn_payment_password_buy);
        Activity again = next(first);
        // A mismatch is reported at once, with no request.
        code(again, R.id.vce_confirm_payment_password_code, "654320", R.id.btn_confirm_payment_password_buy);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        code(again, R.id.vce_confirm_payment_password_code, "654321", R.id.btn_confirm_payment_password_buy);
        until(again::isFinishing);
        assertEquals("654321", user().get("payments").getAsString());
        // Every screen of the change flow finishes once the new password is saved.
        assertTrue(old.isFinishing() && first.isFinishing());
    }

    @Test
    public void forgottenPaymentPasswordNeedsTheVerifiedIdentity() {
        Activity manage = Robolectric.buildActivity(PaymentManagementActivity.class).setup().get();
        click(manage, R.id.lin_payment_management_wangji);
        Activity verify = next(manage);
        TextView name = verify.findViewById(R.id.edt_verify_me_name);
        // The hint shows the stored name with all but its last character starred; waiting for it
        // means the identity data has loaded.
        until(() -> "**二（请输入完整姓名）".contentEquals(name.getHint()));
        // A wrong name with the right id number must be refused.
        name.setText("王小三");
        ((TextView) verify.findViewById(R.id.edt_verify_me_id)).setText("610113199001011234");
        click(verify, R.id.btn_verify_me_nex);
        until(() -> "身份信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("王小二");
        click(verify, R.id.btn_verify_me_nex);
        until(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(PaymentPasswordActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rebatesShowTheBalanceAndNewestFirst() {
        Activity rebates = open(fromMine(R.id.ll_fanli));
        // The title shows the user's balance.
        assertEquals("余额:￥128.50", text(rebates, R.id.tv_base_title_right));
        RecyclerView rows = rebates.findViewById(R.id.rcv_rebate);
        until(() -> rows.getChildCount() == 2);
        // Row 0 holds the newest rebate.
        assertEquals("好友开通会员返利20元", text(rows.getChildAt(0), R.id.rebate_title));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private JsonObject user() {
        // Optional.get throws if user 1 is not in the store.
        return server.store().find("users", 1).get();
    }

    private static Activity loaded(Activity withdraw) {
        // Waits for the default card and the available balance. The "¥" here and the "￥" in the
        // bill details are different characters and must match literally.
        until(() -> "建设银行(1234)".equals(text(withdraw, R.id.tv_balance_withdrawal_name))
                && text(withdraw, R.id.tv_balance_withdrawal_yuPrice).contains("¥"));
        return withdraw;
    }

    /** Types the amount and taps 提现: the fee dialog it opens, if any. */
    private static Dialog ask(Activity withdraw, String amount) {
        ((TextView) withdraw.findViewById(R.id.edt_balance_withdrawal_price)).setText(amount);
        click(withdraw, R.id.btn_balance_withdrawal_tixian);
        // getLatestDialog returns the most recently shown dialog, which after a refused amount can
        // be an earlier one, so callers use the result only after a valid amount.
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog fee, String password) {
        ((TextView) fee.findViewById(R.id.vce_dialog_tixian_shouxufei_code)).setText(password);
        // The dialog's views are in its own window, so the button is found through its decor view
        // and not the activity.
        click(fee.getWindow().getDecorView(), R.id.btn_dialog_tixian_shouxufei_qd);
    }

    private static void save(Activity card, String number) {
        ((TextView) card.findViewById(R.id.edt_add_bank_card_code)).setText(number);
        // Each click toggles the agreement box, so save must be called only once per screen.
        click(card, R.id.cv_add_bank_card_xieyi);
        click(card, R.id.btn_add_bank_card_add);
    }

    private static void code(Activity screen, int box, String digits, int button) {
        ((TextView) screen.findViewById(box)).setText(digits);
        // The typed digits are read only when the button is tapped.
        click(screen, button);
    }
}
