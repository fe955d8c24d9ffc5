/*
 * Builds an on-screen keyboard fragment whose key buttons change the text of the single EditText
 * held in editText. onCreateView inflates the layout and records the fragment in INSTANCE. It
 * shows one of two key rows according to statusKeyboard, then attaches a click listener to every
 * key and a key listener to some. The listeners call back into typeText, handleActionKey and
 * handleKeyUpNavigation, which do nothing while editText is null, as it is after the no-argument
 * constructor. FocusButton and notFoundVisibility read binding, so they may only run after
 * onCreateView.
 */
package com.galsario.afarinak.tv.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.databinding.CustomKeyboardLayoutBinding;

import app.keyboard.listeners.EnglishKeyClickListener;
import app.keyboard.listeners.KeyboardKeyListener;
import app.keyboard.listeners.PersianKeyClickListener;

/**
 * The search screen's on-screen keyboard: Persian and English keys that type into editText.
 * INSTANCE is the keyboard whose view was created last; statusKeyboard, the page shown, is shared
 * by every instance, so a rebuilt keyboard opens on the page last chosen.
 */
public class KeyboardCustom extends Fragment {

    /**
     * The two pages the keyboard can show; onCreateView picks the visible row from it and
     * FocusButton picks the first key from it.
     */
    public enum StatusKeyboard {PERSIAN, ENGLISH}

    /**
     * It is static, so it is not tied to any one fragment, and whatever value it holds when the
     * next onCreateView runs decides which row starts visible.
     */
    public static StatusKeyboard statusKeyboard = StatusKeyboard.PERSIAN;
    /**
     * Overwritten on each onCreateView, so it points to the keyboard inflated last; nothing here
     * clears it when that view is destroyed.
     */
    public static KeyboardCustom INSTANCE;
    /**
     * Null until onCreateView runs; every method that reads it assumes the view already exists.
     */
    public CustomKeyboardLayoutBinding binding;
    /**
     * Target of all typing; it may be null, and then typing, deleting and moving up have no
     * effect.
     */
    public EditText editText;

    public KeyboardCustom(EditText searchField) {
        this.editText = searchField;
    }
    public KeyboardCustom(EditText searchField, ImageButton button) {
        this.editText = searchField;
    }
    /**
     * Leaves editText null, so the keys of a keyboard built this way change no text.
     */
    public KeyboardCustom() {

    }
    public void typeText(String text) {
        if (editText != null) {
            // Rebuilds the whole string instead of inserting at the cursor: with "ab" shown,
            // typing "c" sets "abc", always at the end.
            editText.setText(editText.getText().toString() + text);
        }
    }
    /** Deletes the last character. */
    public void handleActionKey() {
        if (editText != null) {
            String currentText = editText.getText().toString();
            // Guards the empty case, where substring(0, -1) would throw; "abc" becomes "ab".
            if (!currentText.isEmpty()) {
                editText.setText(currentText.substring(0, currentText.length() - 1));
            }
        }
    }
    /** Up from the top row of keys goes to the search field. */
    public void handleKeyUpNavigation() {
        if (editText != null) {
            // Moves focus only and leaves the text unchanged.
            editText.requestFocus();
        }
    }
    /**
     * Types whatever label the key shows, so editing a key's text in the layout changes what it
     * types; the cast throws if the view is not a Button.
     */
    private void typeKeyLabel(View key) {
        typeText(((Button) key).getText().toString());
    }
    /** Focuses the first key of the keys shown. */
    public void FocusButton() {
        // Goes by the shared statusKeyboard, not by which row is visible, so the two must agree;
        // if binding is still null this throws.
        if (statusKeyboard == StatusKeyboard.PERSIAN) {
            // key086 is found by id at runtime rather than through a binding field; if the layout
            // lacks that id, findViewById returns null and requestFocus throws.
            binding.getRoot().findViewById(R.id.key086).requestFocus();
        } else {
            binding.key10.requestFocus();
        }
    }

    /**
     * With nothing found, left from the keys at the left edge stays on the keyboard; with results,
     * it goes to the results.
     */
    public void  notFoundVisibility(boolean flag){
        // These eight keys are treated as the left edge, and a key added to that edge must be
        // added here to follow the results state.
        View[] leftKeys = {binding.key10, binding.key22, binding.key32, binding.key42,
                binding.getRoot().findViewById(R.id.key086), binding.key65, binding.key79, binding.key4};
        for (View key : leftKeys) {
            // true makes a key its own left neighbour, so pressing left stays put; false points it
            // at results_frame, so notFoundVisibility(false) sends focus from key10 to the
            // results.
            key.setNextFocusLeftId(flag ? key.getId() : R.id.results_frame);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = CustomKeyboardLayoutBinding.inflate(inflater, container, false);
        // Set only here, after binding is assigned, so INSTANCE only ever names a keyboard that
        // has a binding.
        INSTANCE = this;
        boolean persian = statusKeyboard == StatusKeyboard.PERSIAN;
        // INVISIBLE rather than GONE keeps the hidden row's space, so the layout does not shift;
        // PERSIAN shows bottomRowLayout and hides keyRowLayout, and ENGLISH does the reverse.
        binding.keyRowLayout.setVisibility(persian ? View.INVISIBLE : View.VISIBLE);
        binding.bottomRowLayout.setVisibility(persian ? View.VISIBLE : View.INVISIBLE);

        // Each key gets a Persian or English click listener with a fixed index, so a key and the
        // index passed here are paired, and moving a key means moving its index with it. The keys
        // key10 to key21 also get KeyboardKeyListener with 18, the group starting at key086 gets
        // 19, and key4 gets 16; keys without one keep default key handling.
        binding.key10.setOnClickListener(new PersianKeyClickListener(this, 10));
        binding.key10.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key12.setOnClickListener(new PersianKeyClickListener(this, 13));
        binding.key12.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key13.setOnClickListener(new PersianKeyClickListener(this, 14));
        binding.key13.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key14.setOnClickListener(new PersianKeyClickListener(this, 19));
        binding.key14.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key15.setOnClickListener(new PersianKeyClickListener(this, 20));
        binding.key15.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key16.setOnClickListener(new PersianKeyClickListener(this, 21));
        binding.key16.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key17.setOnClickListener(new PersianKeyClickListener(this, 22));
        binding.key17.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key19.setOnClickListener(new EnglishKeyClickListener(this, 3));
        binding.key19.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key20.setOnClickListener(new EnglishKeyClickListener(this, 13));
        binding.key20.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key21.setOnClickListener(new EnglishKeyClickListener(this, 24));
        binding.key21.setOnKeyListener(new KeyboardKeyListener(this, 18));
        binding.key22.setOnClickListener(new EnglishKeyClickListener(this, 6));
        binding.key23.setOnClickListener(new EnglishKeyClickListener(this, 7));
        binding.key24.setOnClickListener(new EnglishKeyClickListener(this, 8));
        binding.key25.setOnClickListener(new EnglishKeyClickListener(this, 9));
        binding.key26.setOnClickListener(new EnglishKeyClickListener(this, 10));
        binding.key27.setOnClickListener(new EnglishKeyClickListener(this, 11));
        binding.key28.setOnClickListener(new EnglishKeyClickListener(this, 12));
        binding.key29.setOnClickListener(new EnglishKeyClickListener(this, 14));
        binding.key30.setOnClickListener(new PersianKeyClickListener(this, 5));
        binding.key31.setOnClickListener(new EnglishKeyClickListener(this, 15));
        binding.key32.setOnClickListener(new EnglishKeyClickListener(this, 16));
        binding.key33.setOnClickListener(new EnglishKeyClickListener(this, 17));
        binding.key34.setOnClickListener(new PersianKeyClickListener(this, 6));
        binding.key35.setOnClickListener(new PersianKeyClickListener(this, 7));
        binding.key36.setOnClickListener(new EnglishKeyClickListener(this, 18));
        binding.key37.setOnClickListener(new EnglishKeyClickListener(this, 19));
        binding.key38.setOnClickListener(new PersianKeyClickListener(this, 8));
        binding.key39.setOnClickListener(new EnglishKeyClickListener(this, 20));
        binding.key40.setOnClickListener(new EnglishKeyClickListener(this, 21));
        binding.key41.setOnClickListener(new EnglishKeyClickListener(this, 22));
        binding.key42.setOnClickListener(new EnglishKeyClickListener(this, 23));
        binding.key43.setOnClickListener(new PersianKeyClickListener(this, 0));
        binding.key44.setOnClickListener(new PersianKeyClickListener(this, 1));
        binding.key45.setOnClickListener(new PersianKeyClickListener(this, 2));
        binding.key46.setOnClickListener(new PersianKeyClickListener(this, 3));
        binding.key47.setOnClickListener(new PersianKeyClickListener(this, 4));
        binding.key48.setOnClickListener(new EnglishKeyClickListener(this, 2));
        binding.key50.setOnClickListener(new EnglishKeyClickListener(this, 4));
        binding.key54.setOnClickListener(new PersianKeyClickListener(this, 12));
        // Looked up by id twice, once for each listener; both calls return the same view.
        binding.getRoot().findViewById(R.id.key086).setOnClickListener(new PersianKeyClickListener(this, 26));
        binding.getRoot().findViewById(R.id.key086).setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key49.setOnClickListener(new PersianKeyClickListener(this, 27));
        binding.key49.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key51.setOnClickListener(new PersianKeyClickListener(this, 28));
        binding.key51.setOnKeyListener(new KeyboardKeyListener(this, 19));
        // Many keys from here on use typeKeyLabel, so the character they type comes from the
        // button label rather than from an index.
        binding.key53.setOnClickListener(this::typeKeyLabel);
        binding.key53.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key55.setOnClickListener(new PersianKeyClickListener(this, 29));
        binding.key55.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key57.setOnClickListener(this::typeKeyLabel);
        binding.key57.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key59.setOnClickListener(this::typeKeyLabel);
        binding.key59.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key61.setOnClickListener(this::typeKeyLabel);
        binding.key61.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key63.setOnClickListener(this::typeKeyLabel);
        binding.key63.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key64.setOnClickListener(this::typeKeyLabel);
        binding.key64.setOnKeyListener(new KeyboardKeyListener(this, 19));
        binding.key65.setOnClickListener(this::typeKeyLabel);
        binding.key66.setOnClickListener(this::typeKeyLabel);
        binding.key69.setOnClickListener(this::typeKeyLabel);
        binding.key72.setOnClickListener(this::typeKeyLabel);
        binding.key73.setOnClickListener(this::typeKeyLabel);
        binding.key74.setOnClickListener(this::typeKeyLabel);
        binding.key75.setOnClickListener(this::typeKeyLabel);
        binding.key76.setOnClickListener(this::typeKeyLabel);
        binding.key77.setOnClickListener(this::typeKeyLabel);
        binding.key78.setOnClickListener(this::typeKeyLabel);
        binding.key79.setOnClickListener(this::typeKeyLabel);
        binding.key80.setOnClickListener(this::typeKeyLabel);
        binding.key81.setOnClickListener(this::typeKeyLabel);
        binding.key82.setOnClickListener(this::typeKeyLabel);
        binding.key83.setOnClickListener(this::typeKeyLabel);
        binding.key84.setOnClickListener(this::typeKeyLabel);
        binding.key85.setOnClickListener(this::typeKeyLabel);
        binding.key86.setOnClickListener(this::typeKeyLabel);
        binding.key87.setOnClickListener(this::typeKeyLabel);
        binding.key88.setOnClickListener(this::typeKeyLabel);
        binding.key4.setOnClickListener(this::typeKeyLabel);
        binding.key4.setOnKeyListener(new KeyboardKeyListener(this, 16));
        binding.key89.setOnClickListener(new EnglishKeyClickListener(this, 0));
        binding.key90.setOnClickListener(new EnglishKeyClickListener(this, 1));
        binding.key91.setOnClickListener(this::typeKeyLabel);
        binding.key92.setOnClickListener(this::typeKeyLabel);
        // These last keys get click listeners only, so directional presses on them follow the
        // default focus search.
        binding.key11.setOnClickListener(new PersianKeyClickListener(this, 9));
        binding.key18.setOnClickListener(new PersianKeyClickListener(this, 11));
        binding.key8.setOnClickListener(new EnglishKeyClickListener(this, 5));

        // Returns the root of the binding just inflated; the fragment keeps holding binding after
        // its view is destroyed, because nothing here clears it.
        return binding.getRoot();
    }
}
