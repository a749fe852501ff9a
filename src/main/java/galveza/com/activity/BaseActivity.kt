/*
 * Gives every screen a shared "Please wait ..." progress dialog for the MvpView loading callbacks
 * and requires subclasses to supply initViews. The dialog is created in onCreate, so showLoading
 * or hideLoading called before that would hit a null dialog.
 */
package galveza.com.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import galveza.com.view.MvpView

abstract class BaseActivity : AppCompatActivity(), MvpView {
    var progressDialog: Dialog? = null

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        this.progressDialog = ProgressDialog(this)
        (this.progressDialog as ProgressDialog).setMessage("Please wait ...")
    }

    override fun showLoading() {
        this.progressDialog!!.setCanceledOnTouchOutside(false)
        if (!isFinishing) {
            this.progressDialog!!.show()
        }
    }

    override fun hideLoading() {
        this.progressDialog!!.cancel()
    }

    abstract fun initViews()
}
