/*
 * Binds the views of R.layout.custom_keyboard_layout to typed, final, non-null fields, so callers
 * reach each key without doing their own ID lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind checks the root's type, then looks up each required child by ID in a
 * fixed order and passes all of them to the constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that ID, so bind and inflate return an instance only when every
 * listed view was found. The field references never change after construction.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

/**
 * Holds typed references to the root of R.layout.custom_keyboard_layout and to each required child
 * view. It has two row containers and 85 key views numbered key10 through key94. Of these, key11,
 * key18, key48, key50, key52, key54, key56, key58, key60, key62, key67, key68, key70 and key71 are
 * ImageButtons, and the other 71 are Buttons. The keys key4 (a Button) and key8 (an ImageButton)
 * come after them.
 */
public final class CustomKeyboardLayoutBinding implements ViewBinding {
  /**
   * The inflated root. bind passes the same object here and as keyboardRoot, so from bind or
   * inflate the two fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind gets this by casting the root view itself rather than searching below it, so it is the
   * root and not a nested view.
   */
  @NonNull
  public final ConstraintLayout keyboardRoot;

  /**
   * The first child that bind looks up. If it is absent, bind fails before any key is searched.
   */
  @NonNull
  public final LinearLayout keyRowLayout;

  /**
   * Each numbered key is typed by the widget class it has in the layout. The declared type must
   * match, or bind's assignment throws a ClassCastException.
   */
  @NonNull
  public final Button key10;

  /**
   * Declared as ImageButton, which extends ImageView and not TextView, so unlike its Button
   * neighbours it has no getText or setText. Code that labels keys cannot treat it as a text key.
   */
  @NonNull
  public final ImageButton key11;

  @NonNull
  public final Button key12;

  @NonNull
  public final Button key13;

  @NonNull
  public final Button key14;

  @NonNull
  public final Button key15;

  @NonNull
  public final Button key16;

  @NonNull
  public final Button key17;

  /**
   * The second ImageButton in the run. Keys key12 through key17, between it and key11, are all
   * Buttons.
   */
  @NonNull
  public final ImageButton key18;

  @NonNull
  public final Button key19;

  @NonNull
  public final Button key20;

  @NonNull
  public final Button key21;

  @NonNull
  public final Button key22;

  @NonNull
  public final Button key23;

  @NonNull
  public final Button key24;

  @NonNull
  public final Button key25;

  @NonNull
  public final Button key26;

  @NonNull
  public final Button key27;

  @NonNull
  public final Button key28;

  @NonNull
  public final Button key29;

  @NonNull
  public final Button key30;

  @NonNull
  public final Button key31;

  @NonNull
  public final Button key32;

  @NonNull
  public final Button key33;

  @NonNull
  public final Button key34;

  @NonNull
  public final Button key35;

  @NonNull
  public final Button key36;

  @NonNull
  public final Button key37;

  @NonNull
  public final Button key38;

  @NonNull
  public final Button key39;

  @NonNull
  public final Button key40;

  @NonNull
  public final Button key41;

  @NonNull
  public final Button key42;

  @NonNull
  public final Button key43;

  @NonNull
  public final Button key44;

  @NonNull
  public final Button key45;

  @NonNull
  public final Button key46;

  @NonNull
  public final Button key47;

  /**
   * Starts a run where each even-numbered key up to key62 is an ImageButton and each odd-numbered
   * one is a Button.
   */
  @NonNull
  public final ImageButton key48;

  @NonNull
  public final Button key49;

  @NonNull
  public final ImageButton key50;

  @NonNull
  public final Button key51;

  @NonNull
  public final ImageButton key52;

  @NonNull
  public final Button key53;

  @NonNull
  public final ImageButton key54;

  @NonNull
  public final Button key55;

  @NonNull
  public final ImageButton key56;

  @NonNull
  public final Button key57;

  @NonNull
  public final ImageButton key58;

  @NonNull
  public final Button key59;

  @NonNull
  public final ImageButton key60;

  @NonNull
  public final Button key61;

  @NonNull
  public final ImageButton key62;

  @NonNull
  public final Button key63;

  @NonNull
  public final Button key64;

  @NonNull
  public final Button key65;

  @NonNull
  public final Button key66;

  /**
   * key67 and key68 are consecutive ImageButtons, as are key70 and key71, with the Button key69
   * between the two pairs.
   */
  @NonNull
  public final ImageButton key67;

  @NonNull
  public final ImageButton key68;

  @NonNull
  public final Button key69;

  @NonNull
  public final ImageButton key70;

  @NonNull
  public final ImageButton key71;

  /**
   * From here through key94 every key is a Button.
   */
  @NonNull
  public final Button key72;

  @NonNull
  public final Button key73;

  @NonNull
  public final Button key74;

  @NonNull
  public final Button key75;

  @NonNull
  public final Button key76;

  @NonNull
  public final Button key77;

  @NonNull
  public final Button key78;

  @NonNull
  public final Button key79;

  @NonNull
  public final Button key80;

  @NonNull
  public final Button key81;

  @NonNull
  public final Button key82;

  @NonNull
  public final Button key83;

  @NonNull
  public final Button key84;

  @NonNull
  public final Button key85;

  @NonNull
  public final Button key86;

  @NonNull
  public final Button key87;

  @NonNull
  public final Button key88;

  @NonNull
  public final Button key89;

  @NonNull
  public final Button key90;

  @NonNull
  public final Button key91;

  @NonNull
  public final Button key92;

  @NonNull
  public final Button key93;

  @NonNull
  public final Button key94;

  /**
   * Declared after the numbered keys and before key4 and key8. bind looks it up and passes it in
   * that same position.
   */
  @NonNull
  public final LinearLayout bottomRowLayout;

  /**
   * The keys that the key listeners reach by these names: key4, whose upward focus is rewired, and
   * key8, focused when the Persian keys are shown.
   */
  @NonNull
  public final Button key4;

  /**
   * Stored as ImageButton, unlike key4, so like the other ImageButton keys it has no text methods.
   */
  @NonNull
  public final ImageButton key8;

  public CustomKeyboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout keyboardRoot, @NonNull LinearLayout keyRowLayout, @NonNull Button key10,
      @NonNull ImageButton key11, @NonNull Button key12, @NonNull Button key13, @NonNull Button key14,
      @NonNull Button key15, @NonNull Button key16, @NonNull Button key17, @NonNull ImageButton key18,
      @NonNull Button key19, @NonNull Button key20, @NonNull Button key21, @NonNull Button key22,
      @NonNull Button key23, @NonNull Button key24, @NonNull Button key25, @NonNull Button key26,
      @NonNull Button key27, @NonNull Button key28, @NonNull Button key29, @NonNull Button key30,
      @NonNull Button key31, @NonNull Button key32, @NonNull Button key33, @NonNull Button key34,
      @NonNull Button key35, @NonNull Button key36, @NonNull Button key37, @NonNull Button key38,
      @NonNull Button key39, @NonNull Button key40, @NonNull Button key41, @NonNull Button key42,
      @NonNull Button key43, @NonNull Button key44, @NonNull Button key45, @NonNull Button key46,
      @NonNull Button key47, @NonNull ImageButton key48, @NonNull Button key49,
      @NonNull ImageButton key50, @NonNull Button key51, @NonNull ImageButton key52,
      @NonNull Button key53, @NonNull ImageButton key54, @NonNull Button key55,
      @NonNull ImageButton key56, @NonNull Button key57, @NonNull ImageButton key58,
      @NonNull Button key59, @NonNull ImageButton key60, @NonNull Button key61,
      @NonNull ImageButton key62, @NonNull Button key63, @NonNull Button key64, @NonNull Button key65,
      @NonNull Button key66, @NonNull ImageButton key67, @NonNull ImageButton key68,
      @NonNull Button key69, @NonNull ImageButton key70, @NonNull ImageButton key71,
      @NonNull Button key72, @NonNull Button key73, @NonNull Button key74, @NonNull Button key75,
      @NonNull Button key76, @NonNull Button key77, @NonNull Button key78, @NonNull Button key79,
      @NonNull Button key80, @NonNull Button key81, @NonNull Button key82, @NonNull Button key83,
      @NonNull Button key84, @NonNull Button key85, @NonNull Button key86, @NonNull Button key87,
      @NonNull Button key88, @NonNull Button key89, @NonNull Button key90, @NonNull Button key91,
      @NonNull Button key92, @NonNull Button key93, @NonNull Button key94,
      @NonNull LinearLayout bottomRowLayout, @NonNull Button key4, @NonNull ImageButton key8) {
    // The assignments run in parameter order. Each is a plain reference copy, so the fields point
    // to the live views in the hierarchy.
    this.rootView = rootView;
    this.keyboardRoot = keyboardRoot;
    this.keyRowLayout = keyRowLayout;
    this.key10 = key10;
    this.key11 = key11;
    this.key12 = key12;
    this.key13 = key13;
    this.key14 = key14;
    this.key15 = key15;
    this.key16 = key16;
    this.key17 = key17;
    this.key18 = key18;
    this.key19 = key19;
    this.key20 = key20;
    this.key21 = key21;
    this.key22 = key22;
    this.key23 = key23;
    this.key24 = key24;
    this.key25 = key25;
    this.key26 = key26;
    this.key27 = key27;
    this.key28 = key28;
    this.key29 = key29;
    this.key30 = key30;
    this.key31 = key31;
    this.key32 = key32;
    this.key33 = key33;
    this.key34 = key34;
    this.key35 = key35;
    this.key36 = key36;
    this.key37 = key37;
    this.key38 = key38;
    this.key39 = key39;
    this.key40 = key40;
    this.key41 = key41;
    this.key42 = key42;
    this.key43 = key43;
    this.key44 = key44;
    this.key45 = key45;
    this.key46 = key46;
    this.key47 = key47;
    this.key48 = key48;
    this.key49 = key49;
    this.key50 = key50;
    this.key51 = key51;
    this.key52 = key52;
    this.key53 = key53;
    this.key54 = key54;
    this.key55 = key55;
    this.key56 = key56;
    this.key57 = key57;
    this.key58 = key58;
    this.key59 = key59;
    this.key60 = key60;
    this.key61 = key61;
    this.key62 = key62;
    this.key63 = key63;
    this.key64 = key64;
    this.key65 = key65;
    this.key66 = key66;
    this.key67 = key67;
    this.key68 = key68;
    this.key69 = key69;
    this.key70 = key70;
    this.key71 = key71;
    this.key72 = key72;
    this.key73 = key73;
    this.key74 = key74;
    this.key75 = key75;
    this.key76 = key76;
    this.key77 = key77;
    this.key78 = key78;
    this.key79 = key79;
    this.key80 = key80;
    this.key81 = key81;
    this.key82 = key82;
    this.key83 = key83;
    this.key84 = key84;
    this.key85 = key85;
    this.key86 = key86;
    this.key87 = key87;
    this.key88 = key88;
    this.key89 = key89;
    this.key90 = key90;
    this.key91 = key91;
    this.key92 = key92;
    this.key93 = key93;
    this.key94 = key94;
    this.bottomRowLayout = bottomRowLayout;
    // key4 and key8 are stored last, matching their place after bottomRowLayout in the parameter
    // list.
    this.key4 = key4;
    this.key8 = key8;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. This is the view a caller attaches to a
   * window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not turned into layout params,
   * and the view is not attached. The caller must add it somewhere.
   */
  @NonNull
  public static CustomKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * a NullPointerException. When parent is non-null, it is still used to build the root's layout
   * params, even if attachToParent is false.
   */
  @NonNull
  public static CustomKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root itself. Passing
    // true would make LayoutInflater return parent instead.
    View root = inflater.inflate(R.layout.custom_keyboard_layout, parent, false);
    if (attachToParent) {
      // Attaching here, not through the inflater, keeps root pointing at the keyboard layout,
      // which bind must cast to ConstraintLayout.
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing view, the root is already
    // a child of parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as one inflated elsewhere. It must be a ConstraintLayout
   * with every required ID below it. Example: if key11 were a Button in the layout, keyRowLayout
   * and key10 would be found, and the key11 assignment would throw ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public static CustomKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step writes it before searching, so when a
    // break leaves the block, it still names the view that was not found.
    int id;
    // Labeled block. Every failed lookup breaks out of it, skipping the return and reaching the
    // throw below. The only normal way out is the return at its end.
    missingId: {
      // The cast throws ClassCastException when the root is some other view type. The root is not
      // looked up by ID and is never reported as missing.
      ConstraintLayout keyboardRoot = (ConstraintLayout) rootView;

      id = R.id.keyRowLayout;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // The result is cast to the declared type on assignment, so a view of another class fails
      // with ClassCastException.
      LinearLayout keyRowLayout = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first null. For example, if both
      // keyRowLayout and key50 are missing, only keyRowLayout's ID is reported.
      if (keyRowLayout == null) {
        break missingId;
      }

      id = R.id.key10;
      // The numbered keys are searched from key10 upward, each with the same write-id, look-up,
      // break-on-null pattern.
      Button key10 = ViewBindings.findChildViewById(rootView, id);
      if (key10 == null) {
        break missingId;
      }

      id = R.id.key11;
      // Fetched as ImageButton. Changing this widget to a Button in the layout would make this
      // assignment throw.
      ImageButton key11 = ViewBindings.findChildViewById(rootView, id);
      if (key11 == null) {
        break missingId;
      }

      id = R.id.key12;
      Button key12 = ViewBindings.findChildViewById(rootView, id);
      if (key12 == null) {
        break missingId;
      }

      id = R.id.key13;
      Button key13 = ViewBindings.findChildViewById(rootView, id);
      if (key13 == null) {
        break missingId;
      }

      id = R.id.key14;
      Button key14 = ViewBindings.findChildViewById(rootView, id);
      if (key14 == null) {
        break missingId;
      }

      id = R.id.key15;
      Button key15 = ViewBindings.findChildViewById(rootView, id);
      if (key15 == null) {
        break missingId;
      }

      id = R.id.key16;
      Button key16 = ViewBindings.findChildViewById(rootView, id);
      if (key16 == null) {
        break missingId;
      }

      id = R.id.key17;
      Button key17 = ViewBindings.findChildViewById(rootView, id);
      if (key17 == null) {
        break missingId;
      }

      id = R.id.key18;
      ImageButton key18 = ViewBindings.findChildViewById(rootView, id);
      if (key18 == null) {
        break missingId;
      }

      id = R.id.key19;
      Button key19 = ViewBindings.findChildViewById(rootView, id);
      if (key19 == null) {
        break missingId;
      }

      id = R.id.key20;
      Button key20 = ViewBindings.findChildViewById(rootView, id);
      if (key20 == null) {
        break missingId;
      }

      id = R.id.key21;
      Button key21 = ViewBindings.findChildViewById(rootView, id);
      if (key21 == null) {
        break missingId;
      }

      id = R.id.key22;
      Button key22 = ViewBindings.findChildViewById(rootView, id);
      if (key22 == null) {
        break missingId;
      }

      id = R.id.key23;
      Button key23 = ViewBindings.findChildViewById(rootView, id);
      if (key23 == null) {
        break missingId;
      }

      id = R.id.key24;
      Button key24 = ViewBindings.findChildViewById(rootView, id);
      if (key24 == null) {
        break missingId;
      }

      id = R.id.key25;
      Button key25 = ViewBindings.findChildViewById(rootView, id);
      if (key25 == null) {
        break missingId;
      }

      id = R.id.key26;
      Button key26 = ViewBindings.findChildViewById(rootView, id);
      if (key26 == null) {
        break missingId;
      }

      id = R.id.key27;
      Button key27 = ViewBindings.findChildViewById(rootView, id);
      if (key27 == null) {
        break missingId;
      }

      id = R.id.key28;
      Button key28 = ViewBindings.findChildViewById(rootView, id);
      if (key28 == null) {
        break missingId;
      }

      id = R.id.key29;
      Button key29 = ViewBindings.findChildViewById(rootView, id);
      if (key29 == null) {
        break missingId;
      }

      id = R.id.key30;
      Button key30 = ViewBindings.findChildViewById(rootView, id);
      if (key30 == null) {
        break missingId;
      }

      id = R.id.key31;
      Button key31 = ViewBindings.findChildViewById(rootView, id);
      if (key31 == null) {
        break missingId;
      }

      id = R.id.key32;
      Button key32 = ViewBindings.findChildViewById(rootView, id);
      if (key32 == null) {
        break missingId;
      }

      id = R.id.key33;
      Button key33 = ViewBindings.findChildViewById(rootView, id);
      if (key33 == null) {
        break missingId;
      }

      id = R.id.key34;
      Button key34 = ViewBindings.findChildViewById(rootView, id);
      if (key34 == null) {
        break missingId;
      }

      id = R.id.key35;
      Button key35 = ViewBindings.findChildViewById(rootView, id);
      if (key35 == null) {
        break missingId;
      }

      id = R.id.key36;
      Button key36 = ViewBindings.findChildViewById(rootView, id);
      if (key36 == null) {
        break missingId;
      }

      id = R.id.key37;
      Button key37 = ViewBindings.findChildViewById(rootView, id);
      if (key37 == null) {
        break missingId;
      }

      id = R.id.key38;
      Button key38 = ViewBindings.findChildViewById(rootView, id);
      if (key38 == null) {
        break missingId;
      }

      id = R.id.key39;
      Button key39 = ViewBindings.findChildViewById(rootView, id);
      if (key39 == null) {
        break missingId;
      }

      id = R.id.key40;
      Button key40 = ViewBindings.findChildViewById(rootView, id);
      if (key40 == null) {
        break missingId;
      }

      id = R.id.key41;
      Button key41 = ViewBindings.findChildViewById(rootView, id);
      if (key41 == null) {
        break missingId;
      }

      id = R.id.key42;
      Button key42 = ViewBindings.findChildViewById(rootView, id);
      if (key42 == null) {
        break missingId;
      }

      id = R.id.key43;
      Button key43 = ViewBindings.findChildViewById(rootView, id);
      if (key43 == null) {
        break missingId;
      }

      id = R.id.key44;
      Button key44 = ViewBindings.findChildViewById(rootView, id);
      if (key44 == null) {
        break missingId;
      }

      id = R.id.key45;
      Button key45 = ViewBindings.findChildViewById(rootView, id);
      if (key45 == null) {
        break missingId;
      }

      id = R.id.key46;
      Button key46 = ViewBindings.findChildViewById(rootView, id);
      if (key46 == null) {
        break missingId;
      }

      id = R.id.key47;
      Button key47 = ViewBindings.findChildViewById(rootView, id);
      if (key47 == null) {
        break missingId;
      }

      id = R.id.key48;
      // From here to key62, the declared type alternates between ImageButton for even numbers and
      // Button for odd numbers. A key added to this range must copy the class of its layout
      // widget.
      ImageButton key48 = ViewBindings.findChildViewById(rootView, id);
      if (key48 == null) {
        break missingId;
      }

      id = R.id.key49;
      Button key49 = ViewBindings.findChildViewById(rootView, id);
      if (key49 == null) {
        break missingId;
      }

      id = R.id.key50;
      ImageButton key50 = ViewBindings.findChildViewById(rootView, id);
      if (key50 == null) {
        break missingId;
      }

      id = R.id.key51;
      Button key51 = ViewBindings.findChildViewById(rootView, id);
      if (key51 == null) {
        break missingId;
      }

      id = R.id.key52;
      ImageButton key52 = ViewBindings.findChildViewById(rootView, id);
      if (key52 == null) {
        break missingId;
      }

      id = R.id.key53;
      Button key53 = ViewBindings.findChildViewById(rootView, id);
      if (key53 == null) {
        break missingId;
      }

      id = R.id.key54;
      ImageButton key54 = ViewBindings.findChildViewById(rootView, id);
      if (key54 == null) {
        break missingId;
      }

      id = R.id.key55;
      Button key55 = ViewBindings.findChildViewById(rootView, id);
      if (key55 == null) {
        break missingId;
      }

      id = R.id.key56;
      ImageButton key56 = ViewBindings.findChildViewById(rootView, id);
      if (key56 == null) {
        break missingId;
      }

      id = R.id.key57;
      Button key57 = ViewBindings.findChildViewById(rootView, id);
      if (key57 == null) {
        break missingId;
      }

      id = R.id.key58;
      ImageButton key58 = ViewBindings.findChildViewById(rootView, id);
      if (key58 == null) {
        break missingId;
      }

      id = R.id.key59;
      Button key59 = ViewBindings.findChildViewById(rootView, id);
      if (key59 == null) {
        break missingId;
      }

      id = R.id.key60;
      ImageButton key60 = ViewBindings.findChildViewById(rootView, id);
      if (key60 == null) {
        break missingId;
      }

      id = R.id.key61;
      Button key61 = ViewBindings.findChildViewById(rootView, id);
      if (key61 == null) {
        break missingId;
      }

      id = R.id.key62;
      ImageButton key62 = ViewBindings.findChildViewById(rootView, id);
      if (key62 == null) {
        break missingId;
      }

      id = R.id.key63;
      Button key63 = ViewBindings.findChildViewById(rootView, id);
      if (key63 == null) {
        break missingId;
      }

      id = R.id.key64;
      Button key64 = ViewBindings.findChildViewById(rootView, id);
      if (key64 == null) {
        break missingId;
      }

      id = R.id.key65;
      Button key65 = ViewBindings.findChildViewById(rootView, id);
      if (key65 == null) {
        break missingId;
      }

      id = R.id.key66;
      Button key66 = ViewBindings.findChildViewById(rootView, id);
      if (key66 == null) {
        break missingId;
      }

      id = R.id.key67;
      // key67, key68, key70 and key71 are ImageButtons, and key69 between them is a Button.
      ImageButton key67 = ViewBindings.findChildViewById(rootView, id);
      if (key67 == null) {
        break missingId;
      }

      id = R.id.key68;
      ImageButton key68 = ViewBindings.findChildViewById(rootView, id);
      if (key68 == null) {
        break missingId;
      }

      id = R.id.key69;
      Button key69 = ViewBindings.findChildViewById(rootView, id);
      if (key69 == null) {
        break missingId;
      }

      id = R.id.key70;
      ImageButton key70 = ViewBindings.findChildViewById(rootView, id);
      if (key70 == null) {
        break missingId;
      }

      id = R.id.key71;
      ImageButton key71 = ViewBindings.findChildViewById(rootView, id);
      if (key71 == null) {
        break missingId;
      }

      id = R.id.key72;
      // key72 through key94 are all Buttons, checked one by one with the same break on null.
      Button key72 = ViewBindings.findChildViewById(rootView, id);
      if (key72 == null) {
        break missingId;
      }

      id = R.id.key73;
      Button key73 = ViewBindings.findChildViewById(rootView, id);
      if (key73 == null) {
        break missingId;
      }

      id = R.id.key74;
      Button key74 = ViewBindings.findChildViewById(rootView, id);
      if (key74 == null) {
        break missingId;
      }

      id = R.id.key75;
      Button key75 = ViewBindings.findChildViewById(rootView, id);
      if (key75 == null) {
        break missingId;
      }

      id = R.id.key76;
      Button key76 = ViewBindings.findChildViewById(rootView, id);
      if (key76 == null) {
        break missingId;
      }

      id = R.id.key77;
      Button key77 = ViewBindings.findChildViewById(rootView, id);
      if (key77 == null) {
        break missingId;
      }

      id = R.id.key78;
      Button key78 = ViewBindings.findChildViewById(rootView, id);
      if (key78 == null) {
        break missingId;
      }

      id = R.id.key79;
      Button key79 = ViewBindings.findChildViewById(rootView, id);
      if (key79 == null) {
        break missingId;
      }

      id = R.id.key80;
      Button key80 = ViewBindings.findChildViewById(rootView, id);
      if (key80 == null) {
        break missingId;
      }

      id = R.id.key81;
      Button key81 = ViewBindings.findChildViewById(rootView, id);
      if (key81 == null) {
        break missingId;
      }

      id = R.id.key82;
      Button key82 = ViewBindings.findChildViewById(rootView, id);
      if (key82 == null) {
        break missingId;
      }

      id = R.id.key83;
      Button key83 = ViewBindings.findChildViewById(rootView, id);
      if (key83 == null) {
        break missingId;
      }

      id = R.id.key84;
      Button key84 = ViewBindings.findChildViewById(rootView, id);
      if (key84 == null) {
        break missingId;
      }

      id = R.id.key85;
      Button key85 = ViewBindings.findChildViewById(rootView, id);
      if (key85 == null) {
        break missingId;
      }

      id = R.id.key86;
      Button key86 = ViewBindings.findChildViewById(rootView, id);
      if (key86 == null) {
        break missingId;
      }

      id = R.id.key87;
      Button key87 = ViewBindings.findChildViewById(rootView, id);
      if (key87 == null) {
        break missingId;
      }

      id = R.id.key88;
      Button key88 = ViewBindings.findChildViewById(rootView, id);
      if (key88 == null) {
        break missingId;
      }

      id = R.id.key89;
      Button key89 = ViewBindings.findChildViewById(rootView, id);
      if (key89 == null) {
        break missingId;
      }

      id = R.id.key90;
      Button key90 = ViewBindings.findChildViewById(rootView, id);
      if (key90 == null) {
        break missingId;
      }

      id = R.id.key91;
      Button key91 = ViewBindings.findChildViewById(rootView, id);
      if (key91 == null) {
        break missingId;
      }

      id = R.id.key92;
      Button key92 = ViewBindings.findChildViewById(rootView, id);
      if (key92 == null) {
        break missingId;
      }

      id = R.id.key93;
      Button key93 = ViewBindings.findChildViewById(rootView, id);
      if (key93 == null) {
        break missingId;
      }

      id = R.id.key94;
      Button key94 = ViewBindings.findChildViewById(rootView, id);
      if (key94 == null) {
        break missingId;
      }

      id = R.id.bottomRowLayout;
      // Looked up after the whole key range, so its absence is reported only when every numbered
      // key exists.
      LinearLayout bottomRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRowLayout == null) {
        break missingId;
      }

      id = R.id.key4;
      // key4 and key8 are searched last, after both row containers, and their names fall outside
      // the key10 to key94 range.
      Button key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key8;
      ImageButton key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again and passed alongside
      // keyboardRoot, so both fields get the same object. The arguments follow the constructor's
      // parameter order exactly.
      return new CustomKeyboardLayoutBinding((ConstraintLayout) rootView, keyboardRoot, keyRowLayout,
          key10, key11, key12, key13, key14, key15, key16, key17, key18, key19, key20, key21,
          key22, key23, key24, key25, key26, key27, key28, key29, key30, key31, key32, key33,
          key34, key35, key36, key37, key38, key39, key40, key41, key42, key43, key44, key45,
          key46, key47, key48, key49, key50, key51, key52, key53, key54, key55, key56, key57,
          key58, key59, key60, key61, key62, key63, key64, key65, key66, key67, key68, key69,
          key70, key71, key72, key73, key74, key75, key76, key77, key78, key79, key80, key81,
          key82, key83, key84, key85, key86, key87, key88, key89, key90, key91, key92, key93,
          key94, bottomRowLayout, key4, key8);
    }
    // getResourceName gives the full "package:type/entry" form, so the message reads like "Missing
    // required view with ID: com.galsario.afarinak.tv:id/key42". The missing view is reported as a
    // NullPointerException, not a cast or lookup error.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the exception names exactly one view, the first missing in
    // lookup order. Callers of either inflate overload receive this same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
