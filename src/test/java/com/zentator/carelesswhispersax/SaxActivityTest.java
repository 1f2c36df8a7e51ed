/*
 * Robolectric tests of SaxActivity: setup fakes the sax_loop resource and captures the
 * MediaPlayer, then each test checks button and GIF visibility around playback, player release on
 * destroy, the menu, or a stream-less GifMovieView.
 */
package com.zentator.carelesswhispersax;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SaxActivityTest {

	private MediaPlayer player;
	private SaxActivity activity;
	private RelativeLayout rel1;
	private View saxBtn;

	@Before
	public void launch() {
		// The shadow player only knows media registered here, keyed by this resource URI; 3000 is
		// the fake duration in ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zentator.carelesswhispersax/" + R.raw.sax_loop),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		// The listener overwrites player on each creation, so it holds the most recently created
		// player.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
		activity = Robolectric.setupActivity(SaxActivity.class);
		rel1 = activity.findViewById(R.id.rel1);
		saxBtn = activity.findViewById(R.id.button1);
	}

	@Test
	public void launchShowsButtonAndHidesGifs() {
		assertEquals(View.VISIBLE, saxBtn.getVisibility());
		assertEquals(View.INVISIBLE, rel1.getVisibility());
		assertEquals(2, rel1.getChildCount());
		assertTrue(rel1.getChildAt(1) instanceof GifMovieView);
	}

	@Test
	public void tapPlaysLoopAndShowsGifs() {
		saxBtn.performClick();
		assertTrue(player.isPlaying());
		assertEquals(View.VISIBLE, rel1.getVisibility());
		assertEquals(View.INVISIBLE, saxBtn.getVisibility());
		assertFalse(saxBtn.isClickable());
	}

	@Test
	public void loopEndBringsButtonBack() {
		saxBtn.performClick();
		// Running delayed tasks plays the 3000 ms fake through to completion.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		assertEquals(View.INVISIBLE, rel1.getVisibility());
		assertEquals(View.VISIBLE, saxBtn.getVisibility());
		assertTrue(saxBtn.isClickable());
		saxBtn.performClick();
		assertTrue(player.isPlaying());
	}

	@Test
	public void destroyReleasesPlayer() {
		// This second activity creates a new player, which the create listener stores in player.
		Robolectric.buildActivity(SaxActivity.class).setup().destroy();
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
	}

	@Test
	public void menuHasSettings() {
		Menu menu = new PopupMenu(activity, saxBtn).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle());
	}

	@Test
	public void gifViewWithoutStreamShowsNothing() {
		// Passes when draw does not throw: a null stream leaves movie null, so onDraw returns at
		// once.
		new GifMovieView(activity, null).draw(new Canvas());
	}
}
