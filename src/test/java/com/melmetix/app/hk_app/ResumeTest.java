/*
 * Drives a signed-in helper's profile screens under Robolectric, tapping views by id and polling
 * until the in-process backend's User and Resume objects change. Most tests sign up, open the
 * profile hub, open an editing screen from one of its rows, fill fields through the shared type,
 * date, choose and country helpers, save, and then check both the stored résumé fields and what
 * the screen shows when reopened. Some steps hold the backend's monitor so a tap lands before a
 * screen's option lists are filled. published signs up a second account and returns the texts it
 * is shown of the helper's résumé, so tests can check what an employer sees.
 */
package com.melmetix.app.hk_app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Job.*;
import com.melmetix.app.hk_app.My_Job.addJiaoyu.AddJiaoYuActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Hiring;
import backend.Resume;
import backend.User;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Area C: a helper edits her own profile and résumé, from the My tab or the home title. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest extends Harness {

    /**
     * findViewById returns null for an id missing from the activity's layout, so a wrong id fails
     * here with a NullPointerException.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The signed-in helper's profile hub, opened from the My tab, once details have filled it. */
    static MYJob_InfoActivity hub(HomeActivity home) {
        myTab(home).findViewById(R.id.myinfo).performClick();
        MYJob_InfoActivity hub = waitForScreen(MYJob_InfoActivity.class);
        // Returning as soon as the screen starts would let callers read fields that still hold
        // layout defaults; the prefixed code appearing is taken as the sign that loading has
        // finished.
        waitFor(() -> text(hub, R.id.my_bianma).startsWith("HK"));
        return hub;
    }

    /** Taps the view with this id and returns the screen it starts. */
    static <T extends Activity> T open(Activity a, int id, Class<T> c) {
        click(a, id);
        return waitForScreen(c);
    }

    /** The view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        // EditText extends TextView, so it is excluded explicitly: an input that happens to hold
        // the same text must not be returned in place of a label or chip.
        if (root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // Depth-first in child order, and the first match wins, so later duplicates are never
        // reached; the instanceof test in the loop condition also guards the cast, so a leaf ends
        // with no iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Taps the row that opens the country picker, then selects by name; the cast throws
     * ClassCastException if a is not an AppCompatActivity.
     */
    static void country(Activity a, int id, String name) {
        click(a, id);
        pickCountry((androidx.appcompat.app.AppCompatActivity) a, name);
    }

    /** Brings a screen back to the front, as after the one it opened has closed. */
    static void resume(Activity a) {
        // Called after an editor closes and before the list screen's rows are read, so the parent
        // goes through onResume again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /**
     * Each key's string form is followed by a bar, and optString gives "" for a missing key, so
     * the slot stays in place: keys name, type on {name:"A", type:1} give "A|1|".
     */
    static String values(JSONObject o, String... keys) {
        StringBuilder s = new StringBuilder();
        for (String k : keys) {
            s.append(o.optString(k)).append('|');
        }
        return s.toString();
    }

    /** C1, C2, C3, C4, C5: the hub from the home title and the My tab; avatar, name, introduction, publish. */
    @Test
    public void hubAvatarNameIntroductionPublish() throws Exception {
        HomeActivity home = signUp(1);
        // Enters from the home title here, while hub() uses the My tab, so both ways into the hub
        // are covered.
        MYJob_InfoActivity hub = open(home, R.id.text_title, MYJob_InfoActivity.class);
        User me = me();
        waitFor(() -> text(hub, R.id.my_bianma).equals(me.myBianma));
        assertEquals("Maria", text(hub, R.id.name));
        // contains rather than equals, since the phone view may hold more than the bare number.
        assertTrue(text(hub, R.id.phone_yz).contains(lastPhone()));
        assertEquals(hub.getString(R.string.Unpublished), text(hub, R.id.text_Published));

        // A real 60 by 80 JPEG is written to the cache dir, so the app has an actual image to read
        // from the returned URI.
        File jpg = new File(hub.getCacheDir(), "me.jpg");
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        click(hub, R.id.mian_img);
        // The avatar tap must start a GET_CONTENT request for a result; the test answers it itself
        // with the file's URI.
        Intent gallery = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(hub).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // Success is read on the server side: the stored head address becomes non-empty.
        waitFor(() -> !me.headAdd.isEmpty());

        click(hub, R.id.Publish);
        // The issue flag turns to 1 first; the label change is awaited separately because the
        // screen updates after the response.
        waitFor(() -> me.issue == 1);
        waitFor(() -> text(hub, R.id.text_Published).equals(hub.getString(R.string.Published3)));

        UpdateNameActivity name = open(hub, R.id.shezhiname, UpdateNameActivity.class);
        assertEquals("Maria", text(name, R.id.name));
        type(name, R.id.name, "Rosa");
        // This button saves the name; the screen finishing is the sign that the request has
        // completed.
        click(name, R.id.tuichudenglu);
        waitFor(name::isFinishing);
        assertEquals("Rosa", me.name);

        Introduce_oneself_toActivity intro = open(hub, R.id.More_job_ziwojieshao, Introduce_oneself_toActivity.class);
        type(intro, R.id.More_job_descriptions, "Ten years of child care");
        click(intro, R.id.save);
        waitFor(() -> "Saved".equals(toast()));
        assertEquals("Ten years of child care", me.selfIntroduce);

        // A fresh hub, opened from the My tab, shows that name and introduction come back from the
        // server and not from the old screen.
        MYJob_InfoActivity again = hub(home);
        waitFor(() -> text(again, R.id.name).equals("Rosa"));
        assertEquals("Ten years of child care", text(again, R.id.More_job_ziwojieshao));
        // The head address the backend stores must equal the one the app keeps in Constantss after
        // the upload.
        assertEquals(backend.head(me), Constantss.gethead_add_z());
        intro = open(again, R.id.ziwojieshao, Introduce_oneself_toActivity.class);
        assertEquals("Ten years of child care", text(intro, R.id.More_job_descriptions));

        backend.revoke(me, false);   // her session ended on the server: the upload is refused
        click(again, R.id.mian_img);
        // The same picker round trip as before; this time the refusal is visible only as a toast.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        waitFor(() -> "Unauthenticated".equals(toast()));
    }

    /** C6, C7, C8, C9: basic information, family, skills and languages, questionnaire; an employer then finds her (B3, B5). */
    @Test
    public void basicInfoFamilySkillsQuestionnaire() {
        MYJob_InfoActivity hub = hub(signUp(1));
        User me = me();
        Resume v = me.resume;

        ziliaotoActivity basic;
        synchronized (backend) {   // the option lists have not arrived yet: a picker opens nothing
            basic = open(hub, R.id.ziliao, ziliaotoActivity.class);
            // All seven pickers are tapped while their lists are still empty; none of them may
            // open a dialog.
            for (int picker : new int[] {R.id.working, R.id.education, R.id.pinqing, R.id.word_type, R.id.zongjiao, R.id.huanying, R.id.xingbie}) {
                click(basic, picker);
            }
        }
        // After the lock is released the screen fills; the gender row still reading Unselected
        // shows that the early tap picked nothing.
        waitFor(() -> text(basic, R.id.xingbie).equals(basic.getString(R.string.Unselected)));
        assertTrue(texts(basic.getWindow().getDecorView()).contains("Region"));   // her own region's label
        type(basic, R.id.Address, "Tsuen Wan");
        date(basic, R.id.shengri, 1990, 5, 13);
        country(basic, R.id.guoji, "Philippines");
        country(basic, R.id.workplace, "Singapore");
        choose(basic, R.id.xingbie, "Female");
        choose(basic, R.id.zongjiao, "Catholic");
        choose(basic, R.id.working, basic.getString(R.string.Ex_HK));
        click(basic, R.id.Save);
        waitFor(() -> "Success".equals(toast()));
        // Pickers store indexes, not labels: Female becomes sex 2, Catholic faith 2 and Ex_HK
        // working 4, while countries become two-letter codes and the birth date is kept without
        // zero padding.
        assertEquals("Tsuen Wan PH SG 1990-5-13 2 2 4", String.join(" ", me.region, me.nationality, v.workplace, v.birth)
                + " " + v.sex + " " + v.faith + " " + v.working);

        jiatingbeijinActivity family = open(hub, R.id.jiatingbeijin, jiatingbeijinActivity.class);
        // Waits until the latest dialog is no longer showing before typing into the family fields.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(family, R.id.son_count, "1");
        type(family, R.id.son_age, "4");
        click(family, R.id.Save);
        waitFor(() -> "Saved".equals(toast()));
        // The typed counts are stored as numbers and read back here as 1 and 4.
        assertEquals("1 4", v.sonNum + " " + v.sonAge);

        synchronized (backend) {   // before the lists arrive Save sends nothing, and the back arrow leaves
            Requirements_for_foreign_domestic_helpersActivity early = open(hub, R.id.jineng, Requirements_for_foreign_domestic_helpersActivity.class);
            click(early, R.id.Save);
            click(early, R.id.fanhui);
            assertTrue(early.isFinishing());
        }
        Requirements_for_foreign_domestic_helpersActivity skills = open(hub, R.id.jineng, Requirements_for_foreign_domestic_helpersActivity.class);
        View chips = skills.findViewById(R.id.neirong), languages = skills.findViewById(R.id.language_jineng_AutoNewLineLayout);
        // Chips and language tags are found by their visible text inside their own containers,
        // once both have been filled.
        waitFor(() -> find(chips, "Chinese cooking") != null && find(languages, "Tagalog") != null);
        find(chips, "Chinese cooking").performClick();
        find(languages, "Tagalog").performClick();
        click(skills, R.id.Save);
        // Tagalog is stored as language id 104 and Chinese cooking as skill id 1, both from the
        // same Save.
        waitFor(() -> v.languages.contains(104));
        assertEquals("[1]", v.skills.toString());

        TiwenActivity questions;
        synchronized (backend) {   // before the questions arrive submit sends nothing
            questions = open(hub, R.id.Tiwen, TiwenActivity.class);
            click(questions, R.id.search);
        }
        ViewGroup rows = questions.findViewById(R.id.liebiao);
        // At least two rows are needed, since the first two switches are toggled.
        waitFor(() -> rows.getChildCount() > 1);
        // Row 0 is switched once and row 1 twice; the answers then hold question 1 at 1 and
        // question 2 at 2, so the second tap moved row 1 on again.
        rows.getChildAt(0).findViewById(R.id.Switch).performClick();
        rows.getChildAt(1).findViewById(R.id.Switch).performClick();
        rows.getChildAt(1).findViewById(R.id.Switch).performClick();
        click(questions, R.id.search);
        waitFor(questions::isFinishing);
        // startsWith, because answers for further questions follow in the map.
        assertTrue(v.answers.toString().startsWith("{1=1, 2=2, "));

        assertTrue(published(hub, me).containsAll(Arrays.asList("Catholic", "Sons: 1  Age: 4", "Tagalog", "Singapore")));
    }

    /** Publishes her résumé from the hub; a new employer then finds her in the home grid: the texts of her profile. */
    static List<String> published(MYJob_InfoActivity hub, User me) {
        // Publishing is required for the helper to appear in another account's grid.
        click(hub, R.id.Publish);
        waitFor(() -> me.issue == 1);
        HeaderGridView grid = signUp(2).findViewById(R.id.gridView);
        waitFor(() -> texts(grid).contains(me.myBianma));
        // Only laid-out children are scanned, so the adapter position is the first visible
        // position plus the child index; every matching child gets tapped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(me.myBianma)) {
                tapItem(grid, grid.getFirstVisiblePosition() + i);
            }
        }
        View info = waitForScreen(Job_InfoActivity.class).findViewById(R.id.viewpager);
        // The detail pager fills after the screen starts, so its texts are read only once the
        // alias is shown.
        waitFor(() -> texts(info).contains(me.alias()));
        return texts(info);
    }

    /** C10: academic and other certificates added, edited and deleted through AddJiaoYuActivity. */
    @Test
    public void certificates() {
        MYJob_InfoActivity hub = hub(signUp(1));
        Resume v = me().resume;
        JiaoyuZhengshuActivity academic = open(hub, R.id.my_xueli, JiaoyuZhengshuActivity.class);
        AddJiaoYuActivity add = open(academic, R.id.fab, AddJiaoYuActivity.class);
        // The same editor serves both certificate kinds; its title shows which one opened it.
        assertEquals(add.getString(R.string.Academic_Cert2), text(add, R.id.tititil));
        type(add, R.id.Name, "High school diploma");
        type(add, R.id.Content, "St. Mary's");
        click(add, R.id.Year);
        // The year field opens a DatePickerDialog; after it is dismissed only the year is shown
        // and saved.
        DatePickerDialog year = (DatePickerDialog) ShadowDialog.getLatestDialog();
        year.updateDate(2008, 0, 1);
        assertFalse(String.valueOf(shadowOf(year).getTitle()).contains("信用卡"));
        year.dismiss();
        assertEquals("2008", text(add, R.id.Year));
        click(add, R.id.Save);
        waitFor(add::isFinishing);
        // Type 1 marks an academic certificate, and time holds the year alone.
        assertEquals("High school diploma|St. Mary's|2008|1|", values(v.certs.get(0), "name", "content", "time", "type"));

        resume(academic);
        ListView list = academic.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 1);
        // Tapping a row reopens the same editor with that certificate's fields filled in.
        tapItem(list, 0);
        AddJiaoYuActivity edit = waitForScreen(AddJiaoYuActivity.class);
        assertEquals("St. Mary's", text(edit, R.id.Content));
        type(edit, R.id.Name, "Diploma");
        click(edit, R.id.Save);
        waitFor(edit::isFinishing);
        // The edit replaces the entry in place, so index 0 holds the new name and no second entry
        // appears.
        assertEquals("Diploma", v.certs.get(0).optString("name"));

        resume(academic);
        waitFor(() -> texts(list).contains("Diploma"));
        // The long-click listener is invoked directly; its confirmation AlertDialog deletes on the
        // positive button.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getCount() == 0);
        assertTrue(v.certs.isEmpty());

        SkillZhengshuActivity other = open(hub, R.id.SkillQua, SkillZhengshuActivity.class);
        AddJiaoYuActivity skill = open(other, R.id.fab, AddJiaoYuActivity.class);
        assertEquals(skill.getString(R.string.Other_Cert2), text(skill, R.id.tititil));
        type(skill, R.id.Name, "Caregiver course");
        click(skill, R.id.Save);
        waitFor(skill::isFinishing);
        // Type 2 marks the other kind; the list was emptied above, so the new certificate is again
        // at index 0.
        assertEquals("Caregiver course|2|", values(v.certs.get(0), "name", "type"));
    }

    /** C11: the helper's work experiences listed from her résumé, one added and then edited. */
    @Test
    public void workExperience() throws Exception {
        MYJob_InfoActivity hub = hub(signUp(1));
        Resume v = me().resume;
        jinyangActivity list = open(hub, R.id.jinyang, jinyangActivity.class);
        jingyangActivity add;
        synchronized (backend) {   // before the work types arrive the field opens nothing
            add = open(list, R.id.fab, jingyangActivity.class);
            click(add, R.id.wrod_type);
        }
        // word_arr becoming non-null shows the work types have loaded; choose would find no option
        // before then.
        waitFor(() -> field(add, "word_arr") != null);
        type(add, R.id.title, "Helper for a family of five");
        type(add, R.id.content, "Cooking, child care");
        country(add, R.id.Country, "Singapore");
        country(add, R.id.master_country, "China");
        choose(add, R.id.wrod_type, "Caregiver");
        date(add, R.id.start_time, 2015, 3, 1);
        date(add, R.id.end_time, 2018, 2, 28);
        // The recommendation picker is first cancelled, which leaves it unchanged, and then
        // answered Yes, which is stored as 0 below.
        choose(add, R.id.recommendations_list, add.getString(R.string.Cancel));
        choose(add, R.id.recommendations_list, add.getString(R.string.Yes));
        click(add, R.id.Save);
        waitFor(() -> "Saved".equals(toast()));
        JSONObject e = v.experiences.get(0);
        // Countries are stored as codes and the work type as index 2, while start and end keep the
        // picked dates unpadded.
        assertEquals("Helper for a family of five|SG|CN|2|2015-3-1|2018-2-28|0|", values(e, "title", "Country",
                "master_country", "work_type", "start_time", "end_time", "recommendations"));

        resume(list);
        ListView rows = list.findViewById(R.id.jinyang_list);
        // The list shows labels and not codes, such as Caregiver and Singapore where the résumé
        // stores 2 and SG.
        waitFor(() -> texts(rows).containsAll(Arrays.asList("Caregiver", "Singapore", "2015-3-1")));
        tapItem(rows, 0);
        jingyangActivity edit = waitForScreen(jingyangActivity.class);
        assertEquals("Cooking, child care", text(edit, R.id.content));
        type(edit, R.id.title, "Live-in helper");
        click(edit, R.id.Save);
        // e is the same object the backend holds, so the edit is seen through it without fetching
        // the entry again.
        waitFor(() -> e.optString("title").equals("Live-in helper"));
        assertEquals(1, v.experiences.size());
        // Saving only the title leaves the other fields as they were, and no second entry is
        // added.
        assertEquals("SG|CN|2|", values(e, "Country", "master_country", "work_type"));
    }

    /** C12, C13: the "other" dates of her résumé, picked, saved, shown again and to an employer; her wish list of job posts, paged by a pull, and one opened. */
    @Test
    public void otherDatesAndWishList() {
        HomeActivity home = signUp(1);
        User me = lastUser(), boss = member(2, "John", "Chan");
        int newest = 0;
        // Seeds posts and collections straight on the backend objects while holding its monitor.
        synchronized (backend) {
            me.resume.edow = "2027-7-1";   // saved before
            // Eleven posts owned by the second user, each collected at 1000 ms times its index, so
            // the eleventh is the most recent and its id is kept in newest.
            for (int i = 1; i <= 11; i++) {
                Hiring h = new Hiring();
                h.id = backend.next("hiring");
                newest = i == 11 ? h.id : newest;
                h.userId = boss.id;
                h.status = 1;
                backend.hirings.add(h);
                me.collects.put(h.id, 1000L * i);
            }
        }
        MYJob_InfoActivity hub = hub(home);
        qitashijianActivity other = open(hub, R.id.qitashijian, qitashijianActivity.class);
        // The value seeded above must appear before any dates are picked.
        waitFor(() -> text(other, R.id.edow).equals("2027-7-1"));
        date(other, R.id.eeoc, 2027, 6, 30);
        date(other, R.id.vdop, 2030, 1, 15);
        date(other, R.id.vdowv, 2027, 7, 31);
        click(other, R.id.Save);
        waitFor(() -> "Saved".equals(toast()));
        // A new screen proves that the three picked dates were saved and not only shown.
        qitashijianActivity again = open(hub, R.id.qitashijian, qitashijianActivity.class);
        waitFor(() -> text(again, R.id.vdowv).equals("2027-7-31"));
        List<String> shown = Arrays.asList("2027-6-30", "2030-1-15", "2027-7-31", "2027-7-1");
        assertEquals(shown, Arrays.asList(text(again, R.id.eeoc), text(again, R.id.vdop), text(again, R.id.vdowv), text(again, R.id.edow)));

        myMenu(home, R.string.Wist_List);
        Like_BoosActivity wishes = waitForScreen(Like_BoosActivity.class);
        ListView list = wishes.findViewById(R.id.listView);
        // The first page holds ten of the eleven; the most recently collected post is first, as
        // the tap below checks.
        waitFor(() -> list.getCount() == 10);
        tapItem(list, 0);
        assertEquals(newest, waitForScreen(Boss_InfoActivity.class).getIntent().getIntExtra("id", 0));
        // The pull loads the next page, bringing the count to eleven.
        pull(wishes.findViewById(R.id.springview), false);
        waitFor(() -> list.getCount() == 11);
        // The employer's view of the published résumé must carry all four dates.
        assertTrue(published(hub, me).containsAll(shown));
    }
}
