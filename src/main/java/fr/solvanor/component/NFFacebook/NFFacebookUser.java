/*
 * Holds one Facebook user's profile data. The data comes either from a JSON object through the
 * second constructor, or field by field through the protected setters that same-package classes
 * such as the list parsers call. The birthday arrives as text and is split into year, month and
 * day integers, where 0 means unknown. toString joins the fields into one line for logging.
 */
package fr.solvanor.component.NFFacebook;

import android.util.Log;

import fr.solvanor.nftools.JsonTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NFFacebookUser {
	
	// Friend personal data
	private String mFacebookId;
	private String mName;
	private String mFirstName;
	private String mLastName;
	private String mLocale;
	private String mUsername;
	private int mBirthdayYear;
	private int mBirthdayMonth;
	private int mBirthdayDayOfMonth;
	private String mEmail;
	private String mPictureUrl;

	/**
	 * Whole-string match for a birthday with a year: non-digits, a space, one or two digits, a
	 * comma and space, then four digits, as in "July 4, 1990". The pattern below accepts the same
	 * text without the year part, as in "July 4".
	 */
	private final Pattern mFacebookBirthdayDateWithYear = Pattern.compile("\\D+[ ]\\d{1,2}[,][ ]\\d{4}");
	private final Pattern mFacebookBirthdayDateWithoutYear = Pattern.compile("\\D+[ ]\\d{1,2}");
	
	/**
	 * Constructor
	 */
	public NFFacebookUser() {
		reset();
	}

	/**
	 * Unlike the no-argument constructor, this one does not call reset, so the birthday integers
	 * stay at Java's default 0 when no birthday is parsed.
	 */
	public NFFacebookUser(JSONObject data) {
		mFacebookId = JsonTools.getStringOrNull(data, "id");
		mName = JsonTools.getStringOrNull(data, "name");
		mFirstName = JsonTools.getStringOrNull(data, "first_name");
		mLastName = JsonTools.getStringOrNull(data, "last_name");
		mLocale = JsonTools.getStringOrNull(data, "locale");
		mUsername = JsonTools.getStringOrNull(data, "username");
		setBirthday(JsonTools.getStringOrNull(data, "birthday"));
		mEmail = JsonTools.getStringOrNull(data, "email");
		
		// The picture is first read from the nested picture.data.url object. If that lookup
		// throws, for example when "picture" is a plain string rather than an object, the
		// "picture" value itself is read instead.
		try {
			mPictureUrl = JsonTools.getStringOrNull(data.getJSONObject("picture").getJSONObject("data"), "url");

		} catch (Exception e) {
			mPictureUrl =  JsonTools.getStringOrNull(data, "picture");			
		}
	}

	public void reset() {
		mFacebookId = null;
		mName = null;
		mFirstName = null;
		mLastName = null;
		mLocale = null;
		mUsername = null;
		mBirthdayYear = 0;
		mBirthdayMonth = 0;
		mBirthdayDayOfMonth = 0;
		mEmail = null;
		mPictureUrl = null;
	}

	/**
	 * Gets FacebookId
	 * 
	 * @return
	 */
	public String getFacebookId() {
		return mFacebookId;
	}

	/**
	 * Sets FacebookId
	 * 
	 * @param facebookId
	 */
	protected void setFacebookId(final String facebookId) {
		mFacebookId = facebookId;
	}

	/**
	 * Gets Name
	 * 
	 * @return
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Sets Name
	 * 
	 * @param name
	 */
	protected void setName(final String name) {
		mName = name;
	}

	/**
	 * Gets FirstName
	 * 
	 * @return
	 */
	public String getFirstName() {
		return mFirstName;
	}

	/**
	 * Sets FirstName
	 * 
	 * @param firstName
	 */
	protected void setFirstName(final String firstName) {
		mFirstName = firstName;
	}

	/**
	 * Gets LastName
	 * 
	 * @return
	 */
	public String getLastName() {
		return mLastName;
	}

	/**
	 * Sets LastName
	 * 
	 * @param lastName
	 */
	protected void setLastName(final String lastName) {
		mLastName = lastName;
	}

	/**
	 * Gets Locale
	 * 
	 * @return
	 */
	public String getLocale() {
		return mLocale;
	}

	/**
	 * Sets Locale
	 * 
	 * @param locale
	 */
	protected void setLocale(final String locale) {
		mLocale = locale;
	}

	public String getUsername() {
		return mUsername;
	}

	protected void setUsername(final String username) {
		mUsername = username;
	}

	public String getEmail() {
		return mEmail;
	}

	protected void setEmail(final String email) {
		mEmail = email;
	}

	public String getPictureUrl() {
		return mPictureUrl;
	}

	protected void setPictureUrl(final String pictureUrl) {
		mPictureUrl = pictureUrl;
	}

	public int getBirthdayYear() {
		return mBirthdayYear;
	}

	public int getBirthdayMonth() {
		return mBirthdayMonth;
	}

	public int getBirthdayDayOfMonth() {
		return mBirthdayDayOfMonth;
	}

	/**
	 * Delegates to the parser and drops its success flag. When the text matches neither pattern or
	 * cannot be parsed, the earlier birthday values stay, and a birthday without a year leaves the
	 * year field unchanged.
	 */
	protected void setBirthday(final String birthdayStr) {
		setBirthdayFromFacebookString(birthdayStr);
	}

	/**
	 * Export FacebookUser to string format
	 * 
	 * @return
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder("FacebookUser (");
		builder.append("facebookId: ");
		builder.append(mFacebookId);
		builder.append("| name: ");
		builder.append(mName);
		builder.append("| firstName: ");
		builder.append(mFirstName);
		builder.append("| first name: ");
		builder.append(mFirstName);
		builder.append("| last name: ");
		builder.append(mLastName);
		builder.append("| locale: ");
		builder.append(mLocale);
		builder.append("| birthday: ");
		builder.append(mBirthdayDayOfMonth);
		builder.append("/");
		builder.append(mBirthdayMonth);
		builder.append("/");
		builder.append(mBirthdayYear);
		builder.append("| username = ");
		builder.append(mUsername);
		builder.append("| email = ");
		builder.append(mEmail);
		builder.append("| pictureUrl = ");
		builder.append(mPictureUrl);
		builder.append(")\n");
		return builder.toString();
	}
	
	/**
	 * Example: "July 4, 1990" matches the with-year pattern, is parsed with the US long-month
	 * format and rewritten as "04-07-1990", so the fixed offsets give year 1990, month 7 and day
	 * 4.
	 */
	private boolean setBirthdayFromFacebookString(String facebookBirthday) {
		final boolean includesYear;
		boolean success = false;

		if (facebookBirthday != null) {
			if (mFacebookBirthdayDateWithoutYear.matcher(facebookBirthday).matches()) {
				// Appending a dummy year lets the single "MMMM dd, yyyy" format parse both shapes;
				// the resulting year is never stored because includesYear is false.
				facebookBirthday += ", 0000";
				includesYear = false;
			} else if (mFacebookBirthdayDateWithYear.matcher(facebookBirthday).matches()) {
				includesYear = true;
			} else {
				return success;
			}

			try {
				// The US locale lets English month names parse whatever the device locale. The
				// two-digit day and month in the output format keep the substring offsets below
				// fixed.
				DateFormat format1 = new SimpleDateFormat( "MMMM dd, yyyy", Locale.US );

				DateFormat format2 = new SimpleDateFormat( "dd-MM-yyyy", Locale.US );

				Date facebookDate = format1.parse(facebookBirthday);

				final String myDate = format2.format( facebookDate );

				if (includesYear) {
					mBirthdayYear = Integer.valueOf(myDate.substring(6, 10));
				}

				mBirthdayMonth = Integer.valueOf(myDate.substring(3, 5));

				mBirthdayDayOfMonth = Integer.valueOf(myDate.substring(0, 2));

				success = true;

			} catch (final ParseException e) {
				Log.e("Birthday", "error decoding a birthday", e);

			} catch (final NumberFormatException e) {
				Log.e("Birthday", "error decoding a birthday", e);
				mBirthdayDayOfMonth = 0;
				mBirthdayMonth = 0;
				mBirthdayYear = 0;
			}
		}
		
		return success;
	}
}
