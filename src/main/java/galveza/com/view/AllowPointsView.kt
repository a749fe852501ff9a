/*
 * Extends MvpView with a callback that receives the loaded AllowPoints list.
 */
package galveza.com.view

import galveza.com.model.AllowPoints

interface AllowPointsView : MvpView {
    fun onLoadCustomerList(arrayList: ArrayList<AllowPoints>)
}
