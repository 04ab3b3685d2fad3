// Stands in for androidx.lifecycle.ViewModel (obfuscated androidx.lifecycle.w_2).
package androidx.lifecycle;

public class w_2 extends ViewModel {
}
