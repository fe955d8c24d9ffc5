/*
 * Holds a loaded page and the activity until it runs on the UI thread; run does nothing while
 * categoriesAdapter is null.
 */
package tasks

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.ui.activities.MainPageActivity

/**
 * Run on the UI thread when a page of a category arrives (MainPageStateHandler): appends its items
 * to the category grid after those already there. kind 9 is the category page.
 */
class ContentListLoadedTask(
    private val contentList: ContentList,
    private val activity: MainPageActivity,
    kind: Int,
) : Runnable {
    override fun run() {
        val adapter = activity.categoriesAdapter ?: return
        // For example, with 20 items already present, the new results start at index 20.
        adapter.addAll(adapter.size(), contentList.results)
    }
}
