/*
 * Checks that the package's launch intent names MainActivity, and that the screen it opens has the
 * "Chơi Ngay" play button and a shown sound button.
 */
package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Khởi động app như launcher: mở activity mà manifest đăng kí cho MAIN/LAUNCHER
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void launcherStartsMainMenu() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no activity is registered for MAIN/LAUNCHER,
		// so the next line would then fail.
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("Chơi Ngay", ((Button) main.findViewById(R.id.button_choinhanh)).getText().toString());
		// isShown also requires every ancestor to be visible, not only the button itself.
		assertTrue(main.findViewById(R.id.button_setsound).isShown());
	}
}
