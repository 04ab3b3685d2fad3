// Stand-in for the ad SDK's callback that does nothing.
package util;

import ads.runtime.ResultCallback;

public final class NoOpCallback<T> implements ResultCallback<T> {
}
