/*
 * Drives the quiz screen through Robolectric. Each test seeds the "dulieu" preferences with the
 * pack ("lch") and the question index, builds DoVuiActivity, taps letter buttons, answer slots and
 * help buttons, and then checks the ruby balance "sd", the saved progress, toasts, dialogs and the
 * next started activity. Letter buttons come from tableRow3 and tableRow4, and answer slots from
 * tableRow1 and tableRow2, read in row order, so an index counts across both rows. Delayed steps
 * are reached by moving the main looper clock with doi.
 */
package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoVuiActivityTest extends ManHinhTest {
	static DoVuiActivity mo(int lch, int index) {
		// The values are committed before the build so onCreate reads the chosen pack and index.
		// Pack 0 stores its index under csch_dg and any other pack under csch_hn.
		dulieu().edit().putInt("lch", lch).putInt(lch == 0 ? "csch_dg" : "csch_hn", index).commit();
		return Robolectric.buildActivity(DoVuiActivity.class).setup().get();
	}

	static List<View> con(DoVuiActivity a, int... hang) {
		List<View> ds = new ArrayList<View>();
		for (int id : hang) {
			TableRow r = (TableRow) a.findViewById(id);
			for (int i = 0; i < r.getChildCount(); i++) {
				ds.add(r.getChildAt(i));
			}
		}
		return ds;
	}

	static List<View> nut(DoVuiActivity a) {
		return con(a, R.id.tableRow3, R.id.tableRow4);
	}

	static TextView o(DoVuiActivity a, int i) {
		return (TextView) con(a, R.id.tableRow1, R.id.tableRow2).get(i);
	}

	/**
	 * Visible letter buttons are the letters not yet placed, so the size of this list counts the
	 * letters left to use.
	 */
	static List<String> chuConHien(DoVuiActivity a) {
		List<String> ds = new ArrayList<String>();
		for (View b : nut(a)) {
			if (b.getVisibility() == View.VISIBLE) {
				ds.add(((Button) b).getText().toString());
			}
		}
		return ds;
	}

	// Bấm lần lượt các nút chữ đang hiện
	static void go(DoVuiActivity a, String chu) {
		for (char c : chu.toCharArray()) {
			for (View b : nut(a)) {
				// Only the first visible match is clicked, so a repeated letter uses one button
				// for each occurrence. A letter with no visible button is skipped silently.
				if (b.getVisibility() == View.VISIBLE && ((Button) b).getText().toString().equals("" + c)) {
					b.performClick();
					break;
				}
			}
		}
		idle();
	}

	static void doi(int giay) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(giay));
	}

	/**
	 * When the balance is too low, confirming a paid help must lead to the free-ruby dialog, and
	 * that dialog's OK must open EarnFreeRubyActivity.
	 */
	static void assertKhongDuRuby(DoVuiActivity a, int nutId) {
		click(a, nutId);
		dongY();
		assertEquals("Kiếm Ruby Miễn Phí!", shadowOf(hopThoai()).getTitle().toString());
		dongY();
		assertOpens(a, EarnFreeRubyActivity.class);
	}

	@Test
	public void lettersFillSlotsAndRightAnswerPays() {
		DoVuiActivity a = mo(0, 0);
		// Question 0 of pack 0 offers 14 letters and a six-letter answer, so slot 5 shows and slot
		// 6 is gone.
		assertEquals(14, chuConHien(a).size());
		assertEquals(View.VISIBLE, o(a, 5).getVisibility());
		assertEquals(View.GONE, o(a, 6).getVisibility());

		// EMULATE moves the shadow player to ERROR when a call is made in the wrong state, rather
		// than letting the call pass unnoticed, so the check below catches misuse.
		shadowOf(a.soundclick).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		go(a, "DUAHUA");
		// Các chữ bấm liền nhau: máy phát tiếng click không rơi vào trạng thái lỗi
		assertNotEquals(State.ERROR, shadowOf(a.soundclick).getState());
		// A bare DoVuiActivity is created only to read its traloisaiDG messages. Six wrong letters
		// fill every slot, so 14 - 6 = 8 buttons stay and sd keeps its default of 100.
		assertTrue(Arrays.asList(new DoVuiActivity().traloisaiDG).contains(ShadowToast.getTextOfLatestToast()));
		assertEquals("U", o(a, 4).getText().toString());
		assertEquals(8, chuConHien(a).size());
		assertEquals(100, dulieu().getInt("sd", 100));

		// Tapping the filled slots 4 and 5 empties them and gives back their two letters, so 8 + 2
		// = 10 buttons show.
		o(a, 4).performClick();
		o(a, 5).performClick();
		assertEquals("", o(a, 4).getText().toString());
		assertEquals(10, chuConHien(a).size());

		// D, U, A, H followed by A, U completes the answer. sd goes from 100 + 10 to 110, the
		// index moves to 1, and the answer is stored with spaces and accents.
		go(a, "AU");
		assertEquals(110, dulieu().getInt("sd", 0));
		assertEquals(1, dulieu().getInt("csch_dg", 0));
		assertEquals("DƯA HẤU", dulieu().getString("KEY_ANWSER", ""));
		// Nothing has started after one second. The result screen starts only after two.
		doi(1);
		assertEquals(null, moTiep(a));
		doi(1);
		assertOpens(a, KetQuaActivity.class);
	}

	@Test
	public void hintCostsFifteenAndIsKeptOnReopen() {
		DoVuiActivity a = mo(0, 0);
		click(a, R.id.bt_goiy);
		dongY();
		// The hint reveals slot 2's letter, which is A in DUAHAU, and costs 15, so 100 - 15 = 85.
		o(a, 2).performClick();
		assertEquals("A", o(a, 2).getText().toString());
		assertEquals(85, dulieu().getInt("sd", 0));

		// Reopening the same question keeps the revealed letter locked and charges nothing again.
		a = mo(0, 0);
		assertEquals("A", o(a, 2).getText().toString());
		assertFalse(o(a, 2).isEnabled());
		assertEquals(85, dulieu().getInt("sd", 0));

		// 14 is one below the hint price.
		dulieu().edit().putInt("sd", 14).commit();
		assertKhongDuRuby(a, R.id.bt_goiy);
	}

	@Test
	public void removeWrongLetterCostsFive() {
		DoVuiActivity a = mo(0, 0);
		click(a, R.id.bt_reload);
		dongY();
		assertEquals(95, dulieu().getInt("sd", 0));
		List<String> conLai = chuConHien(a);
		// Removing one of the 14 letters costs 5. Each remove call drops only one copy, so every
		// answer letter, including both As and both Us, must still be present.
		assertEquals(13, conLai.size());
		for (String c : "DUAHAU".split("")) {
			assertTrue(conLai.remove(c));
		}

		dulieu().edit().putInt("sd", 4).commit();
		assertKhongDuRuby(a, R.id.bt_reload);
	}

	@Test
	public void shareWritesScreenshotAndSharesIt() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DoVuiActivity a = mo(0, 0);
		click(a, R.id.button_facebook);
		File anh = new File(Environment.getExternalStorageDirectory(), "HaiNao_MaxTroll/hoidap.png");
		assertTrue(anh.length() > 0);
		Intent i = moTiep(a);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals("image/*", i.getType());
		assertEquals("file://" + anh.getPath(), i.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void wholePackPlaysToVictoryThenOptionScreen() {
		DoVuiActivity a = mo(1, 0);
		for (String dapan : new String[] { "BANTHANG", "CAULONG", "VIETNAM" }) {
			go(a, dapan);
			// Each answer leads after two seconds to KetQuaActivity. Its continue button gives the
			// intent for the next DoVuiActivity.
			doi(2);
			Intent ketqua = moTiep(a);
			assertTrue(a.isFinishing());
			KetQuaActivity kq = Robolectric.buildActivity(KetQuaActivity.class, ketqua).setup().get();
			click(kq, R.id.bt_choitiep);
			a = Robolectric.buildActivity(DoVuiActivity.class, moTiep(kq)).setup().get();
		}
		// After three answers the index is 3, and the screen that opens next shows the victory
		// dialog, whose OK returns to OptionActivity.
		assertEquals(3, dulieu().getInt("csch_hn", 0));
		assertEquals("Chiến Thắng", shadowOf(hopThoai()).getTitle().toString());
		dongY();
		assertOpens(a, OptionActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAndRubyCounterNavigate() {
		DoVuiActivity a = mo(0, 0);
		click(a, R.id.button_quayve);
		assertOpens(a, OptionActivity.class);
		assertTrue(a.isFinishing());

		ActivityController<DoVuiActivity> c = Robolectric.buildActivity(DoVuiActivity.class).setup();
		c.get().onBackPressed();
		assertOpens(c.get(), OptionActivity.class);

		a = mo(0, 0);
		click(a, R.id.tvdiemso);
		assertOpens(a, EarnFreeRubyActivity.class);
	}

	@Test
	public void bannerFallsBackToStartAppAfterAdMobAndFacebookFail() {
		DoVuiActivity a = mo(0, 0);
		// AdView.loadAd posts its NO_FILL error to the main looper, so idle delivers the failure
		// callbacks before the checks run.
		idle();
		assertEquals(View.GONE, a.findViewById(R.id.adViewdovui).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.adViewContainer_dovui).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.startAppBannerdovui).getVisibility());
	}
}
