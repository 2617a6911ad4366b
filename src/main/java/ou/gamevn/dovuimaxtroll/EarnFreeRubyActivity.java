/*
 * Screen where the player earns ruby: watching a Unity Ads or AdColony reward video gives +15,
 * sharing the game once per period gives +100, and installing a promoted game gives +100. The ruby
 * count lives as int "sd" in the "dulieu" preferences, with 100 as its default. Each award reads
 * "sd", adds to it and commits; the label is refreshed through Update_Ruby, either at once or when
 * the award dialog is confirmed. The promoted game's store link comes from a background fetch.
 * InstallGame opens the store and sets trangthai, and onResume then asks the package manager
 * whether the game is installed before paying. The last share date is stored as "songay" and
 * compared with today, both to decide the share reward and to choose the share button image.
 */
package ou.gamevn.dovuimaxtroll;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ou.gamevn.JsonHelper.MyFunctions;

/**
 * Holds the UI references and in-memory copies of preference values; each handler reloads what it
 * needs from "dulieu" before changing it.
 */
public class EarnFreeRubyActivity extends Activity {
	
	Button bt_reward_adcolony;
	Button bt_reward_unityads;
	Button bt_sharegame;
	Button bt_install;

	TextView tv_ruby;
	RelativeLayout layoutPics4;
	RelativeLayout layoutFootBall;
	RelativeLayout layoutBatChu;
	
	/**
	 * In-memory copy of the "sd" preference; it is reloaded before every award, so the stored
	 * value, not this field, is authoritative.
	 */
	int score = 0;
    /**
     * Year, month and day of the current date, rewritten by each share click and each
     * TinhNgaySetBackground call.
     */
    private int Nam;
    private int Ngay;
    private int Thang;
    
    /**
     * Mirror of "KEY_INSTALLAPP": true once an install reward has been paid.
     */
    Boolean installapp = false;
    /**
     * Mirror of "KEY_ISSOUND"; when false, every click handler skips the click sound.
     */
    Boolean issound = true;
    
    Date ngaycu;
    /**
     * Today at local midnight; it is compared with the stored share date.
     */
    Date ngayhtai;
    SimpleDateFormat dateFormat;

    /**
     * Fallback store link used when "KEY_LINKAPP" has never been saved.
     */
    String macdinh = "market://details?id=ou.gamevn.MusicQuiz4pics1song";
	
	/**
	 * Link of the game currently promoted, filled by AsynTaskLinkInstallGame or by the stored
	 * link; it starts as the empty literal.
	 */
	String linkapp="";
	/**
	 * Link stored under "KEY_LINKAPP", i.e. the game whose install was last rewarded, or macdinh
	 * if none was.
	 */
	String linklaytudata ="";
    String ngayshare;
    
    ConnectionDetector cd;
    CountDownTimer checkgio;
    
    MediaPlayer soundclick;
    
    MyFunctions myfunctions;
    
    /**
     * Copy of the "KEY_LINKADS" counter of finished Unity videos; the Unity button stops showing
     * ads once it reaches 15.
     */
    int viewadsunity = 0;
   
    /**
     * Set to 1 when the store has been opened for the promoted game; onResume checks it to run the
     * install check after the player returns.
     */
    int trangthai = 0;
    
    //-- AdsColony ------------------
    static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    /**
     * Used both in AdColony.configure and to build the reward ad on each AdColony button click.
     */
    static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    /**
     * Receives AdColony reward callbacks; kept in a field so onDestroy can unregister the same
     * instance.
     */
    AdColonyV4VCListener listener;
    
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Unity Ads callback sink registered at initialize; only the finish callback does any work.
     */
    private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsError(UnityAdsError arg0, String arg1) {
			
		}

		/**
		 * The FinishState is not examined, so each finish callback adds 15 to "sd" and 1 to
		 * "KEY_LINKADS" in the same commit. Example: sd 120 and counter 3 become 135 and 4.
		 */
		@Override
		public void onUnityAdsFinish(String arg0, FinishState arg1) {
			SharedPreferences pref = getSharedPreferences("dulieu", MODE_PRIVATE);
            score = pref.getInt("sd", 100);
            viewadsunity = pref.getInt("KEY_LINKADS", 0);
        	viewadsunity = viewadsunity + 1;
        	score = score + 15;
            SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
            SharedPreferences.Editor editor = luuch.edit();
            editor.putInt("sd", score);
            editor.putInt("KEY_LINKADS", viewadsunity);
            editor.commit();
            Update_Ruby();
            Toast.makeText(getApplicationContext(), "Bạn được cộng +15 RUBY cho việc xem video này!", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onUnityAdsReady(String arg0) {
			
		}

		@Override
		public void onUnityAdsStart(String arg0) {
			
		}
    	
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_earn_free_ruby);
		
		// The listener must be passed here so that finished videos reach onUnityAdsFinish.
		UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);
		// Configure AdColony.  After doing this, you can use AdColony
		// to perform various tasks without having an AdColony ad object.
		AdColony.configure( this, "version:1.7,store:google", APP_ID, ZONE_ID );

		/*
		 We'll override the onAdColonyV4VCReward() method for our
		 AdColonyV4VCListener to be notified when we've earned a
		 virtual currency reward.  This is where we (the app developers)
		 would implement some code to give the user "points" for having
		 watched an ad.
		 */
		listener = new AdColonyV4VCListener()
		{
		@Override
		public void onAdColonyV4VCReward( AdColonyV4VCReward reward )
		{
			// Only a successful reward adds ruby; the label is updated only once the player
			// presses OK on the dialog.
			if(reward.success())
			{
				SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
	            score = laydl.getInt("sd", 100);
	            score = score + 15;
	            //Update Ruby
	            SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
	            Editor editor = luuch.edit();
	            editor.putInt("sd", score);
	            editor.commit();
	            
				AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
				alertDialogBuildertb1.setTitle("Award Ruby");
				alertDialogBuildertb1.setIcon(R.drawable.icon_dangian);
				alertDialogBuildertb1.setMessage("Bạn đã được +15 RUBY cho việc xem video này!")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								
								Update_Ruby();
								
							}
						});
				AlertDialog alertDialog = alertDialogBuildertb1.create();
				alertDialog.show();
			}
		}
		};
		    // The listener is added on every onCreate and removed in onDestroy, so only this screen gets the reward.
		    AdColony.addV4VCListener( listener );
		bt_reward_adcolony = (Button) findViewById(R.id.button_reward_adcolony);
		bt_reward_unityads = (Button) findViewById(R.id.button_reward_unityads);
		bt_sharegame = (Button) findViewById(R.id.button_sharegame);
		bt_install = (Button) findViewById(R.id.button_install_game);
		
		tv_ruby = (TextView) findViewById(R.id.tv_ruby);
		layoutPics4 = (RelativeLayout) findViewById(R.id.LinearlayoutButton4Pics);
		layoutFootBall = (RelativeLayout) findViewById(R.id.LinearlayoutButtonFootBall);
		layoutBatChu = (RelativeLayout) findViewById(R.id.LinearlayoutButtonBatChu);
        
		// A fresh install has no "sd", so it starts with 100 ruby and an uninstalled state with
		// the default link.
		SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
		score = laydl.getInt("sd", 100);
        installapp = laydl.getBoolean("KEY_INSTALLAPP", false);
        linklaytudata = laydl.getString("KEY_LINKAPP", macdinh);
        issound = laydl.getBoolean("KEY_ISSOUND", true);
        
		cd = new ConnectionDetector(this);
        
		// Created once here and released in onDestroy; every click handler shares this one player.
		soundclick = MediaPlayer.create(getApplicationContext(), R.raw.click);
        
		tv_ruby.setText(score + "");
		
		// The link fetch runs off the UI thread, and its onPostExecute refreshes the install
		// button again once linkapp may have changed.
		try{
        	/// ----- Update thông tin link từ internet-----
            new AsynTaskLinkInstallGame().execute();
		}
        catch(Exception e){ }
		//------ lấy ngày để xét background Sharegame-----------------
		TinhNgaySetBackground();
        // --------Đặt background cài đặt Game 
		SetBackgroundInstallapp();
        //----- Set Onclick lên các menu ung dung Tro Choi--------------
        layoutPics4.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// When a click plays while still sounding it is rewound to the start first, so
				// each click restarts the sound.
				if(issound){
                    if(soundclick.isPlaying())
                            soundclick.seekTo(0);
                      soundclick.start();
                }
				// A market URI opens the store app; without one, ActivityNotFoundException is
				// caught and the click does nothing more.
				Uri uri=Uri.parse("market://details?id="+ "ou.gamevn.MusicQuiz4pics1song");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					
				}
			}
		});
        layoutFootBall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(issound){
                    if(soundclick.isPlaying())
                            soundclick.seekTo(0);
                      soundclick.start();
                }
				Uri uri=Uri.parse("market://details?id="+ "ou.gamevn.duoinhacbatchu");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					
				}
			}
		});
        layoutBatChu.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				if(issound){
                    if(soundclick.isPlaying())
                            soundclick.seekTo(0);
                      soundclick.start();
                }
				Uri uri=Uri.parse("market://details?id="+ "lan.game.duoihinhtimchu");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					
				}
			}
		});
        bt_install.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if(issound){
				      if(soundclick.isPlaying())
				              soundclick.seekTo(0);
				        soundclick.start();
				  }
				
				// InstallGame decides between opening the store and showing the already-installed
				// dialog.
				InstallGame();
	
			}
		});
        bt_sharegame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(issound){
                    if(soundclick.isPlaying())
                            soundclick.seekTo(0);
                      soundclick.start();
                }
				
			 // The share reward is only considered when ConnectionDetector reports a connection;
			 // otherwise an error dialog is shown.
			 if (cd.isConnectingToInternet()) {
				 Calendar c = Calendar.getInstance(); 
		         Nam = c.get(Calendar.YEAR);
		         Thang = c.get(Calendar.MONTH);
		         Ngay = c.get(Calendar.DATE);       
		         
		         dateFormat= new SimpleDateFormat();
		         dateFormat.applyPattern("dd/MM/yyyy");
		         dateFormat.setLenient(true);
		         // The deprecated Date constructor takes years since 1900 and a zero-based month,
		         // which matches Calendar.MONTH. It yields local midnight, so two dates differ by
		         // whole days in milliseconds.
		         ngayhtai = new Date(Nam-1900,Thang,Ngay);
		        
		         SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
		         ngayshare = laydl.getString("songay", null);
		         score = laydl.getInt("sd", 100);
		         
		         // No "songay" means the game has never been shared, so the first share is always
		         // rewarded.
		         if(ngayshare == null){
		        	 score = score + 100;
	            		//---- lưu lại vào hệ thống------	            		
	                    SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
	                    Editor editor = luuch.edit();
	                    // The new date and score are committed before the share chooser opens, so
	                    // the reward stands whatever the player does in the chooser.
	                    editor.putString("songay",dateFormat.format(ngayhtai));
	                    editor.putInt("sd", score);
	                    editor.commit();
	                    
	                    shareAppLinkViaFacebook();
	            	 	// The dialog shows 3 s later, by which time the chooser has normally
	            	 	// appeared; onTick is empty because only the end of the wait matters.
	            	 	checkgio = new CountDownTimer(3000, 1000) {

							@Override
							public void onTick(long millisUntilFinished) {
								
							}

							@Override
							public void onFinish() {
								AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
	  	    	        		alertDialogBuildertb1.setTitle("Award Ruby");
	  	    	        		alertDialogBuildertb1.setIcon(R.drawable.icon_dangian);
	  	    	        		alertDialogBuildertb1.setMessage("Bạn Được +100 RUBY cho việc share game hàng ngày")
	  	    		      				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	  	    		      					public void onClick(DialogInterface dialog, int id) {
	  	    		      						dialog.cancel();
	  	    		      						// Refreshes the share button image, which now shows
	  	    		      						// as already used because "songay" equals today.
	  	    		      						TinhNgaySetBackground();
	  	    		      						Update_Ruby();
	  	    		      					}
	  	    		      				});
	  	    	        		AlertDialog alertDialog = alertDialogBuildertb1.create();
	  	    	        		alertDialog.show();
	      						
							}
						};

				         checkgio.start();
				         
		         }else {
		            	try {
		            		
		            		Date ngaycu = dateFormat.parse(ngayshare);
		            		long ndi = ngaycu.getTime();
		            		long nde = ngayhtai.getTime();
		            		// The integer chain turns milliseconds into hours and divides by 14
		            		// before Math.floor. Example: stored date yesterday gives 86,400,000
		            		// ms → 86,400 s → 1,440 min → 24 h → 24/14 = 1, so the reward is
		            		// given. For the same day the result is 0.
		            		int songay = (int) Math.floor((((nde - ndi) / 1000) / 60) / 60 / 14);
		            		if(songay >=1){
		            			score = score + 100;
		                		//---- lưu lại vào hệ thống------	            		
		                        SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
		                        Editor editor = luuch.edit();
		                        editor.putString("songay",dateFormat.format(ngayhtai));
		                        editor.putInt("sd", score);
		                        editor.commit();
		                        
		                        shareAppLinkViaFacebook();
		                        
		                		checkgio = new CountDownTimer(3000, 1000) {

									@Override
									public void onTick(long millisUntilFinished) {
										
									}

									@Override
									public void onFinish() {
										AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
			  	    	        		alertDialogBuildertb1.setTitle("Award Ruby");
			  	    	        		alertDialogBuildertb1.setIcon(R.drawable.icon_dangian);
			  	    	        		alertDialogBuildertb1.setMessage("Bạn được +100 RUBY cho việc share game hàng ngày")
			  	    		      				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			  	    		      					public void onClick(DialogInterface dialog, int id) {
			  	    		      						dialog.cancel();
			  	    		      						
			  	    		      						TinhNgaySetBackground();
			  	    		      						Update_Ruby();
			  	    		      					}
			  	    		      				});
			  	    	        		AlertDialog alertDialog = alertDialogBuildertb1.create();
			  	    	        		alertDialog.show();
			

									}
								};
					            checkgio.start();
		                		
		            		} else {
		            			// Less than one unit has passed since the last share, so only a
		            			// come-back-tomorrow dialog is shown and nothing is saved.
		            			AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
	  	    	        		alertDialogBuildertb2.setTitle("Share Game");
	  	    	        		alertDialogBuildertb2.setIcon(R.drawable.icon_dangian);
	  	    	        		alertDialogBuildertb2.setMessage("Hôm nay, bạn đã share game rồi. Quay lại vào ngày mai để nhận thưởng tiếp nha bạn!")
	  	    		      				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	  	    		      					public void onClick(DialogInterface dialog, int id) {
	  	    		      						dialog.cancel();
	  	    		      					}
	  	    		      				});
	  	    	        		AlertDialog alertDialog = alertDialogBuildertb2.create();
	  	    	        		alertDialog.show();
		            		}
		            		
	            		} catch (Exception e) {
	            		}

		         }          
                
             } else {
            	//-- Thông báo lỗi kết nối ---
      	        	AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
      	    		alertDialogBuildertb1.setTitle("Share Game");
      	    		alertDialogBuildertb1.setIcon(R.drawable.icon_info);
      	    		alertDialogBuildertb1.setMessage("Kiểm tra lại kết nối Internet xem nào bạn!")
      	      				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      	      					public void onClick(DialogInterface dialog, int id) {
      	      						dialog.cancel();
      	      					}
      	      				});
      	    		AlertDialog alertDialog = alertDialogBuildertb1.create();
      	    		alertDialog.show();
             }
				
			}
		});
        bt_reward_unityads.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(issound){
                    if(soundclick.isPlaying())
                            soundclick.seekTo(0);
                      soundclick.start();
                }
				
				SharedPreferences pref = getSharedPreferences("dulieu", MODE_PRIVATE);
                // The counter is reloaded here because onUnityAdsFinish updates it in preferences.
                viewadsunity = pref.getInt("KEY_LINKADS", 0);
                
				if (cd.isConnectingToInternet()) {
			 			// A video is shown only when Unity has one ready and fewer than 15
			 			// finished videos have been counted; otherwise the no-video dialog
			 			// appears.
			 			if (UnityAds.isReady()&& viewadsunity <15 ) 
			 			{
				 			 UnityAds.show(EarnFreeRubyActivity.this);	
			 			}else {
			 				AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
      	    		        alertDialogBuildertb2.setTitle("Watch Video !");
      	    		        alertDialogBuildertb2.setIcon(R.drawable.icon_dangian);
      	    		        alertDialogBuildertb2.setMessage("Hiện tại chưa có video để xem, xem lại vào lúc khác nha bạn!")
      	    		      		  .setPositiveButton("Close", new DialogInterface.OnClickListener() {
      	    		      			    	    		      						
      	    		      				public void onClick(DialogInterface dialog, int id) {
      	    		      					
      	    		      					dialog.cancel();
      	    		      					
      	    		      				                                      }
      	    		      				});
      	    		        AlertDialog alertDialog = alertDialogBuildertb2.create();
      	    		        alertDialog.show();
			 			  }
			 		} else {
			 			AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
      	    		    alertDialogBuildertb2.setTitle("Watch Video !");
      	    		    alertDialogBuildertb2.setIcon(R.drawable.icon_dangian);
      	    		    alertDialogBuildertb2.setMessage("Kiểm Tra kết nối Internet xem nào bạn!")
      	    		      	   .setPositiveButton("Close", new DialogInterface.OnClickListener() {
      	    		      					
      	    		      				public void onClick(DialogInterface dialog, int id) {
      	    		      					dialog.cancel();
      	    		      				}
      	    		      			});
      	    		    AlertDialog alertDialog = alertDialogBuildertb2.create();
      	    		    alertDialog.show();
			 		}
			}
		});
        bt_reward_adcolony.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(issound){
                    if(soundclick.isPlaying())
                            soundclick.seekTo(0);
                      soundclick.start();
                }
				
				if (cd.isConnectingToInternet()) {
			 			// A new reward ad object is built for ZONE_ID on each click; the reward
			 			// itself arrives later through the registered V4VC listener.
			 			AdColonyV4VCAd ad = new AdColonyV4VCAd( ZONE_ID );
			 			if (ad.isReady()) 
			 			{
				 			ad.show();	
			 			}else {
			 				AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
      	    		        alertDialogBuildertb2.setTitle("Watch Video !");
      	    		        alertDialogBuildertb2.setIcon(R.drawable.icon_dangian);
      	    		        alertDialogBuildertb2.setMessage("Hiện tại chưa có video để xem, xem lại vào lúc khác nha bạn!")
      	    		      		  .setPositiveButton("Close", new DialogInterface.OnClickListener() {
      	    		      			    	    		      						
      	    		      				public void onClick(DialogInterface dialog, int id) {
      	    		      					
      	    		      					dialog.cancel();
      	    		      					
      	    		      				                                      }
      	    		      				});
      	    		        AlertDialog alertDialog = alertDialogBuildertb2.create();
      	    		        alertDialog.show();
			 			  }
			 		} else {
			 			AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
      	    		    alertDialogBuildertb2.setTitle("Watch Video !");
      	    		    alertDialogBuildertb2.setIcon(R.drawable.icon_dangian);
      	    		    alertDialogBuildertb2.setMessage("Kiểm Tra kết nối Internet xem nào bạn!")
      	    		      	   .setPositiveButton("Close", new DialogInterface.OnClickListener() {
      	    		      					
      	    		      				public void onClick(DialogInterface dialog, int id) {
      	    		      					dialog.cancel();
      	    		      				}
      	    		      			});
      	    		    AlertDialog alertDialog = alertDialogBuildertb2.create();
      	    		    alertDialog.show();
			 		} 
				
			}
		});
     
	 }
    //----- Hàm ủy quyên Update_Ruby --------------------
    private void Update_Ruby() {
		// Reads "sd" again rather than trusting the score field, so the label matches whatever the
		// last commit stored.
		Context context = getApplicationContext();
		SharedPreferences pref = context.getSharedPreferences("dulieu", MODE_PRIVATE);
		score = pref.getInt("sd", 100);
        tv_ruby.setText(score + "");
	}
    //----- Hàm ủy quyên CheckInstallGame --------------------
    private Boolean CheckInstallGame(String linkapp){
    	
		String packageName = linkapp.substring(linkapp.lastIndexOf("=")+1, linkapp.length()).trim();
		// A non-null launch intent means a package with that name is installed and has a
		// launchable activity.
		Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (mIntent != null) {
			return true;
		}else {
			return false;
		}	
	}
    //----- Hàm ủy quyên cộng Ruby Khi Cài đặt APP --------------------
	public void AddRubyInstallApp() {
		// Reached from onResume while trangthai is 1. If the game is still missing, only a toast
		// appears and trangthai stays 1, so the next resume checks again.
		if(CheckInstallGame(linkapp)){
			score = getApplicationContext().getSharedPreferences("dulieu", MODE_PRIVATE).getInt("sd", 100);
			score = score + 100;
            //---- lưu lại vào hệ thống------	            		
            SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
            Editor editor = luuch.edit();
            editor.putBoolean("KEY_INSTALLAPP", true);
            // The rewarded link is stored so that later InstallGame and SetBackgroundInstallapp
            // calls can tell that this game was already paid for.
            editor.putString("KEY_LINKAPP", linkapp);
            editor.putInt("sd", score);
            editor.commit();
            // trangthai goes back to 0 as soon as the reward is paid, so a later onResume does
            // not pay it again, whether or not the dialog is confirmed.
            trangthai=0;
            
            // The dialog waits 2 s; the ruby has already been committed, and OK only switches the
            // button image and refreshes the label.
            checkgio = new CountDownTimer(2000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
	        		alertDialogBuildertb1.setTitle("Award Ruby");
	        		alertDialogBuildertb1.setIcon(R.drawable.icon_info);
	        		alertDialogBuildertb1.setMessage("Bạn được +100 RUBY Cho việc cài đặt Game!")
	      				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	      					public void onClick(DialogInterface dialog, int id) {
	      						dialog.cancel();
	      						bt_install.setBackgroundResource(R.drawable.bt_installgame_end);
	      						Update_Ruby();
	      						
	      					}
	      				});
	        		AlertDialog alertDialog = alertDialogBuildertb1.create();
	        		alertDialog.show();
		
				}
			};

	        checkgio.start();
            
		} else {
			Toast.makeText(getApplicationContext(), "Bạn chưa hoàn thành cài đặt game, Thử lại nào bạn!", Toast.LENGTH_SHORT).show();
		}
	}
	//----- Hàm ủy quyên Cài Game --------------------
	private void InstallGame() {
		Context context = getApplicationContext();
    	SharedPreferences pref = context.getSharedPreferences("dulieu", MODE_PRIVATE);
        // Reloads the install state and the stored link, because an install reward may have been
        // paid since onCreate.
        installapp = pref.getBoolean("KEY_INSTALLAPP", false);
        linklaytudata = pref.getString("KEY_LINKAPP", macdinh);
        score = pref.getInt("sd", 100);
        
        // While no fetched link has arrived, linkapp still holds its initial empty literal, so the
        // stored or default link is used instead.
        if (linkapp == ""){
			linkapp = linklaytudata;
		}

		// Without a rewarded install, the store is opened for the current link; trangthai is set
		// even if no store app is found.
		if (!installapp) {
			Uri uri=Uri.parse(linkapp);
			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(myAppLinkToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
			}
			trangthai=1;
		}else {

			// The stored link matches the promoted one, so this game was already rewarded and only
			// an informational dialog is shown.
			if(linklaytudata.equalsIgnoreCase(linkapp)){
				AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(EarnFreeRubyActivity.this);
				alertDialogBuildertb1.setTitle("Install Game");
				alertDialogBuildertb1.setIcon(R.drawable.icon_dangian);
				alertDialogBuildertb1.setMessage("Bạn đã cài đặt game này! game mới sẽ được cập nhật vào thời gian tới! ")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alertDialogBuildertb1.create();
				alertDialog.show();
				bt_install.setBackgroundResource(R.drawable.bt_installgame_end);
			} else {
				// A rewarded install exists but the promoted link has changed, so the new game can
				// be installed and earn the reward again.
				Uri uri=Uri.parse(linkapp);
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
				}
				trangthai=1;
			}

		}
	}
    //----- Hàm ủy quyên Đặt Background cho các Button Install -----------------
	private void SetBackgroundInstallapp() {
		if(!installapp){
			bt_install.setBackgroundResource(R.drawable.button_install_effect);
		} else {
			if(linkapp != ""){
				if(linklaytudata.equalsIgnoreCase(linkapp)){
					bt_install.setBackgroundResource(R.drawable.bt_installgame_end);
				} else {
					bt_install.setBackgroundResource(R.drawable.button_install_effect);
				}
				
			} else {
				// No fetched link yet while an install was rewarded, so linkapp takes the stored
				// link and the button shows as done.
				linkapp = linklaytudata;	
				bt_install.setBackgroundResource(R.drawable.bt_installgame_end);
			}
		}
	}
	
    //----- Hàm ủy quyên share Link Game Facebook -----------------
	private void shareAppLinkViaFacebook() {
		// Sends a plain-text store link through the system chooser, so any app that accepts
		// text/plain can be picked.
		String urlToShare ="https://play.google.com/store/apps/details?id=ou.gamevn.dovuimaxtroll";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Clears the chosen share activity from this task when the task is reset, so returning to
        // the app lands on this screen.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Cùng Chơi Game Đố Vui Hại Não - Max Troll với mình nào!");
        share.putExtra(Intent.EXTRA_TEXT, urlToShare);
        startActivity(Intent.createChooser(share, "Share Game to your Friends !"));
	}
    //----- Hàm ủy quyên Tính ngày giờ Và Set Background Share game -----------------
    private void TinhNgaySetBackground(){
    	Calendar c = Calendar.getInstance(); 
        Nam = c.get(Calendar.YEAR);
        Thang = c.get(Calendar.MONTH);
        Ngay = c.get(Calendar.DATE);       
        
        dateFormat= new SimpleDateFormat();
        dateFormat.applyPattern("dd/MM/yyyy");
        dateFormat.setLenient(true);
        ngayhtai = new Date(Nam-1900,Thang,Ngay);
        
        SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
        ngayshare = laydl.getString("songay", null);
        if(ngayshare == null) {
       	 	bt_sharegame.setBackgroundResource(R.drawable.button_sharegame_effect);
        } else {
            try {            		
        		Date ngaycu = dateFormat.parse(ngayshare);
        		long ndi = ngaycu.getTime();
        		long nde = ngayhtai.getTime();
        		// Same hour arithmetic as the share click: a result of 1 or more means the share
        		// is available again and the active image is shown.
        		int songay = (int) Math.floor((((nde - ndi) / 1000) / 60) / 60 / 14);
        		if(songay >=1){
        			bt_sharegame.setBackgroundResource(R.drawable.button_sharegame_effect);
        		} else {
        			bt_sharegame.setBackgroundResource(R.drawable.bt_sharegame_end);
        		}
        		
        		} catch (Exception e) {
        		}
        }
        
    }
  //----- AsynTask Lấy link Cho ứng Dụng Game-----------------------------------
    public class AsynTaskLinkInstallGame extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try{
				myfunctions = new MyFunctions(EarnFreeRubyActivity.this);
				JSONObject thanhcong = myfunctions.getAllLink();
				String value = thanhcong.getString("linkdovuitrollmax");
				linkapp = value;	
			}catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			SetBackgroundInstallapp();
			super.onPostExecute(result);
		}
 
    }
	
	@Override
	    protected void onResume(){
	        // Returning from the store after InstallGame triggers the install check and possible
	        // reward before the label and button are refreshed.
	        if (trangthai==1) {
	        	AddRubyInstallApp();
			}
	        // Also picks up ruby committed by ad callbacks while the screen was paused.
	        Update_Ruby();
	        SetBackgroundInstallapp();
	        super.onResume();
	        // AdColony is resumed after the activity's own resume, and paused again in onPause.
	        AdColony.resume( this );
    }
	@Override
	protected void onPause() {
		super.onPause();
		AdColony.pause();
	}
	@Override
	protected void onDestroy() {
		// The listener is unregistered and the click sound released; soundclick must not be used
		// after this point.
		super.onDestroy();
		AdColony.removeV4VCListener( listener );
		soundclick.release();
	}
    
}
