package net.brasaro.platform.datahandler;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.brasaro.go.core.util.TimeUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * This class implements a basic stateful DataHandler
 * Used to store results of an observable, and only in case it is outdated download them again.
 * Intended use for data that does not change often.
 * Example: List of options for DropDowns.
 */
public abstract class StatefulDataHandler<T> {

	/**
	 * Forces exactly one download. isNeedUpdate resets it as it reads it, so checking it also uses
	 * it up.
	 */
	boolean mIsDirty = false;
	/**
	 * The last update time stamp, based on this we can decide if the data in this datahandler is out dated or not.
	 */
	private long mTimeStamp;
	/**
	 * How long the stored data stays valid before it needs to be downloaded again.
	 */
	private final long mUpdateFrequencyInMillis;

	/**
	 * The current data of this datahandler, an absent value indicates that there is no data available and the next
	 * request needs to download data.
	 */
	private Optional<List<T>> mSearchModels = Optional.absent();

	/**
	 * Today's date in UTC, trimmed to the day.
	 */
	private Date today;

	/**
	 * Defines the cache update frequency.
	 *
	 * @param pUpdateFrequencyInMillis how long the stored data stays valid, in milliseconds
	 */
	public StatefulDataHandler(long pUpdateFrequencyInMillis) {
		mUpdateFrequencyInMillis = pUpdateFrequencyInMillis;
	}

	/**
	 * Stamping the time makes the list count as fresh for mUpdateFrequencyInMillis from now.
	 */
	protected void setSearchModels(List<T> pSearchModels) {
		mSearchModels = Optional.of(pSearchModels);
		setLastUpdate();
	}

	/**
	 * The timestamp is left as it is. The next getter still downloads because the value is absent.
	 */
	protected void clearSearchModels() {
		this.mSearchModels = Optional.absent();
	}

	/**
	 * Protected method to read SearchModels.
	 * It is intended to be called only from the inherited classes.
	 *
	 * @return list of SearchModels, if no search models are present, it will return
	 * an empty list.
	 */
	protected List<T> getSearchModels() {
		// When data is absent, callers get a new empty list each call. When present, they get the
		// stored list itself, so changing it changes the stored data.
		return mSearchModels.isPresent() ? mSearchModels.get() : new ArrayList<T>();
	}

	/**
	 * mTimeStamp starts at 0, so data never set is always stale. With a frequency of 60000, data
	 * set at t is fresh at t+59999 and stale at t+60000.
	 */
	protected boolean isNeedUpdate() {
		if (mIsDirty) {
			mIsDirty = false;
			return true;
		}
		return System.currentTimeMillis() - this.mTimeStamp < mUpdateFrequencyInMillis ? false : true;
	}

	/**
	 * Set the current date for the user
	 */
	protected void setToday() {
		// UTC keeps the day independent of the device zone. getToday returns null until this has
		// run once.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		TimeUtils.trimCalendarToDay(calendar);
		today = calendar.getTime();
	}

	public Date getToday() {
		return today;
	}

	public void setIsDirty(boolean pIsDirty) {
		mIsDirty = pIsDirty;
	}

	/**
	 * Creates an Observable that emits the stored data when it is present and up to date,
	 * otherwise it delegates to {@link #handleDownload(Subscriber)}.
	 *
	 * @return the getter Observable
	 */
	protected Observable<List<T>> createGetterObservable() {
		Observable.OnSubscribe<List<T>> mSubscriber = new Observable.OnSubscribe<List<T>>() {
			@Override
			public void call(Subscriber<? super List<T>> pSubscriber) {
				// isPresent is checked first. When nothing is stored, isNeedUpdate does not run
				// and the dirty flag is not used up.
				if (mSearchModels.isPresent() && !isNeedUpdate()) {
					// SearchModels available in memory and not outdated, get it from there and do not 
					// go to the handleDownload and do another call.
					pSubscriber.onNext(mSearchModels.get());
					pSubscriber.onCompleted();
				} else {
					handleDownload(pSubscriber);
				}
			}
		};

		// The check runs again for each subscription, not once when the Observable is built.
		return Observable.create(mSubscriber);

	}

	protected abstract void handleDownload(Subscriber<? super List<T>> pSubscriber);

	private void setLastUpdate() {
		mTimeStamp = System.currentTimeMillis();
	}
}
