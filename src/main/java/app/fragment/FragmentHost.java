package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class FragmentHost {
  public abstract View findViewById(int id);
  public abstract boolean hasHostView();

  /**
   * The default delegates to c_2.H with the class name and args; subclasses may override it.
   */
  public androidx.fragment.app.c_2 instantiateFragment(Context context, String fragmentClassName, Bundle args) {
    return androidx.fragment.app.c_2.H(context, fragmentClassName, args);
  }
}
