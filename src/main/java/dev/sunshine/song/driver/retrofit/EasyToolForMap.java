/*
 * Builds signed request parameter maps. ConfigMap adds the app secret to the input, sorts the keys
 * case-insensitively and URL-encodes the non-empty values through Format and UrlEncode. It hashes
 * the joined string with getHash2 and returns a new map that carries sign and appkey in place of
 * the secret. Without signing, it returns the input map itself with any appsecret entry removed.
 * GetEchoStr gives a millisecond timestamp string.
 */
package dev.sunshine.song.driver.retrofit;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint default-locale warning raised by the toLowerCase and String.format calls
 * below, which pass no Locale.
 */
@SuppressLint("DefaultLocale")
public class EasyToolForMap {
	/**
	 * Sent as the appkey entry of each map that ConfigMap signs.
	 */
	static final String appkey = "YOUR_APP_KEY";
	/**
	 * Put into the hashed string under the key appsecret, then removed from the returned map.
	 */
	static final String appsecret = "YOUR_APP_SECRET";

	/**
	 * When addApp is set, signs the params: the MD5 of the sorted, encoded pairs
	 * (secret included) is added as "sign" together with "appkey", and the secret is dropped.
	 */
	public static HashMap<String, String> ConfigMap(HashMap<String, String> map,boolean addApp)
			throws UnsupportedEncodingException {
		HashMap<String,String> result = null;
		if (addApp) {
			// Drops any earlier sign so it is not hashed into the new one; the caller's map is
			// changed in place here and on the next line.
			map.remove("sign");
			map.put("appsecret", appsecret);

			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				sb.append(sb.length() == 0 ? entry.getKey() + "=" + entry.getValue()
						: "&" + entry.getKey() + "=" + entry.getValue());
			}
			// before holds every pair, raw and unencoded and including appsecret, in the map's
			// iteration order; the result map is rebuilt from it, not from the encoded string.
			String before = sb.toString();

			sb = new StringBuilder();

			List<String> keys = new ArrayList<String>(map.keySet());
			// Keys are ordered ignoring case and written lowercased, e.g. appsecret, empid,
			// orderid, timestamp.
			Collections.sort(keys, new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					return lhs.toLowerCase().compareTo(
							rhs.toLowerCase());
				}

			});
			for (String key : keys) {
				String v = map.get(key);
				// Empty values are left out of the hashed string but still appear in before.
				if (v.length() != 0) {
					String con = Format(v);
					sb.append(sb.length() == 0 ? key.toLowerCase() + "=" + con
							: "&" + key.toLowerCase() + "=" + con);
				}
			}
			String all = sb.toString();

			// Lowercase hex MD5 of a string such as "appsecret=S&empid=7&orderid=9&timestamp=1",
			// 32 characters long.
			String sign = getHash2(all, "md5").toLowerCase();

			String data = before + "&sign=" + sign + "&appkey=" + appkey;
			String[] array = data.split("&");
			result = new HashMap<String, String>();
			for (String string : array) {
				// A pair such as "keyword=" splits into one element because trailing empty strings
				// are dropped, so that key maps to an empty string.
				String[] pair = string.split("=");
				if (pair.length == 1) {
					result.put(pair[0], "");
				} else {
					result.put(pair[0], pair[1]);
				}

			}

			if (result.containsKey("appsecret")) {
				result.remove("appsecret");
			}		
				
		} else {
			if (map.containsKey("appsecret")) {
				map.remove("appsecret");
			}
			result = map;
		}

		return result;
	}

	static String GetEchoStr(){
		// Current time in milliseconds as decimal text.
		return  Long.toString(System.currentTimeMillis());
	}
	public static String Format(String v) throws UnsupportedEncodingException{

		return UrlEncode(v);
	}
	public static String UrlEncode(String str) {
		// Encodes only when the default-charset bytes outnumber the chars, i.e. the text has
		// non-ASCII characters; all-ASCII input comes back unchanged, spaces included.
		if (str.getBytes().length != str.length()) {
			try {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < str.length(); i++) {
					String c = str.substring(i, i + 1);
					// Each char is encoded on its own and changed results are uppercased, e.g. é
					// becomes %C3%A9, while unchanged chars are copied as they are.
					String s = URLEncoder.encode(c, "utf-8");
					if (c.equals(s)) {
						sb.append(c);
					} else {
						sb.append(s.toUpperCase());
					}
				}
				str = sb.toString();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return str;
	}
	public static  String  getHash2(String text,String algorithm){
		StringBuilder sb = new StringBuilder();
		String hash=null;
		
		try{
			MessageDigest md5 = MessageDigest.getInstance(algorithm);
			md5.update(text.getBytes());
			byte[] mdd5Bytes = md5.digest();
			
			// Two uppercase hex digits per byte, so an MD5 digest gives 32 characters; if the
			// algorithm is unknown, hash stays null.
			for(byte b:mdd5Bytes)
				sb.append(String.format("%02X", b));
			hash=sb.toString();
			
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		
		
		return hash;
		
	}
}
