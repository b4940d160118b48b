/*
 * Runs one timed quiz round. The "level" extra picks a question list and a per-question time, and
 * each question is an asset image with four answer buttons. A click either scores or counts a
 * miss, shows a feedback toast that disables the buttons, and restarts the countdown; 2 s later
 * repeatsoal loads the next question through setQuestionView. An expired countdown counts as a
 * miss and moves on at once. The shared counters qid, soal, salah and score carry the round, which
 * ends in ResultActivity with the score after jml questions or on the third miss.
 */
package com.obnezo.tebakayat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class QuizActivity extends Activity {

	/**
	 * Opened in onCreate with openDB(); the questions themselves are read through a second
	 * DbHelper created there.
	 */
	private DbHelper database = new DbHelper(this);
	Question currentQ;
	TextView txtQuestion, time, soaldikerja, jmlsoal;
	Button btna, btnb, btnc, btnd;
	List<Question> quesList;
	private ImageView iv;
	ImageView nyawa1, nyawa2, nyawa3;
	/**
	 * Points earned this round, sent to ResultActivity as the "score" extra.
	 */
	int score = 0;
	/**
	 * Misses from wrong answers and expired timers; jikasalah hides one life image per value and
	 * ends the round at 3.
	 */
	int salah = 0;
	int soal = 0;
	/**
	 * Questions per round; repeatsoal ends the round once qid reaches it, so the loaded list needs
	 * at least this many entries.
	 */
	int jml = 30;
	/**
	 * Index of the next question to load; setQuestionView advances it right after showing
	 * currentQ, so it stays one ahead of the question on screen.
	 */
	int qid = 0;
	private long startTime, interval, millis;
	private int level;
	private InterstitialAd interstitial;
	String s = "";
	ProgressBar progress;
	CountDownTimer countDownTimer;
	TextView tvtime;
	private String mode;
	MediaPlayer mpbenar, mpsalah;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_quiz);
		
		AdManager1 adManager= new AdManager1();
		adManager.createAd(this);
		
		AdView mAdView = findViewById(R.id.adView);
		
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);

		database.openDB();

		DbHelper db = new DbHelper(this);
		Bundle extra = getIntent().getExtras();
		// Levels 1 and 2 pick their own lists and timers; any other value takes
		// getAllQuestionsSulit with 15 s.
		level = extra.getInt("level");
		if (level == 1) {
			quesList = db.getAllQuestions();
			startTime = 25000; // timer pada 25 detik
			interval = 1000;// timer dengan interval 1 detik
		} else if (level == 2) {
			quesList = db.getAllQuestionsSedang();
			startTime = 20000; // timer pada 20 detik
			interval = 1000;// timer dengan interval 1 detik
		} else {
			quesList = db.getAllQuestionsSulit();
			startTime = 15000; // timer pada 15 detik
			interval = 1000;// timer dengan interval 1 detik
		}
		currentQ = quesList.get(qid);
		iv = findViewById(R.id.imageView1);
		btna = findViewById(R.id.buttonA);
		btnb = findViewById(R.id.buttonB);
		btnc = findViewById(R.id.buttonC);
		btnd = findViewById(R.id.buttonD);
		
		time = findViewById(R.id.timer);
		jmlsoal = findViewById(R.id.jml);
		soaldikerja = findViewById(R.id.soal);

		String txtjmlsoal = String.valueOf(jml);
		jmlsoal.setText(txtjmlsoal);

		mpbenar = MediaPlayer.create(QuizActivity.this,R.raw.benar);
		mpsalah = MediaPlayer.create(QuizActivity.this,R.raw.salah);
		
		progress = findViewById(R.id.pb);
		
		nyawa1 = findViewById(R.id.nyawa1);
		nyawa2 = findViewById(R.id.nyawa2);
		nyawa3 = findViewById(R.id.nyawa3);
		
		//typefacing
		Typeface Typefacebtn = Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Regular.otf");
		btna.setTypeface(Typefacebtn);
		btnb.setTypeface(Typefacebtn);
		btnc.setTypeface(Typefacebtn);
		btnd.setTypeface(Typefacebtn);

		// jikasalah cancels countDownTimer only when salah is 3, so it must not reach that branch
		// before the timer is created below; here salah is still 0.
		setQuestionView();
		jikasalah();

		countDownTimer = new MyCountDownTimer(startTime, interval);
		countDownTimer.start();
		
		btna.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Button a = findViewById(R.id.buttonA);

				Log.d("jawaban", currentQ.getANSWER() + " " + a.getText());	
				
				// Lives are checked against earlier misses; a miss made now shows when
				// setQuestionView runs jikasalah for the next question.
				jikasalah();
				// The stored answer is compared with the button's displayed text, which
				// setQuestionView built as "Surah " plus the option. A correct answer earns 5, 10
				// or 15 points for level 1, 2 or 3, so two correct level-2 answers give 20. Only
				// those three levels score; any other level reaches the miss branch.
				if (currentQ.getANSWER().equals( a.getText()) && level==1) {
					mpbenar.start();
					score += 5;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				}
				else if (currentQ.getANSWER().equals( a.getText()) && level==2) {
					mpbenar.start();
					score += 10;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				} 
				else if (currentQ.getANSWER().equals( a.getText()) && level==3) {
					mpbenar.start();
					score += 15;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				}
				else {
					mpsalah.start();
					salah++;
					imgtoastSalah();
				}

				// The next question appears 2 s later, but the timer restarts at once, so that
				// pause counts against the next question's time.
				waktutampilsoal();
				countDownTimer.cancel();
				countDownTimer.start();
				soal += 1;

				String txtsoal = String.valueOf(soal);
				soaldikerja.setText(txtsoal);

			}
		});
		// Same judging and flow as button A, for the second option.
		btnb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Button ab = findViewById(R.id.buttonB);
				
				Log.d("jawaban", currentQ.getANSWER() + " " + ab.getText());
				
				jikasalah();
				if (currentQ.getANSWER().equals( ab.getText()) && level==1) {
					mpbenar.start();
					score += 5;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				}
				else if (currentQ.getANSWER().equals( ab.getText()) && level==2) {
					mpbenar.start();
					score += 10;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				} 
				else if (currentQ.getANSWER().equals( ab.getText()) && level==3) {
					mpbenar.start();
					score += 15;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				} 
				else {
					mpsalah.start();
					salah++;
					imgtoastSalah();
				}

				waktutampilsoal();
				countDownTimer.cancel();
				countDownTimer.start();
				soal += 1;

				String txtsoal = String.valueOf(soal);
				soaldikerja.setText(txtsoal);
			}
		});
		// Same judging and flow as button A, for the third option.
		btnc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Button c = findViewById(R.id.buttonC);

				Log.d("jawaban", currentQ.getANSWER() + " " + c.getText());

				jikasalah();
				if (currentQ.getANSWER().equals( c.getText() ) && level==1) {
					mpbenar.start();
					score += 5;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				}
				else if (currentQ.getANSWER().equals( c.getText() ) && level==2) {
					mpbenar.start();
					score += 10;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				} 
				else if (currentQ.getANSWER().equals( c.getText() ) && level==3) {
					mpbenar.start();
					score += 15;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				}
				else {
					mpsalah.start();
					salah++;
					imgtoastSalah();
				}

				waktutampilsoal();
				countDownTimer.cancel();
				countDownTimer.start();
				soal += 1;
				String txtsoal = String.valueOf(soal);
				soaldikerja.setText(txtsoal);

			}
		});
		// Same judging and flow as button A, for the fourth option.
		btnd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Button d = findViewById(R.id.buttonD);

				Log.d("jawaban", currentQ.getANSWER() + " " + d.getText());

				jikasalah();
				if (currentQ.getANSWER().equals( d.getText()) && level==1) {
					mpbenar.start();
					score += 5;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				}
				else if (currentQ.getANSWER().equals( d.getText()) && level==2) {
					mpbenar.start();
					score += 10;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				} 
				else if (currentQ.getANSWER().equals( d.getText()) && level==3) {
					mpbenar.start();
					score += 15;
					imgtoastBenar();
					Log.d("score", "Your score" + score);
				} 
				else {
					mpsalah.start();
					salah++;
					imgtoastSalah();
				}

				waktutampilsoal();
				countDownTimer.cancel();
				countDownTimer.start();
				soal += 1;

				String txtsoal = String.valueOf(soal);
				soaldikerja.setText(txtsoal);

			}
		});

	}

	/**
	 * Shows the question at qid or, once all jml have been shown, stops the timer and hands the
	 * score to ResultActivity. It is called 2 s after an answer and straight from onFinish on a
	 * timeout.
	 */
	private void repeatsoal() {
		if (qid < jml) {
			currentQ = quesList.get(qid);
			setQuestionView();
		} else {
			Intent intent = new Intent(QuizActivity.this, ResultActivity.class);
			Bundle b = new Bundle();
			b.putInt("score", score);
			intent.putExtras(b);
			 
			Toast.makeText(getBaseContext(),"Selamat, Anda Berhasil Menjawab Semua Soal.", Toast.LENGTH_LONG).show();
		 
			startActivity(intent);
			countDownTimer.cancel();
			finish();
		}
	}

	/**
	 * Hides only the life image matching the current salah, so it has to run after every change to
	 * salah. At 3 it also stops the timer and opens ResultActivity with the score.
	 */
	private void jikasalah() {
		if (salah == 1) {
			nyawa1.setVisibility(View.INVISIBLE);
		} else if (salah == 2) {
			nyawa2.setVisibility(View.INVISIBLE);
		} else if (salah == 3) {
			nyawa3.setVisibility(View.INVISIBLE);
			Toast.makeText(getBaseContext(), "Permainan Selesai",Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(QuizActivity.this, ResultActivity.class);
			Bundle b = new Bundle();
			b.putInt("score", score);
			intent.putExtras(b);

			countDownTimer.cancel();
			startActivity(intent);
			finish();
		}
	}

	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Remaining whole seconds, truncated: 14,600 ms gives x = 14, shown as "00:14", and
			// progress 14 * 10 - 10 = 130.
			long x = (millisUntilFinished / 1000);
			int y = (int) x;

			s = String.format("%02d:%02d", (x % 3600) / 60, x % 60);
			time.setText(s);

			millis = millisUntilFinished;

			int nilaipb = y * 10;

			nilaipb = nilaipb - 10;

			progress.setProgress(nilaipb);

		}

		@Override
		public void onFinish() {

			// A timeout counts as a handled question and as a miss, like a wrong answer but
			// without sound or toast.
			soal = soal + 1;
			String txtsoal = String.valueOf(soal);
			soaldikerja.setText(txtsoal);
			salah++;
			// Shows the next question, or the results once the 30th has timed out.
			repeatsoal();
			// Through setQuestionView and jikasalah, repeatsoal may already have finished the
			// activity on the last question or third miss; the timer then stays stopped.
			if (!isFinishing()) {
				countDownTimer.start();
			}

		}
	}

	/**
	 * Re-enables the buttons the feedback toasts disabled, shows currentQ's image and options,
	 * advances qid, and rechecks lives, so a third miss ends the round when the next question is
	 * due.
	 */
	private void setQuestionView() {
		btna.setEnabled(true);
		btnb.setEnabled(true);
		btnc.setEnabled(true);
		btnd.setEnabled(true);
		
		loadImagesFromAsset();
		btna.setText("Surah " + currentQ.getOPTA());
		btnb.setText("Surah " + currentQ.getOPTB());
		btnc.setText("Surah " + currentQ.getOPTC());
		btnd.setText("Surah " + currentQ.getOPTD());
		qid++;
		jikasalah();
	}

	/**
	 * If the asset cannot be opened, the IOException is printed and the previous image stays.
	 */
	public void loadImagesFromAsset() {
		try {
			// the question text is the asset path of the verse image
			InputStream ims = getAssets().open(currentQ.getQUESTION());
			Drawable d = Drawable.createFromStream(ims, null);
			ims.close();
			iv.setImageDrawable(d); // set the image in ImageView
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows the wrong-answer image as a short centred toast and disables all four buttons, so each
	 * question takes one answer.
	 */
	public void imgtoastSalah() {
		// show the "wrong" image as a toast
		Toast imagetoast = new Toast(this);
		LinearLayout toastlayout = new LinearLayout(getBaseContext());
		toastlayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView image = new ImageView(getBaseContext());
		image.setImageResource(R.drawable.salah);
		image.setAlpha(245);

		toastlayout.addView(image);
		imagetoast.setView(toastlayout);
		imagetoast.setGravity(Gravity.CENTER, 0, 0);
		imagetoast.setDuration(Toast.LENGTH_SHORT);
		imagetoast.show();

		btna.setEnabled(false);
		btnb.setEnabled(false);
		btnc.setEnabled(false);
		btnd.setEnabled(false);

	}

	public void imgtoastBenar() {
		// show the "correct" image as a toast
		Toast imagetoast = new Toast(this);
		LinearLayout toastlayout = new LinearLayout(getBaseContext());
		toastlayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView image = new ImageView(getBaseContext());
		image.setImageResource(R.drawable.benar);
		image.setAlpha(245);

		toastlayout.addView(image);
		imagetoast.setView(toastlayout);
		imagetoast.setGravity(Gravity.CENTER, 0, 0);
		imagetoast.setDuration(Toast.LENGTH_SHORT);
		imagetoast.show();

		btna.setEnabled(false);
		btnb.setEnabled(false);
		btnc.setEnabled(false);
		btnd.setEnabled(false);

	}

	/**
	 * Each call creates a new Handler; the delayed post is not removed when the screen closes,
	 * which is why the runnable checks isFinishing.
	 */
	public void waktutampilsoal() {

		Handler handler = new Handler();
		// Runs on the main thread after 2000 ms.
		handler.postDelayed(new Runnable() {
			public void run() {
				// Skipped once back or the end of the round has finished this screen.
				if (!isFinishing()) {
					repeatsoal();
				}
			}
		}, 2000);
	}
	
	@Override
	protected void onDestroy() {
		mpbenar.release();
		mpsalah.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Stops the timer so onFinish cannot fire after leaving, then returns to MainActivity.
		countDownTimer.cancel();
		Intent intent = new Intent(QuizActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
		super.onBackPressed();
	}

}
