// Stand-in for an injected provider (obfuscated name b_2, not served here).
package p3;

public interface b_2<T> {
    T get();
}
