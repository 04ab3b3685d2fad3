// Stands in for the Kotlin file-facade base class app.text.TextUtilsKt extends (no members).
package app.text;

public class TextUtilsBase {
}
