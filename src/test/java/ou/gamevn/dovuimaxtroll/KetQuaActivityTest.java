/*
 * Opens the result screen once for each pack with a stored answer. It checks that the
 * congratulation comes from that pack's list and that the answer is shown, then that share starts
 * a chooser and continue reopens the quiz and finishes.
 */
package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class KetQuaActivityTest extends ManHinhTest {
	@Test
	public void showsPackCongratulationAndAnswerThenContinueOrShare() {
		// This instance is created only to read its loichucdg and loichuchn arrays.
		KetQuaActivity mau = new KetQuaActivity();
		for (int lch = 0; lch < 2; lch++) {
			// lch 0 selects loichucdg and lch 1 selects loichuchn.
			dulieu().edit().putInt("lch", lch).putString("KEY_ANWSER", "CẦU LÔNG").commit();
			KetQuaActivity a = Robolectric.buildActivity(KetQuaActivity.class).setup().get();
			String loichuc = ((TextView) a.findViewById(R.id.tvloichuc)).getText().toString();
			assertTrue(Arrays.asList(lch == 0 ? mau.loichucdg : mau.loichuchn).contains(loichuc));
			assertEquals("CẦU LÔNG", ((TextView) a.findViewById(R.id.tv_dapancuoicung)).getText().toString());

			click(a, R.id.bt_khoeban);
			Intent chooser = moTiep(a);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			click(a, R.id.bt_choitiep);
			assertOpens(a, DoVuiActivity.class);
			assertTrue(a.isFinishing());
		}
	}
}
