// Stand-in for Play services' connection failed listener (obfuscated name h_2, not served here).
package n1;

public interface h_2 {
}
