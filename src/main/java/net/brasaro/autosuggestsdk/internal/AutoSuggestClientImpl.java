/*
 * Runs autosuggest location searches on an executor and reports the outcome through a
 * PendingResult. retrieveSuggestion first checks the query and then submits a task. The task calls
 * the service with the culture settings as read at run time, not at submit time. It converts the
 * returned DTO array into an AutoSuggestResult and posts either the result or a SkyException
 * through a TaskRunner. Cancellation exceptions are only logged, so a cancelled request gets
 * neither a result nor an error.
 */
package net.brasaro.autosuggestsdk.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import net.brasaro.autosuggestsdk.Config;
import net.brasaro.autosuggestsdk.CultureSettings;
import net.brasaro.autosuggestsdk.clients.AutoSuggestClient;
import net.brasaro.autosuggestsdk.common.PendingResult;
import net.brasaro.autosuggestsdk.error.SkyErrorType;
import net.brasaro.autosuggestsdk.error.SkyException;
import net.brasaro.autosuggestsdk.internal.base.ClientImplBase;
import net.brasaro.autosuggestsdk.internal.common.PendingResultImpl;
import net.brasaro.autosuggestsdk.internal.services.autosuggest.AutoSuggestService;
import net.brasaro.autosuggestsdk.internal.services.model.autosuggest.AutoSuggestItemDto;
import net.brasaro.autosuggestsdk.internal.services.util.TaskRunner;
import net.brasaro.autosuggestsdk.internal.services.util.TaskRunnerFactory;
import net.brasaro.autosuggestsdk.model.AutoSuggestItem;
import net.brasaro.autosuggestsdk.model.AutoSuggestResult;
import net.brasaro.autosuggestsdk.model.SuggestDetailItem;
import net.brasaro.autosuggestsdk.model.enums.Vertical;

/**
 * AutoSuggestClientImpl implements
 * {@link AutoSuggestClient} interface
 */
public class AutoSuggestClientImpl extends ClientImplBase implements AutoSuggestClient {

    private static final String TAG = AutoSuggestClientImpl.class.getName();

    private AutoSuggestService mAutoSuggestService;

    /**
     * useHandler is passed to the base class; retrieveSuggestion later reads it back as
     * mUseHandler to choose the TaskRunner.
     */
    public AutoSuggestClientImpl(AutoSuggestService autoSuggestService, ExecutorService executor,
                                 CultureSettings cultureSettings, Config config, boolean useHandler) {
        super(executor, cultureSettings, config, useHandler);
        mAutoSuggestService = autoSuggestService;
    }

    @Override
    public PendingResult<AutoSuggestResult, SkyException> retrieveSuggestion(final String query,
                                                                             final Vertical vertical) {
        // A null query throws on the caller's thread, while an empty query is reported through the
        // returned result instead.
        if (query == null) {
            throw new IllegalArgumentException("The query parameter cannot be null.");
        }

        final PendingResultImpl<AutoSuggestResult, SkyException> pendingResult =
                new PendingResultImpl<AutoSuggestResult, SkyException>();

        // An empty query never reaches the executor. The returned result already carries an
        // INVALIDARGUMENT error.
        if (query.length() == 0) {
            pendingResult.setError(new SkyException(SkyErrorType.INVALIDARGUMENT));
            return pendingResult;
        }

        // Each request gets its own runner. Every setResult and setError in the task below goes
        // through its post.
        final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);

        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // pendingResult, which is a CancellationToken, is handed to the service. A
                    // CancellationException from this call falls to the outer catch and ends the
                    // task quietly. A SkyException from it is forwarded unchanged.
                    AutoSuggestItemDto[] serviceResult =
                            mAutoSuggestService.searchLocation(mCultureSettings.getMarket(),
                                    mCultureSettings.getLocale(),
                                    mCultureSettings.getCurrency(),
                                    vertical,
                                    query,
                                    pendingResult);

                    // Conversion failures are caught here, apart from service failures. Anything
                    // thrown after the service returns is reported as INVALIDRESPONSE wrapping the
                    // cause. That includes a null array or an item whose getResult() is null. An
                    // INVALIDRESPONSE thrown just below is itself caught by the Exception handler
                    // here and wrapped again.
                    try {
                        final AutoSuggestResult result = convertToAutoSuggestResultModel(serviceResult);

                        if (result == null || result.getPlaces() == null)
                            throw new SkyException(SkyErrorType.INVALIDRESPONSE);
                        else {
                            // Checked again after conversion, so a request cancelled while the
                            // response was being converted posts nothing.
                            pendingResult.throwIfCancelled();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pendingResult.setResult(result);
                                }
                            });
                        }
                    } catch (CancellationException ce) {
                        // Cancellation is logged only, and no callback fires.
                        Log.d(TAG, ce.toString());
                    } catch (final Exception e) {
                        Log.d(TAG, e.toString());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.INVALIDRESPONSE, e));
                            }
                        });
                    }
                } catch (CancellationException e) {
                    Log.d(TAG, e.toString());
                } catch (final SkyException se) {
                    // Service errors keep their own type, status and body because the exception is
                    // posted as-is.
                    Log.d(TAG, se.toString());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(se);
                        }
                    });
                } catch (final Exception e) {
                    // Any other failure from the service becomes UNKNOWN with the original
                    // exception as its cause. This branch does not log.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN, e));
                        }
                    });
                }
            }
        });

        // Returned at once while the task may still be running; its outcome arrives later through
        // the runner.
        return pendingResult;
    }


    /**
     * Maps each DTO to an AutoSuggestItem in array order. Nation, entity, city, adm1 and adm2 are
     * each copied only when present, and their highlighting only when non-null and non-empty. For
     * example, a DTO with a city but no nation gives an item whose nation is never set. An empty
     * array gives a result whose places list is empty but not null.
     */
    private AutoSuggestResult convertToAutoSuggestResultModel(AutoSuggestItemDto[] autoSuggestItemDtos) {

        AutoSuggestResult vm = new AutoSuggestResult();

        ArrayList<AutoSuggestItem> items = new ArrayList<AutoSuggestItem>();

        for (AutoSuggestItemDto item : autoSuggestItemDtos) {
            AutoSuggestItem itemVm = new AutoSuggestItem();
            itemVm.setId(item.getIndividual());
            itemVm.setResultingPhrase(item.getResultingPhrase());

            if (item.getResult().getNation() != null) {
                SuggestDetailItem s = new SuggestDetailItem();
                s.setValue(item.getResult().getNation().getValue());
                if (item.getResult().getNation().getHighlighting() != null && !item.getResult().getNation().getHighlighting().isEmpty()) {
                    s.setHighlighting(item.getResult().getNation().getHighlighting());
                }
                itemVm.setNation(s);
            }
            if (item.getResult().getEntity() != null) {
                SuggestDetailItem s = new SuggestDetailItem();
                s.setValue(item.getResult().getEntity().getValue());
                if (item.getResult().getEntity().getHighlighting() != null && !item.getResult().getEntity().getHighlighting().isEmpty()) {
                    s.setHighlighting(item.getResult().getEntity().getHighlighting());
                }
                itemVm.setEntity(s);
            }
            if (item.getResult().getCity() != null) {
                SuggestDetailItem s = new SuggestDetailItem();
                s.setValue(item.getResult().getCity().getValue());
                if (item.getResult().getCity().getHighlighting() != null && !item.getResult().getCity().getHighlighting().isEmpty()) {
                    s.setHighlighting(item.getResult().getCity().getHighlighting());
                }
                itemVm.setCity(s);
            }
            if (item.getResult().getAdm1() != null) {
                SuggestDetailItem sd = new SuggestDetailItem();
                sd.setValue(item.getResult().getAdm1().getValue());
                if (item.getResult().getAdm1().getHighlighting() != null && !item.getResult().getAdm1().getHighlighting().isEmpty()) {
                    sd.setHighlighting(item.getResult().getAdm1().getHighlighting());
                }
                itemVm.setAdm1(sd);
            }
            if (item.getResult().getAdm2() != null) {
                SuggestDetailItem sd = new SuggestDetailItem();
                sd.setValue(item.getResult().getAdm2().getValue());
                if (item.getResult().getAdm2().getHighlighting() != null && !item.getResult().getAdm2().getHighlighting().isEmpty()) {
                    sd.setHighlighting(item.getResult().getAdm2().getHighlighting());
                }
                itemVm.setAdm2(sd);
            }

            // getClass_ feeds both category and specifier.
            itemVm.setCategory(item.getClass_());
            itemVm.setType(item.getType());
            itemVm.setSpecifier(item.getClass_());
            itemVm.setCountryCode(item.getCountryCode());
            items.add(itemVm);
        }
        vm.setPlaces(items);
        return vm;
    }

}
