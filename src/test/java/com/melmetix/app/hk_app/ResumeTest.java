package com.melmetix.app.hk_app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.melmetix.app.hk_app.My_Job.Introduce_oneself_toActivity;
import com.melmetix.app.hk_app.My_Job.MYJob_InfoActivity;
import com.melmetix.app.hk_app.My_Job.UpdateNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.User;

import static org.junit.Assert.assertEquals;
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
}
