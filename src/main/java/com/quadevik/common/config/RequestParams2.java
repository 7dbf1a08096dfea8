/*
 * Builds the common list of form parameters attached to requests: API version, location, device
 * details, charset and user identity. buildRequestParams loads the last logged-in user, then picks
 * latitude, longitude and city either from LocationInfo statics or from the LocationStore map,
 * depending on the static useLocalData flag. It then assembles the name-value pairs, passing
 * free-text values through urlEncode. The chosen location is also left in the public instance
 * fields, so a caller can read it after the call.
 */
package com.quadevik.common.config;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.device.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams2 {
	
	public String city;
	public String latitude;
	public String longitude;
	/**
	 * Fetched once when the instance is created; buildRequestParams reads keys from this reference
	 * rather than asking LocationStore again.
	 */
	public Map<String, String> settingsMap = LocationStore.getLocationMap();
	
	public static String apiVersion = "2.0.0";
	/**
	 * Static, so changing it affects the next buildRequestParams call on every instance.
	 */
	public static boolean useLocalData = false;
	public static boolean getUseLocalData() {
		return useLocalData;
	}

	public static void setUseLocalData(boolean value) {
		useLocalData = value;
	}

	/**
	 * Used both as the charset for urlEncode and as the value of the "encoding" parameter, so the
	 * request reports how its encoded values were produced.
	 */
	public static String encoding = "utf-8";
	public static String legacyEncoding = "GBK";

	public List<NameValuePair> buildRequestParams()
			throws UnsupportedEncodingException {
		UserInfo user = new UserInfo();
		user.loadLastLoginUser();
		
		// Only the local branch trims the city. In the map branch, a missing key makes get return
		// null and toString throw NullPointerException.
		if (useLocalData) {
			latitude = LocationInfo.latitude;
			longitude = LocationInfo.longitude;
			city = LocationInfo.city.trim();
		} else {
			latitude = settingsMap.get(LocationStore.LATITUDE_KEY).toString();
			longitude = settingsMap.get(LocationStore.LONGITUDE_KEY).toString();
			city = settingsMap.get(LocationStore.CITY_KEY).toString();
		}
		
		List<NameValuePair> requestparams = new ArrayList<NameValuePair>();
		requestparams
				.add(new BasicNameValuePair("version", apiVersion));
		requestparams.add(new BasicNameValuePair("currentLocation",
				urlEncode(LocationInfo.address)));
		requestparams.add(new BasicNameValuePair("latitude", latitude));
		requestparams.add(new BasicNameValuePair("longitude", longitude));
		// City goes through urlEncode, so "New York" is sent as "New+York"; latitude and longitude
		// are sent unencoded.
		requestparams.add(new BasicNameValuePair("city", urlEncode(city)));
		requestparams.add(new BasicNameValuePair("softVersion",
				DeviceInfo.softVersion));
		requestparams.add(new BasicNameValuePair("phoneVersion",
				urlEncode(DeviceInfo.phoneModel)));
		requestparams.add(new BasicNameValuePair("systemVersion",
				DeviceInfo.systemVersion));
		requestparams.add(new BasicNameValuePair("encoding", encoding));
		// When StringUtils2 reports the id as null or a placeholder, the fixed id "12345" is sent
		// instead; uuid below uses the same rule.
		requestparams
				.add(new BasicNameValuePair(
						"userId",
						StringUtils2.isNullOrPlaceholder(user.userId) ? "12345"
								: user.userId));
		requestparams.add(new BasicNameValuePair("uuid", StringUtils2
				.isNullOrPlaceholder(user.uuid) ? "12345" : user.uuid));
		// Unlike "userId", this sends user.userId with no fallback.
		requestparams.add(new BasicNameValuePair("openfireId", user.userId));
		requestparams
				.add(new BasicNameValuePair("mobileType", DeviceInfo.mobileType));
		requestparams.add(new BasicNameValuePair("imei", DeviceInfo.imei));
		// Runs after all values have been read into the pairs, so clearing the user does not
		// change the returned list.
		user.clear();
		return requestparams;
	}

	/**
	 * Spaces become '+' and reserved characters are percent-escaped, so "a b&c" becomes "a+b%26c".
	 * Throws UnsupportedEncodingException if the static encoding names an unknown charset.
	 */
	public static String urlEncode(String s)
			throws UnsupportedEncodingException {
		return URLEncoder.encode(s, encoding);
	}

}
