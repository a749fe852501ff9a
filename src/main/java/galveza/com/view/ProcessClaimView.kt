/*
 * Has the same list callback as MissingPendingClaimView, over PendingApproval items.
 */
package galveza.com.view

import galveza.com.model.PendingApproval

interface ProcessClaimView : MvpView {
    fun onLoadProcessList(arrayList: ArrayList<PendingApproval>)
}
