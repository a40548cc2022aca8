/*
 * Builds the share bottom sheet list: installed apps that accept plain-text send intents and, when
 * the shared widget has a usable protocol, a preview of that widget, the user's groups and a
 * create-group entry. The constructor resolves the widget protocol, which decides between the two
 * list layouts. On the first onLayoutInflated an Rx pipeline does the work on the io scheduler and
 * fills the adapter on the main scheduler. Clicks pass an app to the view, send the widget to a
 * chosen group, or create a group and then send to it. The single held subscription stops reloads
 * on re-inflation and is released on scope exit.
 */
package net.brasaro.go.collaboration.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.BottomSheetHeaderCell;
import net.brasaro.go.collaboration.cell.CollabWidgetCell;
import net.brasaro.go.collaboration.cell.CreateGroupCell;
import net.brasaro.go.collaboration.cell.ShareAppCell;
import net.brasaro.go.collaboration.cell.ShareContactCell;
import net.brasaro.go.collaboration.fragment.CollabShareDialog;
import net.brasaro.go.collaboration.pojo.Group;
import net.brasaro.go.collaboration.pojo.cell.BottomSheetDialogHeader;
import net.brasaro.go.collaboration.pojo.cell.CreateGroupItem;
import net.brasaro.go.collaboration.pojo.cell.ShareAppItem;
import net.brasaro.go.collaboration.pojo.cell.ShareItem;
import net.brasaro.go.collaboration.pojo.cell.WidgetViewInflater;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabUnsupportedWidgetProtocol;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.BottomSheetDialogPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class CollabShareDialogPresenterImpl extends BottomSheetDialogPresenter<CollabShareDialog>
        implements CollabShareDialogPresenter {
    /**
     * Kept for the presenter's lifetime so a re-inflated view can be bound again to the items
     * already loaded.
     */
    private GoArrayObjectAdapter mSharesObjectAdapter;
    private Context mContext;
    /**
     * Replaced by the transformed item once the zip runs, so later sends use the transformed
     * content rather than the constructor argument.
     */
    private CollabWidgetItem mSharedContent;
    /**
     * Null when there is no shared content or its protocol is the unsupported one, which turns off
     * every group-related part of the list.
     */
    private WidgetProtocol<?> mWidgetProtocol;
    /**
     * Non-null once loading has started, which is what keeps onLayoutInflated from starting the
     * load again.
     */
    private Subscription mSubscription;
    private CollabMessageClient mMessageClient;
    private SchedulerProvider mSchedulerProvider;
    private LocalizationManager mLocalizationManager;

    public CollabShareDialogPresenterImpl(Context context,
                                          CollabMessageClient messageClient,
                                          SchedulerProvider schedulerProvider,
                                          CollabWidgetItem sharedContent,
                                          final LocalizationManager localizationManager) {
        mContext = context;
        mMessageClient = messageClient;
        mSchedulerProvider = schedulerProvider;
        mSharedContent = sharedContent;
        mLocalizationManager = localizationManager;

        // Must run here because isCollabEnabled depends on mWidgetProtocol, and onLayoutInflated
        // uses it to choose the pipeline.
        checkSharedWidgetArg();

        mSharesObjectAdapter = new GoArrayObjectAdapter(getPresenter()) ;
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Stops a pending load from reaching the adapter or view after the scope ends; clearing
        // the field makes the next onLayoutInflated start a new load.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    public void onLayoutInflated() {

        if (getView() != null) {

            // The listener picks its action from the clicked item's class; headers and the widget
            // preview match no branch, so clicking them does nothing.
            getView().initShareList(new RecyclerViewAdapter.OnItemClickedListener() {
                        @Override
                        public void onItemClicked(View v, Object data, int position) {
                            if (getView() != null) {
                                if (data instanceof ShareAppItem) {
                                    getView().onAppShareSelected(((ShareAppItem) data).getAppName(),
                                            ((ShareAppItem) data).getPackageName(),
                                            ((ShareAppItem) data).getShareIntent());
                                } else if (data instanceof ShareItem) {
                                    sendWidgetToGroup(((ShareItem) data).getGroupId());
                                } else if (data instanceof CreateGroupItem) {
                                    // A group can only be created by a logged-in user; anyone else
                                    // gets the register dialog instead of the name prompt.
                                    if (mMessageClient.isLoggedIn()) {
                                        getView().openGroupNameDialog();
                                    } else {
                                        getView().showRegisterDialog();
                                    }
                                }
                            }
                        }
                    },
                    mSharesObjectAdapter
            );
        }

        // A non-null subscription means an earlier inflation already started loading, so only the
        // loading indicator is handled here.
        if (mSubscription == null) {

            if (isCollabEnabled()) {
                // The combiner saves the transformed widget into mSharedContent as a side effect
                // and passes only the app list on, so the later zip builds the preview from the
                // transformed item.
                Observable<List<Object>> trans = Observable.zip(
                        initApps(),
                        mWidgetProtocol.transformSharedItem(mSharedContent),
                        new Func2<List<Object>, CollabWidgetItem, List<Object>>() {
                            @Override
                            public List<Object> call(List<Object> apps, CollabWidgetItem collabWidgetItem) {
                                mSharedContent = collabWidgetItem;
                                return apps;
                            }
                        }
                );
                // A failed group fetch is turned into an empty list, so the sheet still shows the
                // preview, the create-group entry and the apps.
                Observable<List<Object>> mainObs = Observable.zip(
                        trans,
                        mMessageClient.getGroupsOneTime().onErrorReturn(new Func1<Throwable, List<Group>>() {
                            @Override
                            public List<Group> call(Throwable throwable) {
                                return new ArrayList<Group>();
                            }
                        }),
                        new Func2<List<Object>, List<Group>, List<Object>>() {
                            @Override
                            public List<Object> call(List<Object> apps, List<Group> groups) {
                                // Order is preview, select-conversation header, one entry per
                                // group, create-group entry, then the apps with their own header;
                                // two groups and three apps give 1 + 1 + 2 + 1 + 1 + 3 = 9 items.
                                List<Object> listItems = new ArrayList<Object>();

                                listItems.add(new WidgetViewInflater(mWidgetProtocol, mSharedContent));

                                listItems.add(new BottomSheetDialogHeader(mLocalizationManager.getLocalizedString(R.string.collab_share_selectconversation)));
                                for (Group g : groups) {
                                    listItems.add(new ShareItem(g.getName(), g.getImage(), g.getId()));
                                }
                                listItems.add(new CreateGroupItem());
                                listItems.addAll(apps);
                                return listItems;
                            }
                        }
                );

                // Adding at index 0 puts the loaded items before anything already in the adapter;
                // on error the failure is logged and loading is cleared with nothing added.
                mSubscription = mainObs.subscribeOn(mSchedulerProvider.getIo()).observeOn(mSchedulerProvider.getMain()).subscribe(new Action1<List<Object>>() {
                    @Override
                    public void call(List<Object> objects) {
                        setLoading(false);
                        mSharesObjectAdapter.addAll(0, objects);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e("CollabShareDialogPresenter", "onLayoutInflated", throwable);
                        setLoading(false);
                    }
                });
            }else{

                // Without a protocol only the app list is loaded, and this subscription has no
                // error callback.
                mSubscription = initApps().subscribeOn(mSchedulerProvider.getIo()).observeOn(mSchedulerProvider.getMain()).subscribe(new Action1<List<Object>>() {
                    @Override
                    public void call(List<Object> objects) {
                        setLoading(false);
                        mSharesObjectAdapter.addAll(0, objects);
                    }
                });
            }
        }else {

            // If the earlier load has not delivered yet, the adapter is empty and the loading
            // state stays on until its subscriber clears it.
            if (mSharesObjectAdapter.size() > 0) {
                setLoading(false);
            }

        }
    }

    @Override
    public void onNewGroupNameSelected(String groupName) {
        createGroup(groupName);
    }

    @Override
    public boolean fullWidthItem(int position) {
        // Section headers and the widget preview report true; app, group and create-group cells
        // report false. The position must be within the adapter size.
        Object item = mSharesObjectAdapter.get(position);
        return item instanceof BottomSheetDialogHeader || item instanceof WidgetViewInflater;
    }

    @Override
    public boolean isCollabEnabled() {
        // Both parts are settled in the constructor by checkSharedWidgetArg; mSharedContent may
        // later be swapped for its transformed form but is still non-null.
        return mSharedContent != null && mWidgetProtocol != null;
    }

    private ClassPresenterSelector getPresenter() {
        // Maps each item class the list can hold to the cell that renders it; each class added by
        // the loaders has an entry here.
        ClassPresenterSelector classPresenterSelector = new ClassPresenterSelector();
        classPresenterSelector.addClassPresenter(ShareAppItem.class, new ShareAppCell());
        classPresenterSelector.addClassPresenter(ShareItem.class, new ShareContactCell());
        classPresenterSelector.addClassPresenter(BottomSheetDialogHeader.class, new BottomSheetHeaderCell());
        classPresenterSelector.addClassPresenter(WidgetViewInflater.class, new CollabWidgetCell());
        classPresenterSelector.addClassPresenter(CreateGroupItem.class, new CreateGroupCell());

        return classPresenterSelector;
    }

    private void sendWidgetToGroup(String groupId) {
        if (getView() != null) {
            // The values come from the current mSharedContent; nothing is sent and no group is
            // opened while no view is attached.
            mMessageClient.sendWidget(groupId, mWidgetProtocol.getValues(mSharedContent), mWidgetProtocol.getType());
            getView().openGroupFragment(groupId);
        }
    }

    private void createGroup(String groupName) {
        // Each group id the client emits triggers a send to that group; on failure the error is
        // logged and reported with high severity, but the user is not told.
        mMessageClient.createGroup(groupName).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                SLOG.e("CollabShareDialogPresenter", "createGroup", e);
                FlightsErrorEvent.create(e, CollabShareDialogPresenterImpl.this.getClass()).withSeverity(ErrorSeverity.High).log();
            }

            @Override
            public void onNext(String groupId) {
                sendWidgetToGroup(groupId);
            }
        });
    }

    private Observable<List<Object>> initApps() {
        // Wrapping the query in map delays the package lookup until subscription, so it runs on
        // whatever scheduler the caller subscribes on.
        return Observable.just(mContext.getPackageManager()).map(new Func1<PackageManager, List<Object>>() {
            @Override
            public List<Object> call(PackageManager packageManager) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                List<Object> apps = new ArrayList<Object>();
                // With no matching apps an empty list is returned, and the share-via header is
                // left out as well.
                if (!list.isEmpty()) {
                    if(isCollabEnabled()) {
                        apps.add(new BottomSheetDialogHeader(mLocalizationManager.getLocalizedString(R.string.collab_share_sharevia)));
                    }
                    for (ResolveInfo app : list) {
                        // Every app item carries the same intent instance; the app's package and
                        // activity names identify which one was chosen.
                        apps.add(new ShareAppItem(
                                app.loadLabel(packageManager).toString(), app.loadIcon(packageManager),
                                app.activityInfo.applicationInfo.packageName,
                                app.activityInfo.name, intent)
                        );
                    }
                }

                return apps;
            }
        });
    }

    // set/hide loading state
    private void setLoading(boolean loading){
        // Does nothing while no view is attached, so late callbacks after detach are harmless.
        if (getView() != null) {
            getView().setLoadingState(loading);
        }
    }

    private void checkSharedWidgetArg() {
        // The protocol is looked up by the content's runtime class, so subclasses need their own
        // registration.
        if (mSharedContent != null) {
            mWidgetProtocol = mMessageClient.getWidgetProtocol(mSharedContent.getClass());
        } else {
            mWidgetProtocol = null;
        }

        if (mSharedContent != null && mWidgetProtocol != null) {
            // A protocol of the unsupported type counts as no protocol: it is logged as an error
            // and cleared, so the dialog falls back to apps only.
            boolean notSupported = mWidgetProtocol.getType().equals(CollabUnsupportedWidgetProtocol.TYPE);
            if (notSupported) {
                SLOG.e("CollabShareDialog", "Failed to get protocol", new IllegalStateException("Widget protocol not registered for: " + mSharedContent.getClass().getSimpleName()));
                mWidgetProtocol = null;
            }
        }
    }
}
