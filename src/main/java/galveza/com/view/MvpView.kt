/*
 * Every view interface here extends this set of loading toggles and text callbacks for errors and
 * success.
 */
package galveza.com.view

interface MvpView{
    fun showLoading()
    fun hideLoading()
    fun onError(value:String)
    fun onSucess(value:String)
}
