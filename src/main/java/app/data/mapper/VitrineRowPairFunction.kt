/*
 * Works as an RxJava mapping step. Each Retrofit response for a row's items becomes a Single. That
 * Single either emits the row content paired with its item list, or fails with an HttpException
 * that carries the whole response.
 */
package app.data.mapper

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/**
 * [Function] that turns a vitrin row's item response into the row paired with its items: the
 * row content is [target]; [kind] is 3.
 */
class VitrineRowPairFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function<Response<ContentList>, Single<Pair<Content, ContentList>>> {
    override fun apply(response: Response<ContentList>): Single<Pair<Content, ContentList>> {
        // A successful response with an empty body still counts as a failure, so the Pair
        // never holds a null body.
        if (response.isSuccessful && response.body() != null) {
            // target is cast on every call, so a target that is not a Content throws
            // ClassCastException out of apply itself rather than inside the Single.
            val content = target as Content
            val body = response.body()
            return Single.just(Pair(content, body!!))
        } else {
            // The error is delivered inside the returned Single rather than thrown here, so it
            // only appears once the Single is subscribed.
            return Single.error(HttpException(response))
        }
    }
}
