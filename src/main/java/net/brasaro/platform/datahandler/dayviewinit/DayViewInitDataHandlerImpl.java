/*
 * Keeps the current day-view search config in a BehaviorSubject, which is seeded from JSON in
 * storage, and writes every present value back to that storage. Each translate method builds a
 * config with one known id and looks up the other id in the places database on an io thread. It
 * then publishes the completed config on the Android main thread. Publishing both updates
 * getBasicSearchConfig and triggers the save. clear deletes the stored JSON and publishes absent,
 * which the saving subscriber ignores.
 */
package net.brasaro.platform.datahandler.dayviewinit;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;

import java.io.IOException;
import java.util.Date;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * This DataHandler holds the basic search config for the Day View. The config is stored in JSON form
 * in a Storage. It also uses GoPlacesDatabase to translate between Flights place ids and ddb place ids.
 */
public class DayViewInitDataHandlerImpl implements DayViewInitDataHandler {

	private ObjectMapper mObjectMapper;
	private Storage<String> mStorage;
	private GoPlacesDatabase mGoPlacesDatabase;
	private BehaviorSubject<Optional<BasicSearchConfig>> mSubject;

	public DayViewInitDataHandlerImpl(ObjectMapper mObjectMapper, Storage<String> pStorage, GoPlacesDatabase pGoPlacesDatabase) {
		this.mObjectMapper = mObjectMapper;
		this.mStorage = pStorage;
		this.mGoPlacesDatabase = pGoPlacesDatabase;
		// load runs here, so the mapper and storage fields must already be assigned above this
		// line.
		mSubject = BehaviorSubject.create(load());
		// This subscriber is the only place where a config is written back to storage.
		// BehaviorSubject replays its current value on subscribe, so a valid loaded config is
		// saved again at once. Save failures are printed and then swallowed.
		mSubject.subscribe(new Subscriber<Optional<BasicSearchConfig>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Optional<BasicSearchConfig> basicSearchConfigOptional) {
				if (basicSearchConfigOptional.isPresent()) {
					try {
						save(basicSearchConfigOptional.get());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public Optional<BasicSearchConfig> getBasicSearchConfig() {
		// Gives the latest published value. It is absent after clear, or when nothing valid was
		// loaded and no lookup has completed yet.
		return mSubject.getValue();
	}

	@Override
	public void clear() {
		mStorage.delete();
		mSubject.onNext(Optional.<BasicSearchConfig>absent());
	}

	@Override
	public void translateIdAndSaveFromFlights(String flightsPlaceId, String placeName, Date fromDate, Date toDate) {
		final BasicSearchConfig config = BasicSearchConfig.createFlightsBasedBasicSearchConfig(
			flightsPlaceId,
			placeName,
			fromDate,
			toDate
		);
		// Only onNext acts, so if the lookup emits nothing or errors, no config is published and
		// the previous value stays current.
		mGoPlacesDatabase.getPlaceByStringId(config.getFlightsPlaceId())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<DbPlaceDto>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(DbPlaceDto dbPlaceDto) {
					// The database's long id becomes the attachment id, written as decimal text.
					config.setAttachmentPlaceId(String.valueOf(dbPlaceDto.getDdbId()));
					mSubject.onNext(Optional.of(config));
				}
			});
	}

	@Override
	public void translateIdAndSaveFromAttachment(String attachmentPlaceId, String placeName, Date fromDate, Date toDate) {
		final BasicSearchConfig config = BasicSearchConfig.createAttachmentBasedBasicSearchConfig(
			attachmentPlaceId,
			placeName,
			fromDate,
			toDate
		);
		// Long.valueOf throws NumberFormatException for a non-numeric id before any lookup starts,
		// and it throws on a null id as well.
		mGoPlacesDatabase.getPlaceIdbyDdbId(Long.valueOf(attachmentPlaceId))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<DbPlaceDto>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(DbPlaceDto dbPlaceDto) {
					// String.valueOf turns a null id into the text "null" instead of failing.
					config.setFlightsPlaceId(String.valueOf(dbPlaceDto.getId()));
					mSubject.onNext(Optional.of(config));
				}
			});
	}

	@Override
	public BehaviorSubject<Optional<BasicSearchConfig>> getSubject() {
		return mSubject;
	}

	private Optional<BasicSearchConfig> load() {
		BasicSearchConfig config;
		try {
			// "[]" is passed to load. Any IOException from reading or parsing, including Jackson's
			// mapping errors, makes the result absent.
			config = mObjectMapper.readValue(mStorage.load("[]"), BasicSearchConfig.class);
		} catch (IOException e) {
			return Optional.absent();
		}
		// A stored config is accepted only if both ids are non-null and the flights id is 3 or 4
		// characters long. For example, a 5-character flights id is treated as if no config were
		// stored.
		if (config != null &&
			config.getAttachmentPlaceId() != null && config.getFlightsPlaceId() != null &&
			(config.getFlightsPlaceId().length() >= 3 && config.getFlightsPlaceId().length() <= 4)
			) {
			return Optional.of(config);
		} else {
			return Optional.absent();
		}
	}

	private String getJsonString(BasicSearchConfig object) throws JsonProcessingException {
		return mObjectMapper.writer().withDefaultPrettyPrinter().writeValueAsString(object);
	}

	private void save(BasicSearchConfig config) throws JsonProcessingException {
		String json = getJsonString(config);
		// A null or empty JSON string is skipped, which leaves the previously stored text in
		// place.
		if (json != null && !json.isEmpty()) {
			mStorage.save(json);
		}
	}
}
