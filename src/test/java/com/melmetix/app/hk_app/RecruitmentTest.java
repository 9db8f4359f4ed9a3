/*
 * Robolectric tests of the employer's own screens: profile and avatar, job posts from publishing
 * through republishing, removal from the list, the shortlist, a referral code sent offline, and
 * the row-wrapping MyLinearLayout. Tests sign up through Harness, seed or read the shared backend
 * directly, drive the screens by clicking and typing, and wait for toasts or backend fields to
 * change. Tests that stop the backend restart it in a finally block so later tests find it
 * running. The texts helper at the end reads several TextViews of one screen in order.
 */
package com.melmetix.app.hk_app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Boss.AddMyRecruitmentActivity;
import com.melmetix.app.hk_app.My_Boss.Like_JobActivity;
import com.melmetix.app.hk_app.My_Boss.MyInfoActivity;
import com.melmetix.app.hk_app.My_Boss.MyRecruitmentActivity;
import com.melmetix.app.hk_app.My_Boss.Requirements_for_foreign_domestic_helpersActivity;
import com.melmetix.app.hk_app.My_Boss.TuijianActivity;
import com.melmetix.app.hk_app.My_Boss.YaoqingActivity;
import com.melmetix.app.hk_app.My_Job.UpdateNameActivity;
import com.melmetix.app.hk_app.view.MyLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Hiring;
import backend.User;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest extends Harness {

    /** D1-D4: profile; avatar from the gallery, name, nationality, region; B6: a failed edit says so. */
    @Test
    public void profileAvatarNameNationalityRegion() throws Exception {
        HomeActivity home = signUp(2);
        User me = lastUser();
        myTab(home).findViewById(R.id.myinfo).performClick();
        MyInfoActivity info = waitForScreen(MyInfoActivity.class);
        // my_bianma is filled once the profile arrives, so the other fields are read only after it
        // shows the user's code.
        waitFor(() -> me.myBianma.equals(text(info, R.id.my_bianma)));
        assertEquals(asList("Peter", me.surname, lastPhone(), info.getString(R.string.Phone_status_obj0)),
                texts(info, R.id.name, R.id.surname, R.id.phone, R.id.phone_status));

        // A 960 by 960 PNG written to a temp file stands in for the gallery pick, and it is
        // delivered to the screen as the picker's result.
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(960, 960, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent pick = new Intent(Intent.ACTION_PICK).setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        info.findViewById(R.id.mian_img).performClick();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "Success".equals(toast()));
        // The upload is stored under uploads/ and served from the backend's base URL, arriving 480
        // pixels wide from the 960-pixel original.
        assertTrue(me.headAdd.startsWith("uploads/"));
        assertEquals(480, ImageIO.read(new URL(backend.base() + me.headAdd)).getWidth());   // a large photo is scaled down

        info.findViewById(R.id.nationality).performClick();
        // The country picker stores codes: Philippines as PH for nationality, and Singapore as SG
        // for the region.
        pickCountry(info, "Philippines");
        waitFor(() -> "PH".equals(me.nationality));
        info.findViewById(R.id.Place_of_recruitment).performClick();
        pickCountry(info, "Singapore");
        waitFor(() -> "SG".equals(me.region));

        info.findViewById(R.id.shezhiname).performClick();
        UpdateNameActivity name = waitForScreen(UpdateNameActivity.class);
        assertEquals("Peter", text(name, R.id.name));
        type(name, R.id.name, "Paul");
        type(name, R.id.surname, "Chan");
        // The tuichudenglu button saves the name here; the screen finishes, and info is resumed so
        // it reloads.
        name.findViewById(R.id.tuichudenglu).performClick();
        waitFor(name::isFinishing);
        getInstrumentation().callActivityOnResume(info);
        waitFor(() -> text(info, R.id.name).equals("Paul"));
        assertEquals(asList("Chan", "Philippines", "Singapore"), texts(info, R.id.surname, R.id.nationality_text, R.id.workplace));

        backend.revoke(me, false);   // signed out elsewhere
        // After the revoke, both the avatar upload and the nationality edit toast Unauthenticated
        // and leave headAdd and nationality as they were.
        String head = me.headAdd;
        info.findViewById(R.id.mian_img).performClick();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "Unauthenticated".equals(toast()));
        // Clearing toasts stops the first Unauthenticated from satisfying the second wait.
        ShadowToast.reset();
        info.findViewById(R.id.nationality).performClick();
        pickCountry(info, "India");
        waitFor(() -> "Unauthenticated".equals(toast()));
        assertEquals(asList(head, "PH"), asList(me.headAdd, me.nationality));
    }

    /** D5-D7: list, publish a post with every field, edit, unpublish, republish; helpers see it. */
    @Test
    public void publishListEditJobPost() throws Exception {
        HomeActivity home = signUp(2);
        int me = lastUser().id;
        myMenu(home, R.string.My_Job_Posts);
        MyRecruitmentActivity list = waitForScreen(MyRecruitmentActivity.class);
        // A user without posts gets the No data toast.
        waitFor(() -> "No data".equals(toast()));

        backend.stop();   // offline: the work types never arrive, and the picker opens nothing
        try {
            list.findViewById(R.id.fab).performClick();
            AddMyRecruitmentActivity offline = waitForScreen(AddMyRecruitmentActivity.class);
            waitFor(() -> "err".equals(toast()));
            offline.findViewById(R.id.Type_of_work_L).performClick();
            offline.finish();
        } finally {
            // Restarted in finally so a failed assertion cannot leave the backend down for later
            // tests.
            backend.start();
        }
        list.findViewById(R.id.fab).performClick();
        AddMyRecruitmentActivity add = waitForScreen(AddMyRecruitmentActivity.class);
        // field() reads the screen's Districts_arr; non-null means the district list has loaded,
        // which the later choose on district needs.
        waitFor(() -> field(add, "Districts_arr") != null);
        type(add, R.id.Job_title, "Live-in nanny");
        add.findViewById(R.id.Working_place_L).performClick();
        pickCountry(add, "Hong Kong");
        choose(add, R.id.district, "Sha Tin");
        choose(add, R.id.Type_of_work_L, "Nanny");
        choose(add, R.id.Mode_of_employment_L, add.getString(R.string.Part_Time));
        date(add, R.id.Start_date_of_work_L, 2030, 1, 15);
        choose(add, R.id.HKD, "SGD");
        type(add, R.id.HKD_Input, "5000");
        choose(add, R.id.Unit_area, "801 - 1000");
        choose(add, R.id.Accommodation_arrangement, add.getString(R.string.Separate_bedroom));
        choose(add, R.id.Rest_Day_L, "Sunday");
        add.findViewById(R.id.Requirements_for_foreign_domestic_helpers_L).performClick();
        Requirements_for_foreign_domestic_helpersActivity req = waitForScreen(Requirements_for_foreign_domestic_helpersActivity.class);
        ViewGroup tags = req.findViewById(R.id.neirong);
        waitFor(() -> texts(tags).contains("Baking"));
        clickText(tags, "Baking");
        clickText(tags, "Baby care");
        req.findViewById(R.id.fanhui).performClick();
        // The requirements screen's result is handed to add by hand, carrying the two ticked tags
        // back.
        shadowOf(add).receiveResult(req.getIntent(), shadowOf(req).getResultCode(), shadowOf(req).getResultIntent());
        type(add, R.id.More_job_descriptions, "Cooking");
        add.findViewById(R.id.Save_add).performClick();
        waitFor(add::isFinishing);
        assertEquals("Job post saved", toast());
        Hiring h = backend.hirings.stream().filter(x -> x.userId == me).findFirst().get();
        // The stored post turns picked labels into codes: Hong Kong as HK, Sha Tin as shatin, and
        // the tags as 3 and 4. The date 2030, 1, 15 is kept unpadded as 2030-1-15.
        assertEquals(asList("Live-in nanny", 1, 3, "HK", "shatin", 2, "2030-1-15", "5000", "SGD",
                        "801 - 1000", 1, 1, "Cooking", asList(3, 4)),
                asList(h.workCode, h.status, h.typeOfWork, h.nationality, h.district, h.formOfEmployment, h.startDate,
                        h.compensation, h.currencyCode, h.areaOfUnits, h.stay, h.dayOff, h.comment, h.selects));

        // Restarting the list screen makes it reload and show the new post with its created time
        // and published label.
        getInstrumentation().callActivityOnRestart(list);
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows.getChildAt(0)).containsAll(asList("Live-in nanny", "Cooking",
                Backend.time(h.createdAt), list.getString(R.string.Published3))));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AddMyRecruitmentActivity edit = waitForScreen(AddMyRecruitmentActivity.class);
        waitFor(() -> !text(edit, R.id.Job_title).isEmpty());
        // Every field of the edit screen comes back from the stored post, in the order it was
        // entered.
        List<String> shown = texts(edit, R.id.Working_place, R.id.district_text, R.id.Type_of_work, R.id.Mode_of_employment,
                R.id.Start_date_of_work, R.id.HKD, R.id.HKD_Input, R.id.Unit_area, R.id.Accommodation_arrangement, R.id.Rest_Day);
        shown.addAll(texts(edit.findViewById(R.id.Requirements_for_foreign_domestic_helpers)));
        assertEquals(asList("Hong Kong", "Sha Tin", "Nanny", add.getString(R.string.Part_Time), "2030-1-15", "SGD", "5000",
                "801 - 1000", add.getString(R.string.Separate_bedroom), "Sunday", "Baking", "Baby care"), shown);
        type(edit, R.id.Job_title, "Nanny wanted");
        // Toggling Publish and saving unpublishes (status 0) and saves the new title, while stay
        // keeps its value 1 because it was not edited.
        edit.findViewById(R.id.Publish).performClick();
        edit.findViewById(R.id.Save_add).performClick();
        waitFor(() -> edit.getString(R.string.Unpublished).equals(text(edit, R.id.Publish_text)));
        assertEquals(asList("Nanny wanted", 0, 1), asList(h.workCode, h.status, h.stay));
        edit.findViewById(R.id.Publish).performClick();
        edit.findViewById(R.id.Save_add).performClick();
        waitFor(() -> h.status == 1);

        // A helper signing up now sees the republished post under its new title in the home list.
        ListView jobs = signUp(1).findViewById(R.id.listView);
        waitFor(() -> texts(jobs).contains("Nanny wanted"));
    }

    /** D5: a post gone from the server leaves the list when it reloads empty. */
    @Test
    public void removedPostLeavesList() {
        HomeActivity home = signUp(2);
        Hiring h = new Hiring();
        h.userId = lastUser().id;
        h.workCode = "Cook wanted";
        synchronized (backend) {
            backend.hirings.add(h);
        }
        myMenu(home, R.string.My_Job_Posts);
        MyRecruitmentActivity list = waitForScreen(MyRecruitmentActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getCount() == 1);
        synchronized (backend) {
            backend.hirings.remove(h);
        }
        // Restarting after the post is removed reloads an empty result, and the adapter must be
        // emptied as well as the toast shown.
        getInstrumentation().callActivityOnRestart(list);
        waitFor(() -> "No data".equals(toast()));
        assertEquals(0, rows.getCount());
    }

    /** MyLinearLayout: rows within the padding, 5 apart, each below the tallest child above; nothing clipped. */
    @Test
    public void rowLayoutWrapsChildren() {
        MyLinearLayout row = new MyLinearLayout(RuntimeEnvironment.getApplication());
        // A width of 100 with 10 padding on each side leaves x from 10 to 90 for children.
        row.setPadding(10, 0, 10, 0);
        int[][] sizes = {{40, 30}, {35, 20}, {20, 10}, {40, 5}};
        List<String> got = new ArrayList<>();
        for (int[] s : sizes) {
            View v = new View(row.getContext());
            v.setMinimumWidth(s[0]);
            v.setMinimumHeight(s[1]);
            row.addView(v);
        }
        // In row 1 the 40-wide child sits at 10..50, then after a 5 gap the 35-wide one at 55..90,
        // both 5 from the top. The 20-wide child would end at 115, past 90, so it wraps to y 40 (5
        // + tallest 30 + 5), and the 40-wide child follows at 35..75. Height is 40 plus the
        // tallest 10, giving 50, with no gap below.
        row.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 100, row.getMeasuredHeight());
        for (int i = 0; i < sizes.length; i++) {
            View v = row.getChildAt(i);
            got.add(v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom());
        }
        got.add("height " + row.getMeasuredHeight());
        assertEquals(asList("10,5,50,35", "55,5,90,25", "10,40,30,50", "35,40,75,45", "height 50"), got);
    }

    /** D8: the shortlist opens a helper; un-starred, the reloaded list shows the other one (B4). */
    @Test
    public void shortlistOpensHelper() {
        User ana = HomeTest.helper("Ana"), bea = HomeTest.helper("Bea");
        HomeActivity home = signUp(2);
        User me = lastUser();
        // Star times order the list: Bea, starred later (2000), is row 0, and Ana is row 1.
        me.stars.put(ana.id, 1000L);
        me.stars.put(bea.id, 2000L);
        myMenu(home, R.string.Shortlisted_Applicants);
        Like_JobActivity like = waitForScreen(Like_JobActivity.class);
        ListView rows = like.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows.getChildAt(0)).containsAll(asList("Bea Santos", bea.selfIntroduce)));
        assertTrue(texts(rows.getChildAt(1)).contains("Ana Santos"));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Job_InfoActivity info = waitForScreen(Job_InfoActivity.class);
        waitFor(() -> texts(info.findViewById(R.id.viewpager)).contains(bea.myBianma));
        // The wish button un-stars Bea on the backend.
        info.findViewById(R.id.wish).performClick();
        waitFor(() -> !me.stars.containsKey(bea.id));
        info.finish();
        // Resuming the shortlist reloads it with one row, and the short idle lets that row rebind
        // before its text is read.
        getInstrumentation().callActivityOnResume(like);
        waitFor(() -> rows.getCount() == 1);
        idle(100);
        assertTrue(texts(rows.getChildAt(0)).contains("Ana Santos"));
    }

    /** B7: a referral code sent while the backend is down says "err" and hides the spinner. */
    @Test
    public void referralNetworkFailure() {
        HomeActivity home = signUp(2);
        myMenu(home, R.string.Referral_Program);
        waitForScreen(TuijianActivity.class).findViewById(R.id.mytuijian).performClick();
        YaoqingActivity enter = waitForScreen(YaoqingActivity.class);
        type(enter, R.id.tuijianma, "HK000001");
        // Stopped after typing, so only the send request fails.
        backend.stop();
        try {
            enter.findViewById(R.id.yaoqing).performClick();
            waitFor(() -> "err".equals(toast()));
            // The progress dialog must be dismissed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.start();
        }
    }

    /**
     * Reads each id as a TextView, in the order given; an id whose view is not a TextView throws
     * ClassCastException.
     */
    static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) a.findViewById(id)).getText().toString());
        }
        return out;
    }
}
