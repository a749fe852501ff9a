/*
 * Home screen for a signed-in user. onCreate injects the presenter, preference helper and
 * utilities, registers this activity as the presenter's HomeView, and then asks the presenter to
 * load home data using the stored security hash, login salt and user id. The presenter answers
 * through the HomeView callbacks. onSetUserOption shows the menu entries allowed for the user's
 * group, onStartPopup shows a welcome dialog, onForceUpdate blocks the screen with an update
 * prompt, and onError shows a toast. Menu taps are routed by onClick to other activities.
 */
package galveza.com.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_home.*

import org.jetbrains.anko.alert

import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.Utils.Utils
import galveza.com.di.MyApplication
import galveza.com.presenter.HomePresenter
import galveza.com.view.HomeView

class HomeActivity : BaseActivity(), View.OnClickListener, HomeView {
    /**
     * Filled by the inject call in onCreate; touching any injected field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var homePresenter: HomePresenter
    @Inject
    lateinit var sharePref: SharePref
    @Inject
    lateinit var utils: Utils
    /**
     * Taken from the app component and passed to every SharePref getter and to the presenter, so
     * both read the same store.
     */
    lateinit var sharedPreferences: SharedPreferences
    
    override fun onError(value: String) {
        // Uses a long toast with the app's own background drawable applied to the toast view.
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    override fun onSucess(value: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Injection must run before setView and onHomeLoad below, because both use lateinit
        // fields; the !! throws if the app component is null.
        MyApplication.getAppComponent(this)!!
                .inject(this)
        sharedPreferences = MyApplication.getAppComponent(this)?.getSharedPreference()!!
        // Set before onHomeLoad so that callbacks produced by the load reach this activity.
        homePresenter.setView(this)
        supportActionBar!!.setTitle("Home")
        // Runs after setContentView, because the synthetic view references resolve against the
        // inflated layout.
        initViews()
        var userHash = sharePref.getUserSecurityHash(sharedPreferences)
        var saltvalue = sharePref.getUser_Login_Salt(sharedPreferences)
        // The hash, salt and user id come from the same preferences passed alongside them, and the
        // last argument is an empty string; results arrive through the HomeView callbacks.
        homePresenter.onHomeLoad(sharedPreferences, sharePref, userHash, saltvalue, sharePref.getUserId(sharedPreferences), "");
    }
    
    override fun initViews() {


        // All six entries share one listener, and onClick tells them apart by comparing view
        // references.
        home_registerguest_tv.setOnClickListener(this)
        home_allowpoints_tv.setOnClickListener(this)
        home_help_tv.setOnClickListener(this)
        home_invoice_tv.setOnClickListener(this)
        home_missingpointsclaim_tv.setOnClickListener(this)
        home_processclaim_tv.setOnClickListener(this)



    }

    override fun onClick(v: View?) {
        if (v == home_registerguest_tv) {
            var intent = Intent(this, RegisterGuestActivity::class.java)
            startActivity(intent)
        } else if (v == home_allowpoints_tv) {
            var intent = Intent(this, AllowPointsActivity::class.java)
            startActivity(intent)
        } else if (v == home_processclaim_tv) {
            var intent = Intent(this, ProcessClaimActivity::class.java)
            startActivity(intent)
        } else if (v == home_missingpointsclaim_tv) {
            var intent = Intent(this, MissingPendingClaimActivity::class.java)
            startActivity(intent)
        } else if (v == home_invoice_tv) {
            // The invoice entry shows a placeholder alert instead of opening a screen.
            alert(message = "Coming soon", title = "Loyalty Club") {

                positiveButton("OK") { }
            }.show()
        } else if (v == home_help_tv) {
            var intent = Intent(this, SupportActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The dialog is not cancelable, so back or an outside touch cannot close it and only the
     * got-it button does. The image is fetched by utils.downloadImage straight into the dialog's
     * image view.
     */
    override fun onStartPopup(heading: String, description: String,image_url:String) {
        val dialogBuilder = AlertDialog.Builder(this@HomeActivity)
        val inflater = this@HomeActivity.layoutInflater
        dialogBuilder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.dialog_welcome, null)
        dialogBuilder.setView(dialogView)
        // The dialog is created before the button is wired so that the click listener can capture
        // it and call cancel.
        val b = dialogBuilder.create()
        var dialog_start_heading_tv = dialogView.findViewById<TextView>(R.id.dialog_start_heading_tv)
        dialog_start_heading_tv.text = heading
        var dialog_start_desc_tv = dialogView.findViewById<TextView>(R.id.dialog_start_desc_tv)
        dialog_start_desc_tv.text = description
        utils.downloadImage(this,image_url,dialogView.findViewById<ImageView>(R.id.dialog_start_image_iv))
        val dialog_start_gotit_btn = dialogView.findViewById<Button>(R.id.dialog_start_gotit_btn)
        dialog_start_gotit_btn.setOnClickListener {
            b.cancel()
        }
        b.show()
    }

    /**
     * Non-cancelable prompt whose only button dismisses it and opens the store listing for this
     * package name.
     */
    override fun onForceUpdate() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Update App")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setMessage(" You are using an old version of the app. Kindly update to enjoy new features.")
                .setPositiveButton("Update") { dialog, which ->
                    dialog.dismiss()
                    val appPackageName = packageName
                    try {
                        // The market scheme needs a store app; if nothing handles it,
                        // ActivityNotFoundException triggers the https fallback to the web
                        // listing.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: android.content.ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }
                }
        val alert = builder.create()
        alert.show()
        alert.setCancelable(false)
    }

    override fun onSetUserOption(group_id: String) {
        // toInt throws NumberFormatException for non-numeric input. Groups other than 1 to 3 leave
        // visibilities as the layout defines them. For example, group 2 shows everything except
        // the two claim entries.
        when (group_id.toInt()) {
            1 -> {
                home_registerguest_tv.visibility = View.VISIBLE
                home_allowpoints_tv.visibility = View.VISIBLE
                home_help_tv.visibility = View.VISIBLE
                // INVISIBLE, unlike GONE, keeps the entry's space in the layout, so group 1 gets a
                // blank slot where the invoice entry would be.
                home_invoice_tv.visibility = View.INVISIBLE
                home_missingpointsclaim_tv.visibility = View.GONE
                home_processclaim_tv.visibility = View.GONE

            }
            2 -> {
                home_registerguest_tv.visibility = View.VISIBLE
                home_allowpoints_tv.visibility = View.VISIBLE
                home_help_tv.visibility = View.VISIBLE
                home_invoice_tv.visibility = View.VISIBLE
                home_missingpointsclaim_tv.visibility = View.GONE
                home_processclaim_tv.visibility = View.GONE

            }
            3 -> {
                home_registerguest_tv.visibility = View.VISIBLE
                home_allowpoints_tv.visibility = View.VISIBLE
                home_help_tv.visibility = View.VISIBLE
                home_invoice_tv.visibility = View.VISIBLE
                home_missingpointsclaim_tv.visibility = View.VISIBLE
                home_processclaim_tv.visibility = View.VISIBLE

            }
        }
    }

}
