/*
 * Base class for the screen tests. Every test runs under Robolectric with media info available for
 * any sound. Helpers read the "dulieu" preferences, run the main looper, press dialog buttons and
 * pop started intents, while moMayChu routes HTTP to a local QuizServer that dongMayChu stops.
 */
package ou.gamevn.dovuimaxtroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quizserver.QuizServer;

// Chung cho các test màn hình: âm thanh, dữ liệu "dulieu", hộp thoại và activity vừa mở
@RunWith(RobolectricTestRunner.class)
public abstract class ManHinhTest {
	@Before
	public void amThanh() {
		// Every data source gets a length of 100 ms and no preparation delay, so screens that load
		// sounds can prepare them.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	QuizServer maychu;

	// Server giả trên cổng trống, app gửi tới nó qua proxy của JVM; AsyncTask chạy ngay
	QuizServer moMayChu(String link) throws Exception {
		maychu = new QuizServer(0, link);
		// These JVM-wide properties send plain HTTP from HttpURLConnection to the local server,
		// whatever host the app names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + maychu.port());
		// Makes AsyncTask.execute run doInBackground at once on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return maychu;
	}

	@After
	public void dongMayChu() {
		// The properties are cleared so later tests do not send requests to a stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (maychu != null) {
			maychu.stop();
		}
	}

	static SharedPreferences dulieu() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("dulieu", Context.MODE_PRIVATE);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog hopThoai() {
		idle();
		// Idling first lets posted dialogs show. The result is null when no dialog was ever shown,
		// and it may be one that was already dismissed.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	// Bấm nút "đồng ý" của hộp thoại đang mở
	static void dongY() {
		hopThoai().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static Intent moTiep(Activity a) {
		// Each call removes and returns the next started intent, or null when there is none, so a
		// second call sees the start that follows.
		return shadowOf(a).getNextStartedActivity();
	}

	static void assertOpens(Activity a, Class<?> next) {
		assertEquals(next.getName(), moTiep(a).getComponent().getClassName());
	}

	static int hinhNen(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}
}
