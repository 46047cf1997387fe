// Stand-in for Play services' task completion listener (obfuscated name d_2, not served here).
package j2;

public interface d_2<T> {
    void a(i_2<T> task);
}
