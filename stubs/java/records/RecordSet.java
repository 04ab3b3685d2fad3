// Stand-in for the ad SDK's record set.
package records;

public interface RecordSet {
}
