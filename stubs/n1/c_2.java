// Stand-in for Play services' connection callbacks (obfuscated name c_2, not served here).
package n1;

public interface c_2 {
}
