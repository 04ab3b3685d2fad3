// Stand-in for the ad SDK's content sample: the words of a scanned view; its score is their count.
package ads.runtime;

import java.util.ArrayList;
import java.util.List;

public final class ContentSample {
    public final int maxWordCount;
    public final int minWordLength;
    public final int maxTextLength;
    public final int maxViewCount;
    public final int maxDepth;
    public final int sampleInterval;
    public final int signatureLength;
    public final List<String> words = new ArrayList<>();
    public int score;

    public ContentSample(int maxWordCount, int minWordLength, int maxTextLength, int maxViewCount, int maxDepth, int sampleInterval, int signatureLength) {
        this.maxWordCount = maxWordCount;
        this.minWordLength = minWordLength;
        this.maxTextLength = maxTextLength;
        this.maxViewCount = maxViewCount;
        this.maxDepth = maxDepth;
        this.sampleInterval = sampleInterval;
        this.signatureLength = signatureLength;
    }

    public void addText(String text) {
        for (String word : text.split("\\s+")) {
            if (word.length() >= minWordLength && words.size() < maxWordCount) {
                words.add(word);
            }
        }
    }

    public void finish() {
        score = words.size();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContentSample && ((ContentSample) other).words.equals(words);
    }

    @Override
    public int hashCode() {
        return words.hashCode();
    }
}
