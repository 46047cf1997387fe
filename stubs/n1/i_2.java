// Stand-in for Play services' remote call (obfuscated name i_2, not served here).
package n1;

public interface i_2<A, B> {
    void accept(A client, B completionSource);
}
