package com.obnezo.tebakayat;

import android.database.Cursor;

/**
 * Holds one saved score with the player's name.
 */
public class Skor {

	private int SKOR;
	private String NAMA;

	/**
	 * Constructor method.
	 */
	public Skor() {
		SKOR = 0;
		NAMA = "";
	}

	/**
	 * Constructor method.
	 * 
	 * @param sKOR
	 *            the skor
	 * @param nAMA
	 *            the nama
	 */
	public Skor(int sKOR, String nAMA) {
		SKOR = sKOR;
		NAMA = nAMA;
	}

	/** @return the skor */
	public int getSKOR() {
		return SKOR;
	}

	/** @return the nama */
	public String getNAMA() {
		return NAMA;
	}

	/** @param sKOR
	 *            the skor to set */
	public void setSKOR(int sKOR) {
		SKOR = sKOR;
	}

	/** @param nAMA
	 *            the nama to set */
	public void setNAMA(String nAMA) {
		NAMA = nAMA;
	}

	/**
	 * Always returns null; it manages no cursor.
	 */
	public Cursor startManagingCursor(Cursor cursor) {
		return null;
	}
}
