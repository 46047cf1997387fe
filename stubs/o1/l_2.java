// Stand-in for Play services' telemetry options (obfuscated name l_2, not served here): empty.
package o1;

public class l_2 {
    public l_2() {
    }
}
