/*
 * Builds the update-app dialog from the body of a Retrofit response. It hides any button whose
 * label is null, loads the optional image with Glide, and logs a "popup_update_show" event. It
 * then fills the title, the description and a list of changes, and gives each of the three buttons
 * an UpdateAppClickListener with its own index. The view binding lives from onCreateDialog until
 * onDestroyView, and onStart moves focus once the dialog is shown.
 */
package com.galsario.afarinak.tv.ui.popUp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.data.models.PopUpUpdateData
import com.galsario.afarinak.tv.data.models.UpdateAppPopUp
import com.galsario.afarinak.tv.databinding.PopupUpdateAppBinding
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.adapters.UpdateAppAdapter
import com.galsario.afarinak.tv.utils.DialogListener
import listeners.UpdateAppClickListener
import retrofit2.Response

/**
 * `response` is a public var. When it or its body is null, the whole apply block is skipped, so
 * the dialog shows only the inflated layout, with no text and no click listeners.
 */
class PopupUpdateApp(var response: Response<UpdateAppPopUp>?) : DialogListener() {
    private var binding: PopupUpdateAppBinding? = null

    /**
     * The no-argument constructor leaves `response` null, which gives the empty dialog described
     * above.
     */
    constructor() : this(null)

    /**
     * Backing list shared with the adapter. It is cleared and refilled on every onCreateDialog, so
     * a second creation does not duplicate entries.
     */
    private val changes = arrayListOf<String>()
    private var adapter: UpdateAppAdapter? = null


    @SuppressLint("NewApi", "MissingInflatedId", "NotifyDataSetChanged")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        binding = PopupUpdateAppBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding?.root)
        response?.body()?.apply {

            // Only null hides a button. An empty label still shows the button, with blank text.
            if (btnOkText == null)
                binding?.secondButton?.visibility = View.GONE
            else
                binding?.secondButton?.text = btnOkText

            if (btnCancelText == null)
                binding?.firstButton?.visibility = View.GONE
            else
                binding?.firstButton?.text = btnCancelText

            // only the cancel button is shown: focus it and drop its start margin
            if (binding?.secondButton?.visibility == View.GONE) {
                if (binding?.firstButton?.visibility == View.VISIBLE) {
                    binding?.firstButton?.requestFocus()
                    // Focus wiring for the lone cancel button: up stays on it, right goes to
                    // imageButton, and from imageButton down stays put and left comes back.
                    binding?.firstButton?.nextFocusUpId = R.id.first_button
                    binding?.firstButton?.nextFocusRightId = R.id.imageButton
                    binding?.imageButton?.nextFocusDownId = R.id.imageButton
                    binding?.imageButton?.nextFocusLeftId = R.id.first_button
                    // The cast requires the parent layout to give the button MarginLayoutParams.
                    // Zeroing marginStart lets the single button sit flush with the start edge.
                    val firstButtonParams = binding?.firstButton?.layoutParams as ViewGroup.MarginLayoutParams
                    firstButtonParams.marginStart = 0
                    binding?.firstButton?.layoutParams = firstButtonParams
                }
            }


            // The image loads only when the URL is non-null and non-empty. The same drawable
            // serves as placeholder and error image.
            image?.let { image ->
                if (image.isNotEmpty()) {
                    context?.let {
                        binding?.imageView?.let { imageView ->
                            Glide.with(it).load(image)
                                .fitCenter()
                                .placeholder(R.drawable.default_image_item_player_item)
                                .error(R.drawable.default_image_item_player_item)
                                .into(imageView)
                        }
                    }
                }
            }
            // report that the popup was shown
            try {
                // Copies each field of the body into the event payload. Any exception, including
                // the NullPointerException from `!!` when the application reference is gone, is
                // caught and printed, so the dialog is still built.
                val details = PopUpUpdateData()
                details.id = id
                details.title = title
                details.showTitle = showTitle
                details.showDescription = showDescription
                details.appVersion = appVersion
                details.changeList = changeList
                details.image = image
                details.btnOkText = btnOkText
                details.btnOkUrl = btnOkUrl
                details.btnCancelText = btnCancelText
                details.btnCancelUrl = btnCancelUrl
                details.repeatTimes = repeatTimes
                details.utm = utm
                Application.instance.get()!!.send(EventLog("popup_update_show", details))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Title and description follow one rule: null or empty hides the view, and any other
            // text is shown.
            if (showTitle == null) {
                binding?.secondTextView?.visibility = View.GONE
            } else {
                if (!showTitle.isNullOrEmpty())
                    binding?.secondTextView?.text = showTitle
                else binding?.secondTextView?.visibility = View.GONE
            }
            if (showDescription == null)
                binding?.firstTextView?.visibility = View.GONE
            else {
                if (!showDescription.isNullOrEmpty())
                    binding?.firstTextView?.text = showDescription
                else binding?.firstTextView?.visibility = View.GONE
            }

            changes.clear()
            if (changeList != null) {
                // The RecyclerView gets a layout manager and adapter only when the change list has
                // entries. Otherwise it keeps no adapter and shows nothing.
                if (!changeList.isNullOrEmpty()) {
                    changes.addAll(changeList!!)
                    adapter = UpdateAppAdapter(requireContext(), changes)
                    val layoutManager = LinearLayoutManager(context)
                    binding?.recyclerView?.layoutManager = layoutManager
                    binding?.recyclerView?.setHasFixedSize(false)
                    binding?.recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
                    binding?.recyclerView?.adapter = adapter
                    adapter?.notifyDataSetChanged()
                }
            }



            // Indices are 0 for secondButton (OK label), 1 for firstButton (cancel label) and 2
            // for imageButton. Inside apply, `this` is the response body, passed along with the
            // dialog.
            binding?.secondButton?.setOnClickListener(
                UpdateAppClickListener(
                    this, this@PopupUpdateApp, 0
                )
            )
            binding?.firstButton?.setOnClickListener(
                UpdateAppClickListener(
                    this, this@PopupUpdateApp, 1
                )
            )
            binding?.imageButton?.setOnClickListener(
                UpdateAppClickListener(
                    this, this@PopupUpdateApp, 2
                )
            )
        }


        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.alert_dialog_bg)

        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases view references. The safe calls in onStart then do nothing
        // if the binding is gone.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateDialog. When secondButton is visible, this takes focus from the
        // cancel button. When it is GONE it cannot take focus, so the focus set earlier stays.
        binding?.secondButton?.requestFocus()
    }


}
