/*
 * Abstract transaction that adds or removes fragments, returning a FragmentTransaction so calls
 * chain, and exposes enter and exit animation ids.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public abstract class FragmentTransaction {
  public abstract FragmentTransaction addFragment(Fragment fragment, String tag);
  public abstract FragmentTransaction removeFragment(Fragment fragment);
  public abstract int getExitAnim();
  public abstract int getEnterAnim();
}
