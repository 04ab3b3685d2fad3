// Stands in for com.google.firebase.platforminfo.UserAgentPublisher (obfuscated x6.h_2): a() = getUserAgent().
package x6;

public interface h_2 {
    String a();
}
