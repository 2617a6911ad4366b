package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Exercises the free-ruby screen: video rewards, the daily share, links to other games, and a paid
 * install of the game whose link the local quiz server holds. The tests check the balance "sd",
 * the view counter KEY_LINKADS, dialogs, toasts, button backgrounds and started intents. Every
 * screen built through manHinh is kept in daMo and destroyed after the test.
 */
public class EarnFreeRubyActivityTest extends ManHinhTest {
	final List<ActivityController<EarnFreeRubyActivity>> daMo = new ArrayList<>();

	ActivityController<EarnFreeRubyActivity> manHinh() {
		// Recording the controller lets dongManHinh destroy the screen even when the test fails.
		daMo.add(Robolectric.buildActivity(EarnFreeRubyActivity.class).setup());
		return daMo.get(daMo.size() - 1);
	}

	EarnFreeRubyActivity mo() {
		return manHinh().get();
	}

	// Đóng các màn hình đã mở để listener AdColony không sang test sau
	@After
	public void dongManHinh() {
		for (ActivityController<EarnFreeRubyActivity> c : daMo) {
			c.destroy();
		}
	}

	static String loiNhan() {
		return shadowOf(hopThoai()).getMessage().toString();
	}

	static String ruby(EarnFreeRubyActivity a) {
		return ((TextView) a.findViewById(R.id.tv_ruby)).getText().toString();
	}

	@Test
	public void unityVideoPaysFifteenUpToFifteenViews() {
		EarnFreeRubyActivity a = mo();
		click(a, R.id.button_reward_unityads);
		// One Unity video adds 15 to the starting 100, giving 115, and counts one view.
		assertEquals(115, dulieu().getInt("sd", 0));
		assertEquals(1, dulieu().getInt("KEY_LINKADS", 0));
		assertEquals("Bạn được cộng +15 RUBY cho việc xem video này!", ShadowToast.getTextOfLatestToast());
		assertEquals("115", ruby(a));

		// At 15 recorded views, another tap only shows the no-video dialog and pays nothing.
		dulieu().edit().putInt("KEY_LINKADS", 15).commit();
		click(a, R.id.button_reward_unityads);
		assertEquals("Hiện tại chưa có video để xem, xem lại vào lúc khác nha bạn!", loiNhan());
		assertEquals(115, dulieu().getInt("sd", 0));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connection message shows with no active network even though the view cap is still
		// reached, so connectivity is checked first.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(a, R.id.button_reward_unityads);
		assertEquals("Kiểm Tra kết nối Internet xem nào bạn!", loiNhan());
	}

	@Test
	public void adColonyRewardPaysFifteenWithDialog() {
		// Màn hình đã đóng không nhận thưởng nữa
		Robolectric.buildActivity(EarnFreeRubyActivity.class).setup().destroy();
		// If the destroyed screen above still received the reward, sd would reach 130 and two
		// dialogs would show.
		EarnFreeRubyActivity a = mo();
		click(a, R.id.button_reward_adcolony);
		assertEquals(115, dulieu().getInt("sd", 0));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Bạn đã được +15 RUBY cho việc xem video này!", loiNhan());
		dongY();
		assertEquals("115", ruby(a));
	}

	@Test
	public void dailySharePaysOncePerDay() {
		EarnFreeRubyActivity a = mo();
		assertEquals(R.drawable.button_sharegame_effect, hinhNen(a.findViewById(R.id.button_sharegame)));
		// The share pays 100 at once, so 100 + 100 = 200, but its dialog appears only after three
		// seconds.
		click(a, R.id.button_sharegame);
		assertEquals(200, dulieu().getInt("sd", 0));
		Intent chooser = moTiep(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertNull(hopThoai());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("Bạn Được +100 RUBY cho việc share game hàng ngày", loiNhan());
		dongY();
		assertEquals("200", ruby(a));
		assertEquals(R.drawable.bt_sharegame_end, hinhNen(a.findViewById(R.id.button_sharegame)));

		// A second share on the same day shows the already-shared dialog, starts nothing and pays
		// nothing.
		click(a, R.id.button_sharegame);
		assertEquals("Hôm nay, bạn đã share game rồi. Quay lại vào ngày mai để nhận thưởng tiếp nha bạn!", loiNhan());
		assertEquals(200, dulieu().getInt("sd", 0));
		assertNull(moTiep(a));
	}

	@Test
	public void otherGameTilesOpenTheirStorePages() {
		EarnFreeRubyActivity a = mo();
		int[] o = { R.id.LinearlayoutButton4Pics, R.id.LinearlayoutButtonFootBall, R.id.LinearlayoutButtonBatChu };
		String[] goi = { "ou.gamevn.MusicQuiz4pics1song", "ou.gamevn.duoinhacbatchu", "lan.game.duoihinhtimchu" };
		// Each tile opens the store page of its own package, matched by position in the two
		// arrays.
		for (int i = 0; i < o.length; i++) {
			click(a, o[i]);
			assertEquals("market://details?id=" + goi[i], moTiep(a).getData().toString());
		}
	}

	@Test
	public void installGamePaysOnceWhenTheServersGameIsInstalled() throws Exception {
		// The link given to the server is the one the install button is expected to open.
		moMayChu("market://details?id=vn.vidu.gamemoi");
		ActivityController<EarnFreeRubyActivity> c = manHinh();
		EarnFreeRubyActivity a = c.get();
		// Lets the posted result of the server request reach the screen before the button is
		// tapped.
		idle();
		click(a, R.id.button_install_game);
		assertEquals("market://details?id=vn.vidu.gamemoi", moTiep(a).getData().toString());
		// pause and resume act as the return from the store. While the game is not installed, only
		// a toast appears and sd stays at its default of 100.
		c.pause().resume();
		assertEquals("Bạn chưa hoàn thành cài đặt game, Thử lại nào bạn!", ShadowToast.getTextOfLatestToast());
		assertEquals(100, dulieu().getInt("sd", 100));

		// Cài game: có activity MAIN/LAUNCHER trong gói
		ComponentName game = new ComponentName("vn.vidu.gamemoi", "vn.vidu.gamemoi.Main");
		ShadowPackageManager pm = shadowOf(a.getPackageManager());
		pm.addActivityIfNotPresent(game);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(game, launcher);
		// Once the package has a launcher activity, returning to the screen pays 100 a single
		// time, giving 200.
		c.pause().resume();
		assertEquals(200, dulieu().getInt("sd", 0));
		// Rời màn hình rồi quay lại trước khi bấm OK: không cộng lần nữa
		c.pause().resume();
		assertEquals(200, dulieu().getInt("sd", 0));
		// The install dialog waits two seconds. After its OK, the button switches to its finished
		// background.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("Bạn được +100 RUBY Cho việc cài đặt Game!", loiNhan());
		dongY();
		assertEquals(R.drawable.bt_installgame_end, hinhNen(a.findViewById(R.id.button_install_game)));

		// Later taps and resumes neither reopen the store nor pay again.
		click(a, R.id.button_install_game);
		assertEquals("Bạn đã cài đặt game này! game mới sẽ được cập nhật vào thời gian tới! ", loiNhan());
		assertNull(moTiep(a));
		c.pause().resume();
		assertEquals(200, dulieu().getInt("sd", 0));
	}
}
