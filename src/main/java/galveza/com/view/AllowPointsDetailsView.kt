/*
 * Adds no callbacks beyond the loading, error and success ones from MvpView.
 */
package galveza.com.view

interface AllowPointsDetailsView:MvpView {
}
