/*
 * Checks the main menu: launching shows the title and four buttons, creates an ad and opens the
 * database file. Keluar and back both show the exit dialog; "tidak" keeps the menu running, and
 * "ya" finishes it. Back from Level, DaftarSkor and Tentang each start MainActivity again.
 */
package com.obnezo.tebakayat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends GameTest {

	@Test
	public void startShowsMenu() {
		MainActivity main = startApp();
		StringBuilder menu = new StringBuilder();
		for (int id : new int[] { R.id.textView1, R.id.btnmulai, R.id.btnskor, R.id.btntentang, R.id.btnkeluar }) {
			TextView view = main.findViewById(id);
			assertTrue(view.isShown());
			menu.append('[').append(view.getText()).append("] ");
		}
		System.out.println("Main menu: " + menu);
		// Each label is wrapped as "[text] ", so the expected string ends with a space.
		assertEquals("[Tebak Ayat] [Mulai] [Skor] [Tentang] [Keluar] ", menu.toString());
		assertNotNull(AdManager.getAd());
		// The file exists only if starting the menu opened DbHelper, whose onCreate builds the
		// tables.
		assertTrue(main.getDatabasePath("tebakayat.db").exists());
	}

	@Test
	public void keluarAndBackOpenExitDialog() {
		MainActivity main = click(startApp(), R.id.btnkeluar);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Anda yakin akan keluar?", ((TextView) dialog.findViewById(R.id.txt_dialog)).getText());
		dialog.findViewById(R.id.btn_tidak).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		// Back shows the same confirm dialog as the Keluar button rather than leaving at once.
		main.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_ya).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuOpensScreensAndBackReturns() {
		Level level = next(click(startApp(), R.id.btnmulai), Level.class);
		level.onBackPressed();
		// next also checks that the started activity is MainActivity.
		next(level, MainActivity.class);

		DaftarSkor skor = next(click(startApp(), R.id.btnskor), DaftarSkor.class);
		skor.onBackPressed();
		next(skor, MainActivity.class);

		Tentang tentang = next(click(startApp(), R.id.btntentang), Tentang.class);
		tentang.onBackPressed();
		next(tentang, MainActivity.class);
	}
}
