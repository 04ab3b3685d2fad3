// Stand-in for Play services' ObjectWrapper.unwrap: hands on to wrapper.ObjectWrapper.
package host;

import wrapper.ObjectWrapper;

public final class HostUnwrapper {
    public static Object unwrap(CountryPlanHost host) {
        return ObjectWrapper.unwrap(host);
    }
}
