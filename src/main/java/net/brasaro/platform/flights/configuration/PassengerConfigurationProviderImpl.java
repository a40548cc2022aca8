/*
 * Keeps two passenger counts in RxJava BehaviorSubjects: a committed one, persisted to
 * SharedPreferences and restored at construction, and a pending one kept only in memory. Both
 * start from the stored counts, falling back to one adult and no children or infants. Committing a
 * new count writes it to preferences and pushes it to both subjects, while pending changes touch
 * only the pending subject. Setters emit only when a value actually differs, so subscribers
 * receive the current value on subscribing and after that only real changes.
 */
package net.brasaro.platform.flights.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.parameter.PassengerConfig;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Configuration for passengers
 */
public class PassengerConfigurationProviderImpl implements PassengerConfigurationProvider {
    private static final String ADULT_CONFIGURATION = "adult_configuration";
    private static final String CHILDREN_CONFIGURATION = "children_configuration";
    private static final String INFANT_CONFIGURATION = "infant_configuration";
    private static final int DEF_ADULT_NUM = 1;
    private static final int DEF_CHILD_NUM = 0;
    private static final int DEF_INFANT_NUM = 0;
    private final SharedPreferences sharedPreference;
    private BehaviorSubject<PassengerConfig> mPassengerConfigSubject;
    private BehaviorSubject<PassengerConfig> mPendingPassengerConfigSubject;

    public PassengerConfigurationProviderImpl(Context context, SharedPreferencesProvider sharedPreferencesProvider, DayViewConfiguration dayViewConfiguration) {
        // Passenger counts are stored in the preferences obtained for the day view filter key.
        this.sharedPreference = sharedPreferencesProvider.getSharedPreference(context, dayViewConfiguration.getFilterSharedPreferencesKey());
        // Pending starts equal to committed because both read the same stored keys; an empty store
        // gives (1, 0, 0) for both.
        this.mPassengerConfigSubject = BehaviorSubject.create(new PassengerConfig(getIntWithKey(ADULT_CONFIGURATION, DEF_ADULT_NUM), getIntWithKey(CHILDREN_CONFIGURATION, DEF_CHILD_NUM), getIntWithKey(INFANT_CONFIGURATION, DEF_INFANT_NUM)));
        this.mPendingPassengerConfigSubject = BehaviorSubject.create(new PassengerConfig(getIntWithKey(ADULT_CONFIGURATION, DEF_ADULT_NUM), getIntWithKey(CHILDREN_CONFIGURATION, DEF_CHILD_NUM), getIntWithKey(INFANT_CONFIGURATION, DEF_INFANT_NUM)));
    }

    @Override
    public int getAdultsNumber() {
        return mPassengerConfigSubject.getValue().getAdults();
    }

    @Override
    public int getChildrenNumber() {
        return mPassengerConfigSubject.getValue().getChildren();
    }

    @Override
    public int getInfantsNumber() {
        return mPassengerConfigSubject.getValue().getInfants();
    }

    @Override
    public void setPassengerInfo(int adultNumber, int childrenNumber, int infantNumber) {
        PassengerConfig prevValue = mPassengerConfigSubject.getValue();
        // Counts equal to the committed value end the call with no write and no emission, even if
        // the pending value differs. For example, with committed (1,0,0), calling set(1,0,0)
        // leaves pending as it was.
        if (adultNumber != prevValue.getAdults() ||
            childrenNumber != prevValue.getChildren() ||
            infantNumber != prevValue.getInfants()) {

            // Each count is written under its own key, so a rebuilt provider restores the last
            // committed count.
            this.setIntWithKeyAndValue(ADULT_CONFIGURATION, adultNumber);
            this.setIntWithKeyAndValue(CHILDREN_CONFIGURATION, childrenNumber);
            this.setIntWithKeyAndValue(INFANT_CONFIGURATION, infantNumber);
            // Committing also overwrites the pending value, so both streams agree after a change.
            // A change from (1,0,0) to (2,1,0) emits (2,1,0) on each stream.
            mPassengerConfigSubject.onNext(new PassengerConfig(adultNumber, childrenNumber, infantNumber));

            // also update the pending config immediately
            mPendingPassengerConfigSubject.onNext(new PassengerConfig(adultNumber, childrenNumber, infantNumber));
        }
    }

    @Override
    public void setBackDefaultPassengerInfo() {
        setPassengerInfo(DEF_ADULT_NUM, DEF_CHILD_NUM, DEF_INFANT_NUM);
    }

    @Override
    public void setPendingPassengerInfo(int adultNumber, int childrenNumber, int infantNumber) {
        // Pending changes are compared against the pending value and never persisted, so a newly
        // constructed provider starts again from the committed counts.
        PassengerConfig prevValue = mPendingPassengerConfigSubject.getValue();
        if (adultNumber != prevValue.getAdults() ||
            childrenNumber != prevValue.getChildren() ||
            infantNumber != prevValue.getInfants()) {

            mPendingPassengerConfigSubject.onNext(new PassengerConfig(adultNumber, childrenNumber, infantNumber));
        }
    }

    @Override
    public void setBackDefaultPendingPassengerInfo() {
        setPendingPassengerInfo(DEF_ADULT_NUM, DEF_CHILD_NUM, DEF_INFANT_NUM);
    }

    /**
     * The subject itself is returned, so each new subscriber first gets the latest value and then
     * later changes.
     */
    @Override
    public Observable<PassengerConfig> getPassengerConfigChangedStream() {
        return mPassengerConfigSubject;
    }

    @Override
    public Observable<PassengerConfig> getPendingPassengerConfigChangedStream() {
        return mPendingPassengerConfigSubject;
    }

    @Override
    public PassengerConfig getPassengerConfig() {
        return mPassengerConfigSubject.getValue();
    }

    @Override
    public PassengerConfig getPendingPassengerConfig() {
        return mPendingPassengerConfigSubject.getValue();
    }

    private int getIntWithKey(String key, int defaultValue) {
        return this.sharedPreference.getInt(key, defaultValue);
    }

    private void setIntWithKeyAndValue(String configKey, int adultNumber) {
        // apply updates the in-memory preferences at once and saves to disk asynchronously,
        // without reporting whether the save succeeded.
        this.sharedPreference.edit().putInt(configKey, adultNumber).apply();
    }
}
