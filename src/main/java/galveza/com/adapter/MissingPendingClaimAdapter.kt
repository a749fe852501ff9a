/*
 * Shows a list of pending claims in a RecyclerView, one row per PendingApproval, and lets the user
 * open a claim's detail screen, accept it or decline it. The adapter holds the list and the
 * preference helpers given to its three-argument constructor, and each ViewHolder reads them when
 * a button sends a request. Each request runs in an AsyncTask. onPreExecute shows a progress
 * dialog on the UI thread, doInBackground reads the user's hash, salt and id from preferences and
 * calls ServerAgent, and onPostExecute parses the JSON reply, shows its message and drops the row
 * when the code is "1". Declining first collects remarks in a dialog, then runs the same sequence.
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
import org.json.JSONObject
import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.activity.MissingPendingClaimDetailsActivity
import galveza.com.model.PendingApproval
import galveza.com.presenter.REQUEST_FAILED
import galveza.com.server.ServerAgent

class MissingPendingClaimAdapter: RecyclerView.Adapter<MissingPendingClaimAdapter.ViewHolder> {
    /**
     * Only the three-argument constructor sets the list and the preferences. A list must be in
     * place before RecyclerView calls getItemCount, which dereferences userList with !!.
     */
    constructor()
    /**
     * The constructor stores the caller's list reference rather than a copy, so rows removed after
     * an accept or decline also disappear from the caller's list object.
     */
    var userList: ArrayList<PendingApproval>? = null
    var sharePref: SharePref? = null
    /**
     * Read only inside the background step of each request, when the user's hash, salt and id are
     * fetched.
     */
    lateinit var sharedPreferences: SharedPreferences

    constructor( sharePref: SharePref, sharedPreferences: SharedPreferences, userList: ArrayList<PendingApproval>): this() {
        this.userList = userList
        this.sharePref = sharePref
        this.sharedPreferences = sharedPreferences
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent's context
     * goes to the holder so its listeners can start activities and build dialogs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_process_claim, parent, false)
        return ViewHolder(v, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes straight into userList, so the list must not change without a
        // matching notify call.
        holder.bindItems(userList!!.get(position))
    }

    override fun getItemCount(): Int {
        return userList!!.size
    }

    /**
     * Declared inner so its listeners can reach the adapter's userList, sharePref,
     * sharedPreferences and notifyDataSetChanged.
     */
    inner class ViewHolder(itemView: View,  val context: Context) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every bind replaces the three click listeners. A recycled row therefore acts on the item
         * bound to it most recently, captured here as user.
         */
        fun bindItems(user: PendingApproval) {

            itemView.findViewById<TextView>(R.id.list_processclaim_name_tv).text = user.customer_name.toString()
            itemView.findViewById<TextView>(R.id.list_processclaim_checkin_tv).text = user.check_in.toString()
            itemView.findViewById<TextView>(R.id.list_processclaim_checkout_tv).text = user.check_out.toString()
            itemView.findViewById<TextView>(R.id.list_processclaim_amount_tv).text = user.amount.toString()
            itemView.findViewById<TextView>(R.id.list_processclaim_costtohotel_tv).text = user.cost_to_hotel.toString()

            // The whole PendingApproval travels to the detail screen as a Serializable extra under
            // the key "process_val".
            itemView.findViewById<TextView>(R.id.list_processclaim_details_tv).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    val bundle = Bundle()
                    bundle.putSerializable("process_val", user)
                    val intent = Intent(context, MissingPendingClaimDetailsActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            })


            itemView.findViewById<TextView>(R.id.list_processclaim_accept_tv).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // Each tap creates a new task with its own pd and response, so two quick taps
                    // send two separate requests.
                    object : AsyncTask<String, String, String>() {
                        internal var pd: ProgressDialog? = null
                        var response = ""

                        override fun onPreExecute() {
                            super.onPreExecute()
                            try {
                                pd = ProgressDialog(context)
                                if (pd != null) {
                                    pd!!.setMessage("Please wait...")
                                    pd!!.show()
                                    // Touching outside the dialog closes only the dialog. The task
                                    // keeps running, and onPostExecute still applies the reply.
                                    pd!!.setCanceledOnTouchOutside(true)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun doInBackground(vararg params: String): String {

                            val serverAgent = ServerAgent()
                            // The hash, salt and user id are read on the background thread, just
                            // before the request is made.
                            val userSecurityHash = sharePref!!.getUserSecurityHash(sharedPreferences)
                            val userLoginSalt = sharePref!!.getUser_Login_Salt(sharedPreferences)

                            // action "1" accepts the claim
                            response = serverAgent.getApproveRejectClaim(userSecurityHash, userLoginSalt,
                                    sharePref!!.getUserId(sharedPreferences), "1", user.customers_points_id, "")

                            // The return value is unused; the answer travels through response
                            // to onPostExecute.
                            return ""
                        }

                        override fun onPostExecute(result: String) {
                            super.onPostExecute(result)
                            try {
                                // If creating the dialog failed in onPreExecute, pd is null, and
                                // this line throws into the catch below, so the failure toast
                                // appears and the row stays.
                                pd!!.dismiss()
                                // For example, the reply {"code":"1","message":"Approved"} shows
                                // "Approved" and then removes the row. The same message with code
                                // "0" only shows the toast.
                                val jo = JSONObject(response)
                                val code = jo.getString("code")
                                val message = jo.getString("message")
                                // The server message is shown before the code is checked, so the
                                // user sees it whatever the outcome.
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
                                if (code.equals("0", ignoreCase = true)) {

                                }
                                // Only code "1" removes the row; any other code leaves the claim
                                // in the list and shows the server message alone. A response that
                                // is not JSON, or lacks "code" or "message", falls into the catch,
                                // so the failure toast appears and the row stays.
                                if (code.equals("1", ignoreCase = true)) {
                                    // success
                                    userList!!.remove(user)
                                    // remove(user) drops the first element equal to user.
                                    // notifyDataSetChanged then rebinds every visible row, so
                                    // positions after the removed one shift up by one.
                                    notifyDataSetChanged()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The failure toast uses the shared REQUEST_FAILED text instead of
                                // the server message, since none could be read.
                                Toast.makeText(context, REQUEST_FAILED, Toast.LENGTH_SHORT).show()
                            }

                        }
                    }.execute()
                }
            })



            itemView.findViewById<TextView>(R.id.list_processclaim_decline_tv).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {

                    // Declining opens a remarks dialog. setCancelable(false) blocks the back key
                    // and outside touches, so only the submit or cancel button closes it.
                    val dialogBuilder = AlertDialog.Builder(context)
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    dialogBuilder.setCancelable(false)
                    // The inflate has a null root because the dialog supplies the parent once
                    // setView attaches the layout.
                    val dialogView = inflater.inflate(R.layout.dialog_add_remarks, null)
                    dialogBuilder.setView(dialogView)
                    val b = dialogBuilder.create()

                    dialogView.findViewById<Button>(R.id.dialog_addremarks_submit_btn).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {

                            // Empty remarks are allowed, and the request still goes out with an
                            // empty remarks value.
                            var remaks = dialogView.findViewById<EditText>(R.id.dialog_addremarks_remarks_edt).text.toString()
                            if(remaks.length == 0){
                                remaks = ""
                            }
                            // The remarks dialog closes before the request starts, so only the
                            // progress dialog is on screen while it runs.
                            b.cancel()

                            // This task has the same shape as the accept task, but it captures the
                            // remarks typed above and sends a different action.
                            object : AsyncTask<String, String, String>() {
                                internal var pd: ProgressDialog? = null
                                var response = ""

                                override fun onPreExecute() {
                                    super.onPreExecute()
                                    try {
                                        pd = ProgressDialog(context)
                                        if (pd != null) {
                                            pd!!.setMessage("Please wait...")
                                            pd!!.show()
                                            pd!!.setCanceledOnTouchOutside(true)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }

                                override fun doInBackground(vararg params: String): String? {

                                    val serverAgent = ServerAgent()
                                    // The credentials are read fresh for each request, so a change
                                    // in preferences since the row was bound still takes effect.
                                    val userSecurityHash = sharePref!!.getUserSecurityHash(sharedPreferences)
                                    val userLoginSalt = sharePref!!.getUser_Login_Salt(sharedPreferences)

                                    // action "2" declines the claim with the entered remarks
                                    response = serverAgent.getApproveRejectClaim(userSecurityHash, userLoginSalt,
                                            sharePref!!.getUserId(sharedPreferences), "2", user.customers_points_id, remaks)

                                    return ""
                                }

                                override fun onPostExecute(result: String) {
                                    super.onPostExecute(result)
                                    try {
                                        // As with accept, a failure to dismiss or parse shows the
                                        // failure toast and the row stays in the list.
                                        pd!!.dismiss()
                                        val jo = JSONObject(response)
                                        val code = jo.getString("code")
                                        val message = jo.getString("message")
                                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
                                        if (code.equals("0", ignoreCase = true)) {

                                        }
                                        if (code.equals("1", ignoreCase = true)) {
                                            // success
                                            userList!!.remove(user)
                                            // After a successful decline the row leaves the list
                                            // exactly as after an accept.
                                            notifyDataSetChanged()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Toast.makeText(context, REQUEST_FAILED, Toast.LENGTH_SHORT).show()
                                    }

                                }
                            }.execute()



                        }
                    })


                    // Cancel closes the dialog without sending a request, and the row stays
                    // unchanged.
                    dialogView.findViewById<Button>(R.id.dialog_addremarks_cancel_btn).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            b.cancel()
                        }
                    })
                    // The dialog is shown only after both buttons have their listeners, so neither
                    // button can be tapped before it works.
                    b.show()



                }
            })


        }
    }





}
