package ou.gamevn.dovuimaxtroll;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ou.gamevn.JsonHelper.MyFunctions;

// Màn hình xếp hạng: danh sách người chơi từ server, điểm cao nhất đứng đầu
public class LeaderBroadActivity extends Activity {
	ListView lv_xephang;
	LoginButton bt_dangnhap;
	ArrayList<MyUser> arrUser = new ArrayList<MyUser>();
	myAdapter adapter;
	MyFunctions myfunctions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_broad);
		lv_xephang = (ListView) findViewById(R.id.listView_xephang);
		bt_dangnhap = (LoginButton) findViewById(R.id.login_button);
		adapter = new myAdapter(arrUser, this);
		lv_xephang.setAdapter(adapter);
		myfunctions = new MyFunctions(this);
		// Đăng nhập facebook xong thì gửi điểm của người chơi rồi tải lại bảng xếp hạng
		bt_dangnhap.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
			@Override
			public void onUserInfoFetched(GraphUser user) {
				// A null user sends nothing and leaves the list as it is.
				if (user != null) {
					new AsynTaskXepHang(user).execute();
				}
			}
		});
		// Loads the ranking once with no user, so the list fills before any login. A later login
		// runs a second task that sends the score first.
		new AsynTaskXepHang(null).execute();
	}

	//----- AsynTask gửi điểm và lấy bảng xếp hạng từ server -----
	public class AsynTaskXepHang extends AsyncTask<Void, Void, ArrayList<MyUser>> {
		GraphUser user;

		AsynTaskXepHang(GraphUser user) {
			this.user = user;
		}

		@Override
		protected ArrayList<MyUser> doInBackground(Void... params) {
			ArrayList<MyUser> ds = new ArrayList<MyUser>();
			try {
				if (user != null) {
					// These are the same "dulieu" preferences the game writes. With nothing saved,
					// the player is sent with 100 Ruby and 0 answered in each pack.
					SharedPreferences laydl = getSharedPreferences("dulieu", MODE_PRIVATE);
					myfunctions.CheckUserUI(user.getId(), user.getFirstName(), laydl.getInt("sd", 100),
							laydl.getInt("csch_dg", 0), laydl.getInt("csch_hn", 0));
				}
				// Giữ nguyên thứ tự của server (điểm cao nhất trước)
				JSONArray users = myfunctions.getAllUsers().getJSONArray("users");
				for (int i = 0; i < users.length(); i++) {
					JSONObject u = users.getJSONObject(i);
					ds.add(new MyUser(u.getString("id"), u.getString("name"), u.getInt("score"),
							u.getInt("cauhoidg"), u.getInt("cauhoihn")));
				}
			} catch (Exception e) {
			}
			// Any send, network or parse error is swallowed, so the screen shows the rows read
			// before it, or none.
			return ds;
		}

		@Override
		protected void onPostExecute(ArrayList<MyUser> ds) {
			// Replaces instead of appending, so the second run after login does not duplicate
			// rows.
			arrUser.clear();
			arrUser.addAll(ds);
			adapter.notifyDataSetChanged();
		}
	}
}
