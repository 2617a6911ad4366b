/*
 * Caches one list row's views in its tag so recycled rows skip lookups.
 */
package ou.gamevn.dovuimaxtroll;

import android.widget.TextView;

import com.facebook.widget.ProfilePictureView;

public class view_Mot_O {
	TextView textview_stt;
	ProfilePictureView Profilepicture_i;
	TextView textview_FirstLastName;
	TextView textview_sodiem;
	TextView textview_cauhoi;
}
