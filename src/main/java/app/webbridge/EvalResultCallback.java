/*
 * Result callback for evaluateJavascript that ignores the value the script returns.
 */
package app.webbridge;

import android.webkit.ValueCallback;

public final class EvalResultCallback implements ValueCallback<String> {
    public final void onReceiveValue(String value) {
    }
}
