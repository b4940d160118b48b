package com.obnezo.tebakayat;

/**
 * Holds one quiz question: the asset path of the verse image, four surah names and the right
 * answer as "Surah " + name.
 */
public class Question {

	private String QUESTION;
	/**
	 * The options hold bare names. Only the answer carries the "Surah " prefix.
	 */
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;
	private String ANSWER;

	/**
	 * The argument order matches the columns selected in DbHelper.getQuestions.
	 */
	public Question(String qUESTION, String oPTA, String oPTB, String oPTC, String oPTD, String aNSWER) {
		QUESTION = qUESTION;
		OPTA = oPTA;
		OPTB = oPTB;
		OPTC = oPTC;
		OPTD = oPTD;
		ANSWER = aNSWER;
	}

	/** @return the asset path of the verse image */
	public String getQUESTION() {
		return QUESTION;
	}

	public String getOPTA() {
		return OPTA;
	}

	public String getOPTB() {
		return OPTB;
	}

	public String getOPTC() {
		return OPTC;
	}

	public String getOPTD() {
		return OPTD;
	}

	/** @return the right answer, "Surah " + name */
	public String getANSWER() {
		return ANSWER;
	}
}
