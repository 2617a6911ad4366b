package ou.gamevn.dovuimaxtroll;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DoVuiActivity extends Activity {
	TextView tvcauhoi, tvdiemso, index_cauhoi, tvtheloai;
	Button btquaylai, btchiasefb, btgoiy, btxoa;
	ArrayList<TextView> arrTV;
	ArrayList<Button> arrBT;
	Animation animhoatHinh;
	TableRow tbr1, tbr2, tbr3, tbr4;
	CauHoi cauhientai;
	String[] arrTaoThemKiTuDapAn = new String[14];
	String[] arrTaoKiTuButonRanDom = new String[14];
	ArrayList<TextViewAndButton> arrTandB = new ArrayList<TextViewAndButton>();
	ArrayList<String> arrKyTuSai = new ArrayList<String>();
	ArrayList<String> arrKyTuDung = new ArrayList<String>();
	Boolean isSuggest = false;
	int version = 1;
	int chisoch = 0;
	int score = 100;
	int chiso = 0;
	List<CauHoi> ds_cauhoi;
	int index_dg = 0, index_hn = 0;
	MediaPlayer soundclick;
	MediaPlayer soundwin;
	MediaPlayer soundloss;
	String[] arrdapan;
	int loaicauhoi = 0;
	int k = 0;
	CountDownTimer checkgio;
	Boolean issound = true;
	String[] arrSaveSuggest;
	private AdView adviewdovui;
	private Banner bannerdovui;
	private com.google.android.gms.ads.InterstitialAd interstitial;
	RelativeLayout re_dovui;
	// Facebook
	private com.facebook.ads.AdView fadview_dovui;
	private com.facebook.ads.InterstitialAd finterstitialAd;
	int trangthaiadmob = 0;
	int trangthaifacebook = 0;
	String[] traloisaiDG = { "Câu trả lời chưa chính xác!",
			"Bạn đã trả lời sai rồi", "Sai rồi, Bạn nên dùng chức năng gợi ý để được gợi ý nha!",
			"Đừng tưởng bở sai rồi kìa. Hỏi bạn bè trên facebook đi bạn",
			"Câu Trả lời hoàn toàn chưa chính xác (^.^)",
			"Thử lại lần nữa nào (^.^)" };
	String[] traloisaiHN = { "Tội chưa, sai rồi kìa Ahihi (^.^)!",
			"Bạn đã trả lời hoàn toàn không chính xác ", "Ngại gì sử dụng gợi ý đi nào!",
			"Đừng tưởng bở sai rồi kìa. Hỏi bạn bè trên facebook đi bạn",
			"Sắp đúng rồi, thử lại lần nữa nào (^.^)",
			"Thử lại lần nữa nào (^.^)" };
	int min = 0;
	int maxi = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// Both branches use the same layout. Only this screen size also hides the title bar, which
		// has to be requested before setContentView.
		if (width == 320 && height > 400 && height < 500) {
			// Ẩn thanh tiêu đề
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_do_vui);
		} else {
			setContentView(R.layout.activity_do_vui);
		}

		tbr1 = (TableRow) findViewById(R.id.tableRow1);
		tbr2 = (TableRow) findViewById(R.id.tableRow2);
		tbr3 = (TableRow) findViewById(R.id.tableRow3);
		tbr4 = (TableRow) findViewById(R.id.tableRow4);

		btquaylai = (Button) findViewById(R.id.button_quayve);
		btchiasefb = (Button) findViewById(R.id.button_facebook);
		btgoiy = (Button) findViewById(R.id.bt_goiy);
		btxoa = (Button) findViewById(R.id.bt_reload);

		index_cauhoi = (TextView) findViewById(R.id.tv_cauhoi);
		tvdiemso = (TextView) findViewById(R.id.tvdiemso);
		tvcauhoi = (TextView) findViewById(R.id.textView_cauhoi);
		tvtheloai = (TextView) findViewById(R.id.textView_theloai);

		SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
		index_dg = laydl.getInt("csch_dg", 0);
		index_hn = laydl.getInt("csch_hn", 0);
		score = laydl.getInt("sd", 100);
		loaicauhoi = laydl.getInt("lch", 0);
		issound = laydl.getBoolean("KEY_ISSOUND", true);

		tvcauhoi.setMovementMethod(new ScrollingMovementMethod());

		// Get all textview and button into arraylist
		arrTV = new ArrayList<TextView>();
		arrBT = new ArrayList<Button>();
		getAllTextViewAndButton();
		// Process clickevent for textview in table
		EventTextview();
		// Process clickevent for button in table
		EventButton();

		QuanlyCauHoi db = new QuanlyCauHoi(this);

		try {
			// Copies or updates the bundled question database for this version before any query
			// runs. Failures are ignored.
			db.createDataBase(version);
		} catch (IOException e) {
		}

		// Hiển thị câu hỏi đầu tiên, kiểm tra đang chơi gói nào để lấy ra câu
		// hỏi ở vị trí đã lưu
		// Lấy vị trí câu hỏi ở Shared Preferences
		// Tạo đối tượng List<CauHoi> để lấy dữ liệu từ bảng CauHoi trong cơ sở
		// dữ liệu
		ds_cauhoi = new ArrayList<CauHoi>();

		if (loaicauhoi == 0) {
			// loai cau hoi = 0 .Ban dang choi dangian
			ds_cauhoi = db.layNCauHoiDanGian();
			// An index past the end of the pack means every question in it has been solved. A win
			// dialog is shown instead of a question.
			if (index_dg < ds_cauhoi.size()) {
				HienThi(index_dg);
			} else {
				AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(
						this);
				alertDialogBuildertb1.setTitle("Chiến Thắng");
				alertDialogBuildertb1.setIcon(R.drawable.icon_dangian);
				alertDialogBuildertb1
						.setMessage("Bạn đã hoàn thành hết gói câu hỏi dân gian. Hãy chọn gói câu hỏi khác chơi tiếp nha bạn!")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
										// Trở về màn hình Option.
										Intent i_option = new Intent(
												getApplicationContext(),
												OptionActivity.class);
										startActivity(i_option);
										finish();
									}
								});
				AlertDialog alertDialog = alertDialogBuildertb1.create();
				// show alert
				alertDialog.show();
			}

		} else {
			// loai cau hoi =1 . Ban dang choi hainao
			ds_cauhoi = db.layNCauHoiHaiNao();
			if (index_hn < ds_cauhoi.size()) {
				HienThi(index_hn);
			} else {
				AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(
						this);
				alertDialogBuildertb1.setTitle("Chiến Thắng");
				alertDialogBuildertb1.setIcon(R.drawable.icon_dangian);
				alertDialogBuildertb1
						.setMessage("Bạn đã hoàn thành hết gói câu hỏi hại não. Hãy chọn gói câu hỏi khác chơi tiếp nha bạn!")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
										// Trở về màn hình Option.
										Intent i_option = new Intent(
												getApplicationContext(),
												OptionActivity.class);
										startActivity(i_option);
										finish();
									}
								});
				AlertDialog alertDialog = alertDialogBuildertb1.create();
				// show alert
				alertDialog.show();
			}

		}

		// Đóng cơ sở dữ liệu
		db.close();
		// Khởi tạo âm thanh.
		soundclick = MediaPlayer.create(getApplicationContext(), R.raw.click);

		// Load quảng cáo ở đây
		// admobs
		adviewdovui = (AdView) findViewById(R.id.adViewdovui);
		bannerdovui = (Banner) findViewById(R.id.startAppBannerdovui);
		re_dovui = (RelativeLayout) findViewById(R.id.adViewContainer_dovui);
		// Facebook
		fadview_dovui = new com.facebook.ads.AdView(this,
				getString(R.string.fb_banner_id), AdSize.BANNER_320_50);
		re_dovui.addView(fadview_dovui);
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adviewdovui.loadAd(adRequest);
		// Banner waterfall: AdMob first. If it fails, the Facebook banner is loaded into re_dovui.
		adviewdovui.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				trangthaiadmob = 0;
				adviewdovui.setVisibility(View.GONE);
				bannerdovui.setVisibility(View.GONE);
				bannerdovui.hideBanner();
				re_dovui.setVisibility(View.VISIBLE);
				fadview_dovui.loadAd();
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				trangthaiadmob = 1;
				bannerdovui.setVisibility(View.GONE);
				bannerdovui.hideBanner();
				re_dovui.setVisibility(View.GONE);
				adviewdovui.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}

		});
		// facebook
		fadview_dovui.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onError(Ad arg0, AdError arg1) {
				trangthaifacebook = 0;
				if (trangthaiadmob == 0 && trangthaifacebook == 0) {
					// Show Ads for Start App
					adviewdovui.setVisibility(View.GONE);
					re_dovui.setVisibility(View.GONE);
					bannerdovui.setVisibility(View.VISIBLE);
					bannerdovui.showBanner();
				} else {
					if (trangthaiadmob == 1) {
						// Show Ads for Admob
						re_dovui.setVisibility(View.GONE);
						bannerdovui.setVisibility(View.GONE);
						bannerdovui.hideBanner();
						adviewdovui.setVisibility(View.VISIBLE);
					}

				}
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				trangthaifacebook = 1;
				// AdMob takes priority whenever it has loaded. The Facebook banner is shown only
				// if AdMob has not.
				if (trangthaiadmob == 0) {
					// Show ads for facebook
					adviewdovui.setVisibility(View.GONE);
					bannerdovui.setVisibility(View.GONE);
					bannerdovui.hideBanner();
					re_dovui.setVisibility(View.VISIBLE);

				} else {
					// Show Ads for Admob
					re_dovui.setVisibility(View.GONE);
					bannerdovui.setVisibility(View.GONE);
					bannerdovui.hideBanner();
					adviewdovui.setVisibility(View.VISIBLE);

				}
			}

			@Override
			public void onAdClicked(Ad arg0) {
			}

		});

		// Xử lý interstitial ở đây
		interstitial = new com.google.android.gms.ads.InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		LoadInterstitialAd();

		// Thêm vào sự kiện click
		tvdiemso.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				isSuggest = false;
				// Chuyển sang màn hình kiếm Ruby
				Intent i_earnruby = new Intent(getApplicationContext(),
						EarnFreeRubyActivity.class);
				startActivity(i_earnruby);
			}
		});

		btgoiy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}

				// Lấy số Ruby từ bộ nhớ lưu trữ
				Load_RubyTuBoNho();

				// Tạo Alert
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						DoVuiActivity.this);
				alertDialogBuilder.setTitle("Gợi Ý!");
				alertDialogBuilder.setIcon(R.drawable.icon_dangian);
				alertDialogBuilder
						.setMessage(
								"Dùng 15 Ruby để mở một ô chữ tại vị trí bất kì. Bạn có Đồng ý không?")
						.setPositiveButton("Có",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										// Only switches on hint mode here. The 15 Ruby are
										// deducted in setSuggest when the player taps a slot.
										if (score >= 15) {
											// Show Animation of Textview
											for (int i = 0; i < arrTV.size(); i++) {
												animhoatHinh = AnimationUtils
														.loadAnimation(
																getApplicationContext(),
																R.anim.shake);
												arrTV.get(i).startAnimation(
														animhoatHinh);
											}
											// Show Toast
											Toast.makeText(
													getApplicationContext(),
													"Chọn ô chữ bất kì mà bạn muốn mở đi nào!",
													Toast.LENGTH_SHORT).show();
											isSuggest = true;
										} else {
											dialog.cancel();
											// Tạo Alert
											AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(
													DoVuiActivity.this);
											alertDialogBuildertb2
													.setTitle("Kiếm Ruby Miễn Phí!");
											alertDialogBuildertb2
													.setIcon(R.drawable.icon_dangian);
											alertDialogBuildertb2
													.setMessage(
															"Bạn không đủ Ruby. Bạn có muốn kiếm thêm Ruby không nào?")
													.setPositiveButton(
															"Kiếm Ruby Ngay",
															new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	dialog.cancel();
																	Intent i_earnruby = new Intent(
																			getApplicationContext(),
																			EarnFreeRubyActivity.class);
																	startActivity(i_earnruby);
																}
															});
											// create alert dialog
											AlertDialog alertDialog = alertDialogBuildertb2
													.create();
											// show alert
											alertDialog.show();
										}
									}
								})
						.setNegativeButton("Không",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										// Nếu chọn Không thì đóng cửa sổ
										// dialog lại
										dialog.cancel();
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}
		});

		btxoa.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				isSuggest = false;
				// Load Ruby từ bộ nhớ lưu trữ
				Load_RubyTuBoNho();
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						DoVuiActivity.this);
				alertDialogBuilder.setTitle("Xóa 1 kí tự sai");
				alertDialogBuilder.setIcon(R.drawable.icon_dangian);
				alertDialogBuilder
						.setMessage("Dùng 5 Ruby để xóa 1 kí tự sai. Bạn có muốn không?")
						.setPositiveButton("Có",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										if (score >= 5) {
											// Nếu số điểm hiện tại nhiều hơn 5
											// Check arrKyTuSai còn dữ liệu
											// không.
											if (arrKyTuSai.size() != 0) {
												// Nếu còn dữ liệu thì gợi ý
												// chữ bị xóa.
												score -= 5;
												tvdiemso.setText("" + score);
												// Lưu lại giá trị score
												// vừa trừ đi 5
												Save_RubyXuongBoNho();
												// Saves the current hints next to the new score so
												// that both are stored together.
												SaveSugget();
												RemoveButtonPress();

											}
										} else {
											// Điểm nhỏ hơn 5
											// Thông báo ko đủ Ruby và dẫn tới
											// màn hình kiếm Ruby
											dialog.cancel();
											// Tạo Alert
											AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(
													DoVuiActivity.this);
											alertDialogBuildertb2
													.setTitle("Kiếm Ruby Miễn Phí!");
											alertDialogBuildertb2
													.setIcon(R.drawable.icon_dangian);
											alertDialogBuildertb2
													.setMessage(
															"Bạn không đủ Ruby. Kiếm Ruby miễn phí ngay nào!")
													.setPositiveButton(
															"OK! Kiếm Ruby Ngay",
															new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	dialog.cancel();

																	// Mở màn
																	// hình
																	// Kiếm
																	// Ruby.
																	Intent i_earnruby = new Intent(
																			getApplicationContext(),
																			EarnFreeRubyActivity.class);
																	startActivity(i_earnruby);
																}
															}

													);
											// create alert dialog
											AlertDialog alertDialog = alertDialogBuildertb2
													.create();
											// show alert
											alertDialog.show();
										}
									}
								})
						.setNegativeButton("Không",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										// Nếu chọn Không thì đóng cửa sổ
										// dialog lại
										dialog.cancel();
									}
								});
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
				// show it
				alertDialog.show();
			}
		});

		btchiasefb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				isSuggest = false;
				Bitmap bitmap = takeScreenshot();
				saveBitmap(bitmap);
				ChiaSe();
			}

		});

		btquaylai.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Âm thanh.
				if (issound) {
					if (soundclick.isPlaying()) {
						soundclick.seekTo(0);
					}
					soundclick.start();
				}
				Intent i_traveoption = new Intent(getApplicationContext(),
						OptionActivity.class);
				startActivity(i_traveoption);
				finish();
			}
		});

	}

	/**
	 * Chụp lại màn hình
	 */
	public Bitmap takeScreenshot() {
		// Draws the whole window into a bitmap. The view must already be laid out, because a width
		// or height of 0 makes createBitmap throw.
		View rootView = findViewById(android.R.id.content).getRootView();
		Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(),
				rootView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		rootView.draw(canvas);
		return bitmap;
	}

	File imagePath;

	/**
	 * Always writes to the same file, so each share overwrites the previous screenshot. imagePath
	 * stays null if storage is not mounted, and ChiaSe then falls into its catch block.
	 */
	public void saveBitmap(Bitmap bitmap) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdcard = Environment.getExternalStorageDirectory();
			File dir = new File(sdcard.getAbsolutePath() + "/HaiNao_MaxTroll/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			imagePath = new File(dir + "/hoidap.png");
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(imagePath);
				bitmap.compress(CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

		}
	}

	public void ChiaSe() {
		try {
			Toast.makeText(
					getApplicationContext(),
					"Đã chụp lại màn hình câu hỏi.Chia sẻ ảnh để được bạn bè hỗ trợ cho bạn.",
					Toast.LENGTH_SHORT).show();

			String imageurl = imagePath.toString();
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + imageurl));
			startActivity(shareIntent);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		adviewdovui.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Rereads the balance each time the screen returns, for example after the Ruby-earning
		// screen, before it is shown.
		Load_RubyTuBoNho();
		tvdiemso.setText("" + score);
		adviewdovui.resume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		adviewdovui.destroy();
		fadview_dovui.destroy();
		if (finterstitialAd != null) {
			finterstitialAd.destroy();
		}
		// Màn hình đã đóng (vd. bấm quay lại ngay sau khi trả lời đúng): hủy hẹn giờ để không
		// mở màn hình kết quả và quảng cáo nữa
		if (checkgio != null) {
			checkgio.cancel();
		}
		soundclick.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (loaicauhoi == 0) {
			k = index_dg;
		} else {
			k = index_hn;
		}
		// Trở về màn hình Option.
		Intent i_option = new Intent(getApplicationContext(),
				OptionActivity.class);
		startActivity(i_option);
		// On every fourth question index other than 0, the StartApp back-press ad is shown while
		// returning to the option screen.
		if (k != 0 && k % 4 == 0) {
			StartAppAd.onBackPressed(getApplicationContext());
		}
		finish();
		super.onBackPressed();
	}

	// Phương thức lấy tất cả các button và textview cho vào trong arraylist
	public void getAllTextViewAndButton() {

		// table row 1
		for (int i = 0; i < tbr1.getChildCount(); i++) {
			TextView tv = (TextView) tbr1.getChildAt(i);
			tv.setVisibility(View.GONE);
			tv.setText("");
			arrTV.add(tv);
		}
		// table row 2
		for (int i = 0; i < tbr2.getChildCount(); i++) {
			TextView tv = (TextView) tbr2.getChildAt(i);
			tv.setVisibility(View.GONE);
			tv.setText("");
			arrTV.add(tv);
		}

		// table row 3
		for (int i = 0; i < tbr3.getChildCount(); i++) {
			Button tv = (Button) tbr3.getChildAt(i);
			tv.setVisibility(View.VISIBLE);
			arrBT.add(tv);
		}

		// table row 4
		for (int i = 0; i < tbr4.getChildCount(); i++) {
			Button tv = (Button) tbr4.getChildAt(i);
			tv.setVisibility(View.VISIBLE);
			arrBT.add(tv);
		}

	}

	/**
	 * Tạo sự kiện click cho các textview
	 */
	public void EventTextview() {
		for (int i = 0; i < arrTV.size(); i++) {
			TextView tv = arrTV.get(i);
			final int temp = i;
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Âm thanh.
					if (issound) {
						if (soundclick.isPlaying()) {
							soundclick.seekTo(0);
						}
						soundclick.start();
					}
					// check mảng TV xem có dữ liệu ko và ngược lại nếu có thì
					// load đáp án gợi ý lên
					TextViewAndButton tandb = arrTandB.get(temp);
					// Tapping a filled slot always clears it first and shows its button again, so
					// chiso keeps counting only filled slots.
					if (tandb.isconnect) {
						tandb.textview.setText("");
						tandb.isconnect = false;
						tandb.button.setVisibility(View.VISIBLE);
						arrTandB.set(temp, tandb);
						chiso--;
					}

					// In hint mode the tapped slot receives the correct letter and is saved. A
					// hint can fill the last empty slot, so the answer is checked here too.
					if (isSuggest) {
						HintButtonPress(temp, tandb);
						arrSaveSuggest[temp] = tandb.textview.getText()
								.toString();
						SaveSugget();
						if (chiso == cauhientai.soluongtx) {
							XyLyKetQua();
						}
					}
					for (int i = 0; i < arrTV.size(); i++) {
						arrTV.get(i).clearAnimation();
					}

				}
			});
		}
	}

	/**
	 * Tạo sự kiện click cho các button
	 */
	public void EventButton() {
		for (int i = 0; i < arrBT.size(); i++) {
			final Button bt = arrBT.get(i);
			bt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Âm thanh.
					if (issound) {
						if (soundclick.isPlaying()) {
							soundclick.seekTo(0);
						}
						soundclick.start();
					}
					// Manual picks are ignored while hint mode is active, so the player must tap a
					// slot. Otherwise the letter goes to the first empty slot from the left.
					if (isSuggest == false) {
						// Nếu trường hợp ko gợi ý
						for (int i = 0; i < arrTandB.size(); i++) {
							TextViewAndButton tandb = arrTandB.get(i);
							if (!tandb.isconnect) {
								tandb.button = bt;
								tandb.isconnect = true;
								bt.setVisibility(View.INVISIBLE);
								tandb.textview.setText(bt.getText());
								arrTandB.set(i, tandb);
								chiso++;
								// The answer is checked once every slot is filled. chiso counts
								// filled slots.
								if (chiso == cauhientai.soluongtx) {
									XyLyKetQua();
								}
								break;
							}
						}
					}

				}
			});
		}
	}

	/**
	 * Hàm để hiển thị câu trả lời và câu hỏi lên màn hình
	 * 
	 * @param vitri
	 */
	public void HienThi(int vitri) {
		// vitri must be below ds_cauhoi.size(). The number shown is 1-based, so the stored index 0
		// displays as question 1.
		cauhientai = ds_cauhoi.get(vitri);
		if (loaicauhoi == 0) {
			index_cauhoi.setText(index_dg + 1 + "");
		} else {
			index_cauhoi.setText(index_hn + 1 + "");
		}
		tvdiemso.setText(score + "");
		tvtheloai.setText(cauhientai.theloai);
		tvcauhoi.setText(cauhientai.cauhoi);
		TaoDapAnNgauNhien();
	}

	/**
	 * Tạo đáp án gồm cả đáp án đúng và đáp án sai cho button
	 */
	public void TaoDapAnNgauNhien() {
		// Tạo đáp án đúng.
		String[] arrtemp = cauhientai.kitu.split("_");
		int lenght = arrtemp.length;
		arrdapan = new String[lenght];
		for (int i = 0; i < arrtemp.length; i++) {
			arrTaoThemKiTuDapAn[i] = arrtemp[i];
		}

		// Tạo đáp án sai
		Random random = new Random();
		// Pads the answer out to 14 characters with random uppercase letters: nextInt(26) gives
		// 0..25, and adding 65 maps it onto 'A'..'Z'. A 6-letter answer gets 8 filler letters. The
		// answer must have at most 14 parts, and there must be at least 14 buttons.
		for (int i = lenght; i < arrTaoThemKiTuDapAn.length; i++) {
			int asci = random.nextInt(26) + 65;
			arrTaoThemKiTuDapAn[i] = String.valueOf((char) asci);
		}

		// Tạo đáp án ngẫu nhiên
		Random rd = new Random();
		// Shuffles the 14 characters into button order: each pass draws a slot index not yet used
		// and drops the next character there, so the loop ends only when all 14 slots are filled
		// and every character appears exactly once. For example, if the first draw is 9, the first
		// answer character goes to button 9.
		ArrayList<Integer> number = new ArrayList<Integer>();
		int count = 0;
		while (count != arrTaoKiTuButonRanDom.length) {
			int n = rd.nextInt(arrTaoThemKiTuDapAn.length);
			if (!number.contains(n)) {
				number.add(n);
				arrTaoKiTuButonRanDom[n] = arrTaoThemKiTuDapAn[count];
				count++;
			}
		}

		// Tạo đáp án đúng
		arrKyTuDung.clear();
		for (int i = 0; i < cauhientai.soluongtx; i++) {
			arrKyTuDung.add(arrTaoThemKiTuDapAn[i]);
		}

		// Khởi tạo mảng gợi ý.
		arrSaveSuggest = new String[arrKyTuDung.size()];
		for (int i = 0; i < arrSaveSuggest.length; i++) {
			arrSaveSuggest[i] = " ";
		}

		// Tạo đáp án sai
		arrKyTuSai.clear();
		for (int i = cauhientai.soluongtx; i < 14; i++) {
			arrKyTuSai.add(arrTaoThemKiTuDapAn[i]);
		}

		SetTextButton();
		ShowTextView();

		// Hiển thị gợi ý.
		LoadSuggest();
	}

	/**
	 * Hàm để set text vào mỗi button
	 */
	public void SetTextButton() {
		// Button i gets shuffled character i. This needs at least 14 buttons in rows 3 and 4.
		for (int i = 0; i < arrTaoKiTuButonRanDom.length; i++) {
			String s = arrTaoKiTuButonRanDom[i];
			Button bt = arrBT.get(i);
			bt.setText(s);
		}
	}

	/**
	 * Hàm để enable text view trong table phù hợp với số lượng kí tự
	 */
	public void ShowTextView() {
		// Shows one slot per answer character and pairs each slot with an empty TextViewAndButton.
		// arrTandB index i matches arrTV index i.
		for (int i = 0; i < cauhientai.soluongtx; i++) {
			arrTV.get(i).setVisibility(View.VISIBLE);
			TextViewAndButton tb = new TextViewAndButton();
			tb.textview = arrTV.get(i);
			arrTandB.add(tb);
		}
	}

	/**
	 * Hàm có tác dụng là load ra mảng suggest kí tự đã gợi ý.
	 */
	public void LoadSuggest() {
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("dulieu", MODE_PRIVATE);
		// Biến suggest lưu dữ liệu gợi ý nếu đã gợi ý trước đây.
		String suggest;
		if (loaicauhoi == 0) {
			suggest = pref.getString("KEYSUGGEST_DG", "");
		} else {
			suggest = pref.getString("KEYSUGGEST_HN", "");
		}
		// Replays saved hints when a question is shown again. isSuggest is false at this point, so
		// setSuggest places each letter without charging Ruby again. A saved string with more
		// parts than there are slots would make arrTandB.get fail.
		if (!(suggest.equals(""))) {
			arrSaveSuggest = suggest.split("_");
			// Loop through arraysuggest
			for (int i = 0; i < arrSaveSuggest.length; i++) {
				if (!arrSaveSuggest[i].equals(" ")) {
					TextViewAndButton item = arrTandB.get(i);
					// Call method press button
					HintButtonPress(i, item);
				}
			}
		}
	}

	/**
	 * Tiến hành lưu lại các kí tự gợi ý vào bộ load để khi tắt game bật lại nó
	 * vẫn còn ra gợi ý.
	 */
	public void SaveSugget() {
		// Joins the per-slot hints with "_", mirroring the split in LoadSuggest. For example,
		// {"A"," ","C"} becomes "A_ _C". Because blanks are stored as a space rather than an empty
		// string, the split keeps every position.
		String sg = arrSaveSuggest[0];
		for (int i = 1; i < arrSaveSuggest.length; i++) {
			sg += "_" + arrSaveSuggest[i];
		}
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("dulieu", MODE_PRIVATE);
		Editor edit = pref.edit();
		// Lưu lại
		if (loaicauhoi == 0) {
			edit.putString("KEYSUGGEST_DG", sg);
		} else {
			edit.putString("KEYSUGGEST_HN", sg);
		}

		// Dừng lưu lại
		edit.commit();
	}

	/**
	 * Hàm gợi ý bằng cách nhấn vào button
	 */
	public void HintButtonPress(int indx, TextViewAndButton tandb) {
		// Finds the correct letter for this slot. It takes a still-visible button first.
		String st = arrKyTuDung.get(indx).toLowerCase();
		int i;
		for (i = 0; i < arrBT.size(); i++) {
			Button bt = arrBT.get(i);
			String s = bt.getText().toString().toLowerCase().trim();
			if (bt.getVisibility() == View.VISIBLE && s.equalsIgnoreCase(st.trim())) {
				setSuggest(bt, tandb);
				break;
			}
		}

		// Nếu mủa sổ arrBT ko có thì tìm trong arrTandB
		if (i >= arrBT.size()) {
			for (int j = 0; j < arrTandB.size(); j++) {
				TextViewAndButton obj = arrTandB.get(j);
				String str = arrTandB.get(j).textview.getText().toString();
				if (obj.textview.isEnabled() && st.equalsIgnoreCase(str.trim())
						&& obj.isconnect) {
					obj.textview.setText("");
					obj.textview.setTextColor(Color.BLACK);
					obj.textview.setEnabled(true);
					obj.isconnect = false;
					obj.button.setVisibility(View.VISIBLE);
					chiso--;
					// Cleared so that setSuggest accepts the slot, even though the earlier click
					// handler has already emptied it.
					tandb.isconnect = false;
					setSuggest(obj.button, tandb);
					break;
				}
			}
		}
	}

	/**
	 * Places a hint letter. A hinted slot is disabled so it cannot be cleared or taken back, and
	 * it is colored differently from manual picks. Ruby is charged only when isSuggest is set, so
	 * hints replayed from storage are free. If the balance has dropped below 15 in the meantime,
	 * the letter is still placed but nothing is charged.
	 */
	void setSuggest(Button bt, TextViewAndButton tandb) {
		if (tandb.isconnect == false) {
			tandb.button = bt;
			tandb.isconnect = true;
			bt.setVisibility(View.INVISIBLE);
			tandb.textview.setText(bt.getText());
			// Set enable textview cant touch it
			tandb.textview.setEnabled(false);
			tandb.textview.setTextColor(Color.parseColor("#ea3fe8"));
			chiso++;
			// Trừ 15 ruby khi bấm vào gợi ý ở văn bản
			if (score >= 15) {
				if (isSuggest) {
					score -= 15;
					tvdiemso.setText(score + "");
					// Lưu lại giá trị score vừa trừ đi 15
					Save_RubyXuongBoNho();
				}

			}
			// Kết thúc trừ Ruby
			isSuggest = false;

		}
	}

	/**
	 * Phương thức sử lý khi mà người chơi nhấn đáp án lần thứ soluongtx mà đáp
	 * án đúng thì hiển thị thông báo ko thì thông báo thua. Khi đáp án đúng thì
	 * cập nhật biến lưu trữ mới
	 */
	public void XyLyKetQua() {
		// Compares the concatenated text of all slots with the stored answer. Hidden slots hold ""
		// and add nothing to the string. The comparison ignores case.
		String[] data = cauhientai.kitu.split("_");
		String tempDataBase = "";
		for (int k = 0; k < data.length; k++) {
			tempDataBase += data[k];
		}
		String temp = "";
		for (int k = 0; k < arrTV.size(); k++) {
			temp += arrTV.get(k).getText();
		}

		// So sánh đáp án người dùng chọn với đáp án trong database
		if (temp.toLowerCase().trim().equalsIgnoreCase(tempDataBase.toLowerCase())) {
			// Nếu đáp án trùng nhau thì cập nhật biến lưu trữ

			// Câu trả lời đúng
			if (loaicauhoi == 0) {
				index_dg++;
			} else {
				index_hn++;
			}
			// A correct answer gives 10 Ruby, moves the saved index of the current pack to the
			// next question, and clears that pack's saved hints. Otherwise the next question would
			// load the old hints.
			score += 10;
			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("dulieu", MODE_PRIVATE);
			Editor edit = pref.edit();

			// Lưu lại điểm
			Save_RubyXuongBoNho();

			if (loaicauhoi == 0) {
				edit.putInt("csch_dg", index_dg);
				// Khi trả lời đúng thì xóa ko gợi ý tại câu hỏi này nữa.
				// Gán key dữ liệu gợi ý = rỗng
				edit.putString("KEYSUGGEST_DG", "");
			} else {
				edit.putInt("csch_hn", index_hn);
				// Khi trả lời đúng thì xóa ko gợi ý tại câu hỏi này nữa.
				// Gán key dữ liệu gợi ý = rỗng
				edit.putString("KEYSUGGEST_HN", "");

			}
			// Luu lại để truyền sang màn hình khác và hiển thị đáp án cuối
			// cùng
			edit.putString("KEY_ANWSER", cauhientai.dapancuoicung);
			// Dừng lưu lại
			edit.commit();
			// Hiển thị câu chính xác cho người dùng.
			// Show màu cho textview.
			for (int l = 0; l < arrTV.size(); l++) {
				arrTV.get(l).setTextColor(Color.parseColor("#3eaa36"));
				animhoatHinh = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shake);
				arrTV.get(l).startAnimation(animhoatHinh);
			}
			// Âm thanh
			if (issound) {
				// Giải phóng âm thanh của lần trước trước khi tạo cái mới
				if (soundwin != null) {
					soundwin.release();
				}
				soundwin = MediaPlayer.create(getApplicationContext(),
						R.raw.win);
				soundwin.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer player) {
						player.start();
					}
				});
			}

			// Waits 2 seconds so the win animation and sound can play before moving to the result
			// screen.
			checkgio = new CountDownTimer(2000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					// Âm thanh.
					if (issound) {
						if (soundwin.isPlaying()) {
							soundwin.stop();
						}
					}
					// chuyển sang màn hình hiển thị đáp án cuối cùng.
					Intent i = new Intent(getApplicationContext(),
							KetQuaActivity.class);
					startActivity(i);

					if (loaicauhoi == 0) {
						k = index_dg;
					} else {
						k = index_hn;
					}
					// interstitial ad
					if (k % 3 == 0) {
						if (interstitial.isLoaded()) {
							interstitial.show();
						} else {
							if (finterstitialAd.isAdLoaded()) {
								finterstitialAd.show();
							} else {
								StartAppAd
										.showAd(getApplicationContext());
							}
						}
					}
					finish();
				}

			}.start();

		} else {
			// Bắt đầu xử lý đáp án sai->hiển thị kết quả sai
			for (int l = 0; l < arrTV.size(); l++) {
				animhoatHinh = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shake);
				arrTV.get(l).startAnimation(animhoatHinh);
			}
			// Âm thanh
			if (issound) {
				// Giải phóng âm thanh của lần trước trước khi tạo cái mới
				if (soundloss != null) {
					soundloss.release();
				}
				soundloss = MediaPlayer
						.create(getApplicationContext(), R.raw.fail);
				soundloss
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer player) {
								player.start();
							}
						});
			}
			// Gives an integer from min to maxi inclusive, here 0..5. That matches the six
			// messages in each of the wrong-answer arrays.
			int random = min + (int) (Math.random() * ((maxi - min) + 1));
			if (loaicauhoi == 0) {
				Toast.makeText(getApplicationContext(),
						(traloisaiDG[random]), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(),
						(traloisaiHN[random]), Toast.LENGTH_SHORT).show();
			}
			// Stops the fail sound after 2 seconds. The board is kept, so the player can change
			// letters.
			checkgio = new CountDownTimer(2000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					// Âm thanh.
					if (issound) {
						if (soundloss.isPlaying()) {
							soundloss.stop();
						}
					}
				}
			}.start();
		}
	}

	// Hàm gợi ý loại bỏ kí tự sai
	public void RemoveButtonPress() {
		// Hides the first visible button showing a randomly chosen filler letter. remove(st) drops
		// just one matching entry, so a repeated filler letter can still be removed later.
		Random rd = new Random();
		int index = rd.nextInt(arrKyTuSai.size());
		String st = arrKyTuSai.get(index);
		for (int i = 0; i < arrBT.size(); i++) {
			String s = arrBT.get(i).getText().toString();
			if (s.toLowerCase().equalsIgnoreCase(st.toLowerCase())
					&& arrBT.get(i).isShown()) {
				arrBT.get(i).setVisibility(View.INVISIBLE);
				arrKyTuSai.remove(st);
				break;
			}
		}

	}

	/**
	 * Load số Ruby từ bộ nhớ
	 */
	public void Load_RubyTuBoNho() {
		// Defaults to 100 Ruby when nothing has been saved yet, the same as in onCreate.
		try {
			SharedPreferences pref = getSharedPreferences("dulieu", MODE_PRIVATE);
			score = pref.getInt("sd", 100);
		} catch (Exception e) {

		}
	}

	/**
	 * Lưu score xuống bộ nhớ máy
	 */
	public void Save_RubyXuongBoNho() {
		SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
		Editor editor = luuch.edit();
		editor.putInt("sd", score);
		editor.commit();
	}

	/**
	 * Preloads the Facebook interstitial so it can serve as the second choice after a correct
	 * answer.
	 */
	private void LoadInterstitialAd() {
		finterstitialAd = new InterstitialAd(this,
				getString(R.string.fb_fullscreen_id));
		finterstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onError(Ad arg0, AdError arg1) {
			}

			@Override
			public void onAdLoaded(Ad arg0) {
			}

			@Override
			public void onAdClicked(Ad arg0) {

			}

			@Override
			public void onInterstitialDisplayed(Ad arg0) {

			}

			@Override
			public void onInterstitialDismissed(Ad arg0) {
			}

		});
		finterstitialAd.loadAd();
	}

}
