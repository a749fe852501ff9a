/*
 * Searches for customers by mobile number or name and shows the results as a list. When the user
 * presses the keyboard's done action, the query goes to AllowPointsPresenter together with the
 * security hash, login salt and user id read through SharePref. The presenter answers through the
 * AllowPointsView callbacks, and onLoadCustomerList puts the returned entries into the recycler
 * view. Injection and presenter wiring in onCreate must finish before the search listener can
 * fire.
 */
package galveza.com.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_allowpoints.*

import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.Utils.SimpleDividerItemDecoration
import galveza.com.Utils.Utils
import galveza.com.adapter.AllowPointsAdapter
import galveza.com.di.MyApplication
import galveza.com.model.AllowPoints
import galveza.com.presenter.AllowPointsPresenter
import galveza.com.view.AllowPointsView

class AllowPointsActivity : BaseActivity(),AllowPointsView {

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var allowPointsPresenter: AllowPointsPresenter

    /**
     * Assigned from the app component in onCreate and read on every search to fetch the stored
     * credentials.
     */
    lateinit var sharedPreferences:SharedPreferences

    @Inject
    lateinit var sharePref: SharePref

    /**
     * Holds the latest result list from the presenter and stays null until the first search
     * returns.
     */
    var customerList: ArrayList<AllowPoints>? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews touches the synthetic view properties.
        setContentView(R.layout.activity_allowpoints)
        supportActionBar!!.title = "Allow Points"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Injection must run before setView and initViews, because both use lateinit fields that
        // throw when read unset. The !! throws if no component is returned.
        MyApplication.getAppComponent(this)!!.inject(this)
        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()
      allowPointsPresenter.setView(this)
        initViews()
    }

    override fun initViews() {
        allowpoints_recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        allowpoints_recycler_view.addItemDecoration(SimpleDividerItemDecoration(this))
        allowpoints_search_edt.setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the done action is handled and consumed. Any other action returns false, so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    if (allowpoints_search_edt.text.length<1){
                        val toast = Toast.makeText(this@AllowPointsActivity, "Please enter mobile no or customer name", Toast.LENGTH_LONG)
                        toast.view.setBackgroundResource(R.drawable.toas_bg)
                        toast.show()

                    } else{

                        // If hiding the keyboard fails, the error is logged and the search request
                        // still goes out.
                        try {
                            utils.hideKeyboard(this@AllowPointsActivity, allowpoints_search_edt)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The credentials are read from preferences on every search, so after
                        // clearAll they are sent as empty strings.
                        allowPointsPresenter.onSearchCustomer(
                                sharePref.getUserSecurityHash(sharedPreferences), sharePref.getUser_Login_Salt(sharedPreferences),
                                sharePref.getUserId(sharedPreferences), allowpoints_search_edt.text.toString()
                        )
                    }
                    return true

                }
                return false
            }

        })
    }

    /**
     * A search that found no one or failed clears the last search's results and shows why.
     */
    override fun onError(value: String) {
        allowpoints_recycler_view.adapter = null
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    override fun onSucess(value: String) {

    }

    override fun onLoadCustomerList(arrayList: ArrayList<AllowPoints>) {
        customerList = arrayList
        // A new adapter is built and attached only when at least one entry came back; an empty
        // answer clears the last search's results.
        if (customerList!!.size>0){
            allowpoints_recycler_view.adapter = AllowPointsAdapter(customerList!!)
        } else {
            allowpoints_recycler_view.adapter = null
        }
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // This id belongs to the up arrow enabled in onCreate, and selecting it closes this
            // screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


}
