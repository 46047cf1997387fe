// Stand-in for Play services' client settings (obfuscated name b_2, not served here): empty.
package o1;

public class b_2 {
}
