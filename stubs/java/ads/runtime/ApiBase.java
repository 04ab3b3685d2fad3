// Stand-in for the ad SDK's API-level base class.
package ads.runtime;

public class ApiBase {
}
