/*
 * SupportPresenter drives this view using only the loading, error and success callbacks from
 * MvpView.
 */
package galveza.com.view

interface SupportView : MvpView {
}
