/*
 * Extends MvpView with a callback that receives a list of PendingApproval items.
 */
package galveza.com.view

import galveza.com.model.PendingApproval

interface MissingPendingClaimView : MvpView {
    fun onLoadProcessList(arrayList: ArrayList<PendingApproval>)
}
