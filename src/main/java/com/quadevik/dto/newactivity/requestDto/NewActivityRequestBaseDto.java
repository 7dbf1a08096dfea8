/*
 * Supplies the common request fields, and each getter returns the explicit value when one is set
 * and a fallback otherwise. User ID and UUID fall back to the last logged-in user, version and
 * encoding to RequestParams2, and city and coordinates to LocationInfo. The user fallback loads
 * lazily when getUserId or getUuid first finds its own field null, and that load fills both fields
 * together.
 */
package com.quadevik.dto.newactivity.requestDto;

import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.location.LocationInfo;

/**
 * 新活动请求的公共字段。cache/HttpRequest 通过反射读取本类声明的字段（经其 getter）作为公共参数，
 * 子类声明的字段是各接口自己的参数。未设置的用户、位置取当前登录用户和定位结果；游客为 12345。
 */
public class NewActivityRequestBaseDto {

	private String userId;
	private String uuid;
	private String version;
	private String encoding;
	private String city;
	private String latitude;
	private String longitude;

	public String getUserId() {
		if (userId == null) {
			loadUser();
		}
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUuid() {
		if (uuid == null) {
			loadUser();
		}
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getVersion() {
		return version == null ? RequestParams2.apiVersion : version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEncoding() {
		return encoding == null ? RequestParams2.encoding : encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getCity() {
		// Only null counts as unset, so an explicit empty string is sent as it is. A null field
		// falls back to LocationInfo.city, or to "" when StringUtils2 judges that value null or a
		// placeholder.
		return city == null ? StringUtils2.isNullOrPlaceholder(LocationInfo.city) ? "" : LocationInfo.city : city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLatitude() {
		return latitude == null ? StringUtils2.isNullOrPlaceholder(LocationInfo.latitude) ? "" : LocationInfo.latitude : latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude == null ? StringUtils2.isNullOrPlaceholder(LocationInfo.longitude) ? "" : LocationInfo.longitude : longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	private void loadUser() {
		UserInfo user = new UserInfo();
		user.loadLastLoginUser();
		// Each value is checked on its own, so a user with an ID but no UUID keeps the real ID and
		// gets 12345 as the UUID.
		userId = StringUtils2.isNullOrPlaceholder(user.userId) ? "12345" : user.userId;
		uuid = StringUtils2.isNullOrPlaceholder(user.uuid) ? "12345" : user.uuid;
		// The strings are already stored in this object before clear runs, so clearing the
		// UserInfo does not empty them.
		user.clear();
	}
}
