// Stand-in for the ad SDK's content fetcher: scans a view tree for text and images.
package ads.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ContentFetcher {
    public int maxWordCount = 200;
    public int minWordLength = 3;
    public int maxTextLength = 200;
    public int maxViewCount = 100;
    public int maxDepth = 10;
    public int sampleInterval = 1000;
    public int signatureLength = 64;
    public String contentTag;
    public final SampleQueue sampleQueue = new SampleQueue();
    public CrashReporter errorReporter = new CrashReporter();

    public ScanCounts scanView(View view, ContentSample sample) {
        ScanCounts counts = new ScanCounts();
        scan(view, sample, counts, 0);
        return counts;
    }

    private void scan(View view, ContentSample sample, ScanCounts counts, int depth) {
        if (depth > maxDepth || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                sample.addText(text.length() > maxTextLength ? text.subSequence(0, maxTextLength).toString() : text.toString());
                counts.textCount++;
            }
        } else if (view instanceof ImageView) {
            counts.imageCount++;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scan(group.getChildAt(i), sample, counts, depth + 1);
            }
        }
    }
}
