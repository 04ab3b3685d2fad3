// Stand-in for the ad SDK's record.
package records;

public interface Record {
}
