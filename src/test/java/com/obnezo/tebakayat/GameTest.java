package com.obnezo.tebakayat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game from its launcher activity and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/** Every MediaPlayer the game creates, in order. */
	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	/**
	 * This runs before each test. Each test gets a new instance, so players starts empty.
	 */
	@Before
	public void giveHostMediaInfo() {
		// Every data source gets empty media info, so the game's sounds can be created and
		// started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// The last entry is the most recently created player, which tests check for playback
		// state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	MainActivity startApp() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest, so this only works while MainActivity is the
		// launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Builds the activity that the given one started last, checking that it is of that class. */
	<T extends Activity> T next(Activity from, Class<T> type) {
		// This takes the intent off the queue. A second call for the same start returns null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	void saveScore(int skor) {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		// Opening for writing runs onCreate first, so the '0' row is there too.
		db.simpanskor(String.valueOf(skor), "pemain" + skor, db.getWritableDatabase());
		db.close();
	}

	/** Opens a round from the main menu through Level; the level must be open. */
	QuizActivity startRound(int level) {
		Level screen = next(click(startApp(), R.id.btnmulai), Level.class);
		int[] buttons = { R.id.btnmudah, R.id.btnsedang, R.id.btnsulit };
		// level runs from 1 to 3 and indexes buttons.
		return next(click(screen, buttons[level - 1]), QuizActivity.class);
	}

	<T extends Activity> T click(T activity, int id) {
		activity.findViewById(id).performClick();
		// This runs only the main-looper tasks that are already due.
		idle(0);
		return activity;
	}

	/** Clicks a right or wrong choice and waits the 2 s for the next question. */
	void answer(QuizActivity quiz, boolean right) {
		for (int id : new int[] { R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD }) {
			Button button = quiz.findViewById(id);
			// Button text carries the "Surah " prefix, as the answer does. With right false, the
			// first wrong button is clicked. If nothing matches, nothing is clicked.
			if (quiz.currentQ.getANSWER().equals(button.getText().toString()) == right) {
				button.performClick();
				idle(2000);
				return;
			}
		}
	}

	void idle(long millis) {
		// The paused looper moves the fake clock forward and runs each task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
