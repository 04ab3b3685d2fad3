// Stands in for the library base class app.generic.Wrapper extends (no members).
package app.generic;

public class AbstractHolder {
}
