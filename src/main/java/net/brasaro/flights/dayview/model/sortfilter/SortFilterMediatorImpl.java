/*
 * Turns a stream of polled price lists into sorted and filtered day-view results for two
 * sort/filter configurations, the applied one and a pending one, plus a summary state used for
 * filter options. The callback from initializeNewPriceListPoll feeds a per-poll subject, which
 * forwards into the shared endless unfiltered subject. That subject drives three pipelines, each
 * built on its first input and rebuilt after an error. The configuration setters update fields on
 * the calling thread and push the new value onto behavior subjects, which are combined with the
 * latest converted list and handed to the SortFilterConfigurator. Each subject is fed from its own
 * computation worker so its emissions stay serial, and rePoll marks the current list dirty before
 * publishing new search parameters on the fatal stream.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.ImmutableSet;
import com.brasaro.sdk.flightssdk.model.enums.StopType;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.util.rating.DayViewConverter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ItineraryUtil;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * This class is responsible for managing itineraries in sorting and filtering. The class will receive a sortConfigurator, via which it
 * will be able to modify (sort and filter) the collections - this does not persists in this class. Remembering the
 * configuration can be turned on/off at runtime.
 */
public class SortFilterMediatorImpl implements SortFilterMediator {

    private static final String TAG = "SortFilterMediatorImpl";
    /**
     * Passed as the first argument of every SLOG call in this class, so all of its logging goes
     * through this one switch.
     */
    private static final boolean LOG_ENABLED = false;

    /**
     * Source of the starting configuration and the place each accepted applied configuration is
     * written back to; it also holds the remember-filters flag.
     */
    private final SortFilterInitialConfigurationProvider configurationProvider;

    /**
     * Applied configuration, updated on the calling thread by setConfiguration before its value
     * reaches configurationChanges, so getConfiguration can briefly be ahead of the stream.
     */
    private SortFilterConfiguration currentConfiguration;
    /**
     * Pending configuration; setConfiguration always goes through setPendingConfiguration first,
     * so this never stays behind an applied change, while setPendingConfiguration alone lets it
     * move ahead of the applied one.
     */
    private SortFilterConfiguration currentPendingConfiguration;
    /**
     * Last search parameters, stored as given by initializeNewPriceListPoll or as the deepCopy
     * result in setParameters, and read by rePoll when its fatal emission runs.
     */
    private SearchConfig currentParameters;

    /**
     * One worker per subject: a Scheduler.Worker runs its actions one at a time in scheduling
     * order, which keeps onNext calls on each subject serial, as the Rx contract requires, even
     * when producers run on different threads.
     */
    private final Scheduler.Worker configurationChangesWorker;
    private final Scheduler.Worker pendingConfigurationChangesWorker;
    private final Scheduler.Worker endlessUnfilteredItinerariesWorker;
    private final Scheduler.Worker fatalConfigurationChangesWorker;

    /**
     * Output-side workers, serializing the results of the two sort/filter pipelines and of the
     * state pipeline onto their subjects.
     */
    private final Scheduler.Worker sortFilteredItinerariesWorker;
    private final Scheduler.Worker pendingSortFilteredItinerariesWorker;
    private final Scheduler.Worker itineraryStatesWorker;

    /**
     * Subscription of the current poll's subject; its identity is what lets a poll callback tell
     * whether a newer poll has replaced it.
     */
    private Subscription finalizingSubscription;
    /**
     * The three pipeline subscriptions double as build flags: null means not built yet or dropped
     * after an error, and the constructor's listeners build a new pipeline whenever they see null.
     */
    private Subscription combinedSubscription;
    private Subscription combinedPendingSubscription;
    private Subscription stateSubscription;
    private ItineraryUtil itineraryUtil;
    private DayViewConverter mDayViewConverter;

    /**
     * A PublishSubject, so subscribers see only parameter sets published after they subscribe,
     * unlike the behavior subjects below, which replay their latest value.
     */
    private PublishSubject<SearchConfig> fatalConfigurationChanges;

    private BehaviorSubject<FilterResult<DayViewItinerary>> sortFilteredItineraries;
    private BehaviorSubject<FilterResult<DayViewItinerary>> pendingSortFilteredItineraries;
    private BehaviorSubject<ItineraryStateForFilter> itineraryStates;

    private BehaviorSubject<SortFilterConfiguration> configurationChanges;
    private BehaviorSubject<SortFilterConfiguration> pendingConfigurationChanges;
    /**
     * Shared unfiltered stream with no initial value; nothing combined with it fires until the
     * first poll result arrives, because combineLatest needs one value from each source.
     */
    private BehaviorSubject<StatefulCollection<ItineraryV3>> endlessUnfilteredItineraries;

    public SortFilterMediatorImpl(final SortFilterConfigurator sortFilterConfigurator, SortFilterInitialConfigurationProvider initialConfigurationProvider, ItineraryUtil itineraryUtil, DayViewConverter pDayViewConverter) {
        this.configurationProvider = initialConfigurationProvider;
        this.itineraryUtil = itineraryUtil;
        mDayViewConverter = pDayViewConverter;

        SortFilterConfiguration initialConfiguration = configurationProvider.getConfiguration();

        currentConfiguration = initialConfiguration;
        currentPendingConfiguration = initialConfiguration;

        configurationChangesWorker = Schedulers.computation().createWorker();
        pendingConfigurationChangesWorker = Schedulers.computation().createWorker();
        endlessUnfilteredItinerariesWorker = Schedulers.computation().createWorker();
        fatalConfigurationChangesWorker = Schedulers.computation().createWorker();

        sortFilteredItinerariesWorker = Schedulers.computation().createWorker();
        pendingSortFilteredItinerariesWorker = Schedulers.computation().createWorker();
        itineraryStatesWorker = Schedulers.computation().createWorker();

        fatalConfigurationChanges = PublishSubject.create();
        sortFilteredItineraries = BehaviorSubject.create();
        pendingSortFilteredItineraries = BehaviorSubject.create();
        itineraryStates = BehaviorSubject.create();

        // Seeded with the initial configuration so the combined streams can fire as soon as the
        // first itinerary list arrives.
        configurationChanges = BehaviorSubject.create(initialConfiguration);
        pendingConfigurationChanges = BehaviorSubject.create(initialConfiguration);
        endlessUnfilteredItineraries = BehaviorSubject.create();

        // Bootstrap listener: combineLatest emits whenever either source changes once both have a
        // value, and each emission checks whether the applied pipeline exists. For example, after
        // an error cleared combinedSubscription, the next configuration change or poll result
        // rebuilds it. The Void value is ignored; only the timing matters.
        Observable
                .combineLatest(configurationChanges, endlessUnfilteredItineraries, new Func2<SortFilterConfiguration, StatefulCollection<ItineraryV3>, Void>() {
                    @Override
                    public Void call(SortFilterConfiguration configuration, StatefulCollection<ItineraryV3> itineraries) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignored) {
                        if (combinedSubscription == null) {
                            createNewSortFilterStream(sortFilterConfigurator);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Same bootstrap for the pending pipeline, keyed on pendingConfigurationChanges and
        // combinedPendingSubscription.
        Observable
                .combineLatest(pendingConfigurationChanges, endlessUnfilteredItineraries, new Func2<SortFilterConfiguration, StatefulCollection<ItineraryV3>, Void>() {
                    @Override
                    public Void call(SortFilterConfiguration configuration, StatefulCollection<ItineraryV3> itineraries) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignored) {
                        if (combinedPendingSubscription == null) {
                            createNewPendingSortFilterStream(sortFilterConfigurator);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Builds the state pipeline on the first unfiltered list; later emissions rebuild it only
        // if an error has cleared stateSubscription.
        endlessUnfilteredItineraries.subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<StatefulCollection<ItineraryV3>>() {
                    @Override
                    public void call(StatefulCollection<ItineraryV3> itineraries) {
                        if (stateSubscription == null) {
                            createNewStateStream();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void setIsDirectOnly(boolean isDirectOnly) {
        // Acts only on a real change, so repeating the current value emits no configuration.
        if (isDirectOnly() != isDirectOnly) {
            // Direct-only is expressed by putting both non-direct stop types into the filtered
            // set, and turning it off empties the set. The result goes through setConfiguration,
            // so it also updates the pending configuration and the provider.
            SortFilterConfiguration newSortFilterConfiguration = getConfiguration().changeStopsCount(isDirectOnly ?
                    ImmutableSet.copyOf(new StopType[]{StopType.ONESTOP, StopType.TWOORMORESTOPS}) : ImmutableSet.<StopType>of());
            setConfiguration(newSortFilterConfiguration);
        }
    }

    @Override
    public boolean isDirectOnly() {
        // True only when the filtered set holds more than one type and DIRECT is not among them.
        // For example, {ONESTOP, TWOORMORESTOPS} gives true, {ONESTOP} alone gives false, and
        // {DIRECT, ONESTOP} gives false.
        return getConfiguration().getFilteredStopTypes() != null && getConfiguration().getFilteredStopTypes().size() > 1
                && !getConfiguration().getFilteredStopTypes().contains(StopType.DIRECT);
    }

    /**
     * Subscribes to the shared unfiltered BehaviorSubject, which replays its latest list at once,
     * so the list that triggered the build is not missed.
     */
    private void createNewStateStream() {
        this.stateSubscription = endlessUnfilteredItineraries
                .map(new Func1<StatefulCollection<ItineraryV3>, ItineraryStateForFilter>() {
                    @Override
                    public ItineraryStateForFilter call(StatefulCollection<ItineraryV3> itineraries) {
                        return convertItineraryToItineraryState(itineraries);
                    }
                })
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<ItineraryStateForFilter>() {
                    @Override
                    public void call(final ItineraryStateForFilter itineraryStateForFilter) {
                        SLOG.d(LOG_ENABLED, TAG, "Itinerary state stream - onNext (Random worker)");
                        // The map runs on whichever thread emitted; each result is handed to the
                        // dedicated worker so itineraryStates receives onNext from only one worker
                        // at a time.
                        itineraryStatesWorker.schedule(new Action0() {
                            @Override
                            public void call() {
                                SLOG.d(LOG_ENABLED, TAG, "Itinerary state stream - onNext (Itinerary state worker)");
                                itineraryStates.onNext(itineraryStateForFilter);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e(LOG_ENABLED, TAG, "FATAL ERROR STATE ", throwable);
                        // Clearing the field lets the constructor's listener build a fresh state
                        // pipeline on the next unfiltered list, since an Rx chain cannot continue
                        // after onError.
                        stateSubscription = null;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        SLOG.e(LOG_ENABLED, TAG, "FATAL COMPLETE STATE");
                    }
                });
    }

    /**
     * Each new unfiltered list is converted to day-view itineraries once and combined with the
     * latest applied configuration; a configuration change runs sortFilter again on the last
     * converted list without converting again. The configurator receives an ItineraryListAndConfig
     * whose FilterResult starts with an empty LinkedHashMap, and its output is forwarded to
     * sortFilteredItineraries.
     */
    private void createNewSortFilterStream(final SortFilterConfigurator sortFilterConfigurator) {
        combinedSubscription = sortFilterConfigurator
                .sortFilter(
                        Observable.combineLatest(
                                configurationChanges,
                                endlessUnfilteredItineraries
                                        .map(new Func1<StatefulCollection<ItineraryV3>, StatefulCollection<DayViewItinerary>>() {
                                            @Override
                                            public StatefulCollection<DayViewItinerary> call(StatefulCollection<ItineraryV3> itineraries) {
                                                return mDayViewConverter.transformItineraies(itineraries);
                                            }
                                        }), new Func2<SortFilterConfiguration, StatefulCollection<DayViewItinerary>, ItineraryListAndConfig>() {
                                    @Override
                                    public ItineraryListAndConfig call(SortFilterConfiguration configuration, StatefulCollection<DayViewItinerary> itineraries) {
                                        return new ItineraryListAndConfig(new FilterResult<>(itineraries, new LinkedHashMap<>()), configuration);
                                    }
                                }))
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<FilterResult<DayViewItinerary>>() {
                    @Override
                    public void call(final FilterResult<DayViewItinerary> itineraries) {
                        SLOG.d(LOG_ENABLED, TAG, "Sort&Filter filtered itinerary stream - onNext (Random worker)");
                        // Hops onto the output worker for the same serialization reason as the
                        // state stream.
                        sortFilteredItinerariesWorker.schedule(new Action0() {
                            @Override
                            public void call() {
                                SLOG.d(LOG_ENABLED, TAG, "Sort&Filter filtered itinerary stream - onNext (Sorted & filtered stream worker)");
                                sortFilteredItineraries.onNext(itineraries);
                            }
                        });

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e(LOG_ENABLED, TAG, "FATAL ERROR RESULT", throwable);
                        // Allows a rebuild on the next configuration or itinerary emission.
                        combinedSubscription = null;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        SLOG.e(LOG_ENABLED, TAG, "FATAL COMPLETE RESULT");
                    }
                });
    }

    /**
     * Mirror of createNewSortFilterStream driven by pendingConfigurationChanges, so a pending
     * configuration is run over the same lists and published to pendingSortFilteredItineraries
     * without touching the applied results. Each list is converted separately here as well.
     */
    private void createNewPendingSortFilterStream(final SortFilterConfigurator sortFilterConfigurator) {
        combinedPendingSubscription = sortFilterConfigurator
                .sortFilter(
                        Observable.combineLatest(
                                pendingConfigurationChanges,
                                endlessUnfilteredItineraries
                                        .map(new Func1<StatefulCollection<ItineraryV3>, StatefulCollection<DayViewItinerary>>() {
                                            @Override
                                            public StatefulCollection<DayViewItinerary> call(StatefulCollection<ItineraryV3> itineraries) {
                                                return mDayViewConverter.transformItineraies(itineraries);
                                            }
                                        }), new Func2<SortFilterConfiguration, StatefulCollection<DayViewItinerary>, ItineraryListAndConfig>() {
                                    @Override
                                    public ItineraryListAndConfig call(SortFilterConfiguration configuration, StatefulCollection<DayViewItinerary> dayViewItineraries) {
                                        return new ItineraryListAndConfig(new FilterResult<>(dayViewItineraries, new LinkedHashMap<>()), configuration);
                                    }
                                }))
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<FilterResult<DayViewItinerary>>() {
                    @Override
                    public void call(final FilterResult<DayViewItinerary> itineraries) {
                        SLOG.d(LOG_ENABLED, TAG, "Sort&Filter filtered pending itinerary stream - onNext (Random worker)");
                        pendingSortFilteredItinerariesWorker.schedule(new Action0() {
                            @Override
                            public void call() {
                                SLOG.d(LOG_ENABLED, TAG, "Sort&Filter filtered pending itinerary stream - onNext (Sorted & filtered stream worker)");
                                pendingSortFilteredItineraries.onNext(itineraries);
                            }
                        });

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e(LOG_ENABLED, TAG, "FATAL ERROR RESULT", throwable);
                        // Clears only the pending flag, so a failure here leaves the applied
                        // pipeline running.
                        combinedPendingSubscription = null;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        SLOG.e(LOG_ENABLED, TAG, "FATAL COMPLETE RESULT");
                    }
                });
    }


    @Override
    public SortFilterConfiguration getConfiguration() {
        return currentConfiguration;
    }

    @Override
    public SortFilterConfiguration getPendingConfiguration() {
        return currentPendingConfiguration;
    }

    @Override
    public void setConfiguration(final SortFilterConfiguration sortFilterConfiguration) {

        //set the pending configuration as soon as we heard about it
        setPendingConfiguration(sortFilterConfiguration);

        // A null or equal configuration is ignored after the pending update. Otherwise the field
        // and the provider are updated on the calling thread, and the emission is queued on the
        // configuration worker, so several quick calls reach the stream in call order.
        if (sortFilterConfiguration != null && !sortFilterConfiguration.equals(currentConfiguration)) {
            SLOG.d(LOG_ENABLED, TAG, "New configuration accepted (UI thread) " + sortFilterConfiguration.toString());
            currentConfiguration = sortFilterConfiguration;
            configurationProvider.setConfiguration(currentConfiguration);

            configurationChangesWorker.schedule(new Action0() {
                @Override
                public void call() {
                    SLOG.d(LOG_ENABLED, TAG, "Sort&Filter configuration stream - onNext (Configuration stream worker)");
                    configurationChanges.onNext(sortFilterConfiguration);
                }
            });
        }
    }

    @Override
    public void setPendingConfiguration(final SortFilterConfiguration sortFilterPendingConfiguration) {
        // Same rule as setConfiguration: null and equal values are dropped, so calling this twice
        // with one value emits once.
        if (sortFilterPendingConfiguration != null && !sortFilterPendingConfiguration.equals(currentPendingConfiguration)) {
            SLOG.d(LOG_ENABLED, TAG, "New PendingConfiguration accepted (UI thread) " + sortFilterPendingConfiguration.toString());

            currentPendingConfiguration = sortFilterPendingConfiguration;

            pendingConfigurationChangesWorker.schedule(new Action0() {
                @Override
                public void call() {
                    SLOG.d(LOG_ENABLED, TAG, "Sort&Filter PendingConfiguration stream - onNext (PendingConfiguration stream worker)");
                    pendingConfigurationChanges.onNext(sortFilterPendingConfiguration);
                }
            });
        }
    }

    @Override
    public Action1<StatefulCollection<ItineraryV3>> initializeNewPriceListPoll(SearchConfig mParameters) {
        // Stores the parameters as given, without the deepCopy that setParameters applies.
        this.currentParameters = mParameters;
        // Each poll gets its own subject and worker; the returned callback writes only to these,
        // and the subject forwards into the shared endless stream.
        final BehaviorSubject<StatefulCollection<ItineraryV3>> finalizingPollResults = BehaviorSubject.create();

        final Scheduler.Worker finalizingPollResultsWorker = Schedulers.computation().createWorker();

        // Detaching the previous poll's subject stops its later values from reaching the endless
        // stream; its callback is also rejected by the identity check below.
        if (finalizingSubscription != null) {
            finalizingSubscription.unsubscribe();
        }

        final Subscription subscription = finalizingPollResults
                .observeOn(Schedulers.computation()).subscribe(new Action1<StatefulCollection<ItineraryV3>>() {
                    @Override
                    public void call(final StatefulCollection<ItineraryV3> itineraries) {
                        SLOG.d(LOG_ENABLED, TAG, "Finalizing Thread - onNext - (Random worker)");
                        // Forwarding goes through the single endless worker, which rePoll also
                        // uses, so poll results and dirty re-emissions keep their order.
                        endlessUnfilteredItinerariesWorker.schedule(new Action0() {
                            @Override
                            public void call() {
                                SLOG.d(LOG_ENABLED, TAG, "Endless unfiltered itinerary stream - onNext (Endless stream worker)");
                                endlessUnfilteredItineraries.onNext(itineraries);
                            }
                        });
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.d(LOG_ENABLED, TAG, String.format("Finalizing Thread - onError - (Random worker): %s", throwable));
                    }
                },
                new Action0() {
                    // Completion of a poll's subject only logs here, so the shared endless subject
                    // stays open for the next poll.
                    @Override
                    public void call() {
                        SLOG.d(LOG_ENABLED, TAG, "Finalizing Thread - onCompleted - (Random worker)");
                    }
                });

        // Assigned after subscribing, so the callback below compares against the subscription of
        // this same poll.
        finalizingSubscription = subscription;

        return new Action1<StatefulCollection<ItineraryV3>>() {
            @Override
            public void call(final StatefulCollection<ItineraryV3> itineraries) {
                SLOG.d(LOG_ENABLED, TAG, "SDK ListPrices polling - Callback (UI thread)");
                // The work is moved onto this poll's worker so values reach finalizingPollResults
                // one at a time, whatever thread invokes the callback.
                finalizingPollResultsWorker.schedule(new Action0() {
                    @Override
                    public void call() {
                        // Reference check: if initializeNewPriceListPoll has run again,
                        // finalizingSubscription points at the newer poll and this callback is
                        // ignored. For example, a late result from poll A after poll B started is
                        // logged and dropped.
                        if (finalizingSubscription == subscription) {
                            SLOG.d(LOG_ENABLED, TAG, String.format("SDK ListPrices polling - Callback (Finalizing Thread) - hasResult: %s, isComplete: %s",
                                    itineraries.getCollection() != null, itineraries.isCompleted()));
                            if (itineraries.getCollection() != null) {
                                SLOG.d(LOG_ENABLED, TAG, "SDK Finalizing result observable - onNext");
                                finalizingPollResults.onNext(itineraries);
                            } else if (finalizingPollResults.hasValue()) {
                                SLOG.d(LOG_ENABLED, TAG, "SDK Finalizing result observable - onNext - Rebroadcast with completion flag");
                                finalizingPollResults.onNext(
                                        new StatefulCollection<>(
                                                finalizingPollResults.getValue().getCollection(),
                                                itineraries.isCompleted(),
                                                itineraries.isHasFilterChanged(),
                                                itineraries.isDirty()));
                            } else {
                                // With no earlier list, an empty list carries the flags, so
                                // downstream always gets a non-null collection from this path.
                                finalizingPollResults.onNext(new StatefulCollection<>(new ArrayList(), itineraries.isCompleted(), itineraries.isHasFilterChanged(), itineraries.isDirty()));
                            }
                            // Completion closes this poll's subject after its last value has been
                            // sent; in RxJava a completed subject ignores later onNext calls.
                            if (itineraries.isCompleted()) {
                                SLOG.d(LOG_ENABLED, TAG, "SDK Finalizing result observable - onCompleted");
                                finalizingPollResults.onCompleted();
                            }
                        } else {
                            SLOG.d(LOG_ENABLED, TAG, "SDK ListPrices polling - Callback - Subscription changed already");
                        }
                    }
                });
            }
        };
    }

    @Override
    public PublishSubject<SearchConfig> getFatalConfigurationChanges() {
        return fatalConfigurationChanges;
    }

    @Override
    public BehaviorSubject<FilterResult<DayViewItinerary>> getSortFilteredItineraries() {
        return sortFilteredItineraries;
    }

    @Override
    public BehaviorSubject<FilterResult<DayViewItinerary>> getPendingSortFilteredItineraries() {
        return pendingSortFilteredItineraries;
    }

    @Override
    public BehaviorSubject<ItineraryStateForFilter> getItineraryStates() {
        return itineraryStates;
    }

    /**
     * Returns the live subject; a new subscriber immediately receives the latest list, if there is
     * one.
     */
    @Override
    public BehaviorSubject<StatefulCollection<ItineraryV3>> getEndlessUnfilteredItineraries() {
        return endlessUnfilteredItineraries;
    }

    @Override
    public SearchConfig getParameters() {
        return currentParameters;
    }

    @Override
    public void setParameters(final SearchConfig searchConfig) {
        // Ignores null and parameters equal to the stored ones, so setting the same search again
        // does not poll again.
        if (searchConfig != null && !searchConfig.equals(currentParameters)) {
            // The stored value is the deepCopy result, which is also what the next equality check
            // compares against.
            currentParameters = searchConfig.deepCopy();
            // Parameters whose places are not filled out are stored but trigger nothing.
            if (currentParameters.isPlacesFilledOut()) {
                rePoll();
            }
        }
    }

    /**
     * Reduces one unfiltered list to the figures used for filter options: the cheapest price for
     * each stop type, the duration range, and the airlines and airports found, plus whether the
     * poll has completed. Lists that come through a poll callback always have a collection, since
     * the callback substitutes the previous list or an empty one.
     */
    private ItineraryStateForFilter convertItineraryToItineraryState(StatefulCollection<ItineraryV3> statefulCollection) {
        Collection<ItineraryV3> itineraries = statefulCollection.getCollection();
        Double minPriceForDirect = itineraryUtil.getMinPriceForStopType(itineraries, StopType.DIRECT);
        Double minPriceForOneStop = itineraryUtil.getMinPriceForStopType(itineraries, StopType.ONESTOP);
        Double minPriceForTwoOrMoreStop = itineraryUtil.getMinPriceForStopType(itineraries, StopType.TWOORMORESTOPS);

        Integer maxDuration = itineraryUtil.getMaxDuration(itineraries);
        Integer minDuration = itineraryUtil.getMinDuration(itineraries);

        Collection<AirlinesAndAirportsModel> foundAirlines = itineraryUtil.getFoundAirlines(itineraries, false);
        Collection<AirlinesAndAirportsModel> foundAirports = itineraryUtil.getFoundAirports(itineraries);

        return new ItineraryStateForFilter(statefulCollection.isCompleted(), minPriceForDirect, minPriceForOneStop, minPriceForTwoOrMoreStop,
                minDuration, maxDuration, foundAirlines, foundAirports);
    }

    @Override
    public boolean isRememberMyFilters() {
        // Delegates the remember-filters flag to the configuration provider; this class only
        // writes configurations to it.
        return configurationProvider.isRememberConfiguration();
    }

    @Override
    public void setRememberMyFilters(boolean rememberMyFilters) {
        configurationProvider.setRememberConfiguration(rememberMyFilters);
    }

    @Override
    public void forceRePoll() {
        // Unlike setParameters there is no equality check, so the same parameters can be polled
        // again; currentParameters must already be set, since it is dereferenced directly.
        if (currentParameters.isPlacesFilledOut()) {
            this.rePoll();
        }
    }

    @Override
    public BehaviorSubject<SortFilterConfiguration> getConfigurationChanges() {
        return configurationChanges;
    }

    private void rePoll() {
        SLOG.d(LOG_ENABLED, TAG, "New parameters accepted (UI thread) " + currentParameters.toString());
        // The current list is re-emitted marked dirty on the endless stream worker, keeping that
        // subject's emissions serial. Subscribers see stale results as dirty before the new
        // parameters are published.
        endlessUnfilteredItinerariesWorker.schedule(new Action0() {
            @Override
            public void call() {
                // Without a previous list there is nothing to mark dirty, and only the fatal
                // emission follows.
                if (endlessUnfilteredItineraries.getValue() != null) {
                    endlessUnfilteredItineraries.onNext(StatefulCollection.<ItineraryV3>newDirtyInstance(endlessUnfilteredItineraries.getValue()));
                }
                // Scheduled from inside the endless task, so the fatal emission is queued only
                // after any dirty re-emission has been made.
                fatalConfigurationChangesWorker.schedule(new Action0() {
                    @Override
                    public void call() {
                        SLOG.d(LOG_ENABLED, TAG, "Fatal configuration stream - onNext (Fatal stream worker)");
                        // currentParameters is read when this task runs, not when rePoll was
                        // called, so two quick setParameters calls can both publish the later
                        // parameters.
                        fatalConfigurationChanges.onNext(currentParameters);
                    }
                });
            }
        });
    }
}
