/*
 * Extends MvpView with callbacks for a start popup, forced update and group options.
 */
package galveza.com.view

interface HomeView: MvpView{
    fun onStartPopup(heading: String, description:String, image_url:String)
    fun onForceUpdate()
    fun onSetUserOption(group_id:String)
}
