// Stand-in for Firebase Installations' token type (obfuscated name g_2, not served here): a type only.
package com.google.firebase.installations;

public class g_2 {
}
