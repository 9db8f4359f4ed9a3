/*
 * Robolectric tests of the forum tab, driven through the app's own screens against the in-process
 * backend that Harness starts. Each test puts posts or comments straight into the backend's Forum
 * lists, signs up to open Home, and then taps, pulls and types, idling the main looper until the
 * lists, texts or toasts reach the expected state. Between pulls, stopping and starting the
 * backend checks the error toast and that a later reload still works. Holding the backend's
 * monitor keeps two requests in flight at once. Reads of the backend's own records (posts, likes,
 * complaints) confirm what the screens sent.
 */
package com.melmetix.app.hk_app;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.google.android.material.tabs.TabLayout;
import com.melmetix.app.hk_app.Forum.ForumAddActivity;
import com.melmetix.app.hk_app.Forum.ForumContenrActivity;
import com.melmetix.app.hk_app.Forum.ForumSearchActivity;
import com.melmetix.app.hk_app.Forum.ForumSearchListActivity;
import com.melmetix.app.hk_app.Forum.ForunmZPinglunActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Forum;
import backend.User;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumTest extends Harness {

    /**
     * Asks Forum.of for the shared backend's forum at each use. Tests both add posts through it
     * and read its posts list to work out the counts they expect.
     */
    static Forum forum() {
        return Forum.of(backend);
    }

    /** Signs up and opens the Forum tab; returns the forum's view. */
    static View forumTab(int level) {
        // Chains signUp and tab. A new account of this level registers, Home's Forum tab is
        // tapped, and the root view of the visible fragment is returned. The tests find listView,
        // springview and mTabLayout in that view.
        return tab(signUp(level), R.id.navigation_Forum).getView();
    }

    /** The posts a list holds, top to bottom (scrolling shows them all). */
    static List<String> contents(ListView list) {
        List<String> out = new ArrayList<>();
        // getCount and getItemAtPosition go through the adapter, so every loaded row is read, not
        // only the rows laid out as children.
        for (int i = 0; i < list.getCount(); i++) {
            // Each item is cast to JSONObject. optString gives "" for a post without content
            // instead of throwing.
            out.add(((JSONObject) list.getItemAtPosition(i)).optString("content"));
        }
        return out;
    }

    /**
     * G1: the first topic shows 10 posts, newest first; a pull up brings the 11th (F1); a pull down after one that
     * failed still reloads (F2); another topic, opened while a page of the first is on its way, shows and pages its own.
     */
    @Test
    public void browseTopicsPullingForMore() {
        // Eleven posts go into each of topics 1 and 2, interleaved, so each topic has one post
        // more than the first page of 10 holds.
        User ana = member(1, "Ana", "Cruz");
        for (int i = 1; i <= 11; i++) {
            forum().add(ana, 1, "General tip " + i);
            forum().add(ana, 2, "Employment question " + i);
        }
        View f = forumTab(1);
        ListView list = f.findViewById(R.id.listView);
        // The first page shows 10 of topic 1's posts.
        waitFor(() -> list.getCount() == 10);
        // Newest first: row 0 is the last tip added, shown with its author's full name.
        assertTrue(texts(list.getChildAt(0)).containsAll(java.util.Arrays.asList("General tip 11", "Ana Cruz", "0")));
        // Counted from the backend rather than fixed at 11, because the backend lives across tests
        // and other tests add topic-1 posts. With only the seeded posts this is 11, so the pull up
        // grows the list from 10 to 11.
        long inTopic = forum().posts.stream().filter(p -> p.topic == 1).count();
        pull(f.findViewById(R.id.springview), false);
        waitFor(() -> list.getCount() == inTopic);
        assertTrue(contents(list).contains("General tip 1"));
        // With the backend stopped, a pull down fails and shows the toast "err".
        backend.stop();
        pull(f.findViewById(R.id.springview), true);
        waitFor(() -> "err".equals(toast()));
        // A post is added while the backend is down, and then the backend restarts. The next pull
        // down must reload in spite of the earlier failure and put the new post at the top.
        forum().add(ana, 1, "Fresh news");
        backend.start();
        pull(f.findViewById(R.id.springview), true);
        waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("Fresh news"));

        synchronized (backend) {   // the backend answers once both are asked for
            // The pull up for topic 1 and the switch to topic 2 are both made inside the lock, so
            // their replies come only after both requests are out. The list must end up showing
            // topic 2, not the late page of topic 1.
            pull(f.findViewById(R.id.springview), false);
            // Gives the pull's request time to leave before the tab is switched.
            idle(1000);
            ((TabLayout) f.findViewById(R.id.mTabLayout)).getTabAt(1).view.performClick();
        }
        waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("Employment question 11"));
        List<String> topic2 = new ArrayList<>();
        // Topic 2's contents, read from the backend, as the set every shown row must belong to.
        forum().posts.stream().filter(p -> p.topic == 2).forEach(p -> topic2.add(p.content));
        pull(f.findViewById(R.id.springview), false);
        // One pull up adds at most a second page of 10. With the eleven seeded posts this is
        // min(11, 20) = 11 rows.
        waitFor(() -> list.getCount() == Math.min(topic2.size(), 20));
        assertTrue(topic2.containsAll(contents(list)));
    }

    /** G1: Home rebuilt (as on a change of the phone's settings) while a pull waits; the old list's failed reply goes nowhere. */
    @Test
    public void replyAfterHomeIsRebuilt() {
        HomeActivity home = signUp(1);
        View f = tab(home, R.id.navigation_Forum).getView();
        // Waits for the three topic tabs, so the forum's first load has finished before the pull
        // starts.
        waitFor(() -> ((TabLayout) f.findViewById(R.id.mTabLayout)).getTabCount() == 3);
        pull(f.findViewById(R.id.springview), true);
        // recreate destroys the old Home and its forum fragment while their reload is still
        // waiting.
        home.recreate();
        // Stopping the backend makes the pending reload fail only after the old fragment is gone.
        backend.stop();
        idle(1000);
        // The test passes if the failure reaches a toast without crashing on the list that no
        // longer exists.
        waitFor(() -> "err".equals(toast()));
        backend.start();
        // me() waits up to 15 s for a user id and for the backend to report that user online.
        me();   // the rebuilt Home is back online
    }

    /** G2, G8: an employer publishes in a topic; the post shows in that topic and first in a search, which pulls for more and reloads (F3), after a failed reload too. */
    @Test
    public void publishThenFindInTopicAndSearch() {
        User ben = member(1, "Ben", "Cruz");
        // Ten posts with "Rice" in their text, plus the question published below, give eleven
        // results, one more than a page of 10.
        for (int i = 1; i <= 10; i++) {
            forum().add(ben, 2, "Rice recipe " + i);
        }
        View f = forumTab(2);
        // lastUser is the account just registered, used to check the published post's author.
        User me = lastUser();
        f.findViewById(R.id.add).performClick();
        ForumAddActivity add = waitForScreen(ForumAddActivity.class);
        Spinner topics = add.findViewById(R.id.spinner_2);
        // The spinner is filled with three topics from the backend. Selection 2 is the third,
        // which the backend stores as topic 3.
        waitFor(() -> topics.getCount() == 3);
        topics.setSelection(2);
        // Lets the spinner's selection listener run before the form is sent.
        idle(100);
        type(add, R.id.content, "Where can I buy a rice cooker?");
        add.findViewById(R.id.Register).performClick();
        waitFor(add::isFinishing);
        assertEquals("Post published", toast());
        // The newest post is the last in the backend's list.
        Forum.Post mine = forum().posts.get(forum().posts.size() - 1);
        assertEquals(3, mine.topic);
        assertEquals(me.id, mine.userId);

        ListView list = f.findViewById(R.id.listView);
        ((TabLayout) f.findViewById(R.id.mTabLayout)).getTabAt(2).view.performClick();
        // Both the adapter count and the laid-out children must be 1, so the row is drawn before
        // its text is read.
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
        assertTrue(texts(list).contains("Where can I buy a rice cooker?"));

        f.findViewById(R.id.search).performClick();
        ForumSearchActivity search = waitForScreen(ForumSearchActivity.class);
        type(search, R.id.content, "rice");
        search.findViewById(R.id.search).performClick();
        ForumSearchListActivity found = waitForScreen(ForumSearchListActivity.class);
        ListView rows = found.findViewById(R.id.listView);
        // The first page of 10 results, newest first, so the question just published heads it.
        waitFor(() -> rows.getCount() == 10 && rows.getChildCount() > 0);
        assertTrue(texts(rows.getChildAt(0)).contains("Where can I buy a rice cooker?"));
        pull(found.findViewById(R.id.springview), false);
        waitFor(() -> rows.getCount() == 11);
        // The 11th result is the oldest recipe, the one the first page left out.
        assertTrue(contents(rows).contains("Rice recipe 1"));
        backend.stop();
        pull(found.findViewById(R.id.springview), true);
        waitFor(() -> "err".equals(toast()));
        backend.start();
        pull(found.findViewById(R.id.springview), true);
        // A reload after the failure goes back to a single page of 10.
        waitFor(() -> rows.getCount() == 10);
    }

    /** G3-G7: a helper reads a post and its comments, likes and unlikes it, comments, reports a comment, shares it. */
    @Test
    public void readLikeCommentReportShare() {
        User cai = member(1, "Cai", "Cruz");
        Forum.Post post = forum().add(cai, 1, "Any tips for the first week?");
        // The comment list is changed under the backend's lock, as member() does for users.
        synchronized (backend) {
            Forum.Comment c = new Forum.Comment();
            // The backend's "comment" counter supplies the id.
            c.id = backend.next("comment");
            c.userId = cai.id;
            c.content = "Be patient!";
            post.comments.add(c);
        }
        View f = forumTab(1);
        User me = lastUser();
        ListView list = f.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("Any tips for the first week?"));
        tapItem(list, 0);
        ForumContenrActivity read = waitForScreen(ForumContenrActivity.class);
        ListView comments = read.findViewById(R.id.listview);
        // Waits until the single comment row is laid out.
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals("Any tips for the first week?", text(read, R.id.content));
        assertEquals("Cai Cruz", text(read, R.id.name));
        assertEquals("1", text(read, R.id.comment));
        assertTrue(texts(comments).contains("Be patient!"));

        read.findViewById(R.id.zanlike).performClick();
        // One tap adds the user's id to the post's zans and shows the like count 1. The second tap
        // below removes it again.
        waitFor(() -> text(read, R.id.like).equals("1"));
        assertTrue(post.zans.contains(me.id));
        read.findViewById(R.id.zanlike).performClick();
        waitFor(() -> text(read, R.id.like).equals("0"));
        assertFalse(post.zans.contains(me.id));

        read.findViewById(R.id.fab).performClick();
        ForunmZPinglunActivity write = waitForScreen(ForunmZPinglunActivity.class);
        type(write, R.id.content, "Thank you, very helpful");
        write.findViewById(R.id.Register).performClick();
        waitFor(write::isFinishing);
        assertEquals("Comment posted", toast());
        // Pausing and resuming the reading screen is what the test relies on to reload it,
        // bringing in the new comment and a count of 2.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(read);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(read);
        waitFor(() -> comments.getChildCount() == 2);
        assertEquals("2", text(read, R.id.comment));
        assertTrue(texts(comments.getChildAt(1)).contains("Thank you, very helpful"));

        // Opens the first comment's popup menu. Its Complaint entry files a report on that
        // comment, index 0 in the backend.
        comments.getChildAt(0).findViewById(R.id.alll).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.Complaint).performClick();
        waitFor(() -> "Report received".equals(toast()));
        assertEquals("4", post.comments.get(0).complaints.get(0).optString("type"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);   // granted on install
        // The share button can start other activities for a result before the share dialog's, so
        // the loop below passes over them.
        read.findViewById(R.id.fenxian).performClick();
        ShadowActivity.IntentForResult share = shadowOf(read).getNextStartedActivityForResult();
        while (!share.intent.getComponent().getClassName().equals(FacebookActivity.class.getName())) {
            share = shadowOf(read).getNextStartedActivityForResult();
        }
        // The link in the share parameters is url1 + "postShare/" + the post's id.
        assertEquals(Constantss.url1 + "postShare/" + post.id,
                NativeProtocol.getMethodArgumentsFromIntent(share.intent).getBundle("params").getString("link"));
        // Fakes the share activity returning RESULT_OK with an empty bundle, which the app reports
        // as "Success".
        shadowOf(read).receiveResult(share.intent, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(share.intent, new Bundle(), null));
        assertEquals("Success", toast());
    }
}
