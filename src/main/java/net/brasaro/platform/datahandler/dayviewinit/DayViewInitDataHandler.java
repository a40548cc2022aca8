package net.brasaro.platform.datahandler.dayviewinit;

import com.google.common.base.Optional;

import java.util.Date;

import rx.subjects.BehaviorSubject;

/**
 * This interface declares the functionality to generate and store Basic Search Configs to
 * be used in the Day View.
 */
public interface DayViewInitDataHandler {
	void clear();

	Optional<BasicSearchConfig> getBasicSearchConfig();

	/**
	 * Each save method takes one kind of place id. The matching id of the other kind is looked up
	 * before the config is stored.
	 */
	void translateIdAndSaveFromAttachment(String attachmentPlaceId, String placeName, Date fromDate, Date toDate);

	void translateIdAndSaveFromFlights(String flightsPlaceId, String placeName, Date fromDate, Date toDate);

	BehaviorSubject<Optional<BasicSearchConfig>> getSubject();
}
