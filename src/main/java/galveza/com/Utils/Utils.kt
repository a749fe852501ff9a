/*
 * Small view helpers that the screens share: hiding the soft keyboard and loading a picture from
 * a URL into an image view.
 */
package galveza.com.Utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import com.squareup.picasso.Picasso

import javax.inject.Inject

class Utils @Inject constructor() {

    fun hideKeyboard(activity: Activity, view: View) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Loads in the background and sets the picture on the main thread once it has arrived.
     */
    fun downloadImage(context: Context, url: String, imageView: ImageView) {
        Picasso.with(context).load(url).into(imageView)
    }
}
