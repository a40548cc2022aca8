/*
 * Backs a conversation's invitation sheet. onLayoutInflated gives the view a shared adapter and,
 * once per scope, loads on the io scheduler a header plus one row per app that accepts plain text.
 * A tap on an app row calls sendInvite, which pairs the group's name with the shortened link,
 * builds the localized message on the main thread and starts the chosen app with it. Both
 * subscriptions are kept as fields: the app list is then not loaded twice, and further taps are
 * skipped while one invite is being prepared. onExitScope cancels both.
 */
package net.brasaro.go.collaboration.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.BottomSheetHeaderCell;
import net.brasaro.go.collaboration.cell.ShareAppCell;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.fragment.InviteDialog;
import net.brasaro.go.collaboration.pojo.cell.BottomSheetDialogHeader;
import net.brasaro.go.collaboration.pojo.cell.ShareAppItem;
import net.brasaro.go.collaboration.urlshortener.UrlShortenerApiService;
import net.brasaro.go.collaboration.urlshortener.UrlShortenerApiServiceRequest;
import net.brasaro.go.collaboration.urlshortener.UrlShortenerApiServiceResponse;
import net.brasaro.go.collaboration.viewmodel.GroupDetailItem;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.BottomSheetDialogPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Invitation sheet of one conversation. It lists every app that can send plain text; picking one
 * sends that app an invitation whose link opens the conversation with the current user as the
 * inviter (the collab deep link with the group id and the inviter's id). The link goes through the
 * URL shortener; when shortening fails the full link is sent.
 */
public class InviteDialogPresenterImpl extends BottomSheetDialogPresenter<InviteDialog> implements InviteDialogPresenter {

    private static final String TAG = InviteDialogPresenterImpl.class.getSimpleName();

    /**
     * Query keys of the collab deep link, as DeeplinkUrlParserImpl reads them.
     */
    private static final String PARAM_KEY_GROUP_ID = "id";
    private static final String PARAM_KEY_FROM_ID = "from";

    /**
     * Passed as the key of every shortener request in getShortLink.
     */
    private static final String URL_SHORTENER_API_KEY = "YOUR_URL_SHORTENER_API_KEY";

    /**
     * The conversation being shared. It fills the link's id parameter and is used to read the
     * group name.
     */
    private String mGroupId;
    private Context mContext;
    private CollabMessageClient mMessageClient;
    private LocalizationManager mLocalizationManager;
    private UrlShortenerApiService mUrlShortenerApiService;
    private SchedulerProvider mSchedulerProvider;
    private CollabConfigurationProvider mCollabConfigurationProvider;

    /**
     * Holds the header row and the app rows for the whole scope, so a rebuilt view gets the same
     * rows.
     */
    private GoArrayObjectAdapter mItemsAdapter;
    /**
     * Set once the app list load starts and left set after it ends. This is how onLayoutInflated
     * knows not to load again.
     */
    private Subscription mAppsSubscription;
    /**
     * The invite being prepared. While it is still subscribed, sendInvite ignores further taps.
     */
    private Subscription mInviteSubscription;

    public InviteDialogPresenterImpl(String groupId,
                                     Context context,
                                     CollabMessageClient messageClient,
                                     LocalizationManager localizationManager,
                                     UrlShortenerApiService urlShortenerApiService,
                                     SchedulerProvider schedulerProvider,
                                     CollabConfigurationProvider collabConfigurationProvider) {
        mGroupId = groupId;
        mContext = context;
        mMessageClient = messageClient;
        mLocalizationManager = localizationManager;
        mUrlShortenerApiService = urlShortenerApiService;
        mSchedulerProvider = schedulerProvider;
        mCollabConfigurationProvider = collabConfigurationProvider;

        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        // Header and app rows use different cells, and isFullSizeSpan tells them apart by the
        // BottomSheetDialogHeader class.
        presenterSelector.addClassPresenter(BottomSheetDialogHeader.class, new BottomSheetHeaderCell());
        presenterSelector.addClassPresenter(ShareAppItem.class, new ShareAppCell());
        mItemsAdapter = new GoArrayObjectAdapter(presenterSelector);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Cancelling here stops a running load or invite from reaching a view after the scope
        // ends.
        if (mAppsSubscription != null) {
            mAppsSubscription.unsubscribe();
            mAppsSubscription = null;
        }
        if (mInviteSubscription != null) {
            mInviteSubscription.unsubscribe();
            mInviteSubscription = null;
        }
    }

    @Override
    public void onLayoutInflated() {
        if (getView() != null) {
            getView().initList(mLocalizationManager.getLocalizedString(R.string.collab_invite_title),
                    new RecyclerViewAdapter.OnItemClickedListener() {
                        @Override
                        public void onItemClicked(View view, Object item, int position) {
                            // Only app rows react. A tap on the header row does nothing.
                            if (item instanceof ShareAppItem) {
                                sendInvite((ShareAppItem) item);
                            }
                        }
                    }, mItemsAdapter);
        }

        // The app list is loaded once per scope; a rebuilt view shows the rows already loaded.
        if (mAppsSubscription == null) {
            setLoading(true);
            mAppsSubscription = loadApps()
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<List<Object>>() {
                        @Override
                        public void call(List<Object> items) {
                            // Inserted at index 0, so in a fresh adapter the header sits at
                            // position 0 and the app rows follow.
                            mItemsAdapter.addAll(0, items);
                            setLoading(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            SLOG.e(TAG, "loadApps", throwable);
                            // After a failure the list stays empty. Because mAppsSubscription
                            // stays set, nothing retries in this scope.
                            setLoading(false);
                        }
                    });
        } else if (mItemsAdapter.size() > 0) {
            setLoading(false);
        }
    }

    @Override
    public boolean isFullSizeSpan(int position) {
        // Header rows span every column. App rows take one cell each.
        return mItemsAdapter.get(position) instanceof BottomSheetDialogHeader;
    }

    private Observable<List<Object>> loadApps() {
        // Observable.just reads the package manager when the chain is built, but the query inside
        // map runs on the io scheduler chosen in onLayoutInflated.
        return Observable.just(mContext.getPackageManager()).map(new Func1<PackageManager, List<Object>>() {
            @Override
            public List<Object> call(PackageManager packageManager) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, so
                // each one can be started by a plain send intent.
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                List<Object> items = new ArrayList<Object>();
                // With no matching app the list stays empty and no header is added, so the sheet
                // shows no rows.
                if (!list.isEmpty()) {
                    items.add(new BottomSheetDialogHeader(mLocalizationManager.getLocalizedString(R.string.collab_share_sharevia)));
                    for (ResolveInfo app : list) {
                        // Each row keeps the package and activity names so the invite can later
                        // target that exact activity. The intent passed here is the query intent,
                        // not the one finally sent.
                        items.add(new ShareAppItem(
                                String.valueOf(app.loadLabel(packageManager)), app.loadIcon(packageManager),
                                app.activityInfo.applicationInfo.packageName,
                                app.activityInfo.name, intent));
                    }
                }
                return items;
            }
        });
    }

    /**
     * Only one invitation is prepared at a time; a tap while one is being prepared is ignored.
     */
    private void sendInvite(final ShareAppItem app) {
        // RxJava unsubscribes a subscriber once it completes or fails, so after an invite finishes
        // or fails, the next tap goes ahead.
        if (mInviteSubscription != null && !mInviteSubscription.isUnsubscribed()) {
            return;
        }

        setLoading(true);
        // zip waits for one value from each side: the first loaded group name, and the short or
        // long link. The message is then formatted with the name and then the link. The link
        // string itself is built right here, before zip subscribes.
        mInviteSubscription = Observable.zip(getGroupName(), getShortLink(createInviteLink()), new Func2<String, String, String>() {
            @Override
            public String call(String groupName, String link) {
                return mLocalizationManager.getLocalizedString(R.string.collab_invite_message, groupName, link);
            }
        })
                .observeOn(mSchedulerProvider.getMain())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        SLOG.e(TAG, "sendInvite", e);
                        FlightsErrorEvent.create(e, InviteDialogPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
                        setLoading(false);
                    }

                    @Override
                    public void onNext(String text) {
                        setLoading(false);
                        if (getView() != null) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            // Setting the component sends the text straight to the activity picked
                            // in the sheet, with no system chooser.
                            intent.setComponent(new ComponentName(app.getPackageName(), app.getAppName()));
                            getView().startIntent(intent);
                        }
                    }
                });
    }

    /**
     * The collab deep link of this group with the current user as inviter, e.g.
     * scheme://collab?id=group1&amp;from=user1. The scheme is the app's own deep-link scheme.
     */
    private String createInviteLink() {
        // appendQueryParameter encodes the values, so ids that contain reserved characters stay
        // intact in the link.
        return new Uri.Builder()
                .scheme(mContext.getString(R.string.collab_invite_link_scheme))
                .authority(DeeplinkUrlParser.PATH_KEY_COLLABORATION)
                .appendQueryParameter(PARAM_KEY_GROUP_ID, mGroupId)
                .appendQueryParameter(PARAM_KEY_FROM_ID, mMessageClient.getUserId())
                .build()
                .toString();
    }

    /**
     * Emits the shortened link, or the given one when the shortener fails or answers without an
     * id.
     */
    private Observable<String> getShortLink(final String longLink) {
        // The request runs on io. Its result reaches zip on that thread, and sendInvite's
        // observeOn then moves the combined text to main.
        return mUrlShortenerApiService.getShortenedUrl(URL_SHORTENER_API_KEY, new UrlShortenerApiServiceRequest(longLink))
                .subscribeOn(mSchedulerProvider.getIo())
                .map(new Func1<UrlShortenerApiServiceResponse, String>() {
                    @Override
                    public String call(UrlShortenerApiServiceResponse response) {
                        // A null answer, or an answer without an id, falls back to the long link.
                        return response == null || response.getId() == null ? longLink : response.getId();
                    }
                })
                .onErrorReturn(new Func1<Throwable, String>() {
                    @Override
                    public String call(Throwable throwable) {
                        SLOG.e(TAG, "getShortenedUrl", throwable);
                        return longLink;
                    }
                });
    }

    /**
     * The name of the group once it has loaded; empty when the group cannot be read.
     */
    private Observable<String> getGroupName() {
        // The detail stream can emit loading items first. filter drops them, and take(1) completes
        // after the first loaded item, so zip gets exactly one name.
        return mMessageClient.getGroupDetailItems(mGroupId)
                .filter(new Func1<GroupDetailItem, Boolean>() {
                    @Override
                    public Boolean call(GroupDetailItem groupDetailItem) {
                        return !groupDetailItem.isLoading();
                    }
                })
                .take(1)
                .map(new Func1<GroupDetailItem, String>() {
                    @Override
                    public String call(GroupDetailItem groupDetailItem) {
                        // A null name becomes an empty string, so the message still formats.
                        return groupDetailItem.getName() == null ? "" : groupDetailItem.getName();
                    }
                });
    }

    /**
     * Does nothing while no view is attached.
     */
    private void setLoading(boolean loading) {
        if (getView() != null) {
            getView().setLoadingState(loading);
        }
    }
}
