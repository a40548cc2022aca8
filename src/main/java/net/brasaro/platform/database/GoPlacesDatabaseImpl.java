/*
 * Serves place records from the bundled SQLite "coordinates" table, which SQLiteAssetHelper copies
 * from the app's assets, as RxJava Observables that run on the IO scheduler. Each public list
 * query gets a cursor from a private query helper, maps every row through getDbPlaceDto, emits the
 * list once and completes. The single-item variants wrap a list query and emit its first element
 * or null. Failures are logged, passed to handlePossibleTableNotFoundException, which can delete
 * the database file so a fresh asset copy is made, and SQLiteExceptions are wrapped in
 * GoPlacesDatabaseException before onError.
 */
package net.brasaro.platform.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.database.model.DbPlaceDto;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class GoPlacesDatabaseImpl extends SQLiteAssetHelper implements GoPlacesDatabase {

    public static final String TAG = "GoPlacesDatabaseImpl";

    private static final String DATABASE_NAME = "places.db";
    /**
     * Used with setForcedUpgrade: raising this number makes SQLiteAssetHelper replace the stored
     * database with the asset copy on next open instead of running upgrade scripts.
     */
    private static final int DATABASE_VERSION = 13;

    /**
     * Column names of the coordinates table; projections and getDbPlaceDto look columns up by
     * these strings, so they must match the asset schema exactly (longitude is stored in a column
     * named "long").
     */
    public static class Coordinates {
        public static final String TABLE_NAME = "coordinates";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_PARENT_ID = "parent_id";
        public static final String COLUMN_BEST_IMAGE = "best_image";
        public static final String COLUMN_LAT = "lat";
        public static final String COLUMN_LNG = "long";
        public static final String COLUMN_TIMEZONE = "time_zone";
        public static final String COLUMN_ROUTE_NODE_ID = "route_node_id";
        public static final String COLUMN_DDB_ID = "ddb_id";
        public static final String COLUMN_RELEVANT_CITY = "relevant_city";
    }

    /**
     * Mean Earth radius in kilometres; getNearestPlaceDb divides a km limit by it to get the
     * angular distance in radians.
     */
    public static final double EARTH_RADIUS = 6371.0;

    /**
     * Directory holding the helper's database file, used only to locate that file for deletion on
     * a reset.
     */
    private final String mDatabasePath;

    SchedulerProvider mSchedulerProvider;

    /**
     * Remaining reset attempts for "no such table" errors; starts at MAX_DB_REINIT_CNTR and drops
     * by one per attempt, successful or not, so at most three resets happen per instance.
     */
    private int mMaxDbReInitTokenCntr;

    public static final int MAX_DB_REINIT_CNTR = 3;

    public GoPlacesDatabaseImpl(Context context, SchedulerProvider schedulerProvider) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mSchedulerProvider = schedulerProvider;
        mMaxDbReInitTokenCntr = GoPlacesDatabaseImpl.MAX_DB_REINIT_CNTR;
        mDatabasePath = context.getApplicationInfo().dataDir + "/databases";
        // Arms the forced upgrade before the first open so a version change always swaps in the
        // asset copy.
        setForcedUpgrade();
    }

    @Override
    public Observable<DbPlaceDto> getPlaceByStringId(final String stringId) {
        // Wraps the list query with a one-element list; emits the first matching row, or null when
        // nothing matches, rather than an error.
        return getPlaceByStringId(Arrays.asList(stringId)).map(new Func1<List<DbPlaceDto>, DbPlaceDto>() {
            @Override
            public DbPlaceDto call(List<DbPlaceDto> dbPlaceDtos) {
                return dbPlaceDtos != null && dbPlaceDtos.size() > 0 ? dbPlaceDtos.get(0) : null;
            }
        });
    }

    @Override
    public Observable<List<DbPlaceDto>> getPlaceByStringId(final List<String> stringIds) {
        return Observable.create(new Observable.OnSubscribe<List<DbPlaceDto>>() {
            @Override
            public void call(Subscriber<? super List<DbPlaceDto>> subscriber) {
                try {
                    // A null list makes the filter throw, which lands in the catch below and
                    // reaches the subscriber as onError.
                    Cursor c = getPlacseDb(stringIds);
                    List<DbPlaceDto> dbPlaceDtoList = new ArrayList<DbPlaceDto>();

                    while (c.moveToNext()) {
                        dbPlaceDtoList.add(getDbPlaceDto(c));
                    }

                    c.close();
                    // The query runs even if the subscriber has already gone; results are just
                    // dropped in that case.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(dbPlaceDtoList);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    SLOG.e(TAG, "", e);
                    // The reset runs before the error is delivered, so this subscription still
                    // fails but a later one can open a freshly copied database.
                    handlePossibleTableNotFoundException(e);
                    if (!subscriber.isUnsubscribed()) {
                        // Only SQLite failures get the DB_SQLITE_ERROR wrapper; any other
                        // exception reaches the subscriber unchanged.
                        if (e instanceof SQLiteException) {
                            subscriber.onError(new GoPlacesDatabaseException(GoPlacesDatabaseErrorType.DB_SQLITE_ERROR, e));
                        } else {
                            subscriber.onError(e);
                        }
                    }
                }
            }
        }).subscribeOn(mSchedulerProvider.getIo());
    }

    @Override
    public Observable<DbPlaceDto> getPlaceByRouteNodeId(long routeNodeId) {
        // Same single-item pattern as getPlaceByStringId: first row or null.
        return getPlaceByRouteNodeId(new long[]{routeNodeId}).map(new Func1<List<DbPlaceDto>, DbPlaceDto>() {
            @Override
            public DbPlaceDto call(List<DbPlaceDto> dbPlaceDtos) {
                return dbPlaceDtos != null && dbPlaceDtos.size() > 0 ? dbPlaceDtos.get(0) : null;
            }
        });
    }

    @Override
    public Observable<List<DbPlaceDto>> getPlaceByRouteNodeId(final long[] routeNodeIds) {
        return Observable.create(new Observable.OnSubscribe<List<DbPlaceDto>>() {
            @Override
            public void call(Subscriber<? super List<DbPlaceDto>> subscriber) {
                try {
                    // Same emit and error flow as the string-id list query, keyed on route node
                    // ids.
                    Cursor c = queryByRouteNodeIds(routeNodeIds);
                    List<DbPlaceDto> dbPlaceDtoList = new ArrayList<DbPlaceDto>();

                    while (c.moveToNext()) {
                        dbPlaceDtoList.add(getDbPlaceDto(c));
                    }

                    c.close();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(dbPlaceDtoList);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    SLOG.e(TAG, "", e);
                    handlePossibleTableNotFoundException(e);
                    if (!subscriber.isUnsubscribed()) {
                        if (e instanceof SQLiteException) {
                            subscriber.onError(new GoPlacesDatabaseException(GoPlacesDatabaseErrorType.DB_SQLITE_ERROR, e));
                        } else {
                            subscriber.onError(e);
                        }
                    }
                }
            }
        }).subscribeOn(mSchedulerProvider.getIo());
    }

    @Override
    public Observable<DbPlaceDto> getNearestPlace(final double lat, final double lng, final double maxDistanceKm) {
        return Observable.create(new Observable.OnSubscribe<DbPlaceDto>() {
            @Override
            public void call(Subscriber<? super DbPlaceDto> subscriber) {
                try {
                    // The cursor is ordered closest first, so only its first row is needed.
                    Cursor c = getNearestPlaceDb(lat, lng, maxDistanceKm);

                    if (c.moveToFirst()) {
                        DbPlaceDto result = getDbPlaceDto(c);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    } else {
                        if (!subscriber.isUnsubscribed()) {
                            // Unlike the list queries, an empty result here is an error, not an
                            // empty emission; it happens when no three-character id lies within
                            // maxDistanceKm.
                            subscriber.onError(new RuntimeException("Failed to get nearest Place from DB by lat: " + lat + " lng: " + lng));
                        }
                    }
                    // Closed after emitting on both the found and not-found paths.
                    c.close();
                } catch (Exception e) {
                    SLOG.e(TAG, "", e);
                    handlePossibleTableNotFoundException(e);
                    if (!subscriber.isUnsubscribed()) {
                        if (e instanceof SQLiteException) {
                            subscriber.onError(new GoPlacesDatabaseException(GoPlacesDatabaseErrorType.DB_SQLITE_ERROR, e));
                        } else {
                            subscriber.onError(e);
                        }
                    }
                }
            }
        }).subscribeOn(mSchedulerProvider.getIo());
    }

    @Override
    public Observable<List<DbPlaceDto>> getPlacesbyParentId(final String stringId) {
        return Observable.create(new Observable.OnSubscribe<List<DbPlaceDto>>() {
            @Override
            public void call(Subscriber<? super List<DbPlaceDto>> subscriber) {
                try {
                    // Rows whose parent_id equals the given id; the result may be an empty list.
                    Cursor c = queryByParentId(stringId);
                    List<DbPlaceDto> dbPlaceDtoList = new ArrayList<DbPlaceDto>();

                    while (c.moveToNext()) {
                        dbPlaceDtoList.add(getDbPlaceDto(c));
                    }

                    c.close();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(dbPlaceDtoList);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    SLOG.e(TAG, "", e);
                    handlePossibleTableNotFoundException(e);
                    if (!subscriber.isUnsubscribed()) {
                        if (e instanceof SQLiteException) {
                            subscriber.onError(new GoPlacesDatabaseException(GoPlacesDatabaseErrorType.DB_SQLITE_ERROR, e));
                        } else {
                            subscriber.onError(e);
                        }
                    }
                }
            }
        }).subscribeOn(mSchedulerProvider.getIo());
    }

    @Override
    public Observable<DbPlaceDto> getPlaceIdbyDdbId(long ddbId) {
        // Single-item form over getPlacesbyDdbId: emits the first row or null.
        return getPlacesbyDdbId(Collections.singletonList(ddbId)).map(new Func1<List<DbPlaceDto>, DbPlaceDto>() {
            @Override
            public DbPlaceDto call(List<DbPlaceDto> dbPlaceDtos) {
                return dbPlaceDtos != null && dbPlaceDtos.size() > 0 ? dbPlaceDtos.get(0) : null;
            }
        });
    }

    @Override
    public Observable<List<DbPlaceDto>> getPlacesbyDdbId(final List<Long> ddbIds) {
        return Observable.create(new Observable.OnSubscribe<List<DbPlaceDto>>() {
            @Override
            public void call(Subscriber<? super List<DbPlaceDto>> subscriber) {
                try {
                    // Same emit and error flow as the other list queries, keyed on ddb ids.
                    Cursor c = queryByDdbIds(ddbIds);
                    List<DbPlaceDto> dbPlaceDtoList = new ArrayList<DbPlaceDto>();

                    while (c.moveToNext()) {
                        dbPlaceDtoList.add(getDbPlaceDto(c));
                    }

                    c.close();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(dbPlaceDtoList);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    SLOG.e(TAG, "", e);
                    handlePossibleTableNotFoundException(e);
                    if (!subscriber.isUnsubscribed()) {
                        if (e instanceof SQLiteException) {
                            subscriber.onError(new GoPlacesDatabaseException(GoPlacesDatabaseErrorType.DB_SQLITE_ERROR, e));
                        } else {
                            subscriber.onError(e);
                        }
                    }
                }
            }
        }).subscribeOn(mSchedulerProvider.getIo());
    }

    private void handlePossibleTableNotFoundException(Exception e) {
        // Acts only while attempts remain and only on a SQLiteException whose message contains "no
        // such table"; every other error is left alone.
        if (mMaxDbReInitTokenCntr > 0 && e != null && e instanceof SQLiteException && e.getMessage() != null
                && e.getMessage().contains("no such table")) {
            SLOG.e(TAG, "No such table", e);
            try {
                // Same location SQLiteAssetHelper writes to under the app's data directory.
                File file = new File(mDatabasePath + "/" + DATABASE_NAME);
                if (file.exists()) {
                    try {
                        // Releases any open connection before deleting the file; a failure to
                        // close is ignored so deletion is still tried.
                        close();
                    } catch (Exception someEx) {
                        //NOP
                    }
                    // After deletion, re-arming the forced upgrade makes the next
                    // getReadableDatabase copy the asset again.
                    if (file.delete()) {
                        setForcedUpgrade();
                    } else {
                        // The attempt number is derived from the counter: on the first attempt it
                        // is 3, giving 3 - 3 + 1 = 1; on the third it is 1, giving 3.
                        ErrorEvent.create(new RuntimeException("Not successful db reinit for time: " + (MAX_DB_REINIT_CNTR - mMaxDbReInitTokenCntr + 1), e), ErrorTypes.FlightsVerticalError, this.getClass()).log();
                    }
                }
            } catch (Exception exception) {
                //NOP
            } finally {
                // In finally, so an attempt is used up even when the file is missing, deletion
                // fails or an exception is swallowed.
                mMaxDbReInitTokenCntr--;
            }
        }
    }

    /**
     * Uses the spherical law of cosines: cos(d/R) = sin φ1·sin φ2 + cos φ1·cos φ2·cos(λ1−λ2), with
     * cos(λ1−λ2) expanded to cos λ1·cos λ2 + sin λ1·sin λ2. The row side comes from the table's
     * sin_lat, cos_lat, sin_lng and cos_lng columns, and the query point's terms are computed here
     * in radians.
     */
    private Cursor getNearestPlaceDb(double lat, double lng, double maxDistanceKm) {
        SQLiteDatabase db = getReadableDatabase();
        double CUR_cos_lat = Math.cos(Math.PI * lat / 180);
        double CUR_sin_lat = Math.sin(Math.PI * lat / 180);
        double CUR_cos_lng = Math.cos(Math.PI * lng / 180);
        double CUR_sin_lng = Math.sin(Math.PI * lng / 180);

        // The limit becomes a cosine threshold: for 100 km, 100 / 6371 ≈ 0.0157 rad and cos ≈
        // 0.999877. A larger cosine means a closer place, so rows above this value are in range.
        double cos_allowed_distance = Math.cos(maxDistanceKm / EARTH_RADIUS);

        // "distance" is really the cosine of the angular distance, which is why the filter uses
        // greater-than and the order is DESC (closest first). Only ids of length 3 are considered.
        final String SQL = "SELECT %1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %13$s, " + Coordinates.COLUMN_RELEVANT_CITY + ", " +
                "(%8$f * sin_lat + %9$f * cos_lat * (cos_lng* %10$f + sin_lng * %11$f)) AS 'distance' " +
                "FROM " + Coordinates.TABLE_NAME + " WHERE length(" + Coordinates.COLUMN_ID + ") = 3 AND distance > %12$f " +
                "ORDER BY distance DESC;";
        // Locale.US keeps a dot as the decimal separator so the numbers stay valid SQL in locales
        // that use a comma. Each %f value is written with six decimal places, and the trailing
        // comments give each positional index.
        String sql = String.format(Locale.US, SQL, Coordinates.COLUMN_ID, // 1
                Coordinates.COLUMN_PARENT_ID, // 2
                Coordinates.COLUMN_BEST_IMAGE, // 3
                Coordinates.COLUMN_LAT, // 4
                Coordinates.COLUMN_LNG, // 5
                Coordinates.COLUMN_TIMEZONE, // 6
                Coordinates.COLUMN_ROUTE_NODE_ID, // 7
                CUR_sin_lat, // 8
                CUR_cos_lat, // 9
                CUR_cos_lng, // 10
                CUR_sin_lng, // 11
                cos_allowed_distance, // 12
                Coordinates.COLUMN_DDB_ID); // 13
        final Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }

    /**
     * Escapes each id with sqlEscapeString after dropping null and empty ones. For example,
     * ["abc", "o'k"] becomes id IN ('abc','o''k'). If every id is filtered out, the clause is IN
     * (), which SQLite accepts and which matches no rows.
     */
    private Cursor getPlacseDb(List<String> stringIds) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        qb.setTables(Coordinates.TABLE_NAME);

        // Query by coordinate ids
        final StringBuilder sb = new StringBuilder();
        // Removing empties first keeps the comma logic simple, since i = 0 is always a real item.
        List<String> list = filterEmptyAndNullItems(stringIds);
        for (int i = 0; i < list.size(); i++) {
            String placeId = list.get(i);
            if (i != 0) {
                sb.append(",");
            }
            sb.append(DatabaseUtils.sqlEscapeString(placeId));
        }
        qb.appendWhere(Coordinates.COLUMN_ID + " IN (" + sb.toString() + ")");

        final String[] projection = new String[]{Coordinates.COLUMN_ID, Coordinates.COLUMN_PARENT_ID,
                Coordinates.COLUMN_BEST_IMAGE, Coordinates.COLUMN_LAT, Coordinates.COLUMN_LNG,
                Coordinates.COLUMN_TIMEZONE, Coordinates.COLUMN_ROUTE_NODE_ID, Coordinates.COLUMN_DDB_ID,
                Coordinates.COLUMN_RELEVANT_CITY};
        // Only the WHERE set by appendWhere applies; there is no extra selection, grouping or
        // ordering, so row order is whatever SQLite returns.
        return qb.query(db, projection, null, null, null, null, null);
    }

    /**
     * Numeric ids are written as quoted literals. For example, {12, 40} becomes route_node_id IN
     * ('12','40'), and an empty array gives IN () with no rows.
     */
    private Cursor queryByRouteNodeIds(long[] routeNodeIds) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        qb.setTables(Coordinates.TABLE_NAME);

        // Query by route node ids
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < routeNodeIds.length; i++) {
            long routeNodeId = routeNodeIds[i];
            if (i != 0) {
                sb.append(",");
            }
            sb.append("'");
            sb.append(routeNodeId);
            sb.append("'");
        }
        qb.appendWhere(Coordinates.COLUMN_ROUTE_NODE_ID + " IN (" + sb.toString() + ")");

        final String[] projection = new String[]{Coordinates.COLUMN_ID, Coordinates.COLUMN_PARENT_ID,
                Coordinates.COLUMN_BEST_IMAGE, Coordinates.COLUMN_LAT, Coordinates.COLUMN_LNG,
                Coordinates.COLUMN_TIMEZONE, Coordinates.COLUMN_ROUTE_NODE_ID, Coordinates.COLUMN_DDB_ID,
                Coordinates.COLUMN_RELEVANT_CITY};
        return qb.query(db, projection, null, null, null, null, null);
    }

    // Filter out nulls and empties
    private List<String> filterEmptyAndNullItems(List<String> stringIds) {
        final List<String> retList = new ArrayList<String>();
        for (String id : stringIds) {
            if (!TextUtils.isEmpty(id)) {
                retList.add(id);
            }
        }
        return retList;
    }

    /**
     * Reads each column by name, so it works on any cursor that has these columns, including the
     * nearest-place query, whose extra distance column is ignored. It throws if a column is
     * absent, because getColumnIndex then returns -1.
     */
    public DbPlaceDto getDbPlaceDto(Cursor pCursor) {

        final String id = pCursor.getString(pCursor.getColumnIndex(Coordinates.COLUMN_ID));
        final String parentId;

        int parentIdIdx = pCursor.getColumnIndex(Coordinates.COLUMN_PARENT_ID);
        // A NULL parent_id becomes "", never null, in the DTO.
        if (pCursor.isNull(parentIdIdx)) {
            parentId = "";
        } else {
            parentId = pCursor.getString(parentIdIdx);
        }
        final String bestImage = pCursor.getString(pCursor.getColumnIndex(Coordinates.COLUMN_BEST_IMAGE));
        final double lng = pCursor.getDouble(pCursor.getColumnIndex(Coordinates.COLUMN_LNG));
        final double lat = pCursor.getDouble(pCursor.getColumnIndex(Coordinates.COLUMN_LAT));
        final String timezoneId;
        int timeZoneIdx = pCursor.getColumnIndex(Coordinates.COLUMN_TIMEZONE);
        if (pCursor.isNull(timeZoneIdx)) {
            timezoneId = null;
        } else {
            timezoneId = pCursor.getString(timeZoneIdx);
        }

        final TimeZone timezone;
        // A missing or unrecognised zone id falls back to UTC; the id is checked against the full
        // list of available IDs for every row.
        if (timezoneId != null && Arrays.asList(TimeZone.getAvailableIDs()).contains(timezoneId)) {
            timezone = TimeZone.getTimeZone(timezoneId);
        } else {
            timezone = TimeZone.getTimeZone("UTC");
        }

        // route_node_id is read as an int, though the DTO also carries the long ddb id.
        final int routeNodeId = pCursor.getInt(pCursor.getColumnIndex(Coordinates.COLUMN_ROUTE_NODE_ID));
        final long ddbId;
        int ddbIdIdx = pCursor.getColumnIndex(Coordinates.COLUMN_DDB_ID);
        // A NULL ddb_id becomes 0.
        if (pCursor.isNull(ddbIdIdx)) {
            ddbId = 0L;
        } else {
            ddbId = pCursor.getLong(ddbIdIdx);
        }
        final String relevantCity;
        int relevantIdx = pCursor.getColumnIndex(Coordinates.COLUMN_RELEVANT_CITY);
        // relevant_city stays null when the column is NULL.
        if (pCursor.isNull(relevantIdx)) {
            relevantCity = null;
        } else {
            relevantCity = pCursor.getString(relevantIdx);
        }

        return new DbPlaceDto(id, parentId, bestImage, lat, lng, timezone, routeNodeId, ddbId, relevantCity);
    }

    private Cursor queryByParentId(final String parentId) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        qb.setTables(Coordinates.TABLE_NAME);

        // Uses IS with an escaped literal; String.valueOf turns a null parentId into the text
        // 'null', so it never matches SQL NULL rows.
        qb.appendWhere(Coordinates.COLUMN_PARENT_ID + " IS ");
        qb.appendWhereEscapeString(String.valueOf(parentId));

        final String[] projection = new String[]{Coordinates.COLUMN_ID, Coordinates.COLUMN_PARENT_ID,
                Coordinates.COLUMN_BEST_IMAGE, Coordinates.COLUMN_LAT, Coordinates.COLUMN_LNG,
                Coordinates.COLUMN_TIMEZONE, Coordinates.COLUMN_ROUTE_NODE_ID,
                Coordinates.COLUMN_DDB_ID, Coordinates.COLUMN_RELEVANT_CITY};
        return qb.query(db, projection, null, null, null, null, null);
    }

    /**
     * Same quoted IN-list shape as queryByRouteNodeIds. A null element in the list throws while
     * unboxing, and that surfaces through onError.
     */
    private Cursor queryByDdbIds(List<Long> ddbIds) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        qb.setTables(Coordinates.TABLE_NAME);

        // Query by ddb ids
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ddbIds.size(); i++) {
            long routeNodeId = ddbIds.get(i);
            if (i != 0) {
                sb.append(",");
            }
            sb.append("'");
            sb.append(routeNodeId);
            sb.append("'");
        }
        qb.appendWhere(Coordinates.COLUMN_DDB_ID + " IN (" + sb.toString() + ")");

        final String[] projection = new String[]{Coordinates.COLUMN_ID, Coordinates.COLUMN_PARENT_ID,
                Coordinates.COLUMN_BEST_IMAGE, Coordinates.COLUMN_LAT, Coordinates.COLUMN_LNG,
                Coordinates.COLUMN_TIMEZONE, Coordinates.COLUMN_ROUTE_NODE_ID, Coordinates.COLUMN_DDB_ID,
                Coordinates.COLUMN_RELEVANT_CITY};
        return qb.query(db, projection, null, null, null, null, null);
    }
}
