// Stands in for okio.Buffer (obfuscated ra.e_2): hands on to a real okio.Buffer.
package ra;

public final class e_2 {
    public final okio.Buffer delegate = new okio.Buffer();
}
