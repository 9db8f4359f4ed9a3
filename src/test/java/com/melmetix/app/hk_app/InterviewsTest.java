/*
 * Robolectric tests that drive the interview screens end to end against the harness backend. The
 * other party is played by posting forms as that user through MessagesTest.as. Their phone is
 * played by a WebSocket from online(), which records the socket types it receives. Each test then
 * checks the backend's notice or call state through Interviews.of(backend), or checks what the
 * screens show. pickSlot and ring are shared steps, and last() reads the most recently created
 * notice.
 */
package com.melmetix.app.hk_app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melmetix.app.hk_app.Interview.Job_InterviewActivity;
import com.melmetix.app.hk_app.Message.InterviewContentActivity;
import com.melmetix.app.hk_app.Message.InterviewContentFindActivity;
import com.melmetix.app.hk_app.Message.MessageALLActivity;
import com.melmetix.app.hk_app.Tonghua.ShiPingActivity;
import com.melmetix.app.hk_app.Tonghua.YuyinActivity;
import com.melmetix.app.hk_app.tishi.ToastLaiDianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Interviews;
import backend.User;
import okhttp3.WebSocket;

import static com.melmetix.app.hk_app.MessagesTest.as;
import static com.melmetix.app.hk_app.MessagesTest.messagesTab;
import static com.melmetix.app.hk_app.MessagesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InterviewsTest extends Harness {

    /** Picks a date and a time in the pickers a tap on these two views opens. */
    static void pickSlot(Job_InterviewActivity a, int date, int time, int day, int hour) {
        date(a, date, 2031, 1, day);
        a.findViewById(time).performClick();
        // The click above has just opened the time picker, so the latest dialog is that picker;
        // reading it before the click would get a stale dialog.
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always 30, so hour 9 is stored as "09:30", as the expected strings below
        // show.
        t.updateTime(hour, 30);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    static Interviews.Notice last() {
        List<Interviews.Notice> all = Interviews.of(backend).notices;
        // Throws IndexOutOfBoundsException when the backend holds no notices, so call it only
        // after a notice has been created.
        return all.get(all.size() - 1);
    }

    /** F8: an employer asks a helper from her profile for a video interview at three times. */
    @Test
    public void employerRequestsInterview() {
        // Ana is the only helper created, and the forId assertion below expects the profile that
        // opens to be hers.
        User ana = HomeTest.helper("Ana");
        HomeActivity home = signUp(2);
        openProfile(home).findViewById(R.id.Ask_for_an_interview).performClick();
        Job_InterviewActivity ask = waitForScreen(Job_InterviewActivity.class);
        // Days 5, 6 and 7 of January 2031 at 9, 14 and 16 hours become "2031-1-5 09:30", "2031-1-6
        // 14:30" and "2031-1-7 16:30" in the asserted string.
        pickSlot(ask, R.id.date1, R.id.time1, 5, 9);
        pickSlot(ask, R.id.date2, R.id.time2, 6, 14);
        pickSlot(ask, R.id.date3, R.id.time3, 7, 16);
        ((Spinner) ask.findViewById(R.id.spinner2)).setSelection(1);
        idle(100);
        ask.findViewById(R.id.tijiao).performClick();
        // Reading last() only after the screen finishes ensures the submitted notice is already in
        // the backend.
        waitFor(ask::isFinishing);
        Interviews.Notice n = last();
        assertEquals(ana.id, n.forId);
        assertEquals(2, n.type);
        assertEquals("2031-1-5 09:30|2031-1-6 14:30|2031-1-7 16:30", n.time + "|" + n.time2 + "|" + n.time3);
    }

    /** F9 to F13 and F15: the invitee lists, searches, opens, chats, picks a time, accepts, calls; the call ends when the peer hangs up. */
    @Test
    public void inviteeAnswersAndCalls() throws Exception {
        User ana = HomeTest.helper("Ana");
        User bo = HomeTest.helper("Bo");
        HomeActivity home = signUp(2);
        User me = me();
        as(ana, "createInterviewNotices", "for_id", "" + me.id, "time", "2031-2-1 10:00", "time2", "2031-2-2 10:00",
                "time3", "2031-2-3 10:00", "other_time", "", "type", "1", "hiring_id", "0");
        // Taken before Bo's notice is created, so n stays Ana's notice even after the second
        // request.
        Interviews.Notice n = last();
        as(bo, "createInterviewNotices", "for_id", "" + me.id, "time", "2031-3-1 10:00", "time2", "2031-3-2 10:00",
                "time3", "2031-3-3 10:00", "other_time", "", "type", "2", "hiring_id", "0");

        LMessageFragment tab = messagesTab(home, 0);
        ListView list = tab.interviewFragment.getView().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Bo's notice was created second and is expected in row 0.
        assertTrue(row(list, 0).contains("Bo Santos | Awaiting reply"));
        tab.getView().findViewById(R.id.button_searchd).performClick();
        TextView search = tab.getView().findViewById(R.id.title);
        search.setText("ana");
        // The lowercase query "ana" is expected to match only Ana's row, which brings the list
        // down to one entry.
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getCount() == 1);

        tapItem(list, 0);
        InterviewContentActivity open = waitForScreen(InterviewContentActivity.class);
        // The details load after the screen opens, so the test waits for the alias before reading
        // any field.
        waitFor(() -> "Ana Santos".equals(text(open, R.id.user_alias)));
        assertEquals("2031-2-2 10:00", text(open, R.id.time2));
        open.findViewById(R.id.messagess).performClick();
        MessageALLActivity chat = waitForScreen(MessageALLActivity.class);
        assertEquals("Ana Santos", text(chat, R.id.name));
        // Finishing the chat returns to the still-open content screen, whose time buttons are used
        // next.
        chat.finish();
        open.findViewById(R.id.time2_click).performClick();
        open.findViewById(R.id.Save_add).performClick();
        waitFor(open::isFinishing);
        // n is the backend's own notice object, so saving time2 shows up directly as choice 2.
        assertEquals(2, n.choice);

        tapItem(list, 0);
        InterviewContentActivity again = waitForScreen(InterviewContentActivity.class);
        waitFor(() -> ((TextView) again.findViewById(R.id.user_alias)).getText().length() > 0);
        again.findViewById(R.id.pass).performClick();
        waitFor(again::isFinishing);
        assertEquals(1, n.agreement);
        // Selecting the interview sub-tab again reloads the unfiltered list with both notices.
        messagesTab(home, 0);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // Long-pressing position 1 picks the row other than Ana's accepted notice. The positive
        // button then deletes it, leaving only the row marked Accepted2.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, 0).contains(home.getString(R.string.Accepted2)));

        // A concurrent list, because OkHttp delivers socket messages on its own threads while
        // waitFor polls this list from the test thread.
        List<Integer> anas = new CopyOnWriteArrayList<>();
        WebSocket anaPhone = online(ana, anas);
        tapItem(list, 0);
        InterviewContentFindActivity accepted = waitForScreen(InterviewContentFindActivity.class);
        waitFor(() -> "2031-2-2 10:00".equals(text(accepted, R.id.z_time)));
        accepted.findViewById(R.id.call).performClick();
        YuyinActivity voice = waitForScreen(YuyinActivity.class);
        assertEquals("Ana Santos", text(voice, R.id.name));
        // Opening the voice screen must not start the player held in Constantss.
        assertFalse(Constantss.getmMediaPlayer1().isPlaying());
        // Ana's socket receiving 806 shows that the call request reached her.
        waitFor(() -> anas.contains(806));
        // Ana hangs up with socket type 8064, which should finish the voice screen.
        anaPhone.send("{\"socket_type\":8064}");
        waitFor(voice::isFinishing);
        // Code 1000 is the WebSocket normal closure.
        anaPhone.close(1000, "");
    }

    /** The other side starts the call of interview n to me; returns my incoming-call prompt. */
    static ToastLaiDianActivity ring(User from, Interviews.Notice n, User me, boolean video) throws Exception {
        // The path is a full URL, so as() posts it unchanged instead of prefixing "api/". The
        // video flag chooses between the Video and Voice guide endpoints.
        as(from, backend.base() + "index/Chart/get" + (video ? "Video" : "Voice") + "Guide", "user_id", "" + from.id,
                "interview_id", "" + n.id, "for_id", "" + me.id);
        return waitForScreen(ToastLaiDianActivity.class);
    }

    /** F14 and F15: the callee answers a voice call and hangs up; calls the caller cancels; a rejected video call; the push dialog. */
    @Test
    public void calleeAnswersAndRejects() throws Exception {
        User ana = HomeTest.helper("Ana");
        HomeActivity home = signUp(2);
        User me = me();
        as(ana, "createInterviewNotices", "for_id", "" + me.id, "time", "2031-2-1 10:00", "time2", "", "time3", "",
                "other_time", "", "type", "1", "hiring_id", "0");
        Interviews.Notice n = last();
        // The notice is accepted with its first time, so that calls can be made on it.
        as(me, "answerInterviews/" + n.id, "agreement", "1", "choice", "1", "other_time", "");
        List<Integer> anas = new CopyOnWriteArrayList<>();
        WebSocket anaPhone = online(ana, anas);

        ToastLaiDianActivity prompt = ring(ana, n, me, false);
        assertEquals(home.getString(R.string.Answer_Voice_Call) + "|Ana Santos", text(prompt, R.id.title) + "|" + text(prompt, R.id.name));
        prompt.findViewById(R.id.tongyi).performClick();
        YuyinActivity voice = waitForScreen(YuyinActivity.class);
        // The token handed to the voice screen must equal the one the backend issued for my call.
        assertEquals(Interviews.of(backend).call(me.id).token, voice.getIntent().getStringExtra("token"));
        voice.findViewById(R.id.jujue).performClick();
        // Hanging up on the voice screen sends 8064 to Ana.
        waitFor(() -> anas.contains(8064));

        ToastLaiDianActivity cancelled = ring(ana, n, me, false);
        // 8064 from the caller cancels a ringing prompt, not just a call in progress.
        anaPhone.send("{\"socket_type\":8064}");
        waitFor(cancelled::isFinishing);
        ToastLaiDianActivity video = ring(ana, n, me, true);
        assertEquals(home.getString(R.string.Answer_Video_Call), text(video, R.id.title));
        // For a video prompt, the caller's cancel is 8054.
        anaPhone.send("{\"socket_type\":8054}");
        waitFor(video::isFinishing);
        ring(ana, n, me, true).findViewById(R.id.jujue).performClick();
        // Rejecting a video prompt sends 8056 to the caller.
        waitFor(() -> anas.contains(8056));
        anaPhone.close(1000, "");

        // The push of a video call opens the app at the splash screen, and Home asks.
        Intent push = new Intent(home, SplashActivity.class).putExtra("shiping_data", "{\"for_id\":" + me.id
                + ",\"token\":\"rtc_1\",\"channelName\":\"c1\",\"head_add\":\"" + backend.head(ana) + "\",\"alias\":\"Ana\"}");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        waitForScreen(HomeActivity.class);
        // After the splash screen hands over to Home, the latest dialog is the incoming-call
        // question built from the push extra.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.Answer_Video_Call), ((TextView) ask.findViewById(R.id.title)).getText().toString());
        ask.onBackPressed();
        // The back key must not dismiss the call question.
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tongyi).performClick();
        // The token from the push data is passed through to the video screen.
        assertEquals("rtc_1", waitForScreen(ShiPingActivity.class).getIntent().getStringExtra("token"));

        // Rejected in a new process before Home has its details, and so its socket (the backend out of reach).
        backend.stop();
        try {
            Robolectric.buildActivity(SplashActivity.class, push).setup();
            waitForScreen(HomeActivity.class);
            Constantss.setsWebSocket(null);   // nor an earlier screen's socket, as in a new process
            Dialog reject = ShadowDialog.getLatestDialog();
            reject.findViewById(R.id.jujue).performClick();
            // Rejecting still has to close the dialog, even with no socket to send the rejection
            // on.
            assertFalse(reject.isShowing());
        } finally {
            // Restarted in finally so that later tests have a running backend even when an
            // assertion above fails.
            backend.start();
        }
    }
}
