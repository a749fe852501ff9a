package galveza.com.presenter

/**
 * Contravariant in T, so a presenter for a view type also accepts subtypes of that view.
 */
interface Presenter<in T> {
    fun setView(view: T)
}
