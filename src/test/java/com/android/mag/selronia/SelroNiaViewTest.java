/*
 * Drives the launcher's scene panel reached by swiping right, whose RecyclerView feed lists
 * HomeCardAdapter items and whose card clicks start activities. showScene performs the swipe and
 * checks that the panel settled in place. The tests then find the feed inside the panel. Before
 * each test the singletons are reset, privacy is agreed and the saved user is cleared, so a test
 * is signed out unless it logs in.
 */
package com.android.mag.selronia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.launcher.R;
import com.bridevan.ospark.ui.chat.ChatTestingKt;
import com.bridevan.ospark.ui.home.ConnectorsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.selronia.CardItem;
import app.selronia.HomeCardAdapter;
import app.user.UserSession;

import static com.android.mag.main.LauncherTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelroNiaViewTest {
    @Before
    public void fresh() throws Exception {
        freshProcess();
        agreePrivacy();
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clearUser();
    }

    /** Swipes right across the workspace; the scene panel ends in place. */
    private static View showScene(Activity launcher) {
        // Drags from 10% to 90% of the root's width at half its height; for a 1080-wide root that
        // is x 108 to 972.
        View root = launcher.findViewById(R.id.launcher_root);
        drag(launcher, root.getWidth() * 0.1f, root.getHeight() / 2f, root.getWidth() * 0.9f, root.getHeight() / 2f);
        View scene = launcher.findViewById(R.id.selro_nia);
        // VISIBLE with a translation of exactly 0 means the slide ran to its end during the drag's
        // settle.
        assertEquals(View.VISIBLE, scene.getVisibility());
        assertEquals(0f, scene.getTranslationX(), 0f);
        return scene;
    }

    @Test
    public void aSwipeRightShowsTheHomeFeedWithTheServersCardsAndASwipeLeftHidesIt() throws Exception {
        // A new user is logged in before start so the feed loads for a signed-in account.
        ChatTestingKt.logInNewUser();
        ActivityController<Activity> controller = start();
        Activity launcher = controller.get();
        View scene = showScene(launcher);

        RecyclerView feed = find(scene, RecyclerView.class).get(0);
        HomeCardAdapter cards = (HomeCardAdapter) feed.getAdapter();
        // Counts agent cards whose type isn't 0; at least one such card must come from the server.
        int agentCards = 0;
        for (CardItem item : cards.getItems()) {
            if (item instanceof CardItem.AgentCardEntry && ((CardItem.AgentCardEntry) item).card.getCardType() != 0) agentCards++;
        }
        assertTrue("cards: " + cards.getItems(), agentCards > 0);

        // A new user's calendar card asks for a calendar: its Sync word opens the connectors.
        int calendar = 0;
        while (calendar < cards.getItems().size() && (!(cards.getItem(calendar) instanceof CardItem.AgentCardEntry) || ((CardItem.AgentCardEntry) cards.getItem(calendar)).card.getCardType() != 5)) calendar++;
        // The loop above stops at the first agent card of type 5, or at the list's size if there
        // is none, and then the lookup below fails. Scrolling first makes the RecyclerView bind a
        // holder there, since findViewHolderForAdapterPosition returns null for unbound positions.
        feed.scrollToPosition(calendar);
        settle();
        // The card's view ids come from the card module's own R class, not the launcher's.
        TextView sync = feed.findViewHolderForAdapterPosition(calendar).itemView.findViewById(com.bridevan.ospark.R.id.sync_tv_schedule_half_card_item);
        assertEquals("Sync", sync.getText().toString());
        sync.performClick();
        assertEquals(ConnectorsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        View root = launcher.findViewById(R.id.launcher_root);
        // The reverse drag, 90% to 10%, must hide the panel, leaving it INVISIBLE rather than
        // GONE.
        drag(launcher, root.getWidth() * 0.9f, root.getHeight() / 2f, root.getWidth() * 0.1f, root.getHeight() / 2f);
        assertEquals(View.INVISIBLE, scene.getVisibility());
        stop(controller);
        // Clears the logged-in session after stop, so later tests start signed out.
        UserSession.getInstance(launcher).clearUser();
    }

    @Test
    public void aCardTapGoesThroughTheNavigatorToSignInFirst() throws Exception {
        // No user is logged in here, because @Before cleared the session.
        ActivityController<Activity> controller = start();
        Activity launcher = controller.get();
        RecyclerView feed = find(showScene(launcher), RecyclerView.class).get(0);
        HomeCardAdapter cards = (HomeCardAdapter) feed.getAdapter();

        int position = 0;
        while (!(cards.getItem(position) instanceof CardItem.AgentCardEntry)) position++;
        // The loop above finds the first agent card and has no bound, so with none it walks off
        // the list. Clicking the card while signed out must start the login activity.
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.bridevan.ospark.ui.mine.account.LoginActivity", started.getComponent().getClassName());
        stop(controller);
    }
}
