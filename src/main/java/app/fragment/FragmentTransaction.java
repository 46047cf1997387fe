package app.fragment;

public abstract class FragmentTransaction {
  /**
   * Add and remove return a FragmentTransaction, so calls can be chained.
   */
  public abstract FragmentTransaction addFragment(androidx.fragment.app.c_2 fragment, String tag);
  public abstract FragmentTransaction removeFragment(androidx.fragment.app.c_2 fragment);
  public abstract int getExitAnim();
  public abstract int getEnterAnim();
}
