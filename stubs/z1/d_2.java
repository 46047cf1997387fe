// Stand-in for Play services' API feature (obfuscated name d_2, not served here): a = the
// features a telemetry call asks for; the stand-in checks none.
package z1;

public final class d_2 {
    public static final d_2[] a = {new d_2()};

    private d_2() {
    }
}
