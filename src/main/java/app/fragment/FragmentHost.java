package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {
  public abstract View findViewById(int id);
  public abstract boolean hasHostView();

  /**
   * The default delegates to Fragment.instantiate with the class name and args; subclasses may
   * override it.
   */
  public Fragment instantiateFragment(Context context, String fragmentClassName, Bundle args) {
    return Fragment.instantiate(context, fragmentClassName, args);
  }
}
