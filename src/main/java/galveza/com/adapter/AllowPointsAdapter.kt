/*
 * Fills a RecyclerView with AllowPoints records, inflating one list_allow_points row per record
 * and setting its text views from the customer fields. Each row's add-point button opens
 * AllowPointsDetailsActivity, passing the whole record serialized in a Bundle under "process_val".
 */
package galveza.com.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import java.util.ArrayList

import galveza.com.R
import galveza.com.activity.AllowPointsDetailsActivity
import galveza.com.model.AllowPoints

class AllowPointsAdapter : RecyclerView.Adapter<AllowPointsAdapter.ViewHolder>{

    /**
     * Stays null after the no-argument constructor; getItemCount and onBindViewHolder dereference
     * it with !!, so it must be assigned before the RecyclerView asks for items.
     */
    var list :ArrayList<AllowPoints>? =null

    constructor():super()

    constructor(list: ArrayList<AllowPoints>){
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.list_allow_points, parent, false)
        // The parent's context is handed to the holder so a row click can start an activity.
        return ViewHolder(v, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list!!.get(position))
    }

    /**
     * The row count follows the list size directly, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    inner class ViewHolder(itemView: View,val context: Context) : RecyclerView.ViewHolder(itemView) {

        /**
         * The values go through string templates, so a null getter result appears as the text
         * "null".
         */
        fun bindItems(user: AllowPoints) {

            itemView.findViewById<TextView>(R.id.list_allowpoints_name_tv).text = "${user.customer_name}"
            itemView.findViewById<TextView>(R.id.list_allowpoints_email_tv).text = "${user.customer_email}"
            itemView.findViewById<TextView>(R.id.list_allowpoints_mobile_tv).text = "${user.customer_mobile}"
            itemView.findViewById<TextView>(R.id.list_allowpoints_address_tv).text = "${user.customer_city}"

            itemView.findViewById<TextView>(R.id.list_allowpoints_date_tv).text = "${user.customer_created}"

            // A new listener is set on every bind and captures this call's record, so a recycled
            // row always opens the record it currently shows.
            itemView.findViewById<Button>(R.id.list_allowpoints_addpoint_btn).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {

                    val bundle = Bundle()
                    bundle.putSerializable("process_val", user)
                    val intent = Intent(context,
                            AllowPointsDetailsActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)

                }
            })

        }
    }
}
