/*
 * Robolectric end-to-end tests of the fee and payment screens: an employer's offer, a helper's
 * answers, paying an accepted offer by card with extra services, topping up call minutes through
 * the wallet sheet, vouchers, and the web pages reached from the My tab. Each test signs up
 * through the inherited Harness and seeds the static backend directly with engages, hirings and
 * extras. It then drives the screens by clicking views and waiting for the next screen or toast.
 * Payment outcomes are steered by two switches, PaySheet.pays and pay().chargesSucceed, which the
 * @After method resets so each test starts unpaid with the backend's two original extras.
 */
package com.melmetix.app.hk_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.wallet.PaySheet;
import com.melmetix.app.hk_app.Coupon.CouponListActivity;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Boss.JiaochengActivity;
import com.melmetix.app.hk_app.My_Boss.zhaopin.ZhaoPinListActivity;
import com.melmetix.app.hk_app.My_Job.ZhaoPingYaoQingActivity;
import com.melmetix.app.hk_app.Pay.GooglePayActivity;
import com.melmetix.app.hk_app.Pay.PaySuccessActivity;
import com.melmetix.app.hk_app.Pay.PinGQingPayActivity;
import com.melmetix.app.hk_app.ZhaoPingPay.ChaKanActivity;
import com.melmetix.app.hk_app.ZhaoPingPay.MianzheActivity;
import com.melmetix.app.hk_app.ZhaoPingPay.ZhiFuPay2Activity;
import com.melmetix.app.hk_app.ZhaoPingPay.ZhiFuPay3Activity;
import com.melmetix.app.hk_app.ZhaoPingPay.ZhiFuPayActivity;
import com.melmetix.app.hk_app.web.HelpWebActivity;
import com.melmetix.app.hk_app.web.PricingActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;
import backend.Hiring;
import backend.Payments;
import backend.Payments.Engage;
import backend.User;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends Harness {

    /**
     * Runs after every test because backend and PaySheet are static and outlive a test. Without
     * it, a later test could find charges succeeding, a wallet token ready, or the seven extras
     * added by the card test, and counts such as fu.getCount() == 9 would drift.
     */
    @After
    public void unpaid() {
        // Null is the state topUpCallTimeWithGooglePay relies on for its first tap, where no
        // charge may happen.
        PaySheet.pays(null);
        pay().chargesSucceed = false;
        // Keeps only the first two entries of the extras array. Removing index 2 repeatedly drops
        // every entry after them, so the card test's 2 + 7 = 9 rows go back to 2.
        while (extras().length() > 2) {
            extras().remove(2);
        }
    }

    /** H1, H2: the fee notice and its disclaimer page; the offer goes out only once the agreement is ticked. */
    @Test
    public void employerEngagesHelperAfterFeeNotice() {
        User ana = HomeTest.helper("Ana");
        HomeActivity home = signUp(2);
        User me = lastUser();
        // The engage button leads to the fee notice ZhiFuPay3Activity rather than sending an offer
        // straight away.
        openProfile(home).findViewById(R.id.engageUser).performClick();
        ZhiFuPay3Activity fee = waitForScreen(ZhiFuPay3Activity.class);
        // The fee label is filled asynchronously, so the test waits for it before reading the
        // 1000.00 price beside it.
        waitFor(() -> "Matching service".equals(text(fee, R.id.zhongjie)));
        assertEquals("1000.00", text(fee, R.id.zhongjie_qian));
        // Saving without the agreement box ticked only toasts the reminder and sends nothing.
        fee.findViewById(R.id.Save_add).performClick();
        assertEquals(fee.getString(R.string.Beizhu_tt), toast());
        // The statement link opens MianzheActivity with the terms URL in its WebView, while fee
        // stays underneath for the next taps.
        fee.findViewById(R.id.shengmmm).performClick();
        assertEquals("https://www.sample-host.example/app-tnp/", url(waitForScreen(MianzheActivity.class)));

        // With the box ticked, saving again sends the offer, and the screen finishes and toasts
        // Sucess.
        fee.findViewById(R.id.xuannzzzz).performClick();
        fee.findViewById(R.id.Save_add).performClick();
        waitFor(fee::isFinishing);
        assertEquals("Sucess", toast());
        // The newest engage is the last in the list, and status 0 marks the offer as pending, the
        // same value offer() uses for it.
        Engage e = pay().engages.get(pay().engages.size() - 1);
        assertEquals(Arrays.asList(me.id, ana.id, 0), Arrays.asList(e.employerId, e.helperId, e.status));
    }

    /** H3, H4 (H2 from an offer): the helper's offers; accepting needs the statement ticked; rejecting; only pending rows show the buttons. */
    @Test
    public void helperAcceptsOneOfferAndRejectsAnother() {
        HomeActivity home = signUp(1);
        User maria = lastUser();
        User peter = member(2, "Peter", "Wong");
        // A published post (status 1) by Peter gives his offer row the work title to show beside
        // his alias.
        Hiring post = new Hiring();
        post.userId = peter.id;
        post.status = 1;
        post.workCode = "Live-in helper, family of 4";
        // Direct edits to backend lists are made under the backend's monitor, the same lock
        // offer() takes.
        synchronized (backend) {
            backend.hirings.add(post);
        }
        Engage fromPeter = offer(peter, maria, 0);
        Engage fromJohn = offer(member(2, "John", "Wong"), maria, 0);

        myMenu(home, R.string.Job_Offers_Boss);
        ZhaoPingYaoQingActivity offers = waitForScreen(ZhaoPingYaoQingActivity.class);
        ListView list = offers.findViewById(R.id.listView);
        // Rows are listed newest first: John's offer, added last, is row 0, and Peter's is row 1.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        see(row, peter.alias(), post.workCode, offers.getString(R.string.Waiting2));
        // Opening the statement page must not count as ticking the box, so the following accept is
        // still refused.
        row.findViewById(R.id.shengmmm).performClick();
        waitForScreen(MianzheActivity.class);
        row.findViewById(R.id.pass).performClick();
        assertEquals(offers.getString(R.string.Beizhu_tt), toast());
        row.findViewById(R.id.xuannzzzz).performClick();
        row.findViewById(R.id.pass).performClick();
        // Accepting sets status 1 on the same Engage object the test holds, and the row's label
        // switches to Accepted4.
        waitFor(() -> texts(list.getChildAt(1)).contains(offers.getString(R.string.Accepted4)));
        assertEquals(1, fromPeter.status);

        list.getChildAt(0).findViewById(R.id.xuannzzzz).performClick();   // ticked, then rejected all the same
        // Rejecting ignores the tick and sets status 2.
        list.getChildAt(0).findViewById(R.id.jujue).performClick();
        waitFor(() -> texts(list.getChildAt(0)).contains(offers.getString(R.string.Rejected)));
        assertEquals(2, fromJohn.status);
        Engage fromKen = offer(member(2, "Ken", "Lee"), maria, 0);
        getInstrumentation().callActivityOnResume(offers);   // the new offer takes the rejected row's view
        // There are now three rows: Ken's pending offer on top, then John's rejected one and
        // Peter's accepted one. Only the pending row keeps its accept button visible.
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(list.getChildAt(0).findViewById(R.id.pass).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.pass).isShown());
        list.getChildAt(0).findViewById(R.id.pass).performClick();   // Ken's statement is not ticked
        assertEquals(offers.getString(R.string.Beizhu_tt), toast());
        // A refused accept leaves Ken's offer at status 0.
        assertEquals(0, fromKen.status);
    }

    /**
     * H5 to H9: the employer's offers, opening the helper, cancelling the newest, the charge of the accepted one with
     * extras ticked and opened in a scrolled list, paid by card (unpaid until the test lets charges succeed; Pay off
     * while a charge is pending); in Chinese, as a header name once was.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void employerCancelsOfferAndPaysAcceptedOneByCard() {
        User ana = HomeTest.helper("Ana");
        User bea = HomeTest.helper("Bea");
        HomeActivity home = signUp(2);
        User me = lastUser();
        // Ana's offer is already accepted (1) and Bea's is pending (0), so only one row shows a
        // Pay button.
        Engage accepted = offer(me, ana, 1);
        Engage waiting = offer(me, bea, 0);
        for (int id = 13; id <= 19; id++) {   // extras enough to scroll
            // Each added extra costs 10.00. Ids 13 to 19 give seven rows on top of the two kept by
            // unpaid().
            extras().put(Backend.obj("id", id, "name", "Extra " + id, "amount", "10.00", "details", "Extra " + id + "."));
        }

        myMenu(home, R.string.Job_Offers_Maid);
        ZhaoPinListActivity offers = waitForScreen(ZhaoPinListActivity.class);
        ListView list = offers.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 2);
        // Newest first again: Bea's pending offer, added second, is row 0, and Ana's accepted one
        // is row 1 with its Pay label.
        see(list.getChildAt(0), "Bea Santos", offers.getString(R.string.Waiting));
        see(list.getChildAt(1), "Ana Santos", offers.getString(R.string.Accepted1), offers.getString(R.string.Pay));
        tapItem(list, 1);
        // Tapping a row opens the helper's page, passing her id as the id extra.
        assertEquals(ana.id, waitForScreen(Job_InfoActivity.class).getIntent().getIntExtra("id", 0));

        // A long press on the pending row asks for confirmation. The positive button withdraws the
        // offer, which removes the Engage from the backend and moves Ana's row to index 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已撤回邀约".equals(toast()));
        assertFalse(pay().engages.contains(waiting));
        waitFor(() -> texts(list.getChildAt(0)).containsAll(Arrays.asList("Ana Santos", offers.getString(R.string.Pay))));

        list.getChildAt(0).findViewById(R.id.Pay).performClick();
        ZhiFuPayActivity charge = waitForScreen(ZhiFuPayActivity.class);
        // Under zh-rCN the service name and service period arrive in Chinese.
        waitFor(() -> "配对服务".equals(text(charge, R.id.zhongjie)));
        assertEquals("服务期：至佣工抵达为止。", text(charge, R.id.serve));
        charge.findViewById(R.id.Save_add).performClick();
        ZhiFuPay2Activity extras = waitForScreen(ZhiFuPay2Activity.class);
        ListView fu = extras.findViewById(R.id.listView);
        // 9 is the two kept extras plus the seven added above.
        waitFor(() -> fu.getCount() == 9);
        // Row 0 is the first kept extra at 300.00, and it is ticked before scrolling.
        see(fu.getChildAt(0), "签证加急", "300.00");
        fu.getChildAt(0).findViewById(R.id.checkBox).performClick();
        idle(100);
        fu.scrollListBy(fu.getHeight());   // scrolled to the end, the last rows reuse the first rows' views
        idle(100);
        // The ticked first row has scrolled out of sight, and the recycled views now showing the
        // last rows must not carry its tick over.
        for (int i = 0; i < fu.getChildCount(); i++) {
            assertFalse(((CheckBox) fu.getChildAt(i).findViewById(R.id.checkBox)).isChecked());
        }
        View last = fu.getChildAt(fu.getChildCount() - 1);
        see(last, "Extra 19", "10.00");
        last.findViewById(R.id.chakan).performClick();
        assertEquals("Extra 19.", text(waitForScreen(ChaKanActivity.class), R.id.details));
        // Extra 19 is ticked as well; the list then scrolls back up to open row 0's details, which
        // must still belong to the first extra.
        last.findViewById(R.id.checkBox).performClick();
        idle(100);
        fu.scrollListBy(-fu.getHeight());
        idle(100);
        fu.getChildAt(0).findViewById(R.id.chakan).performClick();
        assertEquals("加快签证办理。", text(waitForScreen(ChaKanActivity.class), R.id.details));
        extras.findViewById(R.id.Save_add).performClick();

        PinGQingPayActivity card = waitForScreen(PinGQingPayActivity.class);
        // 1310.0 is the charge including the two ticked extras, 300.00 and 10.00, which leaves
        // 1000.00 for the matching service.
        assertEquals("1310.0", text(card, R.id.jiage));
        // A number differing from the accepted one only in its last digit is rejected before any
        // progress dialog shows.
        card(card, "4242 4242 4242 4241");
        card.findViewById(R.id.Save_add).performClick();
        assertEquals(card.getString(R.string.Invalid_Card_Data), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        card(card, "4242 4242 4242 4242");
        // The valid number starts a charge, which fails while chargesSucceed is false. Pay stays
        // disabled until the failure is toasted, and the offer keeps status 1.
        card.findViewById(R.id.Save_add).performClick();
        ShadowDialog.getLatestDialog().cancel();   // Pay can't be tapped again until the charge is answered
        assertFalse(card.findViewById(R.id.Save_add).isEnabled());
        waitFor(() -> card.getString(R.string.Payment_Failed).equals(toast()));
        assertTrue(card.findViewById(R.id.Save_add).isEnabled());
        assertEquals(1, accepted.status);

        pay().chargesSucceed = true;
        card.findViewById(R.id.Save_add).performClick();
        PaySuccessActivity done = waitForScreen(PaySuccessActivity.class);
        // Once paid, status is 3, the ticked service ids are stored as a comma-separated list, and
        // 1310.0 is stored as 131000 cents.
        assertEquals(Arrays.asList(3, "11,19,1", 131000), Arrays.asList(accepted.status, accepted.serviceIds, accepted.paidCents));
        assertResult(done, done.getString(R.string.Payment_Successful), R.color.luse, "HKD 1310.0", done.getString(R.string.pingqing_success));
    }

    /**
     * H10, H9: no charge while the wallet sheet is cancelled; a failed charge; a paid one, with progress and the price
     * sent in whole cents, adds the minutes.
     */
    @Test
    public void topUpCallTimeWithGooglePay() {
        HomeActivity home = signUp(1);
        User maria = lastUser();
        myMenu(home, R.string.TopUp_Service);
        GooglePayActivity topUp = waitForScreen(GooglePayActivity.class);
        ListView menu = topUp.findViewById(R.id.listview);
        // There are two plans, and row 1 is the 180-minute one at HKD 129.90.
        waitFor(() -> menu.getChildCount() == 2);
        String plan = "180 minutes video/voice call";
        see(menu.getChildAt(1), plan, "HKD 129.90", "180min");
        tapItem(menu, 1);
        // With no token set, the wallet sheet returns nothing, so after 300 ms no success screen
        // may have been started.
        topUp.findViewById(R.id.save).performClick();
        idle(300);
        // Every screen next() returns is checked until it returns null.
        for (Activity a = next(); a != null; a = next()) {
            assertFalse(a instanceof PaySuccessActivity);
        }

        // Now the sheet yields a token but the charge still fails, so the result screen shows Fail
        // in colorAccent and no minutes are added.
        PaySheet.pays("tok_sheet1");
        topUp.findViewById(R.id.save).performClick();
        assertResult(waitForScreen(PaySuccessActivity.class), "Fail", R.color.colorAccent, "HKD 129.90", plan);
        assertEquals(0, maria.callMinutes);

        pay().chargesSucceed = true;
        // Clearing the recorded dialogs makes the count below cover only this attempt, which must
        // show exactly one dialog.
        ShadowDialog.reset();
        topUp.findViewById(R.id.save).performClick();
        PaySuccessActivity done = waitForScreen(PaySuccessActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertResult(done, done.getString(R.string.Payment_Successful), R.color.luse, "HKD 129.90", plan);
        assertEquals(180, maria.callMinutes);
        // The order records 129.90 as 12990 cents, both as priced and as sent, together with the
        // token the sheet returned.
        Payments.Order o = pay().orders.get(pay().orders.size() - 1);
        assertEquals(Arrays.asList(maria.id, 2, 12990, 12990, "tok_sheet1"), Arrays.asList(o.userId, o.orderId, o.cents, o.sentCents, o.token));
    }

    /** H11: the welcome voucher, redeemed after confirming; a used one offers nothing more. */
    @Test
    public void redeemVoucher() {
        HomeActivity home = signUp(2);
        User me = lastUser();
        myMenu(home, R.string.My_voucher);
        CouponListActivity coupons = waitForScreen(CouponListActivity.class);
        ListView list = coupons.findViewById(R.id.jinyang_list);
        waitFor(() -> list.getChildCount() == 1);
        see(list.getChildAt(0), "HKD 100 off service charge", coupons.getString(R.string.not_used));
        tapItem(list, 0);
        // The confirmation dialog is kept so the second tap can be shown to open no new one.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(list.getChildAt(0)).contains(coupons.getString(R.string.Already_used)));
        assertEquals("Coupon used", toast());
        // Redeeming sets use_status to 2 on the user's first coupon.
        assertEquals(2, me.coupons.get(0).optInt("use_status"));
        tapItem(list, 0);
        assertSame(ask, ShadowDialog.getLatestDialog());
    }

    /**
     * H12, H13, H14: pricing (its phone link dials), help on WhatsApp with the user's code (staying open on a phone
     * without WhatsApp), FAQ, terms and about pages from the My tab.
     */
    @Test
    public void webPages() {
        HomeActivity home = signUp(2);
        User me = lastUser();
        myMenu(home, R.string.Pricing);
        PricingActivity pricing = waitForScreen(PricingActivity.class);
        assertEquals("https://www.company.example/pricing/", url(pricing));
        // link() feeds the tel: URL to the page's WebViewClient, which must start an intent
        // carrying that same URI.
        link(pricing, "tel:+85200000000");
        assertEquals(Uri.parse("tel:+85200000000"), shadowOf(pricing).getNextStartedActivity().getData());
        myTab(home).findViewById(R.id.Help).performClick();
        HelpWebActivity helpPage = waitForScreen(HelpWebActivity.class);
        String help = url(helpPage);
        assertTrue(help, help.startsWith("https://api.whatsapp.com/send?phone=") && help.contains(me.myBianma));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no WhatsApp on this phone
        // With checkActivities on, starting an intent that no activity resolves fails, so the help
        // page must handle that and stay open.
        link(helpPage, "whatsapp://send?phone=85200000000");
        assertFalse(helpPage.isFinishing());
        int[] entries = {R.string.FAQ_Tutorials, R.string.Terms_of_Use, R.string.About_Us};
        String[] pages = {"faq", "terms", "about"};
        // Each entry opens JiaochengActivity titled with the entry's text and loading
        // static/<page>.html from the backend's base URL.
        for (int i = 0; i < entries.length; i++) {
            myMenu(home, entries[i]);
            JiaochengActivity page = waitForScreen(JiaochengActivity.class);
            assertEquals(home.getString(entries[i]), text(page, R.id.dongtai));
            assertEquals(backend.base() + "static/" + pages[i] + ".html", url(page));
        }
    }

    /** H12: in an app switched to Chinese the pricing page is the Chinese one. */
    @Test
    public void pricingPageFollowsAppLanguage() {
        HomeActivity home = signUp(1);
        pickLanguage(home, "简体中文");
        // Changing the language brings up a new HomeActivity, so the menu is opened on the screen
        // waited for here.
        myMenu(waitForScreen(HomeActivity.class), R.string.Pricing);
        assertEquals("https://www.company.example/zh-hant/pricing/", url(waitForScreen(PricingActivity.class)));
    }

    /**
     * Payment state the backend keeps: engages, orders and the chargesSucceed switch.
     */
    private static Payments pay() {
        return Payments.of(backend);
    }

    /** The extra services the backend offers with a service charge. */
    private static JSONArray extras() {
        // Reads the fu array inside service_charge; unpaid() trims it and the card test appends to
        // it.
        return backend.data.optJSONObject("service_charge").optJSONArray("fu");
    }

    /**
     * Passes when every given string appears among the view's texts, and on failure the message
     * lists what was there.
     */
    private static void see(View v, String... shown) {
        assertTrue(texts(v).toString(), texts(v).containsAll(Arrays.asList(shown)));
    }

    private static String url(Activity a) {
        // Reads the last URL the screen's webbbb WebView loaded, through Robolectric's shadow.
        return shadowOf((WebView) a.findViewById(R.id.webbbb)).getLastLoadedUrl();
    }

    /** Follows a link of the page the screen shows, as a tap on it does. */
    private static void link(Activity a, String url) {
        WebView w = a.findViewById(R.id.webbbb);
        // Calls shouldOverrideUrlLoading directly, so the screen's own handling of tel: or
        // whatsapp: links runs without loading a page.
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url);
    }

    /**
     * Compares the state label, its colour, the amount and the plan as one list, so a failure
     * shows all four at once.
     */
    private static void assertResult(PaySuccessActivity done, String state, int colour, String money, String plan) {
        TextView s = done.findViewById(R.id.chongzhi_state);
        assertEquals(Arrays.asList(state, done.getColor(colour), money, plan),
                Arrays.asList(s.getText().toString(), s.getCurrentTextColor(), text(done, R.id.jiage), text(done, R.id.jihua)));
    }

    /** Types the card number, expiry 12/34 and CVC 123 into the Stripe card widget. */
    private static void card(Activity a, String number) {
        // Relies on the widget's first three children being the number, expiry and CVC fields, in
        // that order.
        ViewGroup w = a.findViewById(R.id.card_multiline_widget);
        ((TextView) w.getChildAt(0)).setText(number);
        ((TextView) w.getChildAt(1)).setText("12/34");
        ((TextView) w.getChildAt(2)).setText("123");
    }

    /** An offer as engageUser stores it (status 1: as the helper's answer leaves it). */
    private static Engage offer(User employer, User helper, int status) {
        // Holds the backend's monitor so the Engage is fully filled in before it joins the engages
        // list, with its id taken from backend.next("engage").
        synchronized (backend) {
            Engage e = new Engage();
            e.id = backend.next("engage");
            e.employerId = employer.id;
            e.helperId = helper.id;
            e.status = status;
            e.time = System.currentTimeMillis();
            pay().engages.add(e);
            return e;
        }
    }
}
