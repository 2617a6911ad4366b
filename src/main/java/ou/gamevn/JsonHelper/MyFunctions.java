package ou.gamevn.JsonHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

// Class chứa các chức năng Post và Get dữ liệu (như menu)
public class MyFunctions {

	/**
	 * Each of these three endpoints is passed to jsonparser.getJSONFromUrl together with a list of
	 * name/value parameters.
	 */
	String alluserurl = "http://quizserver.example/getuserleaddovui.php"; //File Get data server -> Client
    String checkuser = "http://quizserver.example/checkandupdateUdovui.php";  // File  Post data client -> server
    String linkinstall = "http://quizserver.example/linkinstall4pic1song.php";
    //Context
    Context context;
    JSONParser jsonparser = new JSONParser();

    // constructor
    public MyFunctions(Context context){
    	this.context = context;
    }
    
    //Lấy dữ liệu <json> về từ server
    public JSONObject getAllUsers(){
    	
    	List<NameValuePair> cacdoiso = new ArrayList<NameValuePair>();
		
		// The empty list means no parameters are sent with this request.
		return jsonparser.getJSONFromUrl(alluserurl,cacdoiso);
    }


    
    public JSONObject CheckUserUI(String id, String name, int score,int cauhoidg, int cauhoihn)
    {
    	// Nạp các dữ liệu cần check để gửi lên server
    	List<NameValuePair> cacdoiso = new ArrayList<NameValuePair>();

    	// The key strings are the parameter names this endpoint receives. Renaming a key changes
    	// what the server sees.
    	cacdoiso.add(new BasicNameValuePair("id", id));
    	cacdoiso.add(new BasicNameValuePair("name", name));
    	// Int values are sent as their decimal text, so a score of 150 goes out as "150".
    	cacdoiso.add(new BasicNameValuePair("score", String.valueOf(score)));
    	cacdoiso.add(new BasicNameValuePair("cauhoidg", String.valueOf(cauhoidg)));
    	cacdoiso.add(new BasicNameValuePair("cauhoihn", String.valueOf(cauhoihn)));


		return jsonparser.getJSONFromUrl(checkuser, cacdoiso);
    }
    
    public JSONObject getAllLink(){
    	
    	// Like getAllUsers, this request sends no parameters.
    	List<NameValuePair> cacdoiso = new ArrayList<NameValuePair>();
		
		return jsonparser.getJSONFromUrl(linkinstall,cacdoiso);
    }
    
}
