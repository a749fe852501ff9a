/*
 * Shows the signed-in user's pending claims in a vertical list. onCreate injects the presenter and
 * SharePref, takes SharedPreferences from the app component, and registers this activity as the
 * presenter's view. Each onResume reads the stored hash, salt and user id and asks the presenter
 * to load claims. The presenter answers through onLoadProcessList, which attaches a new adapter.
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
import galveza.com.adapter.ProcessAdapter
import galveza.com.di.MyApplication
import galveza.com.model.PendingApproval
import galveza.com.presenter.ProcessClaimPresenter
import galveza.com.view.ProcessClaimView

class ProcessClaimActivity : BaseActivity(), ProcessClaimView {


    @Inject
    lateinit var processClaimPresenter: ProcessClaimPresenter

    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var sharePref: SharePref

    var processList:ArrayList<PendingApproval>? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_claim)
        supportActionBar!!.setTitle("Process Claim")

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Injection must come before setView below, because reading the lateinit presenter earlier
        // would throw.
        MyApplication.getAppComponent(this)!!.inject(this)
        // onResume and the adapter read this lateinit field; it is ready because onCreate always
        // runs before onResume.
        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()
        processClaimPresenter.setView(this)

        initViews()

    }

    override fun initViews() {

        // Only the layout and dividers are set here; the adapter is attached when data arrives.
        findViewById<RecyclerView>(R.id.processclaim_recycler_view).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.processclaim_recycler_view).addItemDecoration(SimpleDividerItemDecoration(this))


    }
    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so the list reloads each time.
        var userSecurityHash = sharePref.getUserSecurityHash(sharedPreferences)
        var user_Login_Salt = sharePref.getUser_Login_Salt(sharedPreferences)
        processClaimPresenter.onLoadProcessClaim(userSecurityHash,user_Login_Salt,sharePref.getUserId(sharedPreferences))

    }

    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    override fun onSucess(value: String) {

    }

    override fun onLoadProcessList(arrayList: ArrayList<PendingApproval>) {
        processList = ArrayList()
        // Each load replaces the whole adapter instead of updating the old one.
        var mAdapter = ProcessAdapter(sharePref,sharedPreferences,arrayList)
        findViewById<RecyclerView>(R.id.processclaim_recycler_view).adapter = mAdapter

    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        val id = item!!.itemId

        if (id == android.R.id.home) {
            // The up arrow enabled in onCreate closes this screen.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


}
