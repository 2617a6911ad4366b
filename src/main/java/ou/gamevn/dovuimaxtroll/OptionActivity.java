/*
 * Menu screen that reads saved progress from the "dulieu" preferences: a question index for each
 * of two question packs, plus the sound flag. It shows a LEVEL label for each pack and swaps
 * between an AdMob banner and a StartApp fallback banner. The two pack buttons store the chosen
 * pack in "lch" (0 or 1). Each then either shows a congratulations dialog, when that pack's index
 * has passed its last question, or opens DoVuiActivity and closes this screen. The other buttons
 * open a store search and the leaderboard. All four buttons share one click-sound player, which
 * onDestroy releases.
 */
package ou.gamevn.dovuimaxtroll;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class OptionActivity extends Activity {
	private Button bt_chdangian, bt_chhainao, bt_gamekhac, bt_diemcao;
	private TextView tv_chisodangian, tv_chisohainao;
	int index_dangian = 0, index_hainao = 0;// chỉ số cau hoi dang gian, chỉ số cau hoi dang hai nao
	int tsch_dg =345, tsch_hn = 230;// tong so cau hoi dang gian, // tong so cau hoi dang hai nao
	int loaicauhoi = 0; // 0:cau hoi dang gian; 1:cau hoi dang hai nao
	/**
	 * Loaded from "KEY_ISSOUND" in onCreate (default true); every button checks it before playing
	 * the click.
	 */
	Boolean issound = true;
	/**
	 * One player shared by all four buttons; it is released in onDestroy, so it must not be used
	 * after that.
	 */
	MediaPlayer soundclick;
	int diemsobdau;//diemsobanddau
	private AdView adViewoption;
	private Banner banneroption;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Runs before setContentView inflates the layout that holds the StartApp Banner, so the
		 // SDK is set up before that view is created.
		 StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		setContentView(R.layout.activity_option);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		bt_chdangian = (Button) findViewById(R.id.button_cauhoidangian);
		bt_chhainao = (Button) findViewById(R.id.button_cauhoihainao);
		bt_gamekhac = (Button) findViewById(R.id.button_gamekhac);
		bt_diemcao = (Button) findViewById(R.id.button_diemcao);
		tv_chisodangian = (TextView) findViewById(R.id.textView_chisodangian);
		tv_chisohainao = (TextView) findViewById(R.id.textView_chisohainao);
		// lấy giá trị của data
		SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
		index_dangian = laydl.getInt("csch_dg", 0); // lấy giá trị của chi song cau hoi dang gian
		index_hainao = laydl.getInt("csch_hn", 0); // lấy giá trị của chi song cau hoi hai nao
		issound = laydl.getBoolean("KEY_ISSOUND", true);
		soundclick = MediaPlayer.create(getApplicationContext(), R.raw.click);
		adViewoption  = (AdView) findViewById(R.id.adViewoption);
		banneroption = (Banner) findViewById(R.id.startAppBanneroption);
		// DEVICE_ID_EMULATOR marks requests from the emulator as test requests.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

 
		adViewoption.loadAd(adRequest);
		adViewoption.setAdListener(new AdListener()

		{
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// When AdMob fails, its view is removed from layout and the StartApp banner takes
				// its place.
				adViewoption.setVisibility(View.GONE);
				banneroption.setVisibility(View.VISIBLE);
				banneroption.showBanner();
				super.onAdFailedToLoad(errorCode);

			}

			@Override
			public void onAdLoaded() {
				// A successful AdMob load hides the fallback banner, so only one ad shows at a
				// time.
				banneroption.setVisibility(View.GONE);
				banneroption.hideBanner();
				adViewoption.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}

		});

		// sự kiện  choi dang gian
		bt_chdangian.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (issound) {
					// A click sound still playing is rewound and started again, so rapid taps each
					// give a sound.
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				
					SharedPreferences luuch=getSharedPreferences("dulieu", MODE_PRIVATE); 
					SharedPreferences.Editor editor=luuch.edit(); 
					// The pack type is written even when the dialog below ends up showing; commit
					// writes synchronously, so the value is on disk before the next activity
					// starts.
					editor.putInt("lch", 0);// nạp cho loaicauhoi = 0
					editor.commit(); 
					// The index is 0-based and counts answered questions. With 345 questions,
					// index 344 is the last one, and index 345 or more means the pack is finished.
					if (index_dangian > tsch_dg - 1) {// dang gian
						AlertDialog.Builder alertDialogBuildertb = new AlertDialog.Builder(
								OptionActivity.this);
						alertDialogBuildertb.setTitle("Chúc Mừng!");

						alertDialogBuildertb
								.setIcon(R.drawable.icon_dangian);

						alertDialogBuildertb
								.setMessage("Bạn đã hoàn thành tất cả các câu hỏi của gói câu hỏi này. Vui lòng chọn gói câu hỏi khác nha bạn! Chúc bạn chơi game vui vẻ! ")
								.setPositiveButton(
										"OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});

						// Now an AlertDialog object is ready
						AlertDialog alertDialog = alertDialogBuildertb
								.create();
						// Start display alert dialog
						alertDialog.show();
					} else if (index_dangian <= (tsch_dg - 1)) {
				// finish() removes this menu from the back stack, so Back from the game does not
				// return here.
				Intent i_VietNam = new Intent(
						getApplicationContext(),
						ou.gamevn.dovuimaxtroll.DoVuiActivity.class);
		        startActivity(i_VietNam);
		        finish();
					}
		
}
		});
		// sự kiện  cho bt choi hai nao
		bt_chhainao.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				SharedPreferences luuch=getSharedPreferences("dulieu", MODE_PRIVATE); 
				SharedPreferences.Editor editor=luuch.edit(); 
				// Same flow as the pack button above, but with pack type 1 and the 230-question
				// total.
				editor.putInt("lch", 1);// nạp cho loaicauhoi = 1
				editor.commit(); 
					// For example, index 230 is greater than 229, so the pack is done and the
					// dialog shows instead of the game.
					if (index_hainao > tsch_hn - 1) {
						AlertDialog.Builder alertDialogBuildertb = new AlertDialog.Builder(
								OptionActivity.this);
						alertDialogBuildertb.setTitle("Chúc Mừng!");

						alertDialogBuildertb
								.setIcon(R.drawable.icon_dangian);

						alertDialogBuildertb
								.setMessage("Bạn đã hoàn thành tất cả các câu hỏi của gói câu hỏi này. Vui lòng chọn gói câu hỏi khác nha bạn! Chúc bạn chơi game vui vẻ! ")
								.setPositiveButton(
										"OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});

						// Now an AlertDialog object is ready
						AlertDialog alertDialog = alertDialogBuildertb
								.create();
						// Start display alert dialog
						alertDialog.show();
					} else if (index_hainao <=(tsch_hn - 1)) {
						Intent i_choihainao = new Intent(
								getApplicationContext(),
								ou.gamevn.dovuimaxtroll.DoVuiActivity.class);
				        startActivity(i_choihainao);
				        finish();
					} 
				}
		});
		// bat su kien cho bt game khac
		bt_gamekhac.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				Uri uri = Uri
						.parse("market://search?q=pub:Example+Studio");
				// ACTION_VIEW on a market: URI is handled by a store app if one is installed; with
				// none, startActivity throws ActivityNotFoundException and a toast is shown
				// instead.
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							" unable to find market app", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		
		// bat su kien cho bt xep hang
		bt_diemcao.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				// Unlike the pack buttons, this does not call finish(), so Back from the
				// leaderboard returns to this menu.
				Intent i_xh = new Intent(
						getApplicationContext(),
						ou.gamevn.dovuimaxtroll.LeaderBroadActivity.class);
				startActivity(i_xh);// goi hien thi xep hang
			}
		});
		// The label shows the 1-based number of the next question: index 0 gives "LEVEL: 1/345".
		// Once the pack is finished the raw index is used, so 345 gives "LEVEL: 345/345" rather
		// than 346.
		if (index_dangian < tsch_dg) {
			tv_chisodangian
					.setText("LEVEL: " + (index_dangian + 1) + "/" + tsch_dg);
		} else
			tv_chisodangian
					.setText("LEVEL: " + (index_dangian) + "/" + tsch_dg);
		if (index_hainao < tsch_hn) {
			tv_chisohainao
					.setText("LEVEL: " + (index_hainao + 1) + "/" + tsch_hn);
		} else
			tv_chisohainao.setText("LEVEL: " + (index_hainao) + "/" + tsch_hn);
	}
	@Override
	protected void onResume() {
		
		// The AdView is paused, resumed and destroyed along with the activity so it stops work
		// while the screen is hidden.
		adViewoption.resume();
		
		super.onResume();
	}
	@Override
	protected void onPause() {
		adViewoption.pause();
		
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		adViewoption.destroy();
		// Frees the native resources of the shared click player; any button press after this point
		// would fail.
		soundclick.release();
		
		super.onDestroy();
	}

}
