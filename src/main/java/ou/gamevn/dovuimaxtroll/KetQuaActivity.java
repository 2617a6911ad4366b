package ou.gamevn.dovuimaxtroll;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Result screen. It shows a random message and the saved answer, then offers to return to
 * DoVuiActivity or to share the app.
 */
public class KetQuaActivity extends Activity {
    //Khai báo các biến
    Button bt_tiep,bt_khoebanbe;
    TextView tv_loichuc,tv_cautraloicc,tv_congdiem;
    String dapan = "";
    int diem,tongsocauhoi,cauhoi;
    
    
    //Mảng loichúc đúng
    String[] loichucdg = new String[] {"TUYỆT VỚI", "THẦN ĐỒNG", "CHÚC MỪNG", "HOÀN HẢO","THIÊN TÀI","XUẤT SẮC"};
    //Mảng loichúc trật
    String[] loichuchn = new String[] {"NGHIÊM TÚC VL", "THẦN ĐỒNG", "THÁNH TROLL", "BÁ ĐẠO THẬT","TRONG SÁNG ĐÓ","CAY CÚ KHÔNG ?"};
    
    Boolean issound = true;
    MediaPlayer soundclick;
    
    //Hoạt ảnh
    Animation animhoatHinh;
    
  //Thiết lập cho Random lời chúc//////////////
    int min = 0;
    /**
     * Random bounds are inclusive, 0..5, which matches the six entries in each message array. Both
     * arrays must keep exactly six entries.
     */
    int maxi = 5;
    int loaicauhoi = 0; //0:đúng 1:sai
    private AdView adviewketqua;
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ket_qua);
        bt_tiep = (Button) findViewById(R.id.bt_choitiep);
        bt_khoebanbe = (Button) findViewById(R.id.bt_khoeban);
        tv_cautraloicc = (TextView) findViewById(R.id.tv_dapancuoicung);
        tv_congdiem = (TextView) findViewById(R.id.tvcongdiem);
        tv_loichuc = (TextView) findViewById(R.id.tvloichuc);
        
        //Set full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        //Lấy dữ liệu tù preference
        SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
        
        // Only 0 selects the correct-answer messages. Any other stored value selects the other
        // array.
        loaicauhoi = laydl.getInt("lch", 0); //lch = 0 thid đúng cham chúc ngọt 1: cham chúc trật
        // If no answer has been saved, the default "" leaves the answer field blank.
        dapan = laydl.getString("KEY_ANWSER",""); //LẤY KEY_ANWSER những key_anwser này nằm bên doVui
        issound = laydl.getBoolean("KEY_ISSOUND", true);
        soundclick = MediaPlayer.create(getApplicationContext (), R.raw.click);
        //RANDOM LOẠI LỜI NHẮN CHÚC
        int  random = min + (int) (Math.random() * ( maxi - min + 1 ));
        
        // Math.random() is below 1, so (int)(x * 6) is at most 5. The index can never go past the
        // last element.
        if (loaicauhoi == 0) //Nếu đúng
        {
        	tv_loichuc.setText(loichucdg[random]);
        }
        else {
        tv_loichuc.setText(loichuchn[random]);
        }
        
        tv_cautraloicc.setText(dapan);
        //Khai báo và load hoạt ảnh
        animhoatHinh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
        //Gán hoạt ảnh
        tv_loichuc.startAnimation(animhoatHinh);
      //QUảNG CÁO/////////////////////////////////////////////////////////////////
        adviewketqua = (AdView) findViewById(R.id.adViewketqua);
    	
        // Emulators are registered as test devices, so they receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        adviewketqua.loadAd(adRequest);
        
        bt_tiep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                if(issound) {
                	
                	// If the previous click sound is still playing, rewind it so the new click
                	// restarts from the beginning.
                	if(soundclick.isPlaying())//Nếu còn âm thanh click trước thì tua về đầu cho cái sau 
                	{
                		soundclick.seekTo(0);
                	}
                	soundclick.start();
     			}
            	
             //Chuyển về trang DoVui
                Intent i_trave = new Intent(getApplicationContext(), DoVuiActivity.class);
                startActivity(i_trave);
                // Finishing this screen keeps the back button from returning to a result that has
                // already been shown.
                finish();

                  }
        });
    	bt_khoebanbe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                if(issound) {
                	
                	if(soundclick.isPlaying())//Nếu còn âm thanh click trước thì tua về đầu cho cái sau 
                	{
                		soundclick.seekTo(0);
                	}
                	soundclick.start();
     			}
                shareAppLinkViaFacebook();              
                  }
        });
        
    }
    
    private void shareAppLinkViaFacebook() {
        // The share text is the store link for this app's package id.
        String urlToShare = "https://play.google.com/store/apps/details?id=ou.gamevn.dovuimaxtroll";

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Cùng chơi game đố vui troll max nào các bạn!");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, urlToShare);
        startActivity(Intent.createChooser(sharingIntent, "Chia sẻ với bạn bè!"));

    }
    //Ads resume
	@Override
	protected void onResume() {
    	// The ad view follows this activity's lifecycle: resume, pause and destroy are passed on
    	// from the matching callbacks.
    	adviewketqua.resume();
		super.onResume();
	}
	
  //Ads pause
	@Override
	protected void onPause() {
		adviewketqua.pause();
		super.onPause();
	}
  //Ads destroy
	@Override
	protected void onDestroy() {
		adviewketqua.destroy();
		// The click player is released here because it is not used after destroy.
		soundclick.release();
		super.onDestroy();
	}
}
