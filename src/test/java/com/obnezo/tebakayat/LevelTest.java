/*
 * Checks how the level screen locks levels by the best saved score. A locked button is drawn at
 * alpha 120 and an open one at 255. With only the seeded 0 row, levels 2 and 3 are locked. A best
 * score of 130 opens level 2 and 250 opens level 3.
 */
package com.obnezo.tebakayat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LevelTest extends GameTest {

	Level openLevel() {
		return next(click(startApp(), R.id.btnmulai), Level.class);
	}

	int alpha(Level level, int id) {
		return ((ImageView) level.findViewById(id)).getImageAlpha();
	}

	int startedLevel(Level level, int id) {
		// The default 0 makes a round started without a "level" extra fail the comparison.
		return next(click(level, id), QuizActivity.class).getIntent().getIntExtra("level", 0);
	}

	@Test
	public void lockedLevelShowsDialogAndPlaysSalah() {
		Level level = openLevel();
		assertEquals(120, alpha(level, R.id.btnsedang));
		assertEquals(120, alpha(level, R.id.btnsulit));

		// Clicking a locked level shows the warning dialog, which names the level that must be
		// opened first, and plays a sound instead of starting a round.
		click(level, R.id.btnsulit);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Perhatian!", ((TextView) dialog.findViewById(R.id.txt_perhatian)).getText());
		assertTrue(((TextView) dialog.findViewById(R.id.txt_dialog)).getText().toString().contains("level SEDANG"));
		// The last player created is the one started by the click, because GameTest records each
		// player in creation order.
		ShadowMediaPlayer salah = players.get(players.size() - 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, salah.getState());

		// OK only closes the dialog; Level stays open and level 1 can still be started.
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(level.isFinishing());
		assertEquals(1, startedLevel(level, R.id.btnmudah));
	}

	@Test
	public void bestScoreOf130OpensSedang() {
		saveScore(130);
		Level level = openLevel();
		assertEquals(255, alpha(level, R.id.btnsedang));
		assertEquals(120, alpha(level, R.id.btnsulit));
		click(level, R.id.btnsulit);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, startedLevel(level, R.id.btnsedang));
	}

	@Test
	public void bestScoreOf250OpensSulit() {
		saveScore(250);
		Level level = openLevel();
		assertEquals(255, alpha(level, R.id.btnsulit));
		assertEquals(3, startedLevel(level, R.id.btnsulit));
	}

	@Test
	public void opensWithoutAdWhenMenuDidNotRunInThisProcess() {
		// Clearing the ad holder checks that Level can still start a round when the menu never ran
		// and no ad exists.
		AdManager.ad = null;
		Level level = Robolectric.buildActivity(Level.class).setup().get();
		assertEquals(1, startedLevel(level, R.id.btnmudah));
	}
}
