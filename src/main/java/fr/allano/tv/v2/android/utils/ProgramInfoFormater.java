/*
 * Builds display text for TV program details from small HTML strings (bold runs, line breaks and
 * tag labels loaded once from resources), parsed into Spanned values with Html.fromHtml. The
 * overloads that take a TvProgram or an RpvrProgram only pull out the same fields and delegate to
 * a shared worker. Days and hours come from DateUtils in Paris time with French formatting. The
 * summary methods also set a flag, read through hasMoreInfo, that records whether any credit field
 * has been non-empty on this instance.
 */
package fr.allano.tv.v2.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.provider.content.RpvrProgram;
import fr.allano.tv.android.R;

public class ProgramInfoFormater {
	/**
	 * The apostrophes quote the literal h, so 21:05 renders as 21h05.
	 */
	private static final String hourPattern = "HH'h'mm";

	/**
	 * The weekday name, a space, then day and month, as in a weekday name followed by 05/03.
	 */
	private static final String datePattern = "EEEE' 'dd'/'MM";

	private static final String htmlEndLine = "<br/>";
	private static final String htmlBlackLineStart = "<b>";
	private static final String htmlBlackLineStop = "</b>";

	private String mHtmlDirectorTag;
	private String mHtmlActorTag;
	private String mHtmlNationalityTag;
	/**
	 * The label placed between the start and end hours; it is inserted as HTML, so it can carry
	 * its own spacing or markup.
	 */
	private String mHhtmlToHour;
	private String mHtmlTypeTag;

	/**
	 * Starts false and is only ever set to true, so once a summary call finds a field, the flag
	 * stays true for every later program formatted with this instance.
	 */
	private boolean mHasMoreInfo;

	private static final String from = " de ";

	public ProgramInfoFormater(Context ctx) {
		Resources rsc = ctx.getResources();
		mHtmlDirectorTag = rsc.getString(R.string.full_program_infos_director_tag);
		mHtmlActorTag = rsc.getString(R.string.full_program_infos_actors_tag);
		mHtmlNationalityTag = rsc.getString(R.string.full_program_infos_nationality_tag);
		mHhtmlToHour = rsc.getString(R.string.full_program_infos_tohour_tag);
		mHtmlTypeTag = rsc.getString(R.string.full_program_infos_genre_tag); 
		mHasMoreInfo = false;
	}

	public final Spanned formatSmallBroadcastContent(TvProgram program, String channelName) {
    	return formatSmallContent(channelName, program.mStartTime, program.mEndTime, program.mDuration);	
	}

	public final Spanned formatSmallBroadcastContent(RpvrProgram program, String channelName) {
    	return formatSmallContent(channelName, program.mStartTime, program.mEndTime, program.mDuration);	
	}

	/**
	 * Each part appears only if its input is present: the channel and the day each on a bold line,
	 * then the bold start and end hours joined by the to-hour label, then the duration in minutes,
	 * as in X, the day, 20h45 label 22h15 (90 min).
	 */
	private final Spanned formatSmallContent(String channelName, long dateStart, long dateEnd, String duration) {
		SpannableStringBuilder txt = new SpannableStringBuilder();

		if (!TextUtils.isEmpty(channelName)) {
			txt.append(htmlBlackLineStart)
			.append(channelName).append(htmlBlackLineStop)
			.append(htmlEndLine);
		}

		// A timestamp of zero or less counts as absent.
		if (dateStart > 0) {

			txt.append(htmlBlackLineStart)
			.append(DateUtils.convertTimestamp(datePattern, dateStart)).append(htmlBlackLineStop)
			.append(htmlEndLine);
		}
		
		// The hour range needs both timestamps; a valid start with no end still shows the day
		// line.
		if (dateStart > 0 && dateEnd > 0) {
			txt.append(htmlBlackLineStart)
			.append(DateUtils.convertTimestamp(hourPattern, dateStart)).append(htmlBlackLineStop)
			.append(mHhtmlToHour)
			.append(htmlBlackLineStart)
			.append(DateUtils.convertTimestamp(hourPattern, dateEnd)).append(htmlBlackLineStop);
		}

		// The duration is split around an h, so "1h30" becomes 60 + 30 = 90; if either number
		// fails to parse, it prints as 0 min.
		if (!TextUtils.isEmpty(duration)) {
			txt.append(" (")
			.append(DateUtils.convertProgramDuration(duration)).append(" min)");
		}
		
		return Html.fromHtml(txt.toString());
	}
	
	/**
	 * The same day and hour layout as the small form, but with no channel or duration, and with
	 * the whole hour range in one bold run.
	 */
	public final Spanned formatContent(long dateStart, long dateEnd, String duration) {
		SpannableStringBuilder txt = new SpannableStringBuilder();

		if (dateStart > 0) {
			String day = DateUtils.convertTimestamp(datePattern, dateStart);
			
			char[] stringArray = day.toCharArray();
			// Uppercases the first character of the formatted weekday.
			stringArray[0] = Character.toUpperCase(stringArray[0]);
			day = new String(stringArray);
			txt.append(htmlBlackLineStart)
				.append(day).append(htmlBlackLineStop)
				.append(htmlEndLine);
		}

		if (dateStart > 0 && dateEnd > 0) {
			txt.append(htmlBlackLineStart)
			.append(DateUtils.convertTimestamp(hourPattern, dateStart))
			.append(mHhtmlToHour)
			.append(DateUtils.convertTimestamp(hourPattern, dateEnd)).append(htmlBlackLineStop);
		}
		return Html.fromHtml(txt.toString());
	}
	
	/**
	 * Builds one running phrase instead of separate lines: the capitalized day, then " de " and
	 * the start and end hours.
	 */
	public final Spanned formatSocialMessage(long dateStart, long dateEnd, String duration) {
		SpannableStringBuilder txt = new SpannableStringBuilder();

		if (dateStart > 0) {
			String day = DateUtils.convertTimestamp(datePattern, dateStart);

			char[] stringArray = day.toCharArray();
			stringArray[0] = Character.toUpperCase(stringArray[0]);
			day = new String(stringArray);
			txt.append(htmlBlackLineStart)
			.append(day);
		}

		if (dateStart > 0 && dateEnd > 0) {
			txt.append(from).append(htmlBlackLineStart)
			.append(DateUtils.convertTimestamp(hourPattern, dateStart))
			.append(mHhtmlToHour)
			.append(DateUtils.convertTimestamp(hourPattern, dateEnd)).append(htmlBlackLineStop);
		}
		return Html.fromHtml(txt.toString());
	}

	public final Spanned formatDurationContent(TvProgram program) {
		SpannableStringBuilder txt = new SpannableStringBuilder();
		// Uses only the duration field; the result is empty when that field is null or empty.
		String duration = program.mDuration;
			
		if (!TextUtils.isEmpty(duration)) {
			txt.append(DateUtils.convertProgramDuration(duration)).append(" min");
			txt.append(htmlEndLine);
		}
			
		return Html.fromHtml(txt.toString());
	}

	public final Spanned formatBroadcastContent(TvProgram program) {
    	return formatContent(program.mStartTime, program.mEndTime, program.mDuration);	
	}

	public final Spanned formatBroadcastContent(RpvrProgram program) {
    	return formatContent(program.mStartTime, program.mEndTime, program.mDuration);	
	}

	/**
	 * Writes each non-empty credit field after its label, one per line; the label is joined
	 * directly to the value, so any separator must be part of the label.
	 */
	private final Spanned formatSummaryContent(String director, String actors, String nationality, String type) {
		StringBuffer txt = new StringBuffer();

		if (!TextUtils.isEmpty(director)) {
			txt.append(mHtmlDirectorTag).append(director).append(htmlEndLine);
			mHasMoreInfo = true;
		}
		if (!TextUtils.isEmpty(actors)) {
			txt.append(mHtmlActorTag).append(actors).append(htmlEndLine);
			mHasMoreInfo = true;
		}
		if (!TextUtils.isEmpty(nationality)) {
			txt.append(mHtmlNationalityTag).append(nationality).append(htmlEndLine);
			mHasMoreInfo = true;
		}
		if (!TextUtils.isEmpty(type)) {
			txt.append(mHtmlTypeTag).append(type).append(htmlEndLine);
			mHasMoreInfo = true;
		}
		return Html.fromHtml(txt.toString());
	}

	public final Spanned formatSummaryContent(TvProgram program) {
    	return formatSummaryContent(program.mProducers, program.mArtists, program.mCountry, program.mCategory);	
	}

	public final Spanned formatSummaryContent(RpvrProgram program) {
    	return formatSummaryContent(program.mProducers, program.mArtists, program.mCountry, program.mCategory);	
	}

	public final ProgramMoreInfo formatSummaryContentSep(RpvrProgram program) {
		return formatSummaryContentSep(program.mProducers, program.mArtists, program.mCountry, program.mCategory); 
    }

    public final ProgramMoreInfo formatSummaryContentSep(TvProgram program) {
    	return formatSummaryContentSep(program.mProducers, program.mArtists, program.mCountry, program.mCategory); 
    }

    /**
     * Unlike formatSummaryContent, keeps each field as its own Spanned so callers can lay them out
     * separately; a field whose input was empty stays null in the result.
     */
    public final ProgramMoreInfo formatSummaryContentSep(String director, String actors, String nationality, String type) {
		ProgramMoreInfo progMoreInfo = new ProgramMoreInfo();
		StringBuffer txt = new StringBuffer();
		
		if (!TextUtils.isEmpty(director)) {
			progMoreInfo.directorLine = Html.fromHtml(mHtmlDirectorTag.concat(director));
			mHasMoreInfo = true;
		}
		if (!TextUtils.isEmpty(actors)) {
			progMoreInfo.actorsLine = Html.fromHtml(mHtmlActorTag.concat(actors));
			mHasMoreInfo = true;
		}
		if (!TextUtils.isEmpty(nationality)) {
			progMoreInfo.nationalityLine = Html.fromHtml(mHtmlNationalityTag.concat(nationality));
			// Only nationality and type are also collected into other, joined by line breaks;
			// director and actors appear only in their own lines.
			txt.append(mHtmlNationalityTag.concat(nationality)).append(htmlEndLine);
			mHasMoreInfo = true;
		}
		if (!TextUtils.isEmpty(type)) {
			progMoreInfo.typeLine = Html.fromHtml(mHtmlTypeTag.concat(type));
			txt.append(mHtmlTypeTag.concat(type)).append(htmlEndLine);
			mHasMoreInfo = true;
		}
		// Always set; it is an empty Spanned when neither nationality nor type is present.
		progMoreInfo.other = Html.fromHtml(txt.toString());

		return progMoreInfo;
	}

	public final boolean hasMoreInfo() {
		return mHasMoreInfo;
	}

	/**
	 * The result holder for formatSummaryContentSep; any line whose source field was empty is left
	 * null.
	 */
	public static class ProgramMoreInfo {
		public Spanned directorLine;
		public Spanned actorsLine;
		public Spanned nationalityLine;
		public Spanned typeLine;
		public Spanned other;
	}
}
