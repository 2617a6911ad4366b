/*
 * Checks the pack chooser: level labels built from the saved indexes, each pack button saving
 * "lch" and opening the saved question, the congratulation for a finished pack, and the store
 * search for other games.
 */
package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OptionActivityTest extends ManHinhTest {
	OptionActivity mo() {
		return Robolectric.buildActivity(OptionActivity.class).setup().get();
	}

	static String chu(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void packButtonsSaveChoiceAndOpenSavedQuestion() {
		dulieu().edit().putInt("csch_dg", 1).commit();
		OptionActivity a = mo();
		// Index 1 shows as level 2 and an unset csch_hn shows as level 1, so the label is the
		// index plus one.
		assertEquals("LEVEL: 2/345", chu(a, R.id.textView_chisodangian));
		assertEquals("LEVEL: 1/230", chu(a, R.id.textView_chisohainao));

		click(a, R.id.button_cauhoidangian);
		assertEquals(0, dulieu().getInt("lch", -1));
		Intent i = moTiep(a);
		// Building DoVuiActivity from the started intent shows question 2 of pack 0, in the
		// category Loài hoa.
		DoVuiActivity dg = Robolectric.buildActivity(DoVuiActivity.class, i).setup().get();
		assertEquals("2", chu(dg, R.id.tv_cauhoi));
		assertEquals("Loài hoa", chu(dg, R.id.textView_theloai));

		a = mo();
		click(a, R.id.button_cauhoihainao);
		assertEquals(1, dulieu().getInt("lch", -1));
		DoVuiActivity hn = Robolectric.buildActivity(DoVuiActivity.class, moTiep(a)).setup().get();
		assertEquals("1", chu(hn, R.id.tv_cauhoi));
		assertEquals("Bóng đá", chu(hn, R.id.textView_theloai));
	}

	@Test
	public void finishedPackShowsCongratulationInstead() {
		dulieu().edit().putInt("csch_dg", 345).putInt("csch_hn", 230).commit();
		OptionActivity a = mo();
		// At the end index the labels stay at 345/345 and 230/230 instead of going past the total.
		assertEquals("LEVEL: 345/345", chu(a, R.id.textView_chisodangian));
		assertEquals("LEVEL: 230/230", chu(a, R.id.textView_chisohainao));
		int[] nut = { R.id.button_cauhoidangian, R.id.button_cauhoihainao };
		for (int id : nut) {
			click(a, id);
			assertEquals("Chúc Mừng!", shadowOf(hopThoai()).getTitle().toString());
			// A finished pack starts nothing, and the dialog is dismissed before the next button
			// is tried.
			assertNull(moTiep(a));
			hopThoai().dismiss();
		}
	}

	@Test
	public void otherGamesOpensStoreSearch() {
		OptionActivity a = mo();
		click(a, R.id.button_gamekhac);
		Intent i = moTiep(a);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("market://search?q=pub:Example+Studio"), i.getData());
	}
}
