/*
 * Runs one of two jobs picked by the type code. Type 0 scans a view's text and images into a
 * ContentSample and queues it on the fetcher. Any other code passes an AsyncResult's value to the
 * listener held in a ResultListenerEntry. payload and arg are cast according to the type, so
 * callers must pair them with the matching code.
 */
package ads.runtime;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Objects;

import registry.Services;
import tasks.AsyncResult;
import tasks.ResultListener;
import tasks.ResultListenerEntry;

public final class ContentFetchTask implements Runnable {
    public final int type;
    public final Object payload;
    public final Object arg;

    public ContentFetchTask(Object payload, Object arg, int type) {
        this.type = type;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ContentFetcher fetcher = (ContentFetcher) this.payload;
                View view = (View) this.arg;
                Objects.requireNonNull(fetcher);

                try {
                    ContentSample sample = new ContentSample(fetcher.maxWordCount, fetcher.minWordLength, fetcher.maxTextLength, fetcher.maxViewCount, fetcher.maxDepth, fetcher.sampleInterval, fetcher.signatureLength);
                    ForegroundTracker tracker = Services.foregroundTracker();
                    Context context;
                    // With no tracked activity the context stays null and the tag check is
                    // skipped, so the view is still scanned.
                    synchronized (tracker.lock) {
                        ActivityTracker activityTracker = tracker.activityTracker;
                        context = activityTracker != null ? activityTracker.context : null;
                    }
                    // Skip views already tagged with the same content tag
                    if (context != null && !TextUtils.isEmpty(fetcher.contentTag)) {
                        // The tag key is the resource id whose name is a flag value, looked up in
                        // the activity's own package.
                        String tag = (String) view.getTag(context.getResources().getIdentifier(FlagRegistry.getInstance().getValue(AdFlags.contentTagIdName), "id", context.getPackageName()));
                        if (tag != null && tag.equals(fetcher.contentTag)) {
                            return;
                        }
                    }
                    ScanCounts counts = fetcher.scanView(view, sample);
                    sample.finish();
                    // A scan with no text and no image queues nothing. For example, 3 texts, 0
                    // images and score 0 is dropped, while any image queues the sample with no
                    // score or duplicate check.
                    if (counts.textCount != 0 || counts.imageCount != 0) {
                        if (counts.imageCount == 0 && sample.score == 0) {
                            return;
                        }
                        if (counts.imageCount == 0) {
                            // Text-only samples equal to one already queued are dropped.
                            SampleQueue queue = fetcher.sampleQueue;
                            synchronized (queue.lock) {
                                if (queue.samples.contains(sample)) {
                                    return;
                                }
                            }
                        }
                        fetcher.sampleQueue.add(sample);
                    }
                } catch (Exception e) {
                    // Errors are logged and sent to the fetcher's reporter, and nothing is queued.
                    AdLog.logException("Exception in fetchContentOnUIThread", e);
                    fetcher.errorReporter.report(e, "ContentFetchTask.fetchContent");
                }
                return;
            default:
                ResultListenerEntry entry = (ResultListenerEntry) this.payload;
                // Delivery holds the entry's lock and skips a null listener.
                synchronized (entry.lock) {
                    ResultListener listener = entry.listener;
                    if (listener != null) {
                        listener.onResult(((AsyncResult) this.arg).getResult());
                    }
                }
        }
    }
}
