/*
 * Converts a batch of search itineraries into DayViewItinerary wrappers carrying tags, day-offset
 * superscripts, passenger count, a pain score and a rating. transformItineraies is the entry
 * point. calculateBoundaries wraps the non-null items, then calculateRatings and
 * setBestItineraries fill the instance fields that setPain, getTags and the rating step read, so
 * those fields must be computed first. The fields are overwritten on each call, so one instance
 * handles one batch at a time.
 */
package net.brasaro.flights.dayview.util.rating;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;

import net.brasaro.flights.dayview.model.sortfilter.StatefulCollection;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.pojo.rating.Exchange;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.enums.DayViewTags;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class DayViewConverter {

    private static final String TAG = DayViewConverter.class.getSimpleName();

    /**
     * Per-batch results. The cheapest-price fields hold prices as returned, while mLowestPrice and
     * the pain fields use prices already divided by the exchange multiplier.
     */
    double mMaxRating;
    double mCheapest;
    double mSecondCheapest;
    double mThirdCheapest;
    double mDollarPerMinute;
    double mShortestDurationCost;
    double mMinimumStopsCost;
    double mLowestPrice;
    double mTotalPain;
    double mMinPain;
    double mMaxPain;
    double mAvgPain;
    int mShortest;
    int mMinimumStops;
    int mSecondShortest;
    int mThirdShortest;
    double mAveragePriceForFirstHalf;
    double mMaxRatingHalf;

    /**
     * Fixed to UTC, so red-eye hours are UTC hours. It is shared by isRedEye calls, and each call
     * resets it with setTime.
     */
    private Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    private final LocalizationManager mLocalizationManager;
    private final ItineraryUtil mItineraryUtil;
    private final PassengerConfigurationProvider mPassengerConfigurationProvider;
    private final Ordering<DayViewItinerary> mPainOrdering;
    private final Ordering<DayViewItinerary> mDurationOrdering;
    private final Ordering<DayViewItinerary> mPriceOrdering;
    private final ExchangeLoader mExchangeLoader;
    /**
     * Loaded on first use by getExchangeMultiplier and kept for the life of this converter.
     */
    private Exchange mExchange;

    public DayViewConverter(LocalizationManager localizationManager, ItineraryUtil itineraryUtil, PassengerConfigurationProvider passengerConfigurationProvider, ExchangeLoader exchangeLoader, Ordering<DayViewItinerary> durationOrdering, Ordering<DayViewItinerary> priceOrdering, Ordering<DayViewItinerary> painOrdering) {
        mPassengerConfigurationProvider = passengerConfigurationProvider;
        this.mItineraryUtil = itineraryUtil;
        mLocalizationManager = localizationManager;
        mExchangeLoader = exchangeLoader;
        mDurationOrdering = durationOrdering;
        mPriceOrdering = priceOrdering;
        mPainOrdering = painOrdering;
    }


    /**
     * The returned collection carries over the input's completed, filter-changed and dirty flags.
     */
    public StatefulCollection<DayViewItinerary> transformItineraies(StatefulCollection<ItineraryV3> itineraries) {

        List<DayViewItinerary> retlist = new ArrayList<>();
        try {
            int passengersCout = this.mPassengerConfigurationProvider.getAdultsNumber() +
                    mPassengerConfigurationProvider.getChildrenNumber() +
                    mPassengerConfigurationProvider.getInfantsNumber();

            retlist = calculateBoundaries(itineraries.getCollection(), passengersCout);
        } catch (Exception e) {
            SLOG.e(TAG, "RATING CONVERSION ERROR", e);
            for (ItineraryV3 it : itineraries.getCollection()) {
                if (it != null) {
                    DayViewItinerary dit = new DayViewItinerary(it);
                    retlist.add(dit);
                }
            }
        }
        return new StatefulCollection<>(retlist, itineraries.isCompleted(), itineraries.isHasFilterChanged(), itineraries.isDirty());
    }


    private List<DayViewItinerary> calculateBoundaries(Collection<ItineraryV3> itineraries, int passengersCout) {

        List<DayViewItinerary> calculatingItineraries = new ArrayList<>();
        for (ItineraryV3 it : itineraries) {
            if (it != null)
                calculatingItineraries.add(new DayViewItinerary(it));
        }

        if (!calculatingItineraries.isEmpty()) {
            // get global minimum stop count (used for the best stop itinerary flag)
            int globalMinStopsCount = getGlobalMinStopsCount(calculatingItineraries);

            // Must run before the loop because it fills mMinPain, mAvgPain, mMaxPain, mMaxRating
            // and mMaxRatingHalf. A throw inside it, for example from a null min price, escapes to
            // transformItineraies.
            calculateRatings(calculatingItineraries);

            // Pain from the minimum to the average spans five rating points. Pain from the average
            // to the maximum spans four points below half the top rating.
            double stepPerPain = (mAvgPain - mMinPain) / 5;
            double stepPerPainForLowRated = (mMaxPain - mAvgPain) / 4;

            for (DayViewItinerary it : calculatingItineraries) {

                it.setBestStops(globalMinStopsCount);

                try {
                    //set day view tags
                    it.setDayViewTags(getTags(it));
                } catch (Exception e) {
                    SLOG.e(TAG, "TAGGING ERROR", e);
                }

                // Superscripts are the day difference between departure and arrival of the first
                // leg and, if present, the second leg. An itinerary with no legs throws here, and
                // the error is only logged.
                try {
                    //Set Super Scripts
                    it.setOutboundSuperscript(TimeUtils.getDaysBetween(it.getItinerary().getLegs().get(0).getDepartureDate(), it.getItinerary().getLegs().get(0).getArrivalDate()));
                    if (it.getItinerary().getLegs().size() > 1) {
                        it.setInboundSuperscript(TimeUtils.getDaysBetween(it.getItinerary().getLegs().get(1).getDepartureDate(), it.getItinerary().getLegs().get(1).getArrivalDate()));
                    }
                } catch (Exception e) {
                    SLOG.e(TAG, "SUPERSCRIPT ERROR", e);
                }

                // Set total number of passengers
                it.setPassengersCount(passengersCout);

                try {

                    // A pain that stays null makes the unboxing below throw, and the catch leaves
                    // the rating unset.
                    if (it.getPain() == null) setPain(it);

                    // Example: top rating 8.75 (half 4.375), min pain 50, average 150 and max 350
                    // give steps 20 and 50. Pain 100 rates 6.25. Pain 250 first gives -1.25, which
                    // is below half, so it is recomputed as 4.375 - 100/50 = 2.375. Pain 350 gives
                    // 0.375, which is raised to 1.
                    it.setRating(mMaxRating - ((it.getPain() - mMinPain) / stepPerPain));
                    if (it.getRating() < mMaxRatingHalf) {
                        it.setRating(mMaxRatingHalf - ((it.getPain() - mAvgPain) / stepPerPainForLowRated));
                    }
                    if (it.getRating() < 1) it.setRating(1.0);

                    // When all pains are equal both steps are zero and the rating is 0/0. Double.equals
                    // matches NaN where == would not.
                    if (it.getRating().equals(Double.NaN)) {  //if all pains are equal, give maximum rating
                        it.setRating(mMaxRating);
                    }
                } catch (Exception e) {
                    SLOG.e(TAG, "RATING ERROR", e);
                }
            }
        }
        return calculatingItineraries;
    }

    private int getGlobalMinStopsCount(List<DayViewItinerary> calculatingItineraries) {
        int min = Integer.MAX_VALUE;

        for (int i = 0; i < calculatingItineraries.size(); i++) {
            min = Math.min(mItineraryUtil.getMinStopsCount(calculatingItineraries.get(i).getItinerary()), min);
        }

        if (min == Integer.MAX_VALUE) {
            min = 0;
        }
        return min;
    }

    private void calculateRatings(Collection<DayViewItinerary> calculatingItineraries) {

        mTotalPain = 0.0;
        // Must come first, because it sets mCheapest, mShortest and mMinimumStops, which the costs
        // below and setPain read.
        setBestItineraries(calculatingItineraries);
        mLowestPrice = mCheapest / getExchangeMultiplier();

        // Half the count, rounded up: 5 itineraries give 3. Itineraries with no min price add
        // nothing to the sum but still count in the divisor.
        int size = (int) Math.ceil(calculatingItineraries.size() / 2.0);
        List<DayViewItinerary> cheapestHalf = mPriceOrdering.leastOf(calculatingItineraries, size);
        double sum = 0;
        for (DayViewItinerary it : cheapestHalf) {
            Double minPrice = it.getItinerary().getMinPrice();
            if (minPrice != null)
                sum += minPrice / getExchangeMultiplier();
        }
        mAveragePriceForFirstHalf = sum / cheapestHalf.size();

        // The per-minute cost is a thousandth of that average, with a floor of 0.5. An average of
        // 400 gives 0.5, and an average of 1200 gives 1.2.
        double dollarPerMinute = mAveragePriceForFirstHalf / 1000;
        if (dollarPerMinute < 0.5) dollarPerMinute = 0.5;
        mDollarPerMinute = dollarPerMinute;

        mShortestDurationCost = mDollarPerMinute * mShortest;
        int minimumStopCount = mMinimumStops;

        for (DayViewItinerary it : calculatingItineraries) {
            // setPain depends on mLowestPrice, mShortest and mDollarPerMinute being set above.
            setPain(it);
            //Calculate total pain
            mTotalPain += it.getPain();

            //find minimum stop count
            int totalStopCount = mItineraryUtil.getSumStopsCount(it.getItinerary());
            if (totalStopCount < minimumStopCount) {
                minimumStopCount = totalStopCount;
            }
        }

        mMinimumStopsCost = minimumStopCount * 50;

        // Example: lowest price 200, shortest trip 300 minutes at 0.5 and no stops give an ideal
        // cost of 350.
        double idealCost = mMinimumStopsCost + mShortestDurationCost + mLowestPrice;

        //The lowest pain
        mMinPain = mPainOrdering.min(calculatingItineraries).getPain();
        //The highest pain
        mMaxPain = mPainOrdering.max(calculatingItineraries).getPain();

        //The average pain
        mAvgPain = mTotalPain / calculatingItineraries.size();


        // With an ideal cost of 350 and a min pain of 50, the top rating is 10 * 350 / 400 = 8.75.
        // A min pain of 0 gives 10.
        mMaxRating = 10 * (idealCost / (mMinPain + idealCost));
        mMaxRatingHalf = mMaxRating / 2;
    }

    /**
     * Pain adds three parts: the price above the lowest, the extra minutes above the shortest at
     * mDollarPerMinute, and 50 for every stop. Example: price 260 against 200, 340 minutes against
     * 300, and one stop give 60 + 20 + 50 = 130.
     */
    private void setPain(DayViewItinerary it) {
        Double minPrice = it.getItinerary().getMinPrice();
        if (minPrice != null) {
            double painPrice = (minPrice / getExchangeMultiplier()) - mLowestPrice;
            int totalDuration = mItineraryUtil.getSumLegDuration(it.getItinerary());
            int totalStops = mItineraryUtil.getSumStopsCount(it.getItinerary());
            double painDuration = (totalDuration - mShortest) * mDollarPerMinute;
            double painStops = totalStops * 50;

            it.setPain(painPrice + painDuration + painStops);
        }
    }

    /**
     * Indexing the sorted copy keeps its keys in first-appearance order. As a result, the key
     * lists hold distinct values in the orderings' order, and ties share a rank: prices 100, 100,
     * 120 and 150 rank as 100, 120 and 150. A missing rank becomes 0. Guava's index rejects null
     * keys, so a null min price throws.
     */
    private void setBestItineraries(Collection<DayViewItinerary> calculatingItineraries) {
        List<Double> cheapest = new ArrayList<>(Multimaps.index(mPriceOrdering.sortedCopy(calculatingItineraries), new Function<DayViewItinerary, Double>() {
            @Override
            public Double apply(DayViewItinerary input) {
                return input.getItinerary().getMinPrice();
            }
        }).keySet());

        mCheapest = cheapest.size() > 0 ? cheapest.get(0) : 0;
        mSecondCheapest = cheapest.size() > 1 ? cheapest.get(1) : 0;
        mThirdCheapest = cheapest.size() > 2 ? cheapest.get(2) : 0;

        ImmutableListMultimap<Integer, DayViewItinerary> shortMap = Multimaps.index(mDurationOrdering.sortedCopy(calculatingItineraries), new Function<DayViewItinerary, Integer>() {
            @Override
            public Integer apply(DayViewItinerary input) {
                return mItineraryUtil.getSumLegDuration(input.getItinerary());
            }
        });
        List<Integer> shortest = new ArrayList<>(shortMap.keySet());

        mShortest = shortest.size() > 0 ? shortest.get(0) : 0;
        try {
            // Stop count of the first itinerary with the shortest duration. calculateRatings
            // lowers it to the smallest stop count found.
            mMinimumStops = shortest.size() > 0 ? mItineraryUtil.getSumStopsCount(shortMap.get(mShortest).get(0).getItinerary()) : 0;
        } catch (Exception e) {
            mMinimumStops = 0;
            e.printStackTrace();
        }
        mSecondShortest = shortest.size() > 1 ? shortest.get(1) : 0;
        mThirdShortest = shortest.size() > 2 ? shortest.get(2) : 0;
    }


    /**
     * Price tags and duration tags are each exclusive within their group, matched by equality with
     * the stored ranks. The mobile tag is added only on an explicit false.
     */
    private EnumSet<DayViewTags> getTags(DayViewItinerary dayViewItinerary) {
        EnumSet<DayViewTags> set = EnumSet.noneOf(DayViewTags.class);
        if (dayViewItinerary != null) {
            ItineraryV3 itinerary = dayViewItinerary.getItinerary();
            if (itinerary.getMinPrice() != null) {
                // The boxed price is unboxed for this numeric comparison against the price as
                // returned, not the exchange-divided one.
                if (itinerary.getMinPrice() == mCheapest) {
                    set.add(DayViewTags.CHEAPEST);
                } else {
                    if (itinerary.getMinPrice() == mSecondCheapest) {
                        set.add(DayViewTags.SECOND_CHEAPEST);
                    } else {
                        if (itinerary.getMinPrice() == mThirdCheapest) {
                            set.add(DayViewTags.THIRD_CHEAPEST);
                        }
                    }
                }
            }


            int itineraryDuration = mItineraryUtil.getSumLegDuration(itinerary);
            if (itineraryDuration == mShortest) {
                set.add(DayViewTags.SHORTEST);
            } else {
                if (itineraryDuration == mSecondShortest) {
                    set.add(DayViewTags.SECOND_SHORTEST);
                } else {
                    if (itineraryDuration == mThirdShortest) {
                        set.add(DayViewTags.THIRD_SHORTEST);
                    }
                }
            }

            if (itinerary != null) {
                if (itinerary.getLegs().size() > 0 && itinerary.getLegs().get(0) != null && isRedEye(itinerary.getLegs().get(0))) {
                    set.add(DayViewTags.RED_EYE);
                }

                if (itinerary.getLegs().size() > 1 && itinerary.getLegs().get(1) != null && isRedEye(itinerary.getLegs().get(1))) {
                    set.add(DayViewTags.RED_EYE);
                }

                if (itinerary.hasFacilitatedBookingOption()) {
                    set.add(DayViewTags.VIASKYSCANNER);
                }

                if (itinerary.hasNonprotectedBookingOption()) {
                    set.add(DayViewTags.NONPROTECTED);
                }
            }


            Boolean isOptimizedForMobile = mItineraryUtil.isBestOptionIsOptimizedForMobile(itinerary);
            if (isOptimizedForMobile != null && !isOptimizedForMobile) {
                set.add(DayViewTags.NONMOBILEFRIENDLY);
            }
        }
        return set;
    }


    /**
     * A red-eye departs at hour 20 or later and arrives before hour 7, exactly one day apart.
     * Example: 22:00 to 05:30 the next day qualifies. A missing date gives false.
     */
    private boolean isRedEye(DetailedFlightLeg leg) {

        boolean redEye = false;

        Date departureDate = leg.getDepartureDate();
        Date arrivalDate = leg.getArrivalDate();

        if (departureDate != null && arrivalDate != null) {

            mCalendar.setTime(departureDate);
            int departureTime = mCalendar.get(Calendar.HOUR_OF_DAY);

            mCalendar.setTime(arrivalDate);
            int arrivalTime = mCalendar.get(Calendar.HOUR_OF_DAY);

            if (departureTime >= 20 && arrivalTime < 7) {
                int daysBetween = TimeUtils.getDaysBetween(departureDate, arrivalDate);

                if (daysBetween == 1) {
                    redEye = true;
                }
            }

        }

        return redEye;
    }

    /**
     * Returns the rate for the selected currency when the table lists it and it is not the base;
     * otherwise returns 1.0. Prices are divided by this value.
     */
    private double getExchangeMultiplier() {
        double multiplier = 1.0d;
        if (mExchange == null) {
            mExchange = mExchangeLoader.load();
        }

        if (mExchange.getRates() != null && mExchange.getRates().containsKey(mLocalizationManager.getSelectedCurrency().getCode()) && !mLocalizationManager.getSelectedCurrency().getCode().equals(mExchange.getBase())) {
            multiplier = mExchange.getRates().get(mLocalizationManager.getSelectedCurrency().getCode());
        }
        return multiplier;
    }
}
