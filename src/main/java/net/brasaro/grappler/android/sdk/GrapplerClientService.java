/*
 * Buffers serialized messages handed to the service through start intents and uploads them in
 * batches over HTTP. Each message is appended to a file-backed message queue on a dedicated
 * storage thread. A flush, triggered by a periodic timer or a forced-flush intent, packs queued
 * messages into concatenated batches in a second, request queue. Batches are posted one at a time
 * from a separate request thread, and each result is handed back to the storage thread, which
 * removes the sent batch and continues, or retries after a delay. Queue contents and the flush
 * flags are changed on the storage thread. If a file queue fails, an in-memory queue replaces it.
 * The service stops itself once it has been idle for one tick interval, or after three consecutive
 * failed uploads.
 */
package net.brasaro.grappler.android.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.InMemoryObjectQueue;
import com.squareup.tape.ObjectQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brasaro.grappler.android.sdk.configuration.Configuration;
import net.brasaro.grappler.android.sdk.configuration.GrapplerUrlConfig;
import net.brasaro.grappler.android.sdk.logging.StatusLogger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.HandlerScheduler;
import rx.subjects.PublishSubject;

public class GrapplerClientService extends Service {

    /**
     * Preferences file that records the last client version seen, so the stored message queue can
     * be discarded when that version changes.
     */
    private static final String GRAPPLER_SHARED_PREFERENCES = "grappler_shared_preferences";
    private static final String LATEST_VERSION_SEEN = "latest_version";
    /**
     * Both queue files live in the app's private files directory.
     */
    private static final String MESSAGE_FILE_NAME = "grappler_message_queue";
    private static final String REQUEST_FILE_NAME = "grappler_request_queue";

    private final static String TAG = GrapplerClientService.class.getSimpleName();
    private Context mContext;
    private ObjectQueue<byte[]> mMessageQueue;
    private ObjectQueue<byte[]> mRequestQueue;
    /**
     * Consecutive failed uploads; reset to zero on success, and at three handleRequests stops the
     * service.
     */
    private int mErrorCount;
    private Handler mRequestHandler;
    private Handler mStorageHandler;
    /**
     * Manual flush trigger, merged with the timer so both drive the same flush subscriber.
     */
    private PublishSubject<Long> mFlushEventStream;
    private StatusLogger mLogger;
    private Configuration mConfiguration;
    private OkHttpClient mHttpClient;
    /**
     * True while batches are being uploaded; a flush that arrives meanwhile only sets
     * mFlushRequest.
     */
    private boolean mFlushing;
    /**
     * Asks handleRequests to run another flush once the request queue has drained.
     */
    private boolean mFlushRequest;
    /**
     * Pending delayed stopSelf; a newly arriving message removes it from the storage handler.
     */
    private Runnable mTermination;
    private Subscription mFlushSubscription;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // If the context or logger is missing, setup ends here with the other fields left
            // null, and onStartCommand then ignores every intent because it checks both.
            mContext = GrapplerClient.getInstance().getContext();

            if (null == mContext) {
                return;
            }

            mLogger = GrapplerClient.getInstance().getLogger();

            if (null == mLogger) {
                return;
            }

            mLogger.v(TAG, "Creating Service");

            this.mConfiguration = GrapplerClient.getInstance().getConfiguration();

            // Emits once after the initial delay and then once every interval; each emission
            // causes one flush.
            Observable<Long> timerEventStream = Observable.interval(mConfiguration.getTickInitialDelayInMs(),
                    mConfiguration.getTickIntervalInMs(),
                    TimeUnit.MILLISECONDS);

            mFlushEventStream = PublishSubject.create();
            // onBackpressureLatest keeps only the newest manual trigger if the subscriber falls
            // behind. observeOn moves every flush onto the storage thread, so flushing never
            // overlaps with message insertion.
            mFlushSubscription = mFlushEventStream.onBackpressureLatest().mergeWith(timerEventStream)
                    .observeOn(HandlerScheduler.from(getStorageHandler()))
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            // Both terminal callbacks only log; after either one, neither the
                            // timer nor forced flushes reach flush again.
                            mLogger.wtf(TAG, "Event stream finished, this should not happen");
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLogger.e(TAG, "Event stream thrown error, this should not happen", e);
                        }

                        @Override
                        public void onNext(Long t) {
                            flush();
                        }
                    });
        } catch (Exception ex) {
            if (null != mLogger) {
                mLogger.e(TAG, "Could not initiate service", ex);
            }
        }
    }

    @Override
    public void onDestroy() {

        try {
            mLogger.v(TAG, "Destroying Service");
            // Unsubscribing stops the timer and manual triggers, so no new flush is queued while
            // shutting down.
            if (null != mFlushSubscription && !mFlushSubscription.isUnsubscribed()) {
                mFlushSubscription.unsubscribe();
            }

            // Ensure that every Handler Threads are stopped
            if (null != mStorageHandler
                    && null != mStorageHandler.getLooper()) {
                // quitSafely, available from API 18, still runs messages already due before
                // stopping, while quit discards everything pending.
                if (Build.VERSION.SDK_INT >= 18) {
                    mStorageHandler.getLooper().quitSafely();
                } else {
                    mStorageHandler.getLooper().quit();
                }
                // The queues below are closed only once the storage thread has run its last message.
                mStorageHandler.getLooper().getThread().join();
            }

            // The request thread is told to quit, but it is not joined.
            if (null != mRequestHandler
                    && null != mRequestHandler.getLooper()) {
                if (Build.VERSION.SDK_INT >= 18) {
                    mRequestHandler.getLooper().quitSafely();
                } else {
                    mRequestHandler.getLooper().quit();
                }
            }

            // Only file-backed queues hold an open file that needs closing.
            if (null != mMessageQueue
                    && mMessageQueue instanceof FileObjectQueue) {
                ((FileObjectQueue<byte[]>) mMessageQueue).close();
            }

            if (null != mRequestQueue
                    && mRequestQueue instanceof FileObjectQueue) {
                ((FileObjectQueue<byte[]>) mRequestQueue).close();
            }

        }catch (Exception ex){
            if(mLogger != null) {
                mLogger.e(TAG, "Could not terminate service", ex);
            }
        }
        // Runs whether or not the cleanup above threw.
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            if (null != mContext && null != mLogger) {
                // The payload is an opaque byte array stored as-is; FORCE_FLUSH defaults to false
                // when absent.
                final byte[] message = intent.getByteArrayExtra("PROTOBUF_MESSAGE");
                final boolean forceFlush = intent.getBooleanExtra("FORCE_FLUSH", false);
    
                if (null != message) {
                    // Posting to the storage thread keeps every queue access on that single
                    // thread.
                    getStorageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // New work has arrived, so the pending idle shutdown is cancelled.
                            if (mTermination != null) {
                                getStorageHandler().removeCallbacks(mTermination);
                            }
    
                            // Evicts the oldest entries until there is room. For example, with a
                            // maximum of 100 and 100 entries, one is removed before the add, which
                            // keeps the size at 100. If a removal throws, the queue is replaced by
                            // an empty in-memory one and the loop ends.
                            while (getMessageQueue().size() >= mConfiguration.getMaxQeueSize()) {
                                try {
                                    getMessageQueue().remove();
                                } catch (Throwable ex) {
                                    failOverMessageQueue();
                                    break;
                                }
                                mLogger.d(TAG, "Max queue size exceeded => Removing element from Message Queue");
                            }
    
                            // If the add fails, the service switches to an in-memory queue and
                            // tries once more; a second failure drops the message without logging.
                            try {
                                getMessageQueue().add(message);
                            } catch (Throwable ex) {
                                failOverMessageQueue();
                                try {
                                    getMessageQueue().add(message);
                                } catch (Throwable ex2) {
                                }
                            }
                            mLogger.d(TAG, "Adding element to Message Queue");
    
                            // Because the subscriber observes on this same thread, the flush runs
                            // as a later message, after this runnable has finished.
                            if (forceFlush) {
                              mFlushEventStream.onNext(0L);
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            if (null != mLogger) {
                mLogger.e(TAG, "Could not add message to log queue", ex);
            }
        }

        // The system will not recreate the service after killing it; messages persisted in the
        // file queue are picked up on the next start.
        return START_NOT_STICKY;
    }

    /**
     * Opens the message queue lazily on first use.
     */
    private ObjectQueue<byte[]> getMessageQueue() {
        if (null == mMessageQueue) {
            File file = new File(mContext.getFilesDir(), MESSAGE_FILE_NAME);
            try {
                // Cleanup file
                try {
                    // When the client version differs from the recorded one, the file is deleted
                    // before opening, which discards messages stored under another version. The
                    // version is recorded only if the delete succeeds, so when no file exists the
                    // check repeats on the next open. Any error in this step is ignored.
                    String currentVersion = GrapplerClient.getInstance().getVersion();
                    if (null != currentVersion) {
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences(GRAPPLER_SHARED_PREFERENCES, Context.MODE_PRIVATE);
                        String previousVersion = sharedPreferences.getString(LATEST_VERSION_SEEN, null);
                        if (!currentVersion.equals(previousVersion)) {
                            mLogger.d(TAG, "Deleting file seeing new version");
                            if (file.delete()) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString(LATEST_VERSION_SEEN, currentVersion);
                                editor.apply();
                            }
                        }
                    }
                } catch (Throwable ex) {}
    
                mMessageQueue = new FileObjectQueue<>(file, new ProtobufConverter());
            } catch (IOException e) {
                if (file.delete()) {
                    try {
                        mMessageQueue = new FileObjectQueue<>(file, new ProtobufConverter());
                    } catch (IOException ex) {
                        mLogger.e(TAG, "Could not initiate file cache, creating in memory cache.", e);
                        mMessageQueue = new InMemoryObjectQueue<>();
                    }
                } else {
                    mLogger.e(TAG, "Could not initiate file cache, creating in memory cache.", e);
                    mMessageQueue = new InMemoryObjectQueue<>();
                }
            }
        }
        return mMessageQueue;
    }

    /**
     * Same fallback chain as the message queue, without the version cleanup.
     */
    private ObjectQueue<byte[]> getRequestQueue() {
        if (null == mRequestQueue) {
            File file = new File(mContext.getFilesDir(), REQUEST_FILE_NAME);
            try {
                mRequestQueue = new FileObjectQueue<>(file, new ProtobufConverter());
            } catch (IOException e) {
                if (file.delete()) {
                    try {
                        mRequestQueue = new FileObjectQueue<>(file, new ProtobufConverter());
                    } catch (IOException ex) {
                        mLogger.e(TAG, "Could not initiate file cache, creating in memory cache.", e);
                        mRequestQueue = new InMemoryObjectQueue<>();
                    }
                } else {
                    mLogger.e(TAG, "Could not initiate file cache, creating in memory cache.", e);
                    mRequestQueue = new InMemoryObjectQueue<>();
                }
            }
        }
        return mRequestQueue;
    }

    /**
     * Runs on the storage thread. New messages are batched only when the request queue is empty.
     * Otherwise the pending batches are sent first, and mFlushRequest makes handleRequests flush
     * again afterwards, so the remaining messages are batched then.
     */
    private void flush() {
        if (mFlushing) {
            mLogger.v(TAG, "There is a pending flush operation => new Flush operation is scheduled");
            mFlushRequest = true;
        } else {
            if (getRequestQueue().size() <= 0) {
                mLogger.v(TAG, "Request queue is empty => Batch the messages from the message queue to request queue");
                // Each call removes at least one message, or empties the queue through failover,
                // so this loop always ends.
                while (getMessageQueue().size() > 0) {
                    scheduleNextPost();
                }
            } else {
                mLogger.v(TAG, "Request queue is not empty => Send requests then reschedule flush");
                mFlushRequest = true;
            }
            handleRequests();
        }
    }

    /**
     * Builds one batch from the head of the message queue. Example: with a batch maximum of 10 and
     * a request limit of 1000 bytes, messages of 400, 500 and 300 bytes are handled as follows.
     * 400 is taken, then 500 (900 < 1000). 900 + 300 = 1200 is not below 1000, so the loop stops.
     * The batch is 900 bytes and 300 remains queued.
     */
    private void scheduleNextPost() {
        int size = 0;
        int i = 0;
        int queueSize = getMessageQueue().size();

        // Ensure we have minimum one element to postMessage and not more than max batch size
        if (queueSize >= 1) {
            List<byte[]> messages = new ArrayList<>();
            byte[] messageNextToSend;
            // Bounded by both the batch maximum and the queue size read before the loop.
            while (i < mConfiguration.getMaxBatchSize() && queueSize > i) {
                try {
                    byte[] nextMessage = getMessageQueue().peek();
                    // The first message is always taken, even if it alone exceeds the byte limit;
                    // later ones need the total to stay strictly below it.
                    if (messages.size() <= 0 || ((size + nextMessage.length) < mConfiguration.getMaxRequestSizeInBytes())) {
                        messageNextToSend = nextMessage;
                        size += messageNextToSend.length;
                        messages.add(messageNextToSend);
                        getMessageQueue().remove();
                        mLogger.v(TAG, "Removing element from Message Queue");
                    } else {
                        break;
                    }
                    i++;
                } catch (Throwable ex) {
                    // The queue becomes an empty in-memory one, and the method returns without
                    // adding a batch for the messages already taken.
                    failOverMessageQueue();
                    return;
                }
            }

            try {
                // Build one byte array from list
                mLogger.v(TAG, "Concatenating " + messages.size() + " elements and put to send queue");

                // Messages are laid end to end in queue order, with no separators; size is exactly
                // the sum of their lengths.
                final byte[] messagesArray = new byte[size];
                int pos = 0;
                for (byte[] message : messages) {
                    int messageLen = message.length;
                    System.arraycopy(message, 0, messagesArray, pos, messageLen);
                    pos += messageLen;
                }
                // If the add fails, the service switches to an in-memory request queue and tries
                // once more; a second failure is ignored.
                try {
                    getRequestQueue().add(messagesArray);
                } catch (Throwable e) {
                    failOverRequestQueue();
                    try {
                        getRequestQueue().add(messagesArray);
                    } catch (Throwable ex) {}
                }
            } catch (Exception ex) {
                // The taken messages are appended back to the tail of the message queue, behind
                // any that remain.
                mLogger.e(TAG, "Error while concatenating, requeueing messages", ex);
                for (byte[] message : messages) {
                    try {
                        getMessageQueue().add(message);
                    } catch (Throwable ex2) {
                        failOverMessageQueue();
                        try {
                            getMessageQueue().add(message);
                        } catch (Throwable ex3) {}
                    }
                }
            }

            mLogger.d(TAG, "Adding element to Request Queue");
        } else {
            mLogger.v(TAG, "No new message");
        }
    }

    /**
     * Errors while closing are ignored. The replacement is non-null, so getMessageQueue will not
     * reopen the file for the rest of this service instance.
     */
    private void failOverMessageQueue() {
        if (null != mMessageQueue && mMessageQueue instanceof FileObjectQueue) {
            try {
                ((FileObjectQueue<byte[]>) mMessageQueue).close();
            } catch (Throwable ex2) {}
        }
        mMessageQueue = new InMemoryObjectQueue<>();
    }

    /**
     * Runs on the storage thread. With no batches left, it clears mFlushing and either starts a
     * new flush or schedules shutdown. Otherwise it uploads the head batch and re-enters itself
     * from the result callback.
     */
    private void handleRequests() {
        if (getRequestQueue().size() < 1) {
            mLogger.v(TAG, "Flushing all request is done");
            mFlushing = false;
            if (mFlushRequest) {
                mLogger.v(TAG, "New flush operation was asked for starting new flush");
                mFlushRequest = false;
                // Posted rather than called, so the new flush runs as its own storage-thread
                // message.
                getStorageHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        flush();
                    }
                });
            } else {
                // Sending is finished start countdown to destroy service
                mTermination = new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                };
                getStorageHandler().postDelayed(mTermination, mConfiguration.getTickIntervalInMs());
            }
        } else {
            // Ensure maximum one concurrent request at the same time
            if (mErrorCount >= 3) {
                stopSelf();
                return;
            } else {
                // Stays true across successive batches until the queue is empty or the peek fails.
                mFlushing = true;
            }
            
            final byte[] arrayToSend;
            try {
                // Peeks rather than removes, so a failed upload leaves the batch in place to be
                // retried.
                arrayToSend = getRequestQueue().peek();
            } catch (Throwable ex) {
                // The request queue is now empty; nothing reschedules here, and the next timer
                // tick calls flush again.
                failOverRequestQueue();
                mFlushing = false;
                return;
            }
            
            // The HTTP call runs on the request thread via subscribeOn; its outcome is delivered
            // on the storage thread via observeOn.
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> pSubscriber) {
                    GrapplerUrlConfig grapplerUrlConfig = mConfiguration.getUrl();
                    HttpUrl.Builder url = grapplerUrlConfig.getBaseUrl();
                    String topic = grapplerUrlConfig.getTopic();

                    // Enveloped requests go to base/proto_envelope/topic with a millisecond
                    // timestamp query parameter; plain ones go to base/proto/topic.
                    if (mConfiguration.isEnveloped()) {
                        url.addPathSegment("proto_envelope");
                        url.addPathSegment(topic);
                        url.addQueryParameter("timestamp", Long.toString(Calendar.getInstance().getTimeInMillis()));
                    } else {
                        url.addPathSegment("proto");
                        url.addPathSegment(topic);
                    }

                    Request request = new Request.Builder()
                            .url(url.build())
                            .post(RequestBody.create(MediaType.parse("application/grappler-multipart"), arrayToSend))
                            .build();
                    try {
                        mLogger.v(TAG, "Trying to send message to Grappler service");
                        // A blocking call, bounded by the 30-second timeouts; the body is closed
                        // to free the connection, and a non-2xx status is reported as an error.
                        Response response = getHttpClient().newCall(request).execute();
                        response.body().close();
                        if (!response.isSuccessful()) {
                            pSubscriber.onError(new IllegalStateException("Network error has occurred"));
                        } else {
                            mLogger.d(TAG, "Sending request was successful");
                            pSubscriber.onNext(null);
                            pSubscriber.onCompleted();
                        }
                    } catch (IOException e) {
                        pSubscriber.onError(e);
                    }
                }
            })
                    .subscribeOn(HandlerScheduler.from(getRequestHandler()))
                    .observeOn(HandlerScheduler.from(getStorageHandler()))
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            // Called after onNext has removed the sent batch; it posts the next
                            // handleRequests so the following batch is sent.
                            mErrorCount = 0;
                            mLogger.d(TAG, "Upload task completed => try to send more");

                            getStorageHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    handleRequests();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable pThrowable) {
                            // The same head batch is retried one tick interval later.
                            mErrorCount++;
                            mLogger.e(TAG, "Error while uploading message => wait and try to send again", pThrowable);

                            // Try again to post message
                            getStorageHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleRequests();
                                }
                            }, mConfiguration.getTickIntervalInMs());
                        }

                        @Override
                        public void onNext(Void pVoid) {
                            mLogger.d(TAG, "Upload succeeded => Removing element from Request Queue");
                            // The exact bytes sent are published to the client's debug stream
                            // before they are removed.
                            GrapplerClient.getInstance().getDebugStream().onNext(arrayToSend);
                            try {
                                getRequestQueue().remove();
                            } catch (Throwable ex) {
                                failOverRequestQueue();
                            }
                        }
                    });
        }
    }

    private void failOverRequestQueue() {
        if (null != mRequestQueue && mRequestQueue instanceof FileObjectQueue) {
            try {
                ((FileObjectQueue<byte[]>) mRequestQueue).close();
            } catch (Throwable ex2) {}
        }
        mRequestQueue = new InMemoryObjectQueue<>();
    }

    /**
     * Created once, on first upload, with 30-second connect, read and write timeouts.
     */
    private OkHttpClient getHttpClient() {
        if (null == mHttpClient) {
            mHttpClient = new OkHttpClient();
            mHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
            mHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
            mHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        }

        return mHttpClient;
    }

    /**
     * A separate thread for blocking network calls, so that queue work on the storage thread keeps
     * running during uploads.
     */
    private Handler getRequestHandler() {
        if (null == mRequestHandler) {
            HandlerThread grapplerRequestHandlerThread = new HandlerThread("GrapplerRequestHandlerThread");
            grapplerRequestHandlerThread.start();
            mRequestHandler = new Handler(grapplerRequestHandlerThread.getLooper());
        }
        return mRequestHandler;
    }

    /**
     * Thread on which flushes, queue reads and writes, and flag updates run, so these need no
     * locking.
     */
    private Handler getStorageHandler() {
        if (null == mStorageHandler) {
            HandlerThread grapplerStorageHandlerThread = new HandlerThread("GrapplerStorageHandlerThread");
            grapplerStorageHandlerThread.start();
            mStorageHandler = new Handler(grapplerStorageHandlerThread.getLooper());
        }
        return mStorageHandler;
    }
}
