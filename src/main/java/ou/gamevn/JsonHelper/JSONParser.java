package ou.gamevn.JsonHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

// Gửi các cặp dữ liệu lên server (POST) và nhận về <json>
public class JSONParser {

	// Trả về null nếu không gửi được hoặc dữ liệu nhận về không phải json
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
		// Any failure ends in the catch and gives null. This covers a connection error, an HTTP
		// error status (getInputStream throws on those) and a body that is not one JSON object.
		try {
			// Mã hoá các cặp dữ liệu dạng form
			StringBuilder noidung = new StringBuilder();
			for (NameValuePair cap : params) {
				// '&' goes only between pairs, so one pair gives "name=value" and an empty list
				// sends an empty body.
				if (noidung.length() > 0) {
					noidung.append('&');
				}
				noidung.append(URLEncoder.encode(cap.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(cap.getValue(), "UTF-8"));
			}
			HttpURLConnection ketnoi = (HttpURLConnection) new URL(url).openConnection();
			ketnoi.setRequestMethod("POST");
			ketnoi.setDoOutput(true);
			ketnoi.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body must be written before getInputStream is called, which sends the request
			// and reads the reply.
			OutputStream os = ketnoi.getOutputStream();
			os.write(noidung.toString().getBytes("UTF-8"));
			os.close();
			// Đọc dữ liệu server trả về
			BufferedReader doc = new BufferedReader(new InputStreamReader(ketnoi.getInputStream(), "UTF-8"));
			StringBuilder json = new StringBuilder();
			String dong;
			while ((dong = doc.readLine()) != null) {
				json.append(dong).append('\n');
			}
			doc.close();
			ketnoi.disconnect();
			return new JSONObject(json.toString());
		} catch (Exception e) {
			return null;
		}
	}
}
