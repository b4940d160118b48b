/*
 * Checks saving and listing scores. A round ends on ResultActivity, where the save dialog stores
 * the typed name, or "Tebak Ayat" when the name is empty. Cancelling, Kembali and back store
 * nothing. DaftarSkor lists the ten best rows, and reset leaves only the seeded 0 row. A saved
 * score of 130 opens level 2.
 */
package com.obnezo.tebakayat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScoreTest extends GameTest {

	/** Plays a level-1 round with the given right answers, then loses three lives. */
	ResultActivity playRound(int right) {
		QuizActivity quiz = startRound(1);
		// The first `right` answers are correct and the next three are wrong, so the final score
		// is right×5; for example, 2 gives 10.
		for (int i = 0; i < right + 3; i++) {
			answer(quiz, i < right);
		}
		return next(quiz, ResultActivity.class);
	}

	MainActivity save(ResultActivity result, String nama) {
		click(result, R.id.BtnSimpan);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.nama)).setText(nama);
		dialog.findViewById(R.id.btn_simpan).performClick();
		return next(result, MainActivity.class);
	}

	List<Skor> saved() {
		return new DbHelper(RuntimeEnvironment.getApplication()).getSkor();
	}

	String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.nama)).getText() + " " + ((TextView) row.findViewById(R.id.skor)).getText();
	}

	@Test
	public void simpanSavesUnderTypedOrDefaultName() {
		ResultActivity result = playRound(2);
		assertEquals("10", ((TextView) result.findViewById(R.id.textResult)).getText().toString());
		save(result, "Ani");
		assertEquals("Skor anda telah tersimpan", ShadowToast.getTextOfLatestToast());
		// Index 0 is the best row because getSkor sorts by score descending, and 10 beats the
		// seeded 0.
		assertEquals("Ani", saved().get(0).getNAMA());
		assertEquals(10, saved().get(0).getSKOR());

		// Three right answers give 15, which tops the earlier 10, so the empty name's default is
		// read back from row 0.
		save(playRound(3), "");
		assertEquals("Tebak Ayat", saved().get(0).getNAMA());
		assertEquals(15, saved().get(0).getSKOR());
	}

	@Test
	public void batalKembaliAndBackLeaveScoresUnsaved() {
		ResultActivity result = playRound(1);
		click(result, R.id.BtnSimpan);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_btl).performClick();
		assertFalse(dialog.isShowing());
		click(result, R.id.BtnKembali);
		next(result, MainActivity.class);

		result = playRound(1);
		result.onBackPressed();
		next(result, MainActivity.class);
		// One row means only the seeded 0 row, so neither round was saved.
		assertEquals(1, saved().size());
	}

	@Test
	public void kembaliWorksWhenRoundDidNotRunInThisProcess() {
		// With no ad holder, Kembali must still return to the menu.
		AdManager1.ad = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("score", 20);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		click(result, R.id.BtnKembali);
		next(result, MainActivity.class);
	}

	@Test
	public void skorListsTenBestFirst() {
		for (int i = 1; i <= 12; i++) {
			// Saves 15, 30 and so on up to 180, so 13 rows exist with the seeded 0 row.
			saveScore(i * 15);
		}
		DaftarSkor skor = next(click(startApp(), R.id.btnskor), DaftarSkor.class);
		ListView list = skor.findViewById(android.R.id.list);
		// Only ten rows are listed. Row 0 is 180, row 5 is 180−5×15 = 105 and row 9 is 45, so 30,
		// 15 and 0 are left out.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("pemain180 180", row(list, 0));
		assertEquals("pemain105 105", row(list, 5));
		assertEquals("pemain45 45", row(list, 9));
		click(skor, R.id.btnkembali);
		next(skor, MainActivity.class);
	}

	@Test
	public void resetKeepsOnlyZeroRow() {
		saveScore(50);
		saveScore(130);
		DaftarSkor skor = next(click(startApp(), R.id.btnskor), DaftarSkor.class);
		// Reset starts DaftarSkor again, which next checks by class.
		skor = next(click(skor, R.id.btnreset), DaftarSkor.class);
		ListView list = skor.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		// The seeded row has both name and score "0".
		assertEquals("0 0", row(list, 0));
	}

	@Test
	public void savedScoreOf130OpensSedang() {
		// 26 right answers give 26×5 = 130, the best score that opens level 2.
		MainActivity main = save(playRound(26), "Budi");
		Level level = next(click(main, R.id.btnmulai), Level.class);
		QuizActivity quiz = next(click(level, R.id.btnsedang), QuizActivity.class);
		assertEquals(2, quiz.getIntent().getIntExtra("level", 0));
	}
}
