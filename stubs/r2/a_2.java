// Stand-in for a library type held by app.store.CachedSource (obfuscated name a_2, not served
// here): a type only.
package r2;

public class a_2 {
}
