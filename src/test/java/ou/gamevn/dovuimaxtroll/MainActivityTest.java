/*
 * Tests the main menu: navigation to the option and info screens, the once-a-day login award, the
 * sound toggle saved as KEY_ISSOUND, sharing the store link and the one-time rating reward, all
 * checked through the "dulieu" preferences.
 */
package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivityTest extends ManHinhTest {
	MainActivity mo() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void playOpensOptionScreen() {
		MainActivity a = mo();
		shadowOf(a.soundclick).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		click(a, R.id.button_choinhanh);
		assertOpens(a, OptionActivity.class);
		// Bấm lại khi tiếng click trước còn kêu: máy phát không rơi vào trạng thái lỗi
		click(a, R.id.button_choinhanh);
		// The first click's 100 ms sound is still playing here because the looper clock never
		// moved, so the second click reached a busy player.
		assertNotEquals(State.ERROR, shadowOf(a.soundclick).getState());
	}

	@Test
	public void infoOpensInfoScreenWithGameInfo() {
		MainActivity a = mo();
		click(a, R.id.button_info);
		Intent i = moTiep(a);
		assertEquals(InfoActivity.class.getName(), i.getComponent().getClassName());
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, i).setup().get();
		// The first child of the content root holds the info text as its own first child. The 15
		// and the 5 match the hint price and the letter-removal price.
		ViewGroup cuon = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		String chu = ((TextView) cuon.getChildAt(0)).getText().toString();
		assertTrue(chu.contains("15 Ruby") && chu.contains("5 Ruby"));
	}

	@Test
	public void dailyAwardOnlyOnALaterDay() throws Exception {
		mo();
		String homnay = dulieu().getString("KEY_DAYLOGIN", null);
		SimpleDateFormat dd = new SimpleDateFormat("dd/MM/yyyy");
		// The first launch only records today as dd/MM/yyyy and pays nothing.
		assertEquals(dd.format(new Date()), homnay);
		assertFalse(dulieu().contains("sd"));
		assertNull(hopThoai());

		// Today's midnight minus 24 hours gives the string for yesterday's date.
		String homqua = dd.format(new Date(dd.parse(homnay).getTime() - 24 * 3600 * 1000L));
		dulieu().edit().putString("KEY_DAYLOGIN", homqua).putInt("KEY_LINKADS", 15).commit();
		mo();
		// A login on a later day sets sd from unset to 150, resets the video counter KEY_LINKADS
		// from 15 to 0 and stores today's date.
		assertEquals(150, dulieu().getInt("sd", 0));
		assertEquals(0, dulieu().getInt("KEY_LINKADS", -1));
		assertEquals(homnay, dulieu().getString("KEY_DAYLOGIN", null));
		AlertDialog award = hopThoai();
		assertTrue(award.isShowing());

		award.dismiss();
		// A third launch on the same day pays nothing and shows no new dialog, because the latest
		// dialog is still the dismissed award.
		mo();
		assertEquals(150, dulieu().getInt("sd", 0));
		assertFalse(hopThoai().isShowing());
	}

	@Test
	public void soundButtonTogglesAndSaves() {
		MainActivity a = mo();
		assertEquals(R.drawable.bt_soundon, hinhNen(a.findViewById(R.id.button_setsound)));
		click(a, R.id.button_setsound);
		// Each default is the opposite of the expected value, so the check fails unless the key
		// was actually written.
		assertFalse(dulieu().getBoolean("KEY_ISSOUND", true));
		assertEquals(R.drawable.bt_soundoff, hinhNen(a.findViewById(R.id.button_setsound)));
		click(a, R.id.button_setsound);
		assertTrue(dulieu().getBoolean("KEY_ISSOUND", false));
		assertEquals(R.drawable.bt_soundon, hinhNen(a.findViewById(R.id.button_setsound)));
	}

	@Test
	public void shareShowsDialogThenChooserWithStoreLink() {
		MainActivity a = mo();
		click(a, R.id.button_fb);
		dongY();
		Intent chooser = moTiep(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=ou.gamevn.dovuimaxtroll",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensStoreAndPaysOnce() {
		MainActivity a = mo();
		// Rating twice opens the store twice but pays only once: sd goes from unset to 200 and
		// israted is set.
		for (int lan = 0; lan < 2; lan++) {
			click(a, R.id.button_rate);
			dongY();
			assertEquals("market://details?id=ou.gamevn.dovuimaxtroll", moTiep(a).getData().toString());
		}
		assertEquals(200, dulieu().getInt("sd", 0));
		assertTrue(dulieu().getBoolean("israted", false));
	}
}
