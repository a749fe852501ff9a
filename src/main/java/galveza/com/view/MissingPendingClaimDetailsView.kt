/*
 * Adds no callbacks beyond those inherited from MvpView.
 */
package galveza.com.view

interface MissingPendingClaimDetailsView:MvpView {
}
