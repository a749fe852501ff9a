package galveza.com.presenter

/**
 * Contravariant in T, so a presenter for a view type also accepts subtypes of that view.
 */
interface Presenter<in T> {
    fun setView(view: T)
}

/**
 * What a screen is told when a request fails or its answer cannot be read.
 */
const val REQUEST_FAILED = "Something went wrong, please try again"
