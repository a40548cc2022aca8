/*
 * Holds the flight-search fields carried by a push notification and turns them back into a
 * deep-link Uri. The fields come either from explicit arguments or from string extras in a Bundle.
 * getUriFromData appends the action and a query string to a caller-supplied base URL, adding only
 * the fields that are non-empty.
 */
package net.brasaro.go.pojo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class KahunaPushData {

	String mOriginId;
	String mDestinationId;
	String mOutBoundDate;
	String mInBoundDate;
	String mAction;
	/**
	 * Only the Bundle constructor sets this. The five-argument constructor leaves it null, so its
	 * URIs never carry a pricealert parameter.
	 */
	String mOpenPriceAlert;

	public KahunaPushData(String originId, String destinationId, String outBoundDate,
			String inBoundDate, String action) {
		mOriginId = originId;
		mDestinationId = destinationId;
		mOutBoundDate = outBoundDate;
		mInBoundDate = inBoundDate;
		mAction = action;
	}

	/**
	 * Each key absent from the extras leaves its field null, and getUriFromData then skips that
	 * field.
	 */
	public KahunaPushData(Bundle extras) {
		mOriginId = extras.getString("oplace");
		mDestinationId = extras.getString("iplace");
		mOutBoundDate = extras.getString("odate");
		mInBoundDate = extras.getString("idate");
		mAction = extras.getString("action");
		mOpenPriceAlert = extras.getString("pricealert");
	}

	public String getOriginId() {
		return mOriginId;
	}

	public String getDestinationId() {
		return mDestinationId;
	}

	public String getOutBoundDate() {
		return mOutBoundDate;
	}

	public String getInBoundDate() {
		return mInBoundDate;
	}

	public String getAction() {
		return mAction;
	}

	@JsonIgnore
	public Uri getUriFromData(String mainUrl) {
		// The action is appended straight after the base, so the base must end where a path
		// segment can begin. For example, base "x/", action "day", origin "A", outbound "D1" gives
		// "x/day?oplace=A&odate=D1".
		StringBuilder sb = new StringBuilder(mainUrl);
		sb.append(mAction);
		sb.append("?");
		if (!TextUtils.isEmpty(mOriginId)) {
			// Every later parameter is written with a leading "&". If the origin is empty but the
			// destination is set, the query therefore starts "?&iplace=".
			sb.append("oplace=").append(mOriginId);
		}
		if (!TextUtils.isEmpty(mDestinationId)) {
			sb.append("&iplace=").append(mDestinationId);
		}
		if (!TextUtils.isEmpty(mOutBoundDate)) {
			sb.append("&odate=").append(mOutBoundDate);
		}
		if (!TextUtils.isEmpty(mInBoundDate)) {
			sb.append("&idate=").append(mInBoundDate);
		}
		if (!TextUtils.isEmpty(mOpenPriceAlert)) { sb.append("&pricealert=").append(mOpenPriceAlert); }
		return Uri.parse(sb.toString());
	}
}
