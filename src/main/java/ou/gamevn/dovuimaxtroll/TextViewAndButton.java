/*
 * Pairs a TextView with a Button and a connect flag starting false.
 */
package ou.gamevn.dovuimaxtroll;

import android.widget.Button;
import android.widget.TextView;

public class TextViewAndButton {
	public TextView textview;
	public Button button;
	public Boolean isconnect=false;
	public TextViewAndButton() {
	}
}
