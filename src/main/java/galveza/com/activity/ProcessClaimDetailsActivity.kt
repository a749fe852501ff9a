/*
 * Shows one pending points claim passed in through the launching Intent and lets the user approve
 * it, accept it with a new amount, or decline it with remarks. onCreate injects dependencies,
 * binds the presenter to this view and then calls initViews, which reads the serialized
 * PendingApproval and fills the text fields. Each button leads to one presenter call,
 * onApproveRejectClaim, which always gets the stored security hash, login salt and user id plus
 * the claim id and an action code: "1" approve, "3" accept with amount, "2" decline. The presenter
 * answers through onError, which only shows a toast, or onSucess, which shows a toast and closes
 * the screen.
 */
package galveza.com.activity

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import galveza.com.R
import galveza.com.Utils.RoundedImageView
import galveza.com.Utils.SharePref
import galveza.com.Utils.Utils
import galveza.com.di.MyApplication
import galveza.com.model.PendingApproval
import galveza.com.presenter.ProcessClaimDetailsPresenter
import galveza.com.view.ProcessClaimDetailsView

class ProcessClaimDetailsActivity : BaseActivity(), ProcessClaimDetailsView, View.OnClickListener {


    /**
     * Claim id sent with every request; it is set from customers_points_id in initViews, so it is
     * null until initViews has run.
     */
    var process_id: String? = null


    /**
     * Passed to every sharePref getter; assigned in onCreate before any button can be clicked.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The claim being processed; initViews must set it before editAccept reads its amount.
     */
    lateinit var pendingObj : PendingApproval
    @Inject
    lateinit var sharePref: SharePref

    @Inject
    lateinit
    var processClaimDetailsPresenter: ProcessClaimDetailsPresenter

    @Inject
    lateinit
    var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_details)
        // Injection has to run before setView and before any use of sharePref, the presenter or
        // utils, because those lateinit fields throw if read while unset.
        MyApplication.getAppComponent(this)!!.inject(this)
        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()
        // Registers this activity as the callback target, so the presenter's onError and onSucess
        // calls reach it.
        processClaimDetailsPresenter.setView(this)
        supportActionBar!!.setTitle("Process Claim Details")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Called last, so the injected fields and the presenter are ready before the buttons are
        // wired.
        initViews()
    }

    override fun initViews() {

        // The launching Intent must carry a PendingApproval under "process_val". With no extras
        // the !! throws, and a value of another type makes the cast throw.
        pendingObj = intent.extras!!.getSerializable("process_val") as PendingApproval
        // Converted to String because the presenter takes the id as text.
        process_id = pendingObj.customers_points_id.toString()
        var processClaimImageIv = findViewById<RoundedImageView>(R.id.processclaim_image_iv)
        var processClaimNameTv = findViewById<TextView>(R.id.processclaim_name_tv)
        processClaimNameTv.setText(pendingObj.customer_name)
        var processClaimEmailTv = findViewById<TextView>(R.id.processclaim_email_tv)
        processClaimEmailTv.setText(pendingObj.customer_email)
        var processClaimMobileTv = findViewById<TextView>(R.id.processclaim_mobile_tv)
        processClaimMobileTv.setText(pendingObj.customer_mobile)
        var processClaimAddressTv = findViewById<TextView>(R.id.processclaim_address_tv)
        processClaimAddressTv.setText(pendingObj.customer_city)
        var processClaimOneTv = findViewById<TextView>(R.id.processclaim_one_tv)
        processClaimOneTv.setText(pendingObj.guest_type)
        var processClaimTwoTv = findViewById<TextView>(R.id.processclaim_two_tv)
        processClaimTwoTv.setText(pendingObj.amount)
        var processClaimThreeTv = findViewById<TextView>(R.id.processclaim_three_tv)
        processClaimThreeTv.setText(pendingObj.process)
        var processClaimFourTv = findViewById<TextView>(R.id.processclaim_four_tv)
        processClaimFourTv.setText(pendingObj.check_in)
        var processClaimFiveTv = findViewById<TextView>(R.id.processclaim_five_tv)
        processClaimFiveTv.setText(pendingObj.customer_point)
        var processClaimSevenTv = findViewById<TextView>(R.id.processclaim_seven_tv)
        processClaimSevenTv.setText(pendingObj.check_out)
        var processClaimEightTv = findViewById<TextView>(R.id.processclaim_eight_tv)
        processClaimEightTv.setText(pendingObj.cost_to_hotel)
        var processclaimRemarksTv = findViewById<TextView>(R.id.processclaim_remarks_tv)
        processclaimRemarksTv.setText(pendingObj.customer_point_remarks)

        // All three buttons share this activity as listener, and onClick tells them apart by view
        // identity.
        var processclaimApproveBtn = findViewById<Button>(R.id.processclaim_approve_btn)
        processclaimApproveBtn.setOnClickListener(this)

        var processclaimAcceptBtn = findViewById<Button>(R.id.processclaim_accept_btn)
        processclaimAcceptBtn.setOnClickListener(this)
        var processclaimDeclineBtn = findViewById<Button>(R.id.processclaim_decline_btn)
        processclaimDeclineBtn.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Each branch compares by reference against a fresh lookup of the same id, which returns
        // the view inflated in onCreate, so exactly one branch matches each button.
        if (v === findViewById<Button>(R.id.processclaim_approve_btn)) {
            var user_Security_Hash = sharePref.getUserSecurityHash(sharedPreferences)
            var user_Login_Salt = sharePref.getUser_Login_Salt(sharedPreferences)
            // Approve sends code "1" and leaves the remarks, new amount and original amount empty.
            processClaimDetailsPresenter.onApproveRejectClaim(
                    user_Security_Hash, user_Login_Salt,
                    sharePref.getUserId(sharedPreferences), process_id.toString(), "1",
                    "", "", "")
        } else if (v === findViewById<Button>(R.id.processclaim_accept_btn)) {
            editAccept()
        } else if (v === findViewById<Button>(R.id.processclaim_decline_btn)) {
            remarks()
        }
    }

    /**
     * On failure the screen stays open, so the user can try again.
     */
    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view!!.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    override fun onSucess(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view!!.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
        // Closing after success returns to the previous screen, and no result is passed back.
        finish()
    }

    /**
     * Adds nothing of its own; the up arrow enabled in onCreate is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens a non-cancelable dialog that shows the claimed revenue and asks for a new amount. Save
     * sends action "3" with the entered amount and the original pendingObj.amount, while Cancel
     * only closes the dialog.
     */
    fun editAccept() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        dialogBuilder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.dialog_accept_reject, null)
        dialogBuilder.setView(dialogView)
        val b = dialogBuilder.create()

        var dialogAcceptrejectcurrentamontTv = dialogView.findViewById<TextView>(R.id.dialog_acceptreject_currentamont_tv)
        dialogAcceptrejectcurrentamontTv.setText("Claimed Revenue - " + pendingObj.amount)

        var dialogAcceptrejectSaveBtn = dialogView.findViewById<Button>(R.id.dialog_acceptreject_save_btn)
        dialogAcceptrejectSaveBtn.setOnClickListener({
            var dialogAcceptrejectAmountEdt = dialogView.findViewById<EditText>(R.id.dialog_acceptreject_amount_edt)
            var amount = dialogAcceptrejectAmountEdt.getText().toString()
            // Only emptiness is checked here, and any non-empty text goes to the presenter
            // unchanged; typing 1500 sends "1500" with the original amount beside it.
            if (amount.length > 0) {
                // The dialog closes once the request is sent, so it is neither sent twice nor left
                // open when the screen finishes.
                processClaimDetailsPresenter.onApproveRejectClaim(
                        sharePref.getUserSecurityHash(sharedPreferences),
                        sharePref.getUser_Login_Salt(sharedPreferences),
                        sharePref.getUserId(sharedPreferences), process_id.toString(), "3",
                        "", amount,pendingObj.amount.toString())
                b.dismiss()
            } else {
                val toast = Toast.makeText(this, "Please enter amount", Toast.LENGTH_LONG)
                toast.view!!.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            }
        })

        var dialogAcceptrejectCancelBtn = dialogView.findViewById<Button>(R.id.dialog_acceptreject_cancel_btn)
        // Cancelling only closes the dialog; no request is sent and the claim is unchanged.
        dialogAcceptrejectCancelBtn.setOnClickListener({ b.cancel() })
        b.show()

    }


    /**
     * Opens a non-cancelable dialog for decline remarks. Submit sends action "2" with the typed
     * text, and Cancel just closes the dialog.
     */
    fun remarks() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        dialogBuilder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.dialog_add_remarks, null)
        dialogBuilder.setView(dialogView)
        val b = dialogBuilder.create()
        var dialogAddremarksSubmitBtn = dialogView.findViewById<Button>(R.id.dialog_addremarks_submit_btn)
        dialogAddremarksSubmitBtn.setOnClickListener({
            var dialogAddremarksRemarksEdt = dialogView.findViewById<EditText>(R.id.dialog_addremarks_remarks_edt)
            var remaks = dialogAddremarksRemarksEdt.getText().toString()
            // Remarks are optional, so an empty field is still submitted as an empty string.
            if (remaks.length == 0) {
                remaks = ""
            }
            // Unlike the accept path, a decline leaves both amount fields empty.
            processClaimDetailsPresenter.onApproveRejectClaim(
                    sharePref.getUserSecurityHash(sharedPreferences),
                    sharePref.getUser_Login_Salt(sharedPreferences),
                    sharePref.getUserId(sharedPreferences), process_id.toString(), "2",
                    remaks, "", "")
            b.dismiss()
        })
        var dialogAddremarksCancelBtn = dialogView.findViewById<Button>(R.id.dialog_addremarks_cancel_btn)
        dialogAddremarksCancelBtn.setOnClickListener({ b.cancel() })
        b.show()
    }
}
