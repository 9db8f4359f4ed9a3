package com.melmetix.app.hk_app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Job.Introduce_oneself_toActivity;
import com.melmetix.app.hk_app.My_Job.JiaoyuZhengshuActivity;
import com.melmetix.app.hk_app.My_Job.Like_BoosActivity;
import com.melmetix.app.hk_app.My_Job.MYJob_InfoActivity;
import com.melmetix.app.hk_app.My_Job.Requirements_for_foreign_domestic_helpersActivity;
import com.melmetix.app.hk_app.My_Job.SkillZhengshuActivity;
import com.melmetix.app.hk_app.My_Job.TiwenActivity;
import com.melmetix.app.hk_app.My_Job.UpdateNameActivity;
import com.melmetix.app.hk_app.My_Job.jiatingbeijinActivity;
import com.melmetix.app.hk_app.My_Job.jingyangActivity;
import com.melmetix.app.hk_app.My_Job.jinyangActivity;
import com.melmetix.app.hk_app.My_Job.qitashijianActivity;
import com.melmetix.app.hk_app.My_Job.ziliaotoActivity;
import com.melmetix.app.hk_app.My_Job.addJiaoyu.AddJiaoYuActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Hiring;
import backend.Resume;
import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area C: a helper edits her own profile and résumé, from the My tab or the home title. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest extends Harness {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The signed-in helper's profile hub, opened from the My tab, once details have filled it. */
    static MYJob_InfoActivity hub(HomeActivity home) {
        home.findViewById(R.id.navigation_My).performClick();
        idle(100);
        HomeTest.shown(home).getView().findViewById(R.id.myinfo).performClick();
        MYJob_InfoActivity hub = waitForScreen(MYJob_InfoActivity.class);
        waitFor(() -> text(hub, R.id.my_bianma).startsWith("HK"));
        return hub;
    }

    static User me() {
        return backend.user(Constantss.getuser_id());
    }

    /** Answers the hub's gallery request with this file, as the gallery would. */
    static void pick(MYJob_InfoActivity hub, File f) {
        hub.findViewById(R.id.mian_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Opens the hub row with this id and returns the screen it starts. */
    static <T extends Activity> T open(MYJob_InfoActivity hub, int row, Class<T> c) {
        hub.findViewById(row).performClick();
        return waitForScreen(c);
    }

    /** Waits until the screen's loading dialog is gone. */
    static void loaded() {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the field with this id, then the choice with this text in the popup list it opens. */
    static void choose(Activity a, int id, String choice) {
        a.findViewById(id).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(pop.getContentView(), choice).performClick();
        assertFalse(pop.isShowing());
    }

    /** Taps the date field with this id and sets the date in the picker it opens. */
    static void date(Activity a, int id, int y, int m, int d) {
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m - 1, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Brings a screen back to the front, as after the one it opened has closed. */
    static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** C1, C2, C3, C4, C5: the hub from the home title and the My tab; avatar, name, introduction, publish. */
    @Test
    public void hubAvatarNameIntroductionPublish() throws Exception {
        HomeActivity home = signUp(1);
        home.findViewById(R.id.text_title).performClick();
        MYJob_InfoActivity hub = waitForScreen(MYJob_InfoActivity.class);
        User me = me();
        waitFor(() -> text(hub, R.id.my_bianma).equals(me.myBianma));
        assertEquals("Maria", text(hub, R.id.name));
        assertTrue(text(hub, R.id.phone_yz).contains(lastPhone()));
        assertEquals(hub.getString(R.string.Unpublished), text(hub, R.id.text_Published));

        File jpg = new File(hub.getCacheDir(), "me.jpg");
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        pick(hub, jpg);
        waitFor(() -> !me.headAdd.isEmpty());

        hub.findViewById(R.id.Publish).performClick();
        waitFor(() -> me.issue == 1);
        waitFor(() -> text(hub, R.id.text_Published).equals(hub.getString(R.string.Published3)));

        hub.findViewById(R.id.shezhiname).performClick();
        UpdateNameActivity name = waitForScreen(UpdateNameActivity.class);
        assertEquals("Maria", text(name, R.id.name));
        type(name, R.id.name, "Rosa");
        name.findViewById(R.id.tuichudenglu).performClick();
        waitFor(name::isFinishing);
        assertEquals("Rosa", me.name);

        hub.findViewById(R.id.More_job_ziwojieshao).performClick();
        Introduce_oneself_toActivity intro = waitForScreen(Introduce_oneself_toActivity.class);
        type(intro, R.id.More_job_descriptions, "Ten years of child care");
        intro.findViewById(R.id.save).performClick();
        waitFor(() -> "Saved".equals(toast()));
        assertEquals("Ten years of child care", me.selfIntroduce);

        MYJob_InfoActivity again = hub(home);
        waitFor(() -> text(again, R.id.name).equals("Rosa"));
        assertEquals("Ten years of child care", text(again, R.id.More_job_ziwojieshao));
        assertEquals(backend.head(me), Constantss.gethead_add_z());
        again.findViewById(R.id.ziwojieshao).performClick();
        assertEquals("Ten years of child care", text(waitForScreen(Introduce_oneself_toActivity.class), R.id.More_job_descriptions));
    }

    /** C6, C7, C8, C9: basic information, family, skills and languages, questionnaire; an employer then finds her (B3, B5). */
    @Test
    public void basicInfoFamilySkillsQuestionnaire() {
        HomeActivity home = signUp(1);
        MYJob_InfoActivity hub = hub(home);
        User me = me();
        Resume v = me.resume;

        ziliaotoActivity basic = open(hub, R.id.ziliao, ziliaotoActivity.class);
        waitFor(() -> text(basic, R.id.xingbie).equals(basic.getString(R.string.Unselected)));
        type(basic, R.id.Address, "Tsuen Wan");
        type(basic, R.id.Height, "158");
        type(basic, R.id.Weight, "50");
        date(basic, R.id.shengri, 1990, 5, 13);
        basic.findViewById(R.id.BirthAddress).performClick();
        pickCountry(basic, "Philippines");
        basic.findViewById(R.id.guoji).performClick();
        pickCountry(basic, "Philippines");
        basic.findViewById(R.id.Country).performClick();
        pickCountry(basic, "Hong Kong");
        basic.findViewById(R.id.workplace).performClick();
        pickCountry(basic, "Singapore");
        choose(basic, R.id.xingbie, "Female");
        choose(basic, R.id.huanying, "Married");
        choose(basic, R.id.zongjiao, "Catholic");
        choose(basic, R.id.word_type, "Caregiver");
        choose(basic, R.id.pinqing, "Part time");
        choose(basic, R.id.education, "College");
        choose(basic, R.id.working, basic.getString(R.string.Ex_HK));
        basic.findViewById(R.id.Save).performClick();
        waitFor(() -> "Success".equals(toast()));
        assertEquals("Tsuen Wan|PH|PH|HK|SG|1990-5-13|158|50", String.join("|", me.region, me.nationality, v.homeplace,
                me.country, v.workplace, v.birth, v.height, v.weight));
        assertEquals("2 2 2 2 2 3 4", v.sex + " " + v.marriage + " " + v.faith + " " + v.typeOfWork + " " + v.formOfEmployment
                + " " + v.degreeOfEducation + " " + v.working);

        jiatingbeijinActivity family = open(hub, R.id.jiatingbeijin, jiatingbeijinActivity.class);
        loaded();
        type(family, R.id.son_count, "1");
        type(family, R.id.son_age, "4");
        type(family, R.id.spouse_name, "Jose");
        family.findViewById(R.id.Save).performClick();
        waitFor(() -> "Saved".equals(toast()));
        assertEquals("1 4 Jose", v.sonNum + " " + v.sonAge + " " + v.spouseName);

        Requirements_for_foreign_domestic_helpersActivity skills = open(hub, R.id.jineng, Requirements_for_foreign_domestic_helpersActivity.class);
        View chips = skills.findViewById(R.id.neirong), languages = skills.findViewById(R.id.language_jineng_AutoNewLineLayout);
        waitFor(() -> find(chips, "Chinese cooking") != null && find(languages, "Tagalog") != null);
        find(chips, "Chinese cooking").performClick();
        find(languages, "Tagalog").performClick();
        skills.findViewById(R.id.Save).performClick();
        waitFor(() -> v.languages.contains(104));
        assertEquals("[1]", v.skills.toString());

        TiwenActivity questions = open(hub, R.id.Tiwen, TiwenActivity.class);
        ViewGroup rows = questions.findViewById(R.id.liebiao);
        waitFor(() -> rows.getChildCount() > 1);
        rows.getChildAt(0).findViewById(R.id.Switch).performClick();
        rows.getChildAt(1).findViewById(R.id.Switch).performClick();
        rows.getChildAt(1).findViewById(R.id.Switch).performClick();
        questions.findViewById(R.id.search).performClick();
        waitFor(questions::isFinishing);
        assertEquals(Integer.valueOf(1), v.answers.get(1));
        assertEquals(Integer.valueOf(2), v.answers.get(2));

        hub.findViewById(R.id.Publish).performClick();
        waitFor(() -> me.issue == 1);
        HeaderGridView grid = signUp(2).findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() > 0 && texts(grid).contains(me.myBianma));
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(me.myBianma)) {
                HomeTest.tapItem(grid, grid.getFirstVisiblePosition() + i);
                break;
            }
        }
        Job_InfoActivity info = waitForScreen(Job_InfoActivity.class);
        waitFor(() -> texts(info.findViewById(R.id.viewpager)).contains(me.alias()));
        assertTrue(texts(info.findViewById(R.id.viewpager)).containsAll(java.util.Arrays.asList("Catholic", "Caregiver",
                "Sons: 1  Age: 4", "Tagalog", "Singapore", "Philippines")));
    }

    /** C10: academic and other certificates added, edited and deleted through AddJiaoYuActivity. */
    @Test
    public void certificates() {
        MYJob_InfoActivity hub = hub(signUp(1));
        Resume v = me().resume;
        JiaoyuZhengshuActivity academic = open(hub, R.id.my_xueli, JiaoyuZhengshuActivity.class);
        academic.findViewById(R.id.fab).performClick();
        AddJiaoYuActivity add = waitForScreen(AddJiaoYuActivity.class);
        assertEquals(add.getString(R.string.Academic_Cert2), text(add, R.id.tititil));
        type(add, R.id.Name, "High school diploma");
        type(add, R.id.Content, "St. Mary's");
        add.findViewById(R.id.Year).performClick();
        DatePickerDialog year = (DatePickerDialog) ShadowDialog.getLatestDialog();
        year.updateDate(2008, 0, 1);
        assertFalse(String.valueOf(shadowOf(year).getTitle()).contains("信用卡"));
        year.dismiss();
        assertEquals("2008", text(add, R.id.Year));
        add.findViewById(R.id.Save).performClick();
        waitFor(add::isFinishing);
        assertEquals("High school diploma|St. Mary's|2008|1", v.certs.get(0).optString("name") + "|"
                + v.certs.get(0).optString("content") + "|" + v.certs.get(0).optString("time") + "|" + v.certs.get(0).optInt("type"));

        resume(academic);
        ListView list = academic.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 1);
        HomeTest.tapItem(list, 0);
        AddJiaoYuActivity edit = waitForScreen(AddJiaoYuActivity.class);
        assertEquals("St. Mary's", text(edit, R.id.Content));
        type(edit, R.id.Name, "Diploma");
        edit.findViewById(R.id.Save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Diploma", v.certs.get(0).optString("name"));

        resume(academic);
        waitFor(() -> texts(list).contains("Diploma"));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getCount() == 0);
        assertTrue(v.certs.isEmpty());

        SkillZhengshuActivity other = open(hub, R.id.SkillQua, SkillZhengshuActivity.class);
        other.findViewById(R.id.fab).performClick();
        AddJiaoYuActivity skill = waitForScreen(AddJiaoYuActivity.class);
        assertEquals(skill.getString(R.string.Other_Cert2), text(skill, R.id.tititil));
        type(skill, R.id.Name, "Caregiver course");
        skill.findViewById(R.id.Save).performClick();
        waitFor(skill::isFinishing);
        resume(other);
        waitFor(() -> texts(other.findViewById(R.id.listView)).contains("Caregiver course"));
        assertEquals(2, v.certs.get(0).optInt("type"));
    }

    /** C11: the helper's work experiences listed from her résumé, one added and then edited. */
    @Test
    public void workExperience() throws Exception {
        MYJob_InfoActivity hub = hub(signUp(1));
        Resume v = me().resume;
        jinyangActivity list = open(hub, R.id.jinyang, jinyangActivity.class);
        list.findViewById(R.id.fab).performClick();
        jingyangActivity add = waitForScreen(jingyangActivity.class);
        java.lang.reflect.Field types = jingyangActivity.class.getDeclaredField("word_arr");
        types.setAccessible(true);
        waitFor(() -> {
            try {
                return types.get(add) != null;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        type(add, R.id.title, "Helper for a family of five");
        type(add, R.id.content, "Cooking, child care");
        type(add, R.id.family_size, "5");
        type(add, R.id.son_num, "1");
        type(add, R.id.cause, "Contract finished");
        add.findViewById(R.id.Country).performClick();
        pickCountry(add, "Singapore");
        add.findViewById(R.id.master_country).performClick();
        pickCountry(add, "China");
        choose(add, R.id.wrod_type, "Caregiver");
        date(add, R.id.start_time, 2015, 3, 1);
        date(add, R.id.end_time, 2018, 2, 28);
        choose(add, R.id.recommendations_list, add.getString(R.string.Cancel));
        choose(add, R.id.recommendations_list, add.getString(R.string.Yes));
        add.findViewById(R.id.Save).performClick();
        waitFor(() -> "Saved".equals(toast()));
        JSONObject e = v.experiences.get(0);
        assertEquals("Helper for a family of five|SG|CN|2|2015-3-1|2018-2-28|5|1|0|Contract finished", String.join("|",
                e.optString("title"), e.optString("Country"), e.optString("master_country"), e.optString("work_type"),
                e.optString("start_time"), e.optString("end_time"), e.optString("family_size"), e.optString("son_num"),
                e.optString("recommendations"), e.optString("cause")));

        resume(list);
        ListView rows = list.findViewById(R.id.jinyang_list);
        waitFor(() -> rows.getCount() == 1);
        waitFor(() -> texts(rows).containsAll(java.util.Arrays.asList("Caregiver", "Singapore", "2015-3-1")));
        HomeTest.tapItem(rows, 0);
        jingyangActivity edit = waitForScreen(jingyangActivity.class);
        assertEquals("Cooking, child care", text(edit, R.id.content));
        type(edit, R.id.title, "Live-in helper");
        edit.findViewById(R.id.Save).performClick();
        waitFor(() -> e.optString("title").equals("Live-in helper"));
        assertEquals(1, v.experiences.size());
        assertEquals("SG|CN|2", e.optString("Country") + "|" + e.optString("master_country") + "|" + e.optString("work_type"));
    }

    /** C12, C13: the "other" dates of her résumé; her wish list of job posts, and one of them opened. */
    @Test
    public void otherDatesAndWishList() {
        HomeActivity home = signUp(1);
        User me = me(), boss = new User();
        synchronized (backend) {
            me.resume.eeoc = "31 Dec 2018";
            me.resume.edow = "1 Mar 2019";
            boss.id = backend.next("user");
            boss.level = 2;
            boss.name = "Peter";
            boss.myBianma = String.format("HK%06d", boss.id);
            backend.users.add(boss);
            for (int i = 1; i <= 11; i++) {
                Hiring h = new Hiring();
                h.id = 100 + i;
                h.userId = boss.id;
                h.status = 1;
                h.workCode = "Post " + i;
                h.nationality = "HK";
                backend.hirings.add(h);
                me.collects.put(h.id, 1000L * i);
            }
        }
        MYJob_InfoActivity hub = hub(home);
        qitashijianActivity other = open(hub, R.id.qitashijian, qitashijianActivity.class);
        waitFor(() -> text(other, R.id.eeoc).equals("31 Dec 2018"));
        assertEquals("1 Mar 2019", text(other, R.id.edow));

        HomeTest.tapItem(HomeTest.shown(home).getView().findViewById(R.id.listView), 1);
        Like_BoosActivity wishes = waitForScreen(Like_BoosActivity.class);
        ListView list = wishes.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 10);
        HomeTest.tapItem(list, 0);
        Boss_InfoActivity post = waitForScreen(Boss_InfoActivity.class);
        assertEquals(111, post.getIntent().getIntExtra("id", 0));
        list.setSelection(9);
        idle(100);
        long t = SystemClock.uptimeMillis();
        View pull = wishes.findViewById(R.id.springview);
        for (int y = 600; y >= 0; y -= 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 600 ? MotionEvent.ACTION_DOWN : y == 0 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        waitFor(() -> list.getCount() == 11);
    }
}
