// Stand-in for Play In-App Review's ReviewInfo (not served here): a type only.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
