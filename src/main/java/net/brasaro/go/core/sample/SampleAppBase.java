/*
 * Base application for samples. In onCreate it sets up the build config, builds a dependency
 * component, injects its own fields, points RxJava's IO scheduler at a dedicated thread and
 * registers analytics that log events. Subclasses supply the component build, the injection, the
 * app name and the build config. System service lookups go first to the root Mortar scope, then to
 * the injected localization manager under a fixed name, and then to the platform.
 */
package net.brasaro.go.core.sample;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsHandler;
import net.brasaro.analyticscore.ExceptionHandler;
import net.brasaro.analyticscore.RootAnalyticsDataProvider;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.localization.manager.LocalizationManager;

import rx.Scheduler;
import rx.android.schedulers.HandlerScheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

abstract public class SampleAppBase<T extends CoreComponent> extends CoreApplication {

    /**
     * Read by getSystemService; while it is null, scope lookups are skipped.
     */
    protected MortarScope mRootScope;

    @Inject LocalizationManager localizationManager;
    @Inject ObjectMapper mObjectMapper;

    /**
     * Protected so subclasses can hold their component; getComponent returns it under the type the
     * caller asks for.
     */
    protected T mComponent;

    private RootAnalyticsDataProvider mRootAnalyticsDataProvider;

    @Override
    public void onCreate() {
        super.onCreate();

        // buildComponent runs before injectApp, and both run before setupAnalytics, whose handler
        // reads the injected object mapper whenever an event arrives.
        setupBuildConfig();
        buildComponent();
        injectApp();
        setupRx();
        setupAnalytics();


    }

    abstract protected void buildComponent();
    abstract protected void injectApp();
    abstract protected String getAppName();
    abstract protected void setupBuildConfig();

    private MortarScope getRootScope() {
        return mRootScope;
    }

    @Override
    public void onActivityCreated() {

    }

    @Override
    public void onActivityDestroyed() {

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes held in secondary dex files
        // can load on platforms without native multidex support.
        MultiDex.install(this);
    }


    protected void setupAnalytics() {
        // Root analytics node with no ids, no parent and no view; it contributes only the app
        // name.
        mRootAnalyticsDataProvider = new RootAnalyticsDataProvider() {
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
                return SampleAppBase.this.getAppName();
            }

            @Override
            public void fillContext(Map<String, Object> context) {

            }

            @Override
            public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
                return null;
            }

            @Override
            public View getRootView() {
                return null;
            }
        };

        AnalyticsDispatcher.getInstance().register(mRootAnalyticsDataProvider);

        // Each event is written as JSON with the injected mapper and logged at debug level under
        // the app name.
        AnalyticsDispatcher.getInstance().addHandler(new AnalyticsHandler() {
            @Override
            public void send(HashMap<String, Object> event) {
                try {
                    Log.d(getAppName(), mObjectMapper.writeValueAsString(event));
                } catch (JsonProcessingException e) {
                }
            }
        });

        // Analytics errors are logged at error level rather than thrown.
        AnalyticsDispatcher.getInstance().setExceptionHandler(new ExceptionHandler() {
            @Override
            public void throwNew(String message) {
                Log.e(getAppName(), message);
            }
        });
    }

    private void setupRx() {
        // Started before the hook is registered, so its looper exists when an IO scheduler is
        // first requested.
        final HandlerThread ioThread = new HandlerThread("RxJavaIoHandlerThread");
        ioThread.start();
        // RxJava 1 lets this hook be registered only once per process, so setupRx must run only
        // once.
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getIOScheduler() {
                // Each call wraps a new Handler on the same thread, so all IO work runs one task
                // at a time on a single thread.
                return HandlerScheduler.from( new Handler(ioThread.getLooper()));
            }
        });
    }

    @Override
    public Object getSystemService(String name) {
        MortarScope scope = getRootScope();
        Object service = null;
        // The localization manager is served under "localization_service" only when the root scope
        // does not provide that name.
        if (scope != null && scope.hasService(name)) {
            service = scope.getService(name);
        } else if ("localization_service".equals(name)) {
            service = localizationManager;
        }
        else {
            service = super.getSystemService(name);
        }
        return service;
    }

    @Override
    public <TC extends CoreComponent> TC getComponent() {
        // The cast is unchecked: the caller's type argument decides TC, so a wrong type fails only
        // where the result is used.
        return (TC) this.mComponent;
    }
}
