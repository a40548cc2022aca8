/*
 * Rewrites every request that passes through an OkHttp chain by adding query parameters before it
 * proceeds. It adds the app's version name as "version", and one "ab_" parameter for each active
 * experiment variant whose experiment name carries the "appinsp_" prefix. The version is read once
 * at construction from the PackageManager and reused for each request, and the final URL is logged
 * at debug level.
 */
package net.brasaro.go.placedetail.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.core.util.logging.SLOG;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InspirationServiceClientInterceptor implements Interceptor {

    private final String TAG = "InspirationServiceClientInterceptor";
    private final String JekyllPrefix = "appinsp_";
    private final String mVersion;
    private final ExperimentManager mExperimentManager;

    public InspirationServiceClientInterceptor(final ExperimentManager experimentManager, final Context context) {
        mExperimentManager = experimentManager;
        mVersion = getVersion(context);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request req = chain.request();
        HttpUrl.Builder url = req.url().newBuilder();
        if (mVersion != null) {
            url.addQueryParameter("version", mVersion);
        }

        for (ExperimentVariant exp : mExperimentManager.getAllActiveVariants()) {
            String name = exp.getExperiment().getName();
            // The length check skips a name that is exactly the prefix. For example, experiment
            // "appinsp_hero" with variant "b" adds ab_hero=b, while names without the prefix add
            // nothing.
            if (name.length() > JekyllPrefix.length() && name.startsWith(JekyllPrefix)) {
                name = name.substring(JekyllPrefix.length());
                url.addQueryParameter("ab_" + name, exp.getName());
            }
        }

        Request newReq = req.newBuilder().url(url.build()).build();
        SLOG.d(TAG, "Request: " + newReq.url().toString());
        return chain.proceed(newReq);
    }

    /**
     * Returns null when the package lookup fails, which makes intercept leave out the version
     * parameter.
     */
    private static String getVersion(final Context context) {
        String v = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            v = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return v;
    }
}
