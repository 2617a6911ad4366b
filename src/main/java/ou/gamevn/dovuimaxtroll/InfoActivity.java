package ou.gamevn.dovuimaxtroll;

import android.app.Activity;
import android.os.Bundle;

// Màn hình thông tin: cách chơi và Ruby dùng để làm gì
public class InfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All text on this screen, including the Ruby costs, comes from this layout.
		setContentView(R.layout.activity_info);
	}
}
