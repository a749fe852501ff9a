/*
 * Displays the invoice layout in onCreate. initViews registers this activity as the click listener
 * for the six menu views from the activity_home synthetic imports, and onClick receives their
 * taps.
 */
package galveza.com.activity

import android.os.Bundle
import android.view.View

import kotlinx.android.synthetic.main.activity_home.*

import galveza.com.R

class InvoiceActivity : BaseActivity(), View.OnClickListener {
    override fun onError(value: String) {
        TODO("not implemented")
    }

    override fun onSucess(value: String) {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)
    }

    override fun initViews() {
        home_registerguest_tv.setOnClickListener(this)
        home_allowpoints_tv.setOnClickListener(this)
        home_help_tv.setOnClickListener(this)
        home_invoice_tv.setOnClickListener(this)
        home_missingpointsclaim_tv.setOnClickListener(this)
        home_processclaim_tv.setOnClickListener(this)
    }

    /**
     * Every branch has an empty body, so a tap produces no action whichever view it comes from.
     */
    override fun onClick(v: View?) {
        if (v == home_registerguest_tv) {

        } else if (v == home_registerguest_tv) {

        } else if (v == home_registerguest_tv) {

        } else if (v == home_registerguest_tv) {

        } else if (v == home_registerguest_tv) {

        }
    }

}
