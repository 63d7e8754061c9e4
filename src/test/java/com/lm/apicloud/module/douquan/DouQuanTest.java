/*
 * Drives DouQuanModules.open through Script and runs the VideoActivity it starts. The tests check
 * the entry shown, the player's MediaPlayer state through pause, resume, visibility changes and
 * destroy, and the click events sent back as results. The video url is registered with
 * ShadowMediaPlayer so that preparation can succeed.
 */
package com.lm.apicloud.module.douquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.lm.apicloud.module.douquan.widget.MyVideoPlayer;
import com.uzmap.pkg.uzcore.uzmodule.Script;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DouQuanTest {
	/**
	 * The entry at index 1; open puts a one-field entry before it, so the index really does the
	 * selecting.
	 */
	private static final String ENTRY = "{\"id\":\"2\",\"watch_num\":\"22\",\"video_url\":\"/sdcard/v2.mp4\",\"product_name\":\"p2\",\"product_img\":\"/sdcard/p2.png\"}";
	private final Script script = new Script();
	private DouQuanModules module;

	@Before
	public void setUp() throws Exception {
		module = script.module(DouQuanModules.class);
		// ShadowMediaPlayer needs media info for a data source: 60000 is the duration in ms and 0
		// the preparation delay, so preparation finishes without waiting.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/v2.mp4"), new MediaInfo(60000, 0));
	}

	private ActivityController<VideoActivity> open() throws Exception {
		// Takes the intent that open started, builds the screen from it, then idles so that posted
		// work such as preparation finishes.
		script.call(module, "open", "{\"list\":[{\"id\":\"1\"}," + ENTRY + "],\"index\":1}");
		Intent intent = shadowOf(script.window.get()).getNextStartedActivity();
		ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		Script.idle();
		return screen;
	}

	private static String text(ActivityController<VideoActivity> screen, int id) {
		return ((TextView) screen.get().findViewById(id)).getText().toString();
	}

	private static ShadowMediaPlayer.State state(MyVideoPlayer player) {
		// Reads the player's private MediaPlayer; null means it was released.
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
		return mediaPlayer == null ? null : shadowOf(mediaPlayer).getState();
	}

	@Test
	public void openShowsTheEntryAtIndex() throws Exception {
		ActivityController<VideoActivity> screen = open();
		assertEquals("22", text(screen, R.id.mo_douquan_watch_num));
		assertEquals("p2", text(screen, R.id.mo_douquan_product_name));
		// the process is recreated: the saved state, the fragment's entry in it, comes back from a parcel
		Bundle saved = new Bundle();
		screen.saveInstanceState(saved);
		Parcel parcel = Parcel.obtain();
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle restored = parcel.readBundle(getClass().getClassLoader());
		screen = Robolectric.buildActivity(VideoActivity.class, screen.get().getIntent()).setup(restored);
		assertEquals("22", text(screen, R.id.mo_douquan_watch_num));
	}

	@Test
	public void openRejectsAMissingListOrIndex() throws Exception {
		// An absent or empty list is reported before index, and index 1 of a one-entry list is out
		// of range; no screen starts in any case.
		assertEquals("error {\"code\":-1,\"msg\":\"list参数不正确\"}", script.call(module, "open", "{}"));
		assertEquals("error {\"code\":-1,\"msg\":\"list参数不正确\"}", script.call(module, "open", "{\"list\":[]}"));
		assertEquals("error {\"code\":-1,\"msg\":\"index参数不正确\"}",
				script.call(module, "open", "{\"list\":[{}],\"index\":1}"));
		assertNull(shadowOf(script.window.get()).getNextStartedActivity());
	}

	@Test
	public void theVideoPlaysPausesGoesOnAndIsReleased() throws Exception {
		ActivityController<VideoActivity> screen = open();
		MyVideoPlayer player = (MyVideoPlayer) screen.get().findViewById(R.id.mo_douquan_txv_video);
		assertTrue(player.isPlay());
		assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
		assertEquals(View.GONE, player.thumbImageView.getVisibility());
		// Each step checks the ShadowMediaPlayer state. Activity pause and resume, then the
		// fragment's visibility hint, pause and restart playback, and destroying the screen
		// releases the player.
		screen.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, state(player));
		screen.resume();
		assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
		Fragment fragment = screen.get().getFragmentManager().findFragmentById(android.R.id.content);
		fragment.setUserVisibleHint(false);
		assertFalse(player.isPlay());
		assertEquals(ShadowMediaPlayer.State.PAUSED, state(player));
		fragment.setUserVisibleHint(true);
		assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
		screen.pause().stop().destroy();
		assertNull(state(player));
	}

	@Test
	public void wenAnAndShareSendTheEntry() throws Exception {
		ActivityController<VideoActivity> screen = open();
		screen.get().findViewById(R.id.mo_douquan_wen_an).performClick();
		screen.get().findViewById(R.id.mo_douquan_share).performClick();
		// Both clicks answer through the context kept by open, with type 1 for the wen_an view and
		// 2 for share, and the entry as data.
		assertTrue(script.results.get(0).startsWith("success {\"type\":\"1\",\"data\":{\"id\":\"2\",\"watch_num\":\"22\""));
		assertTrue(script.results.get(1).startsWith("success {\"type\":\"2\",\"data\":{\"id\":\"2\""));
	}

	@Test
	public void hideTogglesThePanel() throws Exception {
		ActivityController<VideoActivity> screen = open();
		View panel = screen.get().findViewById(R.id.mo_douquan_right_view);
		View hideBg = screen.get().findViewById(R.id.mo_douquan_hide_bg);
		// The hide button and hideBg each flip the panel's visibility, the button text and
		// hideBg's background between its two mipmaps.
		screen.get().findViewById(R.id.mo_douquan_hide).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals("显示", text(screen, R.id.mo_douquan_hide));
		assertEquals(R.mipmap.mo_douquan_product_show_bg, shadowOf(hideBg.getBackground()).getCreatedFromResId());
		hideBg.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("隐藏", text(screen, R.id.mo_douquan_hide));
		assertEquals(R.mipmap.mo_douquan_product_hide_bg, shadowOf(hideBg.getBackground()).getCreatedFromResId());
	}

	@Test
	public void closeFinishesTheScreen() throws Exception {
		ActivityController<VideoActivity> screen = open();
		// Clicking the finish view finishes the screen.
		screen.get().findViewById(R.id.mo_douquan_video_finish).performClick();
		assertTrue(screen.get().isFinishing());
	}
}
