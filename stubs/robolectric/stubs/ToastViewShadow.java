/*
 * Stand-in for a part of the host, Android itself: Robolectric's own Toast.makeText gives toasts no
 * view, while Android gives one to the toasts of apps that target SDK 29 or lower, as this app does,
 * and every screen styles that view. This shadow makes the toast as Robolectric does and gives it a
 * TextView with the text. Registered in robolectric.properties, for the tests and the start alike.
 */
package stubs;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ToastViewShadow extends ShadowToast {

  @Implementation
  protected static Toast makeText(Context context, CharSequence text, int duration) {
    Toast toast = ShadowToast.makeText(context, text, duration);
    TextView view = new TextView(context);
    view.setText(text);
    toast.setView(view);
    return toast;
  }
}
