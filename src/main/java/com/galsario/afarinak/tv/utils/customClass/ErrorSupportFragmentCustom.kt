/*
 * A Leanback branded error screen that shows a Lottie animation in place of an image, with an
 * optional action button and background. Setters store values in fields; the button and background
 * setters also push them to the views when these already exist. onCreateView applies the stored
 * values once the views are created, so those setters work before or after creation. The drawable
 * only acts as a flag for whether the animation is visible, read in onCreateView and setAnimation.
 */
package com.galsario.afarinak.tv.utils.customClass

import android.annotation.SuppressLint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.leanback.app.BrandedSupportFragment
import com.airbnb.lottie.LottieAnimationView
import com.galsario.afarinak.tv.R

open class ErrorSupportFragmentCustom : BrandedSupportFragment() {


    private var animationView: LottieAnimationView? = null
    private var actionButton: Button? = null
    private var buttonText: String? = null
    private var buttonClickListener: View.OnClickListener? = null
    private var message: CharSequence? = null
    private var drawable: Drawable? = null
    /**
     * This is the embedded holder inside the inflated layout, not the parent passed to
     * onCreateView. It stays null until onCreateView runs, which the update methods test for.
     */
    private var container: ViewGroup? = null
    private var backgroundDrawable: Drawable? = null
    /**
     * Defaults to true, so the translucent default color is used until a drawable or
     * setDefaultBackground changes it.
     */
    private var backgroundTranslucent = true

    /**
     * Sets the button text to be used in the error fragment.
     *
     * @param buttonText The text of the button.
     */
    fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
        updateButton()
    }

    fun getButtonText(): String? {
        return buttonText
    }

    /**
     * Sets the click listener of the button in the error fragment.
     *
     * @param clickListener The click listener for the button.
     */
    fun setButtonClickListener(clickListener: View.OnClickListener?) {
        buttonClickListener = clickListener
        updateButton()
    }

    fun getButtonClickListener(): View.OnClickListener? {
        return buttonClickListener
    }

    /**
     * Sets the background drawable for the error fragment.
     *
     * @param drawable The drawable to be used as the background.
     */
    fun setBackgroundDrawable(drawable: Drawable?) {
        // Translucency is taken from the drawable's opacity only when it is non-null; null keeps
        // the previous flag. For example, an opaque drawable sets the flag to false, so a later
        // setBackgroundDrawable(null) falls back to the opaque default color.
        backgroundDrawable = drawable
        if (backgroundDrawable != null) {
            val opacity = drawable!!.opacity
            backgroundTranslucent =
                opacity == PixelFormat.TRANSPARENT || opacity == PixelFormat.TRANSLUCENT
        }
        updateBackground()
    }

    fun getBackgroundDrawable(): Drawable? {
        return backgroundDrawable
    }

    fun isBackgroundTranslucent(): Boolean {
        return backgroundTranslucent
    }

    /**
     * Only stores the value; the animation's visibility is refreshed in onCreateView or
     * setAnimation.
     */
    fun setMDrawable(m: Drawable?) {
        drawable = m
    }

    fun getMDrawable(): Drawable? {
        return drawable
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun getMessage(): CharSequence? {
        return message
    }

    /**
     * Updates the background of the error fragment.
     */
    private fun updateBackground() {
        // Does nothing before the views exist; onCreateView calls it again once they do.
        if (container != null) {
            if (backgroundDrawable != null) {
                container!!.background = backgroundDrawable
            } else {
                container!!.setBackgroundColor(
                    container!!.resources.getColor(
                        if (backgroundTranslucent) R.color.lb_error_background_color_translucent else R.color.lb_error_background_color_opaque
                    )
                )
            }
        }
    }

    /**
     * Updates the button text and click listener.
     */
    private fun updateButton() {
        if (actionButton != null) {
            actionButton!!.text = buttonText
            actionButton!!.setOnClickListener(buttonClickListener)
            // Null or empty text hides the button even if a listener is set.
            actionButton!!.visibility = if (TextUtils.isEmpty(buttonText)) View.GONE else View.VISIBLE
            actionButton!!.requestFocus()
        }
    }


    fun getAnimation(): LottieAnimationView? {
        return animationView
    }


    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The code expects embedded_fragment_holder, animationView and button ids in this layout.
        val root = inflater.inflate(R.layout.lb_error_fragment, container, false)
        this.container = root.findViewById<View>(R.id.embedded_fragment_holder) as ViewGroup
        updateBackground()
        if (this.container != null) {
            // Adds the title view managed by BrandedSupportFragment to the holder.
            installTitleView(inflater, this.container!!, savedInstanceState)
        }
        animationView = root.findViewById<View>(R.id.animationView) as LottieAnimationView?
        if (animationView != null) {
            // Only the drawable's presence is used here; the drawable itself is never set on the
            // view.
            animationView!!.visibility = if (drawable == null) View.GONE else View.VISIBLE
        }
        actionButton = root.findViewById<View>(R.id.button) as Button
        updateButton()
        return root
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateView, so the holder is set, and it asks for focus each time the
        // fragment starts.
        container!!.requestFocus()
    }

    /**
     * Reapplies the drawable-based visibility after setMDrawable; it has no effect before the
     * views are created.
     */
    fun setAnimation() {
        if (animationView != null) {
            animationView!!.visibility = if (drawable == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Resets the error fragment to the default background.
     * @param translucent translucency of the default background.
     */
    fun setDefaultBackground(translucent: Boolean) {
        // Clearing the drawable makes updateBackground pick one of the two Leanback error colors,
        // chosen by the given flag.
        backgroundDrawable = null
        backgroundTranslucent = translucent
        updateBackground()
    }


}
