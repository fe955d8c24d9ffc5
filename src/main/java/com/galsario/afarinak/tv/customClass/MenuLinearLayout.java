package com.galsario.afarinak.tv.customClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout with no added behaviour. It only forwards each of the four standard View
 * constructors, so inflation from XML and styled construction work as they do for LinearLayout.
 */
public class MenuLinearLayout extends LinearLayout {

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public MenuLinearLayout(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p>
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     * @see #MenuLinearLayout(Context, AttributeSet, int)
     */
    public MenuLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor of View allows subclasses to use their
     * own base style when they are inflating.

     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     *@param attrs        The attributes of the XML tag that is inflating the
     *                     view.
     */
    public MenuLinearLayout(Context context, @Nullable AttributeSet attrs,
                            int defStyle) {
        // defStyle is passed on as the theme attribute for default values. A value of 0 means no
        // theme default is looked up.
        super(context, attrs, defStyle);
    }


    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute or style resource. This constructor of View allows
     * subclasses to use their own base style when they are inflating.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the
     *                     view.
     *@param defStyleAttr An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     * @param defStyleRes  A resource identifier of a style resource that
     *                     supplies default values for the view, used only if
     *                     defStyleAttr is 0 or can not be found in the theme. Can be 0
     *                     to not look for defaults.
     */
    public MenuLinearLayout(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        // The four-argument superclass constructor exists only from API level 21, so creating the
        // view through this constructor needs at least that level.
        super(context, attrs, defStyleAttr,defStyleRes);
    }

}
