/*
 * Plays quiz rounds and checks the scoring and the rules that end a round. Each right answer adds
 * level×5 points, and a wrong answer or a timeout costs one of three lives. After each answer the
 * buttons are locked for 2 s before the next question. A round ends after 30 questions, on the
 * third lost life, or on back, and the final score is shown by ResultActivity.
 */
package com.obnezo.tebakayat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class QuizActivityTest extends GameTest {

	String text(QuizActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	int toastImage() {
		LinearLayout layout = (LinearLayout) ShadowToast.getLatestToast().getView();
		// The toast's first child is an image; its resource id tells whether the right or the
		// wrong picture was shown.
		return shadowOf(((ImageView) layout.getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	int resultScore(QuizActivity quiz) {
		ResultActivity result = next(quiz, ResultActivity.class);
		return Integer.parseInt(((TextView) result.findViewById(R.id.textResult)).getText().toString());
	}

	@Test
	public void rightAnswerScoresByLevel() {
		// A best score of 250 opens all three levels, so startRound can reach levels 2 and 3.
		saveScore(250);
		// Starting seconds per level, which a timeout must outlast: 25, 20 and 15.
		int[] seconds = { 25, 20, 15 };
		for (int level = 1; level <= 3; level++) {
			QuizActivity quiz = startRound(level);
			Question first = quiz.currentQ;
			assertNotNull(((ImageView) quiz.findViewById(R.id.imageView1)).getDrawable());
			assertEquals("Surah " + first.getOPTA(), text(quiz, R.id.buttonA));
			assertEquals("Surah " + first.getOPTD(), text(quiz, R.id.buttonD));
			assertEquals("30", text(quiz, R.id.jml));
			// the first tick comes a few ms after the start, so it shows the start or a second less
			int shown = Integer.parseInt(text(quiz, R.id.timer).substring(3));
			assertTrue(shown == seconds[level - 1] || shown == seconds[level - 1] - 1);
			// For example, 24 seconds shown gives a progress of 230.
			assertEquals(shown * 10 - 10, ((ProgressBar) quiz.findViewById(R.id.pb)).getProgress());

			answer(quiz, true);
			// Level 1 scores 5, level 2 scores 10 and level 3 scores 15.
			assertEquals(level * 5, quiz.score);
			assertEquals(R.drawable.benar, toastImage());
		}
	}

	@Test
	public void wrongAnswerCostsLifeAndWaitsTwoSeconds() {
		QuizActivity quiz = startRound(1);
		Question first = quiz.currentQ;
		for (int id : new int[] { R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD }) {
			if (!first.getANSWER().equals(text(quiz, id))) {
				quiz.findViewById(id).performClick();
				break;
			}
		}
		// At 1.9 s the buttons are still locked and the question unchanged. At 2.0 s they are
		// enabled, a new Question object is shown and the first life icon is hidden.
		idle(1900);
		assertEquals(R.drawable.salah, toastImage());
		assertFalse(quiz.findViewById(R.id.buttonA).isEnabled());
		assertEquals(first, quiz.currentQ);
		idle(100);
		assertTrue(quiz.findViewById(R.id.buttonA).isEnabled());
		assertTrue(first != quiz.currentQ);
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.nyawa1).getVisibility());
		assertEquals(0, quiz.score);
	}

	@Test
	public void thirdLostLifeEndsRound() {
		QuizActivity quiz = startRound(1);
		answer(quiz, true);
		answer(quiz, false);
		// On level 1 this outlasts the 25 s timer, so the timeout costs the second life and the
		// counter reaches 3: one right answer, one wrong and one timeout.
		idle(25000);
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.nyawa2).getVisibility());
		assertEquals("3", text(quiz, R.id.soal));
		assertNull(shadowOf(quiz).getNextStartedActivity());
		answer(quiz, false);
		assertTrue(quiz.isFinishing());
		// Only the first answer was right, so 1×5 = 5.
		assertEquals(5, resultScore(quiz));
	}

	@Test
	public void timeoutOnThirdLostLifeEndsRoundAndStopsTimer() {
		QuizActivity quiz = startRound(1);
		answer(quiz, false);
		answer(quiz, false);
		idle(25000);
		// Two wrong answers plus a timeout use up all three lives with no points.
		assertEquals(0, resultScore(quiz));
		idle(100000);
		// The counter stays at 3 after another 100 s, so the timer stopped when the round ended.
		assertEquals("3", text(quiz, R.id.soal));
	}

	@Test
	public void roundEndsAfterThirtyQuestions() {
		QuizActivity quiz = startRound(1);
		for (int i = 0; i < 30; i++) {
			answer(quiz, true);
		}
		// 30 right answers at 5 points each give 150.
		assertEquals(150, resultScore(quiz));
	}

	@Test
	public void timeoutOnLastQuestionEndsRound() {
		QuizActivity quiz = startRound(1);
		for (int i = 0; i < 29; i++) {
			answer(quiz, true);
		}
		idle(25000);
		// After 29 right answers (145 points), the timeout on question 30 ends the round even with
		// all lives left.
		assertEquals(145, resultScore(quiz));
	}

	@Test
	public void backStopsRoundAndReturnsToMenu() {
		QuizActivity quiz = startRound(1);
		quiz.onBackPressed();
		next(quiz, MainActivity.class);
		idle(100000);
		// The counter is still 0 after 100 s, so back also stopped the timer.
		assertEquals("0", text(quiz, R.id.soal));
	}

	@Test
	public void everyLevelHasThirtyWellFormedQuestions() throws Exception {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		for (List<Question> list : Arrays.asList(db.getAllQuestions(), db.getAllQuestionsSedang(), db.getAllQuestionsSulit())) {
			// Each level needs at least 30 questions for a full round.
			assertTrue(list.size() >= 30);
			for (Question q : list) {
				List<String> options = Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD());
				assertEquals(4, new HashSet<String>(options).size());
				// The answer must be "Surah " plus one of the four distinct options, and each
				// image path must open as an asset.
				assertTrue(q.getANSWER(), options.contains(q.getANSWER().substring("Surah ".length())));
				assertTrue(q.getANSWER().startsWith("Surah "));
				RuntimeEnvironment.getApplication().getAssets().open(q.getQUESTION()).close();
			}
		}
	}
}
