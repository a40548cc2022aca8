/*
 * Routes analytics events through a tree of registered data providers held by a singleton
 * dispatcher. Providers are registered into mProviderQueue as wrappers linked to a parent. Logging
 * an event builds a HashMap context holding the event type and the chain of provider names from
 * the root. Every provider in every root's tree then fills that map, the optional ContextModifier
 * may change it, and each AnalyticsHandler receives it. Most failures go first to the
 * ExceptionLogger and then to the ExceptionHandler, which throws by default and so aborts the
 * call. Clearing mEnabled turns registration and logging into no-ops.
 */
package net.brasaro.analyticscore;

import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.analyticscore.parentpicker.RootParentPicker;
import net.brasaro.analyticscore.parentpicker.SelfParentPicker;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;

public class AnalyticsDispatcher {

    /**
     * These titles are put on each AnalyticsException so the logger can tell which stage failed:
     * filling, parent lookup, naming, sending or modifying.
     */
    private static final String ANALYTICS_EVENT_FILL_CONTEXT = "AnalyticsEventFillContext";
    private static final String ANALYTICS_EVENT_REGISTER_PARENT = "AnalyticsEventRegisterParent";
    private static final String ANALYTICS_EVENT_NAME = "AnalyticsEventName";
    private static final String ANALYTICS_EVENT_SEND_CONTEXT = "AnalyticsEventSendContext";
    private static final String ANALYTICS_EVENT_MODIFY_CONTEXT = "AnalyticsEventModifyContext";

    /**
     * Set from Holder when the class is initialised. The constructor stays public, so any
     * dispatcher created separately has its own tree and handlers.
     */
    private static AnalyticsDispatcher instance = Holder.INSTANCE;
    /**
     * Optional; when it is null, modifyContext passes the context on unchanged.
     */
    private ContextModifier mContextModifier;

    public static class Holder {
        final static AnalyticsDispatcher INSTANCE = new AnalyticsDispatcher();
    }

    public static AnalyticsDispatcher getInstance() {
        return instance;
    }

    /**
     * Selects wrappers whose isRoot() is true. logHeadless and logRegistered start from every
     * match.
     */
    private FilterPredicate mRootFinderPredicate = new FilterPredicate() {
        @Override
        public <T> boolean match(T o) {
            return o != null && o instanceof WeakTreeItemWrapper && ((WeakTreeItemWrapper) o).isRoot();
        }
    };

    private ExceptionHandler mExceptionHandler = new DefaultExceptionHandler();
    private ExceptionLogger mExceptionLogger = new ExceptionLogger() {
        @Override
        public void log(AnalyticsException exception) {
            //Do nothing
        }
    };
    /**
     * Checked at the top of register, unregister, both synchronous logging paths and logSpecial.
     * addHandler and clear do not check it.
     */
    private boolean mEnabled = true;

    /**
     * Besides stopping logging, this drops every provider and handler and restores the throwing
     * handler and the no-op logger. enable() restores none of these, so handlers must be added
     * again after it.
     */
    public void disable() {
        this.mEnabled = false;
        clear();
        mExceptionHandler = new DefaultExceptionHandler();
        mExceptionLogger = new ExceptionLogger() {
            @Override
            public void log(AnalyticsException exception) {
                //Do nothing
            }
        };
    }

    public void enable() {
        this.mEnabled = true;
    }

    /**
     * Insertion-ordered set of all wrappers, roots and descendants alike. Parent and child links
     * are read from the wrappers themselves, not from this set.
     */
    LinkedHashSet<WeakTreeItemWrapper> mProviderQueue;
    /**
     * Handlers are called in HashSet order, which is unspecified.
     */
    HashSet<AnalyticsHandler> mHandlerSet;

    public AnalyticsDispatcher() {
        this.mProviderQueue = new LinkedHashSet<>();
        this.mHandlerSet = new HashSet<>();
    }

    public synchronized void addHandler(AnalyticsHandler analyticsHandler) {
        this.mHandlerSet.add(analyticsHandler);
    }

    public synchronized void removeHandler(AnalyticsHandler analyticsHandler) {
        this.mHandlerSet.remove(analyticsHandler);
    }

    /***
     * @param analyticsDataProvider element to be registered
     */
    public void register(AnalyticsDataProvider analyticsDataProvider) {
        // The result is discarded; a caller that needs the wrapper uses the two-argument form.
        register(analyticsDataProvider, false);
    }

    /**
     * @param analyticsDataProvider element to be registered
     * @param temporary             temporary elements will be automatically removed by unregister.
     */
    public synchronized WeakTreeItemWrapper register(AnalyticsDataProvider analyticsDataProvider, boolean temporary) {
        // Returns null when disabled, and also when no parent is found and the ExceptionHandler
        // does not throw. Otherwise it returns the existing wrapper for this exact instance, or a
        // new one.
        if (!mEnabled) {
            return null;
        }

        WeakTreeItemWrapper result = null;

        // One pass both prunes wrappers whose getOrReset() yields null, together with their
        // subtrees, and looks for a wrapper holding this same instance (identity, not equals).
        // Removal from mProviderQueue waits until after the loop, because changing a LinkedHashSet
        // while iterating over it throws ConcurrentModificationException.
        Set<WeakTreeItemWrapper> toDelete = new HashSet<>();
        for (WeakTreeItemWrapper treeItemWrapper : mProviderQueue) {
            if (treeItemWrapper.getOrReset() == null) {
                removeWithSubTree(toDelete, treeItemWrapper, true);
            }

            if (analyticsDataProvider == treeItemWrapper.getOrReset()) {
                result = treeItemWrapper;
            }
        }

        for (WeakTreeItemWrapper treeItemWrapper : toDelete) {
            mProviderQueue.remove(treeItemWrapper);
        }

        // An already registered provider keeps its old wrapper, and the temporary flag passed now
        // is ignored for it.
        if (result == null) {
            // getParent() is read right after construction, so the parent has to be settled by the
            // constructor from the queue passed in.
            WeakTreeItemWrapper treeItemWrapper = new WeakTreeItemWrapper(analyticsDataProvider, mProviderQueue, temporary);

            // With no parent the wrapper is never added.
            if (treeItemWrapper.getParent() == null) {
                mExceptionLogger.log(new AnalyticsException(null, ANALYTICS_EVENT_REGISTER_PARENT,
                        "Could not find parent in tree",
                        analyticsDataProvider.getName()));

                // The default handler throws IllegalStateException here; a non-throwing handler
                // leaves result null.
                mExceptionHandler.throwNew("Could not find parent in tree. Each member should have parent.");
            } else {
                mProviderQueue.add(treeItemWrapper);
                result = treeItemWrapper;
            }
        }

        return result;
    }

    /**
     * Removes, with their subtrees, every wrapper that is stale, marked temporary, or holding a
     * provider equal to the argument. Any unregister call therefore also clears all temporary
     * registrations. Matching here uses equals, while register matches by identity.
     */
    public synchronized void unregister(AnalyticsDataProvider analyticsDataProvider) {
        if (!mEnabled || analyticsDataProvider == null) {
            return;
        }

        Set<WeakTreeItemWrapper> toDelete = new HashSet<>();

        for (WeakTreeItemWrapper treeItemWrapper : mProviderQueue) {
            if (treeItemWrapper.getOrReset() == null
                    || treeItemWrapper.isTemporary()
                    || analyticsDataProvider.equals(treeItemWrapper.getOrReset())) {
                removeWithSubTree(toDelete, treeItemWrapper, true);
            }
        }

        for (WeakTreeItemWrapper treeItemWrapper : toDelete) {
            mProviderQueue.remove(treeItemWrapper);
        }
    }

    /**
     * Collects treeItemWrapper and all its descendants into toDelete. Only the top call (isRoot
     * true) detaches the node from its parent's child list; descendants need no detaching because
     * their parents are removed as well.
     */
    private void removeWithSubTree(Set<WeakTreeItemWrapper> toDelete, WeakTreeItemWrapper treeItemWrapper, boolean isRoot) {
        if (treeItemWrapper != null) {
            if (isRoot && treeItemWrapper.getParent() != null) {
                treeItemWrapper.getParent().getChildren().remove(treeItemWrapper);
            }
            toDelete.add(treeItemWrapper);
            for (WeakTreeItemWrapper item : treeItemWrapper.getChildren()) {
                removeWithSubTree(toDelete, item, false);
            }
        }
    }

    /**
     * Registers, logs and unregisters in turn. The provider is removed afterwards even if it was
     * registered before this call, and its subtree and every temporary wrapper go with it. Only
     * register and unregister take the lock; the logging step between them does not.
     */
    public void log(AnalyticsEvent analyticsEvent, AnalyticsDataProvider analyticsDataProvider) {
        register(analyticsDataProvider);

        logRegistered(analyticsEvent, analyticsDataProvider);

        unregister(analyticsDataProvider);
    }

    /**
     * Logs without registering anything. ProviderNames has two entries: the root's name (null when
     * there is no live root) and name. Only the root and extensionDataProvider fill the context,
     * root first; the root's descendants are not asked. A null name drops the event without any
     * error.
     */
    public void logHeadless(final AnalyticsEvent analyticsEvent, final String name,
                            final ExtensionDataProvider extensionDataProvider) {
        if (!mEnabled || name == null) {
            return;
        }

        HashMap<String, Object> context = new HashMap<>();
        context.put(AnalyticsProperties.EventType, analyticsEvent.toString());

        ArrayList<String> nameList = new ArrayList<>();
        AnalyticsDataProvider rootItem = null;
        // With several roots, the last live one in queue order wins.
        for (WeakTreeItemWrapper treeItemWrapper : filter(mProviderQueue, mRootFinderPredicate)) {
            if (treeItemWrapper != null && treeItemWrapper.getOrReset() != null) {
                rootItem = treeItemWrapper.getOrReset();
            }
        }

        if (rootItem != null) {
            nameList.add(rootItem.getName());
        } else {
            nameList.add(null);
        }

        nameList.add(name);
        context.put(AnalyticsProperties.ProviderNames, nameList);

        try {
            if (rootItem != null) {
                rootItem.fillContext(context);
            }
            if (extensionDataProvider != null) {
                extensionDataProvider.fillContext(context);
            }
        } catch (Exception ex) {
            handleContextFillException(context, ex);
            // The event is dropped even when the ExceptionHandler does not throw, so handlers
            // never see a partly filled context.
            return;
        }

        // modifyContext returns false after a modifier failure, and the handlers are then skipped.
        if (modifyContext(context)) {
            handleContext(context);
        }
    }

    /**
     * Runs the synchronous logHeadless on the scheduler while holding the dispatcher's monitor,
     * the same lock the synchronized methods take, and then calls completed. If the call throws,
     * onCompleted is never reached and completed does not run. onError reports only a generic
     * message, not the original exception.
     */
    public void logHeadless(final AnalyticsEvent analyticsEvent, final String name, final ExtensionDataProvider extensionDataProvider,
                            final Action0 completed, Scheduler scheduler) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                synchronized (AnalyticsDispatcher.this) {
                    logHeadless(analyticsEvent, name, extensionDataProvider);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(scheduler)
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        if (completed != null) {
                            completed.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mExceptionHandler.throwNew("Could not send headless log.");
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mExceptionHandler.throwNew("Could not send headless log.");
                    }
                });
    }

    /**
     * Logs the failure with the context as filled so far, then defers to the ExceptionHandler.
     * Callers return afterwards in case the handler does not throw.
     */
    private void handleContextFillException(HashMap<String, Object> context, Exception ex) {
        mExceptionLogger.log(new AnalyticsException(ex, ANALYTICS_EVENT_FILL_CONTEXT, "Could not fill event context",
                context));
        mExceptionHandler.throwNew(String.format("Could not fill data context: %s", ex.toString()));
    }

    /**
     * The provider must already be registered. fillNameList finds its wrapper by identity, and
     * when there is none, ProviderNames is never set and the event is dropped without any error.
     */
    protected void logRegistered(AnalyticsEvent analyticsEvent, AnalyticsDataProvider analyticsDataProvider) {
        if (!mEnabled) {
            return;
        }
        HashMap<String, Object> context = new HashMap<String, Object>();
        context.put(AnalyticsProperties.EventType, analyticsEvent.toString());

        fillNameList(context, analyticsDataProvider);
        if (!context.containsKey(AnalyticsProperties.ProviderNames)) {
            return;
        }

        try {
            // Every provider in every root's tree fills the same map, not only the ancestors of
            // the logging provider, and a later fill sees and may overwrite earlier entries.
            // Example: take root R with children A and B, where A has a child C. R fills first,
            // then A and B, then C.
            for (WeakTreeItemWrapper treeItemWrapper : filter(mProviderQueue, mRootFinderPredicate)) {
                fillFromTreeElement(context, treeItemWrapper);
                processElement(context, treeItemWrapper);
            }
        } catch (Exception ex) {
            handleContextFillException(context, ex);
            return;
        }

        if (modifyContext(context)) {
            handleContext(context);
        }
    }

    /**
     * Each handler gets the same map. A failing handler is logged with a copy of the context
     * tagged with its class name under AnalyticsHandler, so the tag never reaches other handlers.
     * With the default ExceptionHandler the throw ends the loop, and the remaining handlers
     * receive nothing.
     */
    private void handleContext(HashMap<String, Object> context) {
        for (AnalyticsHandler analyticsHandler : mHandlerSet) {
            try {
                analyticsHandler.send(context);
            } catch (Exception ex) {
                HashMap<String, Object> copyOfContext = new HashMap<>(context);
                copyOfContext.put("AnalyticsHandler", analyticsHandler.getClass().getName());
                mExceptionLogger.log(new AnalyticsException(ex, ANALYTICS_EVENT_SEND_CONTEXT,
                        "Could not send event context", copyOfContext));
                mExceptionHandler.throwNew(String.format("Could not send context: %s", ex.toString()));
            }
        }
    }

    /**
     * Catches Throwable, not just Exception, so errors from the modifier are reported too. Returns
     * false so the caller skips sending.
     */
    private boolean modifyContext(HashMap<String, Object> context) {
        try {
            if (mContextModifier != null) {
                mContextModifier.modify(context);
            }
        } catch (Throwable e) {
            mExceptionLogger.log(new AnalyticsException(e, ANALYTICS_EVENT_MODIFY_CONTEXT,
                    "Could not modify event context", context));
            mExceptionHandler.throwNew(String.format("Could not modify context: %s", e.toString()));
            return false;
        }
        return true;
    }

    /**
     * All logSpecial overloads end in the four-argument form; those without a ParentPicker use
     * RootParentPicker.
     */
    public void logSpecial(AnalyticsEvent analyticsEvent) {
        logSpecial(analyticsEvent, (String) null);
    }

    public void logSpecial(AnalyticsEvent analyticsEvent, ExtensionDataProvider extensionDataProvider) {
        logSpecial(analyticsEvent, RootParentPicker.getInstance(), null, extensionDataProvider);
    }

    public void logSpecial(AnalyticsEvent analyticsEvent, final String name) {
        logSpecial(analyticsEvent, RootParentPicker.getInstance(), name);
    }

    public void logSpecial(AnalyticsEvent analyticsEvent, final String name, ExtensionDataProvider extensionDataProvider) {
        logSpecial(analyticsEvent, RootParentPicker.getInstance(), name, extensionDataProvider);
    }

    public void logSpecial(AnalyticsEvent analyticsEvent, final ParentPicker parentPicker, final String name) {
        logSpecial(analyticsEvent, parentPicker, name, null);
    }

    /**
     * Registers a throwaway provider named parentName, placed by parentPicker, and logs the event
     * with a SelfParentPicker built from that holder. The holder is unregistered afterwards, which
     * also removes every temporary wrapper.
     */
    public void logSpecialWithParentName(AnalyticsEvent analyticsEvent, final ParentPicker parentPicker, final String name, final ExtensionDataProvider extensionDataProvider, final String parentName) {
        AnalyticsDataProvider parentNameHolder = new AnalyticsDataProvider() {
            @Override
            public Integer getSelfId() {
                return null;
            }

            @Override
            public Integer getParentId() {
                return null;
            }

            @Override
            public String getName() {
                return parentName;
            }

            @Override
            public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> parentTree) {
                return parentPicker != null ? parentPicker.getParent(parentTree) : null;
            }

            @Override
            public View getRootView() {
                return null;
            }

            @Override
            public void fillContext(Map<String, Object> context) {
                //Do nothing
            }
        };
        // Registered as non-temporary, so the unregister inside log leaves it in place unless it
        // has gone stale; the unregister below removes it.
        register(parentNameHolder);
        logSpecial(analyticsEvent, new SelfParentPicker(parentNameHolder), name, extensionDataProvider);
        unregister(parentNameHolder);
    }

    /**
     * Wraps name and extensionDataProvider in a fresh anonymous provider, so each call registers a
     * new wrapper. That provider has null ids and a null root view. Its parent comes from
     * parentPicker, or is absent when the picker is null, in which case register reports a missing
     * parent.
     */
    public void logSpecial(AnalyticsEvent analyticsEvent, final ParentPicker parentPicker, final String name, final ExtensionDataProvider extensionDataProvider) {
        if (!mEnabled) {
            return;
        }
        log(analyticsEvent, new AnalyticsDataProvider() {
            @Override
            public Integer getSelfId() {
                return null;
            }

            @Override
            public Integer getParentId() {
                return null;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> parentTree) {
                return parentPicker != null ? parentPicker.getParent(parentTree) : null;
            }

            @Override
            public View getRootView() {
                return null;
            }

            @Override
            public void fillContext(Map<String, Object> context) {
                if (extensionDataProvider != null) {
                    extensionDataProvider.fillContext(context);
                }
            }
        });
    }

    /**
     * Finds the first wrapper whose value is this exact provider, then walks up through parents
     * until a wrapper reports isRoot() or a parent is null, and records the names root first.
     * Example: the chain Main, Dialog, OK is pushed onto the deque as OK, Dialog, Main, and
     * iterating from the head gives [Main, Dialog, OK]. Providers that are gone or have null names
     * are skipped. ProviderNames is set only when the wrapper is found.
     */
    private void fillNameList(HashMap<String, Object> context, final AnalyticsDataProvider analyticsDataProvider) {

        try {
            ArrayList<String> nameList = new ArrayList<>();
            WeakTreeItemWrapper treeItemWrapper = firstOrNull(mProviderQueue, new FilterPredicate() {
                @Override
                public <T> boolean match(T o) {
                    if (o != null
                            && o instanceof WeakTreeItemWrapper) {
                        Object provider = ((WeakTreeItemWrapper) o).getValue().get();
                        return provider != null
                                && provider == analyticsDataProvider;
                    }
                    return false;
                }
            });

            if (treeItemWrapper != null) {
                ArrayDeque<WeakTreeItemWrapper> callStack = new ArrayDeque<>();
                while (treeItemWrapper != null) {
                    callStack.push(treeItemWrapper);
                    if (!treeItemWrapper.isRoot()) {
                        treeItemWrapper = treeItemWrapper.getParent();
                    } else {
                        treeItemWrapper = null;
                    }
                }
                for (WeakTreeItemWrapper item : callStack) {
                    AnalyticsDataProvider provider = item.getValue().get();
                    if (provider != null && provider.getName() != null) {
                        nameList.add(provider.getName());
                    }
                }
                context.put(AnalyticsProperties.ProviderNames, nameList);
            }
        } catch (Exception ex) {
            mExceptionLogger.log(new AnalyticsException(ex, ANALYTICS_EVENT_NAME, "Could not get event name", context));
            mExceptionHandler.throwNew(String.format("Could not get event name: %s", ex.toString()));
        }
    }

    /**
     * Fills all children of item before descending into any of them, so each sibling group is
     * filled as a block.
     */
    private void processElement(Map<String, Object> context, WeakTreeItemWrapper item) {
        for (WeakTreeItemWrapper treeItemWrapper : item.getChildren()) {
            fillFromTreeElement(context, treeItemWrapper);
        }
        for (WeakTreeItemWrapper treeItemWrapper : item.getChildren()) {
            processElement(context, treeItemWrapper);
        }
    }

    /**
     * Stale wrappers, whose getOrReset() yields null, are skipped instead of failing.
     */
    private void fillFromTreeElement(Map<String, Object> context, WeakTreeItemWrapper item) {
        AnalyticsDataProvider analyticsDataProvider = item.getOrReset();
        if (analyticsDataProvider != null) {
            analyticsDataProvider.fillContext(context);
        }
    }


    /**
     * Returns the first match in insertion order, or null for a null queue or when nothing
     * matches.
     */
    private WeakTreeItemWrapper firstOrNull(LinkedHashSet<WeakTreeItemWrapper> providerQueue, FilterPredicate filterPredicate) {
        if (providerQueue != null) {
            for (WeakTreeItemWrapper treeItemWrapper : providerQueue) {
                if (filterPredicate.match(treeItemWrapper)) {
                    return treeItemWrapper;
                }
            }
        }
        return null;
    }

    /**
     * Copies the matches into a new list, so callers iterate a snapshot rather than mProviderQueue
     * itself.
     */
    private Collection<WeakTreeItemWrapper> filter(Iterable<WeakTreeItemWrapper> providerQueue,
                                                   FilterPredicate filterPredicate) {
        ArrayList<WeakTreeItemWrapper> weakTreeItemWrappers = new ArrayList<>();

        if (providerQueue != null) {
            for (WeakTreeItemWrapper treeItemWrapper : providerQueue) {
                if (filterPredicate.match(treeItemWrapper)) {
                    weakTreeItemWrappers.add(treeItemWrapper);
                }
            }
        }
        return weakTreeItemWrappers;
    }

    public ExceptionHandler getExceptionHandler() {
        return mExceptionHandler;
    }

    /***
     * Analytics exceptions IllegalStateException by default.
     * If you need caught it, install you own ExceptionHandler.
     *
     * @param mExceptionHandler e.g. Throw exceptions or not.
     */
    public void setExceptionHandler(ExceptionHandler mExceptionHandler) {
        // With a handler that does not throw, register can return null and logging calls drop
        // failed events quietly after logging them.
        this.mExceptionHandler = mExceptionHandler;
    }

    public void setExceptionLogger(ExceptionLogger exceptionLogger) {
        this.mExceptionLogger = exceptionLogger;
    }

    /**
     * Passing null turns modification off, and contexts are then sent as built.
     */
    public void setContextModifier(ContextModifier contextModifier) {
        this.mContextModifier = contextModifier;
    }

    /**
     * Leaves mEnabled, the ExceptionHandler and the logger unchanged. Handlers must be added again
     * before events reach anyone.
     */
    public synchronized void clear() {
        mProviderQueue.clear();
        mHandlerSet.clear();
    }
}
