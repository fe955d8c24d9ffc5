/*
 * Gathers many unrelated interface implementations in one class, where the kind field picks the
 * branch in the few methods that vary. loadFinalizerClass tries to load a Finalizer class, with
 * finalizerBaseUrl supplying the class path root for kind 0. The media methods feed a ByteBuffer
 * or a file descriptor to an extractor or metadata retriever. The view helpers reach hidden View
 * members through reflection or the e1_2 and f1_2 calls, caching lookups and availability flags in
 * companion fields shared by every instance; each lookup runs at most once, and after a
 * NoSuchMethodError a flag stays false.
 */
package app.view.compat

import android.graphics.Matrix
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.core.flagging.AconfigPackageCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.FocusStrategy
import androidx.fragment.app.FragmentActivity
import androidx.transition.e1_2
import androidx.transition.f1_2
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.manager.d_2
import com.google.common.base.FinalizableReferenceQueue
import container.CapacityContainer
import container.Container
import container.ContainerFactory
import decoder.ByteBufferMediaSource
import decoder.MediaSourceInitializer
import io.reactivex.rxjava3.functions.Predicate
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URL
import java.net.URLClassLoader
import java.nio.ByteBuffer
import java.util.Collections
import java.util.logging.Level
import okio.Path
import okio.internal.ResourceFileSystem

/** [kind] selects which behaviour the shared interface methods use. */
class ViewUtilsApi19(@JvmField val kind: Int) : FinalizerClassProvider, ContainerFactory,
    FocusStrategy.CollectionAdapter<SparseArrayCompat<AccessibilityNodeInfoCompat>, AccessibilityNodeInfoCompat>,
    d_2, RequestManagerTreeNode, AconfigPackageCompat, MediaSourceInitializer, Predicate<Any> {

    /**
     * Kind 0 loads the class from a fresh loader over the class path root; every other kind asks
     * the system class loader. Both paths return null instead of throwing, so callers must handle
     * a missing class.
     */
    override fun loadFinalizerClass(): Class<*>? {
        return when (kind) {
            0 -> try {
                val url = finalizerBaseUrl()
                // A class loader without parent, so the Finalizer does not keep this loader alive
                URLClassLoader(arrayOf(url), null).loadClass("com.google.common.base.internal.Finalizer")
            } catch (e: Exception) {
                // Covers failures from finalizerBaseUrl as well as from loading; the null return
                // lets the caller fall back to its own loader.
                FinalizableReferenceQueue.d.log(
                    Level.WARNING,
                    "Could not load Finalizer in its own class loader. Loading Finalizer in the current class loader instead. As a result, you will not be able to garbage collect this class loader. To support reclaiming this class loader, either resolve the underlying issue, or move Guava to your system class path.",
                    e
                )
                null
            }
            else -> {
                val systemClassLoader = try {
                    // A null system loader ends the method early with null, just like a
                    // SecurityException.
                    ClassLoader.getSystemClassLoader() ?: return null
                } catch (e: SecurityException) {
                    FinalizableReferenceQueue.d.info("Not allowed to access system class loader.")
                    return null
                }
                try {
                    systemClassLoader.loadClass("com.google.common.base.internal.Finalizer")
                } catch (e: ClassNotFoundException) {
                    null
                }
            }
        }
    }

    /**
     * Does nothing for any activity.
     */
    override fun b(activity: FragmentActivity) {}

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        when (kind) {
            // Kind 12 expects a ByteBuffer wrapped as a media data source; every other kind
            // expects a ParcelFileDescriptor, and a source of the wrong type throws
            // ClassCastException.
            12 -> {
                val buffer = source as ByteBuffer
                extractor.setDataSource(ByteBufferMediaSource(buffer))
            }
            else -> extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun call(): Container {
        // Creates a fresh container of capacity 16 on every call; no instance is shared.
        return CapacityContainer(16)
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        when (kind) {
            // Same source rule as initializeExtractor: kind 12 reads a ByteBuffer, other kinds a
            // ParcelFileDescriptor.
            12 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(ByteBufferMediaSource(buffer))
            }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun get(
        collection: SparseArrayCompat<AccessibilityNodeInfoCompat>,
        index: Int
    ): AccessibilityNodeInfoCompat {
        // valueAt takes a position in the sparse array, from 0 to size() - 1, not a key.
        return collection.valueAt(index)
    }

    override fun getBooleanFlagValue(flagName: String, defaultValue: Boolean): Boolean {
        // Ignores the flag name and always answers with the caller's default.
        return defaultValue
    }

    override fun getDescendants(): Set<RequestManager> {
        // Reports no child request managers.
        return Collections.emptySet()
    }

    /**
     * Looks up View.setFrame(int, int, int, int) once; sSetFrameChecked is set even when the
     * lookup fails, so a missing method is never searched for again and setLeftTopRightBottom then
     * does nothing.
     */
    private fun fetchSetLeftTopRightBottom() {
        if (!sSetFrameChecked) {
            try {
                sSetFrameMethod =
                    View::class.java.getDeclaredMethod(
                        "setFrame",
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE
                    )
                sSetFrameMethod?.setAccessible(true)
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsApi19", "Failed to retrieve setFrame method", e)
            }

            sSetFrameChecked = true
        }
    }

    fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        this.fetchSetLeftTopRightBottom()
        // Without the method nothing happens; an access error is swallowed, while an exception
        // thrown inside setFrame is rethrown wrapped in RuntimeException with its cause.
        sSetFrameMethod?.let {
            try {
                it.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
                // Do nothing
            } catch (e: InvocationTargetException) {
                throw RuntimeException(
                    e.cause
                )
            }
        }
    }

    fun getTransitionAlpha(view: View): Float {
        // After the first NoSuchMethodError the shared flag stays false, so both this getter and
        // setTransitionAlpha use plain alpha from then on.
        if (sTransitionAlphaAvailable) {
            try {
                return e1_2.a(view)
            } catch (e: NoSuchMethodError) {
                sTransitionAlphaAvailable = false
            }
        }
        return view.getAlpha()
    }

    fun setTransitionAlpha(view: View, alpha: Float) {
        if (sTransitionAlphaAvailable) {
            try {
                e1_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                sTransitionAlphaAvailable = false
            }
        }
        // The fallback writes the ordinary alpha, so the view still changes opacity.
        view.setAlpha(alpha)
    }

    private fun fetchViewFlagsField() {
        if (!sViewFlagsFetched) {
            try {
                //Cache the VIEW_FLAGS field
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField?.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }

            // Marked fetched even on failure, so setVisibilityFlag then does nothing without
            // retrying the lookup.
            sViewFlagsFetched = true
        }
    }

    fun setVisibilityFlag(view: View, visibility: Int) {
        this.fetchViewFlagsField()
        sViewFlagsField?.let {
            try {
                val fields = it.getInt(view)
                // -0xd clears bits 0x4 and 0x8, the View visibility bits, then ORs in the new
                // value; for example flags 0x1C with visibility 0x4 become 0x10 or 0x4, which is
                // 0x14.
                it.setInt(view, fields and -0xd or visibility)
            } catch (e1: IllegalAccessException) {
                // Ignore
            }
        }
    }

    fun setAnimationMatrix(view: View, matrix: Matrix) {
        // Unlike the alpha setters, the three matrix setters have no fallback: once the call is
        // unavailable they leave the view unchanged.
        if (sAnimationMatrixAvailable) {
            try {
                f1_2.a(view, matrix)
                return
            } catch (e: NoSuchMethodError) {
                sAnimationMatrixAvailable = false
            }
        }
    }

    fun setTransformMatrix(view: View, matrix: Matrix) {
        if (sTransformMatrixAvailable) {
            try {
                f1_2.c(view, matrix)
                return
            } catch (e: NoSuchMethodError) {
                sTransformMatrixAvailable = false
            }
        }
    }

    fun setInverseMatrix(view: View, matrix: Matrix) {
        if (sInverseMatrixAvailable) {
            try {
                f1_2.b(view, matrix)
                return
            } catch (e: NoSuchMethodError) {
                sInverseMatrixAvailable = false
            }
        }
    }

    override fun size(collection: SparseArrayCompat<AccessibilityNodeInfoCompat>): Int {
        // Number of entries, the upper bound for the index passed to get.
        return collection.size()
    }

    override fun test(t: Any): Boolean {
        // Accepts every value, so this predicate filters nothing out.
        return true
    }

    /**
     * These flags are static, so one failed lookup or missing call disables the feature for every
     * instance regardless of kind.
     */
    companion object {
        @JvmField
        var sViewFlagsFetched = false
        @JvmField
        var sViewFlagsField: Field? = null

        @JvmField
        var sSetFrameChecked = false
        @JvmField
        var sSetFrameMethod: Method? = null
        @JvmField
        var sTransitionAlphaAvailable = true
        @JvmField
        var sAnimationMatrixAvailable = true
        @JvmField
        var sTransformMatrixAvailable = true
        @JvmField
        var sInverseMatrixAvailable = true

        /** True for every resource path that is not a compiled class file. */
        @JvmStatic
        fun isNonClassFile(path: Path): Boolean {
            // The check ignores case, so a name ending in ".CLASS" also counts as a class file.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        /** The class path root that holds the Finalizer class. */
        @JvmStatic
        fun finalizerBaseUrl(): URL {
            // Turns the class name into its resource path: dots become slashes and ".class" is
            // appended.
            val finalizerPath = "com.google.common.base.internal.Finalizer".replace('.', '/') + ".class"
            val finalizerUrl = ViewUtilsApi19::class.java.classLoader.getResource(finalizerPath)
                ?: throw FileNotFoundException(finalizerPath)
            val urlString = finalizerUrl.toString()
            // The URL must end with that resource path, otherwise no root can be cut off and
            // IOException is thrown.
            if (!urlString.endsWith(finalizerPath)) {
                throw IOException("Unsupported path style: $urlString")
            }
            // Drops the resource path from the end, leaving the root up to and including its last
            // slash, which is then resolved against the class URL.
            val basePath = urlString.substring(0, urlString.length - finalizerPath.length)
            return URL(finalizerUrl, basePath)
        }

        /** Re-roots this path relative to [base], using forward slashes. */
        @JvmStatic
        fun Path.removeBase(base: Path): Path {
            val prefix = base.toString()
            // The prefix is removed only when the path text starts with it, otherwise the full
            // text is kept; backslashes become forward slashes and the result is appended under
            // ResourceFileSystem.g.
            return ResourceFileSystem.g / toString().removePrefix(prefix).replace('\\', '/')
        }
    }
}
