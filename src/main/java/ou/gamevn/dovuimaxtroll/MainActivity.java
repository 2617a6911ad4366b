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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Start screen. It grants the daily bonus, handles the sound toggle, and offers play, share,
 * rating and info.
 */
public class MainActivity extends Activity {
    
    private Button bt_choinhanh,bt_chiasefb,bt_rating,bt_info,bt_sound;
    private AdView adViewmain;
    
    MediaPlayer soundclick;
    
    Boolean issound = true;
    
    private int Nam, Thang, Ngay;
    int diemsobdau;
    
    Date ngayhtai, ngaycu;
    
    String ngayshare;
    
    SimpleDateFormat dd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        bt_choinhanh = (Button) findViewById(R.id.button_choinhanh);
        bt_chiasefb = (Button) findViewById(R.id.button_fb);
        bt_rating = (Button) findViewById(R.id.button_rate);
        bt_info = (Button) findViewById(R.id.button_info);
        bt_sound = (Button) findViewById(R.id.button_setsound);
        
        
        
        //Khởi tạo âm thanh
        soundclick = MediaPlayer.create(getApplicationContext (), R.raw.click);
    	// All screens read and write the same "dulieu" preference file. Keys such as "sd" and
    	// "KEY_ISSOUND" are shared between them.
    	SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);  //Lấy dữ liệu
    	
        issound = laydl.getBoolean("KEY_ISSOUND",true);
      //QUảNG CÁO/////////////////////////////////////////////////////////////////
        adViewmain = (AdView) findViewById(R.id.adViewchao);
    	
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        adViewmain.loadAd(adRequest);
        //CẬP NHẬT HÀNG NGÀY
        AddPointDaily();
        // Must run after issound has been read, so the button image matches the saved setting.
        LoadSound();
        ////////////////////////////////////////////////////////////////SET SOUND
        bt_sound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        // The click sound plays only when sound is being switched off, because issound is
		        // still true at that moment.
		        if(issound) {
		        	if(soundclick.isPlaying())//Nếu còn âm thanh click trước thì tua về đầu cho cái sau 
                	{
                		soundclick.seekTo(0);
                	}
		        	soundclick.start();
		        	
		        	issound = false;
		        	bt_sound.setBackgroundResource(R.drawable.bt_soundoff);
		        	}
		        else{
		        	issound = true;
		        	bt_sound.setBackgroundResource(R.drawable.bt_soundon);
		        	}
		        //Lưu âm thanh
		        SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
	        	
	            SharedPreferences.Editor editor = luuch.edit();
	            
	            editor.putBoolean("KEY_ISSOUND", issound);         
	            // commit() writes synchronously, so other screens read the new value as soon as
	            // they open.
	            editor.commit();
			}
		});
        
      /////////////////////////////////Mở câu hỏi đoán
        bt_choinhanh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        if(issound) {
		        	if(soundclick.isPlaying())//Nếu còn âm thanh click trước thì tua về đầu cho cái sau 
                	{
                		soundclick.seekTo(0);
                	}
		        	soundclick.start();
		        	//Chuyển về trang ChoInhanh
                    Intent i_choinhanh = new Intent(getApplicationContext(), OptionActivity.class);
                    startActivity(i_choinhanh);
		        	}
		        else{
                	//Chuyển về trang ChoInhanh
                    Intent i_choinhanh = new Intent(getApplicationContext(), OptionActivity.class);
                    startActivity(i_choinhanh);
		        	}      
				
			}
		});
      ///////////////////////////////////////////////////////////Chia sẻ fb///////////////////////////////////////////////
        bt_chiasefb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        if(issound) {
		        	if(soundclick.isPlaying())//Nếu còn âm thanh click trước thì tua về đầu cho cái sau 
                	{
                		soundclick.seekTo(0);
                	}
		        	soundclick.start();

		        	}
		        
		     // set title
		        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
		        alertDialogBuilder.setTitle("Chia sẻ game cho bạn bè!");
		        alertDialogBuilder.setIcon(R.drawable.icon_dangian);

		        // set dialog message
		        alertDialogBuilder
		                .setMessage("Chia sẻ game, mời bạn bè cùng chơi, cùng vui!")
		                .setPositiveButton("Ngay Bây Giờ",new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog,int id) {
		                    	shareAppLinkViaFacebook();
		                    }
		                })
		                .setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int id) {
		                        dialog.cancel();
		                    }
		                });

		            // create alert dialog
		        AlertDialog alertDialog = alertDialogBuilder.create();

		            // show it
		        alertDialog.show();
			}
		});
        
     ///////////////////////////////////////////////////////////////////////RATING
        bt_rating.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        if(issound) {
		        	if(soundclick.isPlaying())//Nếu còn âm thanh click trước thì tua về đầu cho cái sau 
                	{
                		soundclick.seekTo(0);
                	}
		        	soundclick.start();
		        	}
				//Lấy dữ liệu cung điiểm :
                SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);  //Lấy dữ liệu
                // The score is re-read when the button is clicked, so points added since onCreate
                // are not lost. The default 100 applies when nothing has been saved yet.
                diemsobdau = laydl.getInt("sd", 100);
		        
		        // set title
		        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
		        alertDialogBuilder.setTitle("Bình Chọn Game Hay!");
		        alertDialogBuilder.setIcon(R.drawable.icon_dangian);

		        // set dialog message
		        alertDialogBuilder
		                .setMessage("Rating cho game nhận ngay 100 Ruby!")
		                .setPositiveButton("Ngay Bây Giờ",new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog,int id) {
		                    	// The reward is given only if the store screen actually opened.
		                    	if( launchMarket())
		                    	{
		                    		Boolean israte = getSharedPreferences("dulieu", MODE_PRIVATE).getBoolean("israted", false);
		                    		// The "israted" flag limits the 100-point reward to one time
		                    		// per install, however often the button is used.
		                    		if(!israte) //Chưa Rating
		                    		{
		                    		//Cộng điểm
		                    		diemsobdau += 100; //Cộng 100 điểm một lần cho việc rating
		                    		//Lưu lại
		                    		SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
		                            SharedPreferences.Editor editor = luuch.edit();
		                            editor.putInt("sd", diemsobdau);
		                            
		                            editor.putBoolean("israted", true);
		                            editor.commit();
		                    		}
		                    	}
		                    }
		                })
		                .setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int id) {
		                        dialog.cancel();
		                    }
		                });

		            // create alert dialog
		        AlertDialog alertDialog = alertDialogBuilder.create();

		            // show it
		        alertDialog.show();
			}
		});
        
        /////////////////////////////////////////////////////////////////////////////info
        bt_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        if(issound) {
		        	if(soundclick.isPlaying())//Nếu còn âm thanh click trước thì tua về đầu cho cái sau 
                	{
                		soundclick.seekTo(0);
                	}
		        	soundclick.start();		        	

		        	}
            
                	//Mở trang Info
                    Intent i_info = new Intent(getApplicationContext(), InfoActivity.class);
                    startActivity(i_info);
		        
				
			}
		});
        
    }
    private boolean launchMarket() {
    	// The market: scheme needs a store app to be installed. Without one, the catch shows a
    	// toast and returns false.
    	Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
    	Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
    	try {
    		startActivity(myAppLinkToMarket);
    	} catch (ActivityNotFoundException e) {
    		Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
    		return false;
    	}
    	return true;
    	}
    
    
    private void shareAppLinkViaFacebook() {
        String urlToShare = "https://play.google.com/store/apps/details?id=ou.gamevn.dovuimaxtroll";

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Cùng chơi game đố vui troll max nào các bạn!");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, urlToShare);
        startActivity(Intent.createChooser(sharingIntent, "Chia sẻ với bạn bè!"));

    }
   //////HAM LOAD âm thanh
    private void LoadSound()
    {
		if(issound) 
    	{
    		bt_sound.setBackgroundResource(R.drawable.bt_soundon);
    	}
    	else
    	{
    		bt_sound.setBackgroundResource(R.drawable.bt_soundoff);
    	}
    }
    

    //Hàm cập nhật điểm hàng ngày
    private void AddPointDaily(){
        Calendar c = Calendar.getInstance();
        Nam = c.get(Calendar.YEAR);
        Thang = c.get(Calendar.MONTH);
        Ngay = c.get(Calendar.DAY_OF_MONTH); 
        //Khởi tạo khuôn mẫu cho ngày
        dd = new SimpleDateFormat();
        // The dd/MM/yyyy pattern must stay the same, because dates saved earlier are parsed back
        // with it.
        dd.applyPattern("dd/MM/yyyy");
        // Lenient parsing rolls out-of-range fields over into the next unit instead of throwing an
        // error.
        dd.setLenient(true);
        ////////////CHECK ĐĂNG NHẬP HÀNG NGÀY////////////////////////////////////////////////////////
       //Lấy dữ liệu ngày đã lưu
	 	SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
	 	
	 	String ngaylogin = laydl.getString("KEY_DAYLOGIN", null); //Null ở đây là giá trị mặc định nếu sharedpref ko tìm thấy key
	 	diemsobdau = laydl.getInt("sd", 100);//Lấy điểm số lưu lại mặc định là 100
	 	
	 	 // The Date constructor takes year minus 1900 and a 0-based month, which is the same month
	 	 // numbering as Calendar.MONTH. The time is midnight, so both dates compared below are
	 	 // whole days.
	 	 ngayhtai = new Date(Nam - 1900, Thang, Ngay);
	//Nếu là lần mở đầu có giá trị mặc định là null
	 	if(ngaylogin == null)
	 	{
	        // On first launch only the date is stored. No bonus is given until a later day.
	        SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
	    	
	        SharedPreferences.Editor editor = luuch.edit();
	        
	        editor.putString("KEY_DAYLOGIN", dd.format(ngayhtai));
            editor.commit();
	 	}
	//NẾu không phải lần mở đầu thì kiểm tra
	 	else
	 	{
				try {
					// If parsing fails, the empty catch skips the bonus and leaves the saved date
					// unchanged.
					Date ngaycu = dd.parse(ngaylogin);
					
					long ndi = ngaycu.getTime();
					long nde = ngayhtai.getTime();
					// Worked example, one day apart: 86,400,000 ms, which is 86,400 s, which is
					// 1,440 min. Then 1,440 / 60 / 18 = 1 by integer division, so hours is 1. Both
					// dates are at midnight, so any later calendar day qualifies. The same day
					// gives 0, and a saved date in the future gives a negative value, so neither
					// is rewarded.
					long dds = nde - ndi;
					long snCorrect = dds / 1000; 
					long minutes = snCorrect/60;
					long hours = minutes / 60 / 18;
					
					if(hours>=1)//CÁCH LẦN TRƯỚC ÍT NHẤT 18 TIẾNG
					{
					//CHO THÊM ĐIỂM///////////////////////
	                    //ĐIỂM ĐÃ ĐƯỢC LOAD KÈM VỚI NGAY LOAD NGAY DẦU, CỘNG THEM CHO USER
	                    diemsobdau += 50; //cộng 50 điểm
	                    //Lưu điểm lại
	            		SharedPreferences luuch = getSharedPreferences("dulieu", MODE_PRIVATE);
	                    SharedPreferences.Editor editor = luuch.edit();
	                    // Storing today's date here is what prevents a second bonus on the same
	                    // day.
	                    editor.putString("KEY_DAYLOGIN", dd.format(ngayhtai));
	                    editor.putInt("sd", diemsobdau);
	                    // "KEY_LINKADS" is set back to 0 each time the daily bonus is granted.
	                    editor.putInt("KEY_LINKADS",0);
	                    
	    				editor.commit();
	    				// set title
				        AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(MainActivity.this);
				        alertDialogBuildertb2.setTitle("Award Ruby Everyday!");
				        alertDialogBuildertb2.setIcon(R.drawable.icon_info);

				        // set dialog message
				        alertDialogBuildertb2
				                .setMessage("You have 50 Ruby awarded for playing the game today!")
				                .setPositiveButton("Close",new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog,int id) {
				                    	dialog.cancel();
				                    }
				                });


				            // create alert dialog
				        AlertDialog alertDialog2 = alertDialogBuildertb2.create();

				            // show it
				        alertDialog2.show();
					}	
					
				} catch (Exception e) {
				}
				
	 	}	
    }
    //Ads resume
	@Override
	protected void onResume() {
	    //Lấy dữ liệu tù preference
    	SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
        // Re-read the setting so that a change saved while this screen was paused takes effect.
        issound = laydl.getBoolean("KEY_ISSOUND", true);
		adViewmain.resume();
		super.onResume();
	}
	
  //Ads pause
	@Override
	protected void onPause() {
		adViewmain.pause();
		super.onPause();
	}
  //Ads destroy
	@Override
	protected void onDestroy() {
		adViewmain.destroy();
		soundclick.release();
		super.onDestroy();
	}
}
