/*
 * Turns network results for the video details screen into UI changes, and kind chooses which
 * request is served. Kind 0 adds the loaded content's row and writes its id into the shared ref,
 * which the DeferredAction retry later reads. Any other kind builds a suggestion row from the
 * loaded list. Errors go to the view model's onNetworkError with a retry: VideoDetailsAction for
 * details, and DeferredAction (reload suggestions for the ref's id) for suggestions. Loading and
 * UnSuccess states change nothing.
 */
package app.network.callbacks

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.ui.adapters.CardPresenter
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.RemoteConfig
import kotlin.jvm.internal.Ref

/**
 * Kind 0 handles the loaded content details, any other kind the loaded suggestion list.
 */
class NetworkStateHandler(
    private val fragment: VideoDetailsFragment,
    private val ref: Ref.ObjectRef<Int?>,
    private val kind: Int
) : (NetworkState<*>) -> Unit {
    override fun invoke(state: NetworkState<*>) {
        when (kind) {
            0 -> when (state) {
                is NetworkState.Success -> {
                    val content = state.data as Content
                    fragment.addContentRow(content.parts, content.title, content)
                    // The id is stored only after a successful load, so a suggestion retry built
                    // on this ref does nothing until then, because DeferredAction skips a null id.
                    ref.element = content.id
                }
                is NetworkState.Error<*> -> fragment.detailsViewModel.onNetworkError(VideoDetailsAction(fragment, 0))
                is NetworkState.Loading -> Unit
                is NetworkState.UnSuccess -> Unit
            }
            else -> when (state) {
                is NetworkState.Success -> {
                    val contentList = state.data as ContentList?
                    val listRowAdapter = ArrayObjectAdapter(CardPresenter())
                    // A null list makes the !! throw inside the try, which leaves the adapter
                    // empty; the row below is still added, just without cards.
                    try {
                        val listModel = contentList!!.results
                        for (j in listModel.indices) {
                            listRowAdapter.add(listModel[j])
                        }
                    } catch (e: Exception) {
                    }
                    // Rows are added only while the fragment has a context. The header id comes
                    // from the fragment's loadCount.
                    if (fragment.context != null) {
                        val header = HeaderItem(fragment.loadCount.toLong(), RemoteConfig.getRemoteString(R.string.suggestion_header_you_may_also_like))
                        fragment.rowsAdapter?.add(ListRow(header, listRowAdapter))
                        // Maps ListRow to ListRowPresenter in the fragment's presenter selector so
                        // the added row has a presenter.
                        fragment.presenterSelector?.addClassPresenter(ListRow::class.java, ListRowPresenter())
                    }
                }
                is NetworkState.Error<*> -> fragment.detailsViewModel.onNetworkError(DeferredAction(ref, fragment, 0))
                is NetworkState.Loading -> Unit
                is NetworkState.UnSuccess -> Unit
            }
        }
    }
}
