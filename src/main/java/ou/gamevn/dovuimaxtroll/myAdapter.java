/*
 * List adapter for the leaderboard, built over a list of MyUser entries. Each row shows the rank,
 * first name, score and Facebook profile picture. Rows are recycled: the first time a row is
 * inflated its child views are looked up once and kept in a view_Mot_O stored in the row's tag,
 * and reused rows read that holder back instead of searching again.
 */
package ou.gamevn.dovuimaxtroll;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.widget.ProfilePictureView;

import java.util.ArrayList;

public class myAdapter extends BaseAdapter {
	ArrayList<MyUser> arrUser = new ArrayList<MyUser>();
	MyUser userhientai;
	Context context;
	
	myAdapter(ArrayList<MyUser> arr, Context c){
		context = c;
		// The list is stored as given, not copied.
		arrUser =arr ;
	}

	@Override
	public int getCount() {
		return arrUser.size();
	}

	@Override
	public Object getItem(int position) {
		return arrUser.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every row, so item ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context is cast to Activity to get its inflater, so the adapter must be built with
		// an Activity.
		LayoutInflater inf = ((Activity) context).getLayoutInflater();
		view_Mot_O mot_o;
		if (convertView==null)
		{
			mot_o= new view_Mot_O();
			convertView = inf.inflate(R.layout.listview_item, null);
			mot_o.textview_stt=(TextView) convertView.findViewById(R.id.textView_stt);
			mot_o.Profilepicture_i= (ProfilePictureView) convertView.findViewById(R.id.profilePicture_i);
			mot_o.textview_FirstLastName=(TextView) convertView.findViewById(R.id.textView_name);
			mot_o.textview_sodiem=(TextView) convertView.findViewById(R.id.textView_diem);
			convertView.setTag(mot_o);
		}
		else{
			mot_o= (view_Mot_O) convertView.getTag();
		}
		// Rank is position plus one, so the first entry shows "1".
		mot_o.textview_stt.setText(""+(position+1));
		mot_o.textview_FirstLastName.setText(arrUser.get(position).FirstName);
		mot_o.textview_sodiem.setText(""+arrUser.get(position).Score);
		mot_o.Profilepicture_i.setProfileId(arrUser.get(position).Id);
		return convertView;
	}

}
