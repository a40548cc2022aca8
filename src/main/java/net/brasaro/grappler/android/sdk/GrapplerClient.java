/*
 * Process-wide singleton that encodes protobuf messages as length-delimited bytes and hands them
 * in an Intent to GrapplerClientService. init must run first: it stores the context, logger and
 * configuration, reads the app version name and starts the service, and log throws
 * IllegalStateException until it has. Package-private getters expose the logger, context and
 * configuration to other classes in this package, and a PublishSubject is offered as a debug
 * stream of bytes.
 */
package net.brasaro.grappler.android.sdk;

import android.content.Context;
import android.content.Intent;

import com.google.protobuf.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.brasaro.grappler.android.sdk.configuration.Configuration;
import net.brasaro.grappler.android.sdk.logging.EmptyLogger;
import net.brasaro.grappler.android.sdk.logging.StatusLogger;

import rx.subjects.PublishSubject;

public class GrapplerClient {

    /**
     * Intent extra keys: the delimited message bytes and the boolean force flush flag.
     */
    static final String PROTOBUF_MESSAGE = "PROTOBUF_MESSAGE";
    static final String FORCE_FLUSH = "FORCE_FLUSH";

    private static final String TAG = GrapplerClient.class.getSimpleName();

    private Context mContext;
    private StatusLogger mLogger;
    private Configuration mConfiguration;
    private String mVersion;
    private PublishSubject<byte[]> mDebugSubject;

    /**
     * The nested holder class is initialized on first access, and JVM class initialization makes
     * that single instance creation thread-safe.
     */
    public static GrapplerClient getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context pContext, StatusLogger pLogger, Configuration pConfiguration) {

        mContext = pContext;

        try {
            // Any failure here, including a missing package, leaves mVersion null rather than
            // stopping init.
            mVersion = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            // version stays null when the package info is unavailable
        }

        mLogger = pLogger;
        // A null logger is replaced so that later mLogger.e calls need no null check.
        if (mLogger == null) {
            mLogger = new EmptyLogger();
        }
        mConfiguration = pConfiguration;

        // Each init creates a new subject, so calling init again replaces the stream that earlier
        // callers of getDebugStream received.
        mDebugSubject = PublishSubject.create();

        // An Intent with no extras starts the service as soon as the client is set up.
        Intent intent = new Intent(mContext, GrapplerClientService.class);
        mContext.startService(intent);
    }

    /**
     * Hands the log entry to {@link GrapplerClientService}.
     *
     * @param pMessage the protobuf message that will be written for transmission
     */
    public void log(Message pMessage) {
        log(pMessage, false);
    }

    /**
     * Hands the log entry to {@link GrapplerClientService}.
     *
     * @param pMessage    the protobuf message that will be written for transmission
     * @param pForceFlush passed to the service as the force flush flag
     */
    public void log(Message pMessage, boolean pForceFlush) {
        // init is the only method here that assigns these fields.
        if (mContext == null || mLogger == null || mConfiguration == null) {
            throw new IllegalStateException("Grappler client must be initialized");
        }

        try {
            final ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream();
            try {
                // writeDelimitedTo prefixes the message with its varint length, so several
                // messages can be concatenated and read back one at a time with
                // parseDelimitedFrom.
                pMessage.writeDelimitedTo(bytesOutputStream);
            } catch (IOException e) {
                mLogger.e(TAG, "Error while writing message to stream: ", e);
                // A failed write sends nothing; the finally block still closes the stream, and
                // closing a ByteArrayOutputStream leaves toByteArray usable.
                return;
            } finally {
                bytesOutputStream.close();
            }

            Intent intent = new Intent(mContext, GrapplerClientService.class);
            intent.putExtra(PROTOBUF_MESSAGE, bytesOutputStream.toByteArray());
            intent.putExtra(FORCE_FLUSH, pForceFlush);
            // Every message is delivered by its own startService call, and any exception from
            // building or sending it is logged and swallowed, so log only throws from the
            // initialization check.
            mContext.startService(intent);

        } catch (Exception ex) {
            mLogger.e(TAG, "Could not add message to log queue", ex);
        }
    }

    public PublishSubject<byte[]> getDebugStream() {
        return mDebugSubject;
    }

    StatusLogger getLogger() {
        return mLogger;
    }

    Context getContext() {
        return mContext;
    }

    Configuration getConfiguration() {
        return mConfiguration;
    }

    public String getVersion() {
        return mVersion;
    }

    private static class Holder {
        static final GrapplerClient INSTANCE = new GrapplerClient();
    }

}
