// Stand-in for the ad SDK's status codes.
package status;

public enum StatusCode {
    SUCCESS, LOADING, NO_FILL, NETWORK_ERROR, INVALID_REQUEST, INTERNAL_ERROR, CANCELLED
}
