// Stand-in for Play services' object wrapper interface under a fourth name.
package wrapper;

import host.CountryPlanHost;

public interface WrappedObject extends CountryPlanHost {
}
