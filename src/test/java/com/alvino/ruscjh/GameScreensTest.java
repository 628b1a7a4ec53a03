package com.alvino.ruscjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.sequence.GeneratorSequence;

import com.alvino.ruscjh.play.BlankFragmentPlay;
import com.alvino.ruscjh.screens.BlankFragmentPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The game's screens, reached from the menu as MainActivity and the navigation graph join them. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    private MainActivity activity;
    private int sounds;

    @Before
    public void setUp() {
        Screens.store().edit().putBoolean("CheckUser", true).commit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.alvino.ruscjh/" + R.raw.collect),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds++);
    }

    private NavController menu() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(R.id.blankFragmentMenu, Screens.destination(activity));
        return Screens.host(activity).getNavController();
    }

    private void open(int frame) {
        activity.findViewById(frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BlankFragmentPlay play() {
        menu();
        open(R.id.frameLayoutGame);
        return Screens.shown(activity);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int badge() {
        return shadowOf(activity.findViewById(R.id.rateIm).getBackground()).getCreatedFromResId();
    }

    @Test
    public void menuFramesOpenTheirScreens() {
        NavController nav = menu();
        int[][] frames = {{R.id.frameLayoutGame, R.id.blankFragmentPlay}, {R.id.frameLayoutLevel, R.id.blankFragmentLevelGame},
                {R.id.frameLayoutRules, R.id.blankFragmentRules}, {R.id.frameLayoutSettings, R.id.blankFragmentSettings}};
        for (int[] frame : frames) {
            open(frame[0]);
            assertEquals(frame[1], Screens.destination(activity));
            nav.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        open(R.id.frameLayoutRules);
        ArrayList<View> rules = new ArrayList<>();
        Screens.<Fragment>shown(activity).requireView().findViewsWithText(rules,
                RuntimeEnvironment.getApplication().getString(R.string.rules_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rules.size());
    }

    @Test
    public void playSetsTheBetAndPlaysRounds() {
        BlankFragmentPlay play = play();
        assertEquals("8000", text(R.id.textBalance));
        assertTrue(activity.findViewById(R.id.itemBet1).getBackground() != null);
        open(R.id.frameLayoutMinus);
        assertEquals("0", text(R.id.textBet));
        open(R.id.frameLayoutPlus);
        open(R.id.frameLayoutPlus);
        open(R.id.frameLayoutMinus);
        assertEquals("100", text(R.id.textBet));

        BlankFragmentPlay.Companion.applyRound(play, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lose", ShadowToast.getTextOfLatestToast());
        assertEquals("7900", text(R.id.textBalance));

        BlankFragmentPlay.Companion.applyRound(play, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8200", text(R.id.textBalance));
        assertEquals(8200, Screens.store().getInt("balanceGameKey", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.textBet).getVisibility());
        assertEquals(R.drawable.x3, badge());
        assertEquals(1, sounds);
        open(R.id.frameLayoutPlus);
        assertEquals("200", text(R.id.textBet));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textBet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rateIm).getVisibility());

        open(R.id.frame7);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item7).getVisibility());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lossTakesNoBetTheBalanceCannotCover() {
        Screens.store().edit().putInt("balanceGameKey", 50).commit();
        BlankFragmentPlay play = play();
        assertEquals("50", text(R.id.textBalance));
        open(R.id.frameLayoutPlus);
        BlankFragmentPlay.Companion.applyRound(play, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", text(R.id.textBalance));
    }

    @Test
    public void levelScreenShowsAndSavesTheLevelThatPlayDrawsFrom() {
        NavController nav = menu();
        open(R.id.frameLayoutLevel);
        assertEquals("1", text(R.id.levelTextNumber));
        open(R.id.frameLevel2);
        assertEquals("2", text(R.id.levelTextNumber));
        assertEquals(2, Screens.store().getInt("levelGameKey", 0));
        assertTrue(badgesOverManyRounds(nav).contains(R.drawable.x6));

        Screens.store().edit().putInt("levelGameKey", 3).commit();
        open(R.id.frameLayoutLevel);
        assertEquals("2", text(R.id.levelTextNumber));
        open(R.id.frameLevel1);
        assertEquals(1, Screens.store().getInt("levelGameKey", 0));
        Set<Integer> levelOne = badgesOverManyRounds(nav);
        assertFalse(levelOne.contains(R.drawable.x5) || levelOne.contains(R.drawable.x6));
    }

    private Set<Integer> badgesOverManyRounds(NavController nav) {
        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        open(R.id.frameLayoutGame);
        Set<Integer> badges = new HashSet<>();
        for (int round = 0; round < 200; round++) {
            open(R.id.frame1);
            if (activity.findViewById(R.id.rateIm).getVisibility() == View.VISIBLE) {
                badges.add(badge());
            }
        }
        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        return badges;
    }

    @Test
    public void settingsToggleSoundThatPlayObeysAndRateOpensTheStore() {
        NavController nav = menu();
        open(R.id.frameLayoutSettings);
        open(R.id.frameLayoutSound);
        assertEquals("sound of", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.store().getBoolean("soundGameKey", true));
        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        open(R.id.frameLayoutGame);
        BlankFragmentPlay.Companion.applyRound(Screens.shown(activity), 2);
        assertEquals(0, sounds);

        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        open(R.id.frameLayoutSettings);
        open(R.id.frameLayoutSound);
        assertEquals("sound on", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.store().getBoolean("soundGameKey", false));

        open(R.id.frameLayoutRate);
        assertEquals(Uri.parse("market://details?id=com.alvino.ruscjh"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=com.alvino.ruscjh");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open(R.id.frameLayoutRate);
        assertEquals(storePage, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void policyLoadsTheSavedAddressOrTheDefault() {
        NavController nav = menu();
        nav.navigate(R.id.blankFragmentPolicy);
        shadowOf(Looper.getMainLooper()).idle();
        BlankFragmentPolicy policy = Screens.shown(activity);
        assertEquals("https://policy.example/privacy", shadowOf((WebView) policy.binding.content).getLastLoadedUrl());

        Screens.store().edit().putString("telegraphKey", "https://saved.example/policy").commit();
        nav.popBackStack();
        nav.navigate(R.id.blankFragmentPolicy);
        shadowOf(Looper.getMainLooper()).idle();
        policy = Screens.shown(activity);
        assertEquals("https://saved.example/policy", shadowOf((WebView) policy.binding.content).getLastLoadedUrl());
    }

    @Test
    public void generatorSequenceYieldsFromTheSeedUntilNull() {
        List<Integer> values = new ArrayList<>();
        new GeneratorSequence<Integer>(() -> 1, value -> value < 4 ? value + 1 : null).iterator()
                .forEachRemaining(values::add);
        assertEquals(List.of(1, 2, 3, 4), values);
        assertFalse(new GeneratorSequence<Integer>(() -> null, value -> value).iterator().hasNext());
    }
}
