/*
 * Lists pending approval items in a RecyclerView and lets the user open, accept or decline each
 * one. Each row shows the item's fields; the details link passes the whole item to
 * ProcessClaimDetailsActivity, while accept and decline each call getApproveRejectClaim, with "1"
 * and empty remarks or with "2" and remarks typed into a dialog. Both actions run an AsyncTask: a
 * progress dialog shows on the main thread, the server call runs on a worker thread and stores the
 * raw reply in a field, and onPostExecute parses it as JSON, toasts the server message and removes
 * the row when the code is "1". The adapter must be built with the three-argument constructor,
 * since the no-argument one leaves the list null and the preferences uninitialized.
 */
package galveza.com.adapter

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import java.util.ArrayList

import org.json.JSONObject

import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.activity.ProcessClaimDetailsActivity
import galveza.com.model.PendingApproval
import galveza.com.presenter.REQUEST_FAILED
import galveza.com.server.ServerAgent

class ProcessAdapter() : RecyclerView.Adapter<ProcessAdapter.ViewHolder>() {

    /**
     * Null only after the no-argument constructor; onBindViewHolder and getItemCount dereference
     * it with !!, so using that constructor makes the first layout pass throw.
     */
    var userList: ArrayList<PendingApproval>? = null
    /**
     * Both lateinit fields are set only by the secondary constructor and are read later on a
     * worker thread, when a request builds its credentials.
     */
    lateinit var sharePref: SharePref
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Stores references, not copies, so rows removed after an approval or decline are also gone
     * from the caller's list.
     */
    constructor(sharePref: SharePref, sharedPreferences: SharedPreferences, userList: ArrayList<PendingApproval>) : this() {
        this.userList = userList
        this.sharePref = sharePref
        this.sharedPreferences = sharedPreferences
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent.context
        // goes to the holder so click handlers can show dialogs and start activities.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_process_claim, parent, false)
        return ViewHolder(v, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from the range set by getItemCount, so both must read the same list.
        holder.bindItems(userList!![position])
    }

    override fun getItemCount(): Int {
        return userList!!.size
    }

    /**
     * Declared inner so click handlers can reach userList, the preferences and
     * notifyDataSetChanged of the enclosing adapter.
     */
    inner class ViewHolder(itemView: View, val context: Context) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Runs on every bind, including for recycled holders, so each call replaces the three
         * listeners with ones that capture the current item.
         */
        fun bindItems(user: PendingApproval) {


            itemView.findViewById<TextView>(R.id.list_processclaim_name_tv).text = user.customer_name.toString()

            itemView.findViewById<TextView>(R.id.list_processclaim_checkin_tv).text = user.check_in.toString()

            itemView.findViewById<TextView>(R.id.list_processclaim_checkout_tv).text = user.check_out.toString()

            itemView.findViewById<TextView>(R.id.list_processclaim_amount_tv).text = user.amount.toString()

            itemView.findViewById<TextView>(R.id.list_processclaim_costtohotel_tv).text = user.cost_to_hotel.toString()

            itemView.findViewById<TextView>(R.id.list_processclaim_details_tv)
                .let {
                    it.setOnClickListener {
                        val bundle = Bundle()
                        // putSerializable only accepts a Serializable, so PendingApproval must
                        // stay Serializable for this to compile; the activity reads it back under
                        // "process_val".
                        bundle.putSerializable("process_val",user)
                        val intent  = Intent(context,ProcessClaimDetailsActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }

            itemView.findViewById<TextView>(R.id.list_processclaim_accept_tv)
                .let {
                    it.setOnClickListener {
                        // A new task is built on every tap; pd and response are fields because
                        // onPreExecute, doInBackground and onPostExecute run as separate calls on
                        // different threads and share them.
                        object : AsyncTask<String, String, String>() {

                            internal var pd: ProgressDialog? = null
                            var response = ""

                            override fun onPreExecute() {
                                super.onPreExecute()
                                try {
                                    pd = ProgressDialog(context)
                                    if (pd != null) {
                                        pd?.setMessage("Please wait...")
                                        pd?.show()
                                        // Touching outside only dismisses the dialog; the task
                                        // keeps running and onPostExecute still handles the reply.
                                        pd?.setCanceledOnTouchOutside(true)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                            override fun doInBackground(vararg params: String): String {


                                val serverAgent = ServerAgent()
                                // Credentials come from sharedPreferences at tap time: security
                                // hash, login salt and user id, followed by the action code, the
                                // item's customers_points_id and the remarks, which are empty for
                                // accept.
                                response = serverAgent.getApproveRejectClaim(
                                    sharePref.getUserSecurityHash(
                                        sharedPreferences
                                    ),
                                    sharePref.getUser_Login_Salt(sharedPreferences),
                                    sharePref.getUserId(sharedPreferences),
                                    "1",
                                    user.customers_points_id,
                                    ""
                                )

                                // The return value is unused; the result travels through
                                // response, which onPostExecute reads after this finishes.
                                return ""
                            }

                            override fun onPostExecute(result: String) {
                                super.onPostExecute(result)
                                try {
                                    // pd is set in onPreExecute; if that step threw, pd is null
                                    // here, the !! throws, and the catch shows the failure toast
                                    // in place of the server's and skips the row removal.
                                    pd!!.dismiss()
                                    // response is parsed only here on the main thread. If the
                                    // call left it empty or not JSON, the parse throws, the catch
                                    // prints it and shows the failure toast, and the row stays.
                                    val obj = JSONObject(response)
                                    // getString throws JSONException if either key is missing,
                                    // which falls into the catch below.
                                    val serverCode = obj.getString("code")
                                    val serverMessage = obj.getString("message")
                                    // The server's message is shown for every code, before the
                                    // code is checked.
                                    Toast.makeText(context, serverMessage + "", Toast.LENGTH_SHORT)
                                        .show()
                                    if (serverCode.equals("0", ignoreCase = true)) {

                                    }
                                    // Only a code of "1" changes the list; for example a reply of
                                    // {"code":"1","message":"Done"} toasts "Done" and drops the
                                    // row, while "0" or any other code only shows the toast.
                                    if (serverCode.equals("1", ignoreCase = true)) {
                                        // remove matches by equals and removes the first match;
                                        // notifyDataSetChanged then rebinds every visible row
                                        // rather than animating one removal.
                                        userList!!.remove(user)
                                        notifyDataSetChanged()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Shown for any failure in this block, whether the dialog
                                    // dismissal, the JSON parse or a missing key.
                                    Toast.makeText(context, REQUEST_FAILED, Toast.LENGTH_SHORT).show()
                                }

                            }
                        }.execute()

                    }
                }

            // Decline first asks for remarks in a modal dialog and only sends the request from
            // that dialog's submit button.
            itemView.findViewById<TextView>(R.id.list_processclaim_decline_tv)
                .let {
                    it.setOnClickListener {
                        val dialogBuilder = AlertDialog.Builder(context)
                        val inflater =
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // Not cancelable, so back and outside touches do not close it; only the
                        // submit and cancel buttons do.
                        dialogBuilder.setCancelable(false)
                        // Inflated with a null root because the dialog supplies its own container
                        // via setView.
                        val dialogView = inflater.inflate(R.layout.dialog_add_remarks, null)
                        dialogBuilder.setView(dialogView)
                        val b = dialogBuilder.create()


                        dialogView.findViewById<Button>(R.id.dialog_addremarks_submit_btn)
                            .setOnClickListener {
                                // Read at submit time, so whatever text is in the field, possibly
                                // empty, is what gets sent.
                                var remaks = dialogView.findViewById<EditText>(R.id.dialog_addremarks_remarks_edt)
                                    .text.toString()
                                if (remaks.length == 0){
                                    remaks=""
                                }
                                // The remarks dialog closes before the request starts; the
                                // progress dialog then replaces it.
                                b.cancel()
                                // Same task shape as accept, but it sends action code "2" with the
                                // typed remarks.
                                object : AsyncTask<String, String, String>() {

                                    internal var pd: ProgressDialog? = null
                                    var response = ""

                                    override fun onPreExecute() {
                                        super.onPreExecute()
                                        try {
                                            pd = ProgressDialog(context)
                                            if (pd != null) {
                                                pd?.setMessage("Please wait...")
                                                pd?.show()
                                                pd?.setCanceledOnTouchOutside(true)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }

                                    override fun doInBackground(vararg params: String): String? {

                                        val serverAgent = ServerAgent()
                                        response = serverAgent.getApproveRejectClaim(
                                            sharePref.getUserSecurityHash(
                                                sharedPreferences
                                            ),
                                            sharePref.getUser_Login_Salt(sharedPreferences),
                                            sharePref.getUserId(sharedPreferences),
                                            "2",
                                            user.customers_points_id,
                                            remaks
                                        )

                                        return ""
                                    }

                                    // Handles the reply exactly as accept does: dismiss the
                                    // progress dialog, parse, toast the message, remove the row on
                                    // "1", otherwise show REQUEST_FAILED on any exception.
                                    override fun onPostExecute(result: String) {
                                        super.onPostExecute(result)
                                        try {
                                            pd!!.dismiss()
                                            val obj = JSONObject(response)
                                            val serverCode = obj.getString("code")
                                            val serverMessage = obj.getString("message")
                                            Toast.makeText(
                                                context,
                                                serverMessage + "",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            if (serverCode.equals("0", ignoreCase = true)) {

                                            }
                                            if (serverCode.equals("1", ignoreCase = true)) {
                                                userList!!.remove(user)
                                                notifyDataSetChanged()
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            Toast.makeText(context, REQUEST_FAILED, Toast.LENGTH_SHORT).show()
                                        }

                                    }
                                }.execute()

                            }

                        dialogView.findViewById<Button>(R.id.dialog_addremarks_cancel_btn)
                            .setOnClickListener {
                                // Closes the dialog without sending anything, so the row and list
                                // stay unchanged.
                                b.cancel()
                            }

                        // Shown only after both button listeners are attached, so neither button
                        // can be pressed before it has a handler.
                        b.show()

                    }
                }
        }
    }


}
