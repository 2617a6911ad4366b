/*
 * Checks the leaderboard against the local quiz server. Seeded players are listed in the server's
 * order, a sign-in through the login button sends the saved score and progress, and a server that
 * is down leaves the list empty.
 */
package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ou.gamevn.JsonHelper.MyFunctions;

public class LeaderBroadActivityTest extends ManHinhTest {
	static String hang(ListView lv, int i) {
		// Builds row i fresh, with no view to recycle, and joins its rank, name and score with
		// spaces.
		View v = lv.getAdapter().getView(i, null, lv);
		return ((TextView) v.findViewById(R.id.textView_stt)).getText() + " "
				+ ((TextView) v.findViewById(R.id.textView_name)).getText() + " "
				+ ((TextView) v.findViewById(R.id.textView_diem)).getText();
	}

	static LeaderBroadActivity moXepHang() {
		// Reaches the leaderboard the way a player does, through OptionActivity's high-score
		// button. idle then lets the posted result fill the list.
		OptionActivity o = Robolectric.buildActivity(OptionActivity.class).setup().get();
		click(o, R.id.button_diemcao);
		LeaderBroadActivity a = Robolectric.buildActivity(LeaderBroadActivity.class, moTiep(o)).setup().get();
		idle();
		return a;
	}

	@Test
	public void signedInPlayerIsSentAndRankingListsBestFirst() throws Exception {
		moMayChu("market://details?id=vn.vidu.game");
		MyFunctions f = new MyFunctions(RuntimeEnvironment.getApplication());
		// Two players are seeded directly. The saved sd of 120 and the indexes 4 and 2 are what
		// the signed-in player should send.
		f.CheckUserUI("1", "An", 300, 9, 9);
		f.CheckUserUI("2", "Bình", 50, 1, 0);
		dulieu().edit().putInt("sd", 120).putInt("csch_dg", 4).putInt("csch_hn", 2).commit();

		LeaderBroadActivity a = moXepHang();
		ListView lv = (ListView) a.findViewById(R.id.listView_xephang);
		assertEquals(2, lv.getAdapter().getCount());

		LoginButton dangnhap = (LoginButton) a.findViewById(R.id.login_button);
		dangnhap.setPlayer(new GraphUser() {
			public String getId() {
				return "3";
			}

			public String getFirstName() {
				return "Cường";
			}
		});
		dangnhap.performClick();
		idle();
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("1 An 300", hang(lv, 0));
		// Cường's 120 falls between 300 and 50, so the list keeps the server's best-first order.
		assertEquals("2 Cường 120", hang(lv, 1));
		assertEquals("3 Bình 50", hang(lv, 2));
		JSONObject cuong = f.getAllUsers().getJSONArray("users").getJSONObject(1);
		assertEquals(4, cuong.getInt("cauhoidg"));
		assertEquals(2, cuong.getInt("cauhoihn"));
	}

	@Test
	public void serverThatDoesNotAnswerLeavesListEmpty() throws Exception {
		// Stopping the server leaves the proxy pointing at a closed port, so every request fails.
		moMayChu("").stop();
		LeaderBroadActivity a = moXepHang();
		assertEquals(0, ((ListView) a.findViewById(R.id.listView_xephang)).getAdapter().getCount());
	}
}
