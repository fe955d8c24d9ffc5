package app.network.callbacks

import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment
import kotlin.jvm.internal.Ref

/**
 * Deferred work chosen by [kind]; [first] and [second] hold the objects it works on.
 */
class DeferredAction(
        val first: Any?,
        val second: Any?,
        val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // reload the suggestions for the content id stored in the ref
                val ref = first as Ref.ObjectRef<Int?>
                val fragment = second as VideoDetailsFragment
                val id = ref.element
                // The id stays null until the content details have loaded, so nothing is requested
                // before then.
                if (id != null) {
                    // A fragment that is not added has no resources, so 0 items per row is asked
                    // for.
                    var sizePerRow: Int = if (fragment.isAdded) fragment.resources.getInteger(R.integer.default_items_per_row) else 0
                    fragment.detailsViewModel.getSuggestionData(id, sizePerRow)
                }
            }
        }
    }
}
