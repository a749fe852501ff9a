/*
 * Shows the signed-in user's pending missing-points claims in a vertical list with dividers,
 * loaded through an injected presenter. On every onResume the security hash, login salt and user
 * id are read from shared preferences and sent to the presenter, so the list reloads each time the
 * screen comes to the front. The presenter answers through onLoadProcessList, which attaches a new
 * adapter. Injection in onCreate must come before setView and onResume, because both use injected
 * fields.
 */
package galveza.com.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.widget.Toast

import java.util.ArrayList

import javax.inject.Inject

import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.Utils.SimpleDividerItemDecoration
import galveza.com.adapter.MissingPendingClaimAdapter
import galveza.com.di.MyApplication
import galveza.com.model.PendingApproval
import galveza.com.presenter.MissingPendingClaimPresenter
import galveza.com.view.MissingPendingClaimView

class MissingPendingClaimActivity : BaseActivity(), MissingPendingClaimView {

    @Inject
    lateinit var missingPendingClaimPresenter:MissingPendingClaimPresenter

    var processList:ArrayList<PendingApproval>? = null
    @Inject
    lateinit var sharePref : SharePref

    lateinit var sharedPreferences: SharedPreferences

    //on create must override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_claim)
        supportActionBar!!.setTitle("Missing Points Claim")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Injection must come before the presenter and sharePref are used below and in onResume.
        MyApplication.getAppComponent(this)!!.inject(this)
        sharedPreferences=MyApplication.getAppComponent(this)!!.getSharedPreference()

        missingPendingClaimPresenter.setView(this)
        initViews()
    }

    override fun initViews() {
        findViewById<RecyclerView>(R.id.processclaim_recycler_view).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // initViews runs only from onCreate, and each call to addItemDecoration adds one more
        // divider decoration.
        findViewById<RecyclerView>(R.id.processclaim_recycler_view).addItemDecoration(SimpleDividerItemDecoration(this))
    }

    override fun onResume() {
        super.onResume()
        // Loading happens in onResume rather than onCreate, so the list refreshes whenever the
        // user comes back to this screen.
        val userSecurityHash=sharePref.getUserSecurityHash(sharedPreferences)
        val userLoginSalt=sharePref.getUser_Login_Salt(sharedPreferences)
        missingPendingClaimPresenter.onLoadProcessClaim(userSecurityHash,userLoginSalt,sharePref.getUserId(sharedPreferences))
    }

    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    override fun onSucess(value: String) {

    }

    override fun onLoadProcessList(arrayList: ArrayList<PendingApproval>) {
        processList = arrayListOf()
        // Each load builds a new adapter that replaces the old one, so the list shows exactly the
        // latest arrayList; the adapter also receives sharePref and sharedPreferences.
        val mAdapter = MissingPendingClaimAdapter(sharePref,sharedPreferences, arrayList)
        findViewById<RecyclerView>(R.id.processclaim_recycler_view).adapter = mAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item!!.itemId) {
            // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns
            // to the previous screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
