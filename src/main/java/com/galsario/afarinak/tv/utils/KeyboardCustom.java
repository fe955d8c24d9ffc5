package com.galsario.afarinak.tv.utils;

import keyboard.FocusChangeHandler;
import keyboard.HideKeyboardClickListener;
import keyboard.KeyboardClickListener;
import keyboard.KeyboardSymbolClickListener;
import keyboard.Language;
import keyboard.ViewClickHandler;
import keyboard.ViewKeyHandler;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.activities.SearchActivity;

import java.util.Objects;

public class KeyboardCustom extends Fragment {

    public static Language language = Language.PERSIAN;
    public static View keyboardContainer;
    public static Button keyButtonA, keyButtonO0;
    public static LinearLayout englishKeysLayout, persianKeysLayout;
    public EditText searchField;
    public static Button keyButtonV1, keyButtonZ1, keyButtonX1, keyButtonW1, keyButtonY1;
    public static Button keyButtonLowerA0, keyButtonLowerB0, keyButtonLowerC0, keyButtonLowerD0, keyButtonLowerE0,
            keyButtonLowerF0, keyButtonLowerG0, keyButtonLowerH0, keyButtonLowerI0, keyButtonLowerJ0, keyButtonLowerK0
            , keyButtonLowerL0, keyButtonLowerM0, keyButtonLowerO0, keyButtonLowerP0, keyButtonLowerQ0, keyButtonLowerR0
            , keyButtonLowerS0, keyButtonLowerT0, keyButtonLowerU0, keyButtonLowerV0, keyButtonLowerW0, keyButtonLowerX0,
            keyButtonLowerY0, keyButtonLowerZ0, keyButtonA0, keyButtonB0, keyButtonC0, keyButtonD0, keyButtonE0
            , keyButtonF0, keyButtonG0, keyButtonH0, keyButtonI0, keyButtonJ0, keyButtonK0, keyButtonL0, keyButtonM0,
            keyButtonN0;
    public static ImageButton imageButtonP0, imageButtonN0, imageButtonQ0;
    public static Button keyButtonP, keyButtonQ, keyButtonR, keyButtonS, keyButtonT,
            keyButtonU, keyButtonV, keyButtonW, keyButtonX, keyButtonY, keyButtonO, keyButtonN,
            keyButtonM, keyButtonZ, keyButtonL, keyButtonK, keyButtonJ, keyButtonI, keyButtonH,
            keyButtonG, keyButtonF, keyButtonE, keyButtonD, keyButtonC, keyButtonB;
    public ImageButton imageButtonL, imageButtonM, imageButtonP, imageButtonQ, imageButtonR, imageButtonS, imageButtonK;
    public ImageButton imageButtonN, imageButtonO, imageButtonT, imageButtonU;

    public KeyboardCustom(EditText searchField) {
        this.searchField = searchField;
    }
    public KeyboardCustom(EditText searchField, ImageButton button) {
        this.searchField = searchField;
    }
    public KeyboardCustom() {

    }
    public static void appendText(KeyboardCustom keyboard, String text) {
        keyboard.searchField.setText(keyboard.searchField.getText().toString() + text);
    }
    public static void deleteLastCharacter(KeyboardCustom keyboard) {
        if (keyboard.searchField != null) {
            String currentText = keyboard.searchField.getText().toString();
            if (!currentText.isEmpty()) {
                keyboard.searchField.setText(currentText.substring(0, currentText.length() - 1));
            }
        }
    }
    public static void appendSpace(KeyboardCustom keyboard) {
        if (keyboard.searchField != null) {
            String currentText = keyboard.searchField.getText().toString();

            String updatedText = currentText + " ";

            keyboard.searchField.setText(updatedText);
        }
    }
    public static void FocusButton() {
        if (Objects.equals(language, Language.PERSIAN)) {
            keyButtonA.requestFocus();
        } else {
            keyButtonLowerO0.requestFocus();
        }
    }

    public static void hideKeyboard(FragmentActivity fragmentActivity) {

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .remove(new KeyboardCustom())
                .commit();
        ImageButton searchButton = SearchActivity.searchButton;
        keyboardContainer.setVisibility(View.GONE);
    }

    public static void  notFoundVisibility(boolean flag){
        if (flag){
            keyButtonA.setNextFocusLeftId(R.id.key_button_a);
            keyButtonG.setNextFocusLeftId(R.id.key_button_g);
            keyButtonM.setNextFocusLeftId(R.id.key_button_m);
            keyButtonS.setNextFocusLeftId(R.id.key_button_s);
            keyButtonY.setNextFocusLeftId(R.id.key_button_y);
            keyButtonLowerE0.setNextFocusLeftId(R.id.key_button_e0);
            keyButtonLowerK0.setNextFocusLeftId(R.id.key_button_k0);
            imageButtonN0.setNextFocusLeftId(R.id.key_button_img_n1);
            keyButtonLowerO0.setNextFocusLeftId(R.id.key_button_o0);
            keyButtonLowerU0.setNextFocusLeftId(R.id.key_button_u0);
            keyButtonA0.setNextFocusLeftId(R.id.key_button_a00);
            keyButtonG0.setNextFocusLeftId(R.id.key_button_g00);
            keyButtonM0.setNextFocusLeftId(R.id.key_button_m00);
            imageButtonQ0.setNextFocusLeftId(R.id.key_button_img_q0_s);
            imageButtonP0.setNextFocusLeftId(R.id.key_button_img_p0);

        }else {

            keyButtonA.setNextFocusLeftId(R.id.btn_search);
            keyButtonG.setNextFocusLeftId(R.id.btn_search);
            keyButtonM.setNextFocusLeftId(R.id.btn_search);
            keyButtonS.setNextFocusLeftId(R.id.btn_search);
            keyButtonY.setNextFocusLeftId(R.id.btn_search);
            keyButtonLowerE0.setNextFocusLeftId(R.id.btn_search);
            keyButtonLowerK0.setNextFocusLeftId(R.id.btn_search);
            imageButtonN0.setNextFocusLeftId(R.id.btn_search);
            keyButtonLowerO0.setNextFocusLeftId(R.id.btn_search);
            keyButtonLowerU0.setNextFocusLeftId(R.id.btn_search);
            keyButtonA0.setNextFocusLeftId(R.id.btn_search);
            keyButtonG0.setNextFocusLeftId(R.id.btn_search);
            keyButtonM0.setNextFocusLeftId(R.id.btn_search);
            imageButtonQ0.setNextFocusLeftId(R.id.btn_search);
            imageButtonP0.setNextFocusLeftId(R.id.btn_search);

        }
    }

    @SuppressLint({"WrongViewCast", "MissingInflatedId"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View keyboardView = inflater.inflate(R.layout.keyboard_layout, container, false);
        SearchActivity searchActivity = new SearchActivity();
        keyButtonV1 = keyboardView.findViewById(R.id.key_button_v);
        keyButtonZ1 = keyboardView.findViewById(R.id.key_button_z);
        keyButtonC = keyboardView.findViewById(R.id.key_button_x);
        keyButtonB = keyboardView.findViewById(R.id.key_button_c1);
        keyButtonD = keyboardView.findViewById(R.id.key_button_d);
        keyButtonE = keyboardView.findViewById(R.id.key_button_e);
        keyButtonLowerA0 = keyboardView.findViewById(R.id.key_button_a0);
        keyButtonQ = keyboardView.findViewById(R.id.key_button_q);
        keyButtonR = keyboardView.findViewById(R.id.key_button_r);
        keyButtonS = keyboardView.findViewById(R.id.key_button_s);
        keyButtonT = keyboardView.findViewById(R.id.key_button_t);
        keyButtonA = keyboardView.findViewById(R.id.key_button_a);
        keyButtonM = keyboardView.findViewById(R.id.key_button_m);
        keyButtonN = keyboardView.findViewById(R.id.key_button_n);
        keyButtonV = keyboardView.findViewById(R.id.key_button_v1);
        keyButtonU = keyboardView.findViewById(R.id.key_button_u);
        keyButtonX = keyboardView.findViewById(R.id.key_button_w);
        keyButtonY = keyboardView.findViewById(R.id.key_button_y);
        keyButtonY1 = keyboardView.findViewById(R.id.key_button_y1);
        keyButtonW = keyboardView.findViewById(R.id.key_button_v2);
        keyButtonW1 = keyboardView.findViewById(R.id.key_button_w1);
        keyButtonLowerB0 = keyboardView.findViewById(R.id.key_button_b0);
        keyButtonK = keyboardView.findViewById(R.id.key_button_k);
        keyButtonL = keyboardView.findViewById(R.id.key_button_l);
        keyButtonZ = keyboardView.findViewById(R.id.key_button_z1);
        keyButtonX1 = keyboardView.findViewById(R.id.key_button_x1);
        keyButtonF = keyboardView.findViewById(R.id.key_button_f);
        keyButtonG = keyboardView.findViewById(R.id.key_button_g);
        keyButtonH = keyboardView.findViewById(R.id.key_button_h);
        keyButtonI = keyboardView.findViewById(R.id.key_button_i);
        keyButtonO = keyboardView.findViewById(R.id.key_button_o);
        keyButtonP = keyboardView.findViewById(R.id.key_button_p);
        keyButtonLowerC0 = keyboardView.findViewById(R.id.key_button_c0);
        keyButtonLowerD0 = keyboardView.findViewById(R.id.key_button_d0);
        keyButtonLowerE0 = keyboardView.findViewById(R.id.key_button_e0);
        keyButtonLowerF0 = keyboardView.findViewById(R.id.key_button_f0);
        keyButtonLowerG0 = keyboardView.findViewById(R.id.key_button_g0);
        keyButtonLowerH0 = keyboardView.findViewById(R.id.key_button_h0);
        keyButtonLowerI0 = keyboardView.findViewById(R.id.key_button_i0);
        keyButtonLowerJ0 = keyboardView.findViewById(R.id.key_button_j0);
        keyButtonLowerK0 = keyboardView.findViewById(R.id.key_button_k0);
        keyButtonLowerL0 = keyboardView.findViewById(R.id.key_button_l0);
        keyButtonJ = keyboardView.findViewById(R.id.key_button_j);
        imageButtonN0 = keyboardView.findViewById(R.id.key_button_img_n1);
        imageButtonK = keyboardView.findViewById(R.id.key_button_img);
        keyButtonLowerM0 = keyboardView.findViewById(R.id.key_button_m0);
        keyboardContainer = keyboardView.findViewById(R.id.keyboard_container);
        keyButtonLowerO0 = keyboardView.findViewById(R.id.key_button_o0);
        keyButtonLowerP0 = keyboardView.findViewById(R.id.key_button_p0);
        keyButtonLowerQ0 = keyboardView.findViewById(R.id.key_button_q0);
        keyButtonLowerR0 = keyboardView.findViewById(R.id.key_button_r0);
        keyButtonLowerS0 = keyboardView.findViewById(R.id.key_button_s0);
        keyButtonLowerT0 = keyboardView.findViewById(R.id.key_button_t0);
        keyButtonLowerU0 = keyboardView.findViewById(R.id.key_button_u0);
        keyButtonLowerV0 = keyboardView.findViewById(R.id.key_button_v0);
        keyButtonLowerW0 = keyboardView.findViewById(R.id.key_button_w0);
        keyButtonLowerX0 = keyboardView.findViewById(R.id.key_button_x0);
        keyButtonLowerZ0 = keyboardView.findViewById(R.id.key_button_z0);
        keyButtonA0 = keyboardView.findViewById(R.id.key_button_a00);
        keyButtonB0 = keyboardView.findViewById(R.id.key_button_b00);
        keyButtonC0 = keyboardView.findViewById(R.id.key_button_c00);
        keyButtonD0 = keyboardView.findViewById(R.id.key_button_d00);
        keyButtonF0 = keyboardView.findViewById(R.id.key_button_f00);
        keyButtonG0 = keyboardView.findViewById(R.id.key_button_g00);
        keyButtonH0 = keyboardView.findViewById(R.id.key_button_h00);
        keyButtonI0 = keyboardView.findViewById(R.id.key_button_i00);
        keyButtonJ0 = keyboardView.findViewById(R.id.key_button_j00);
        keyButtonK0 = keyboardView.findViewById(R.id.key_button_k00);
        keyButtonL0 = keyboardView.findViewById(R.id.key_button_l00);
        keyButtonM0 = keyboardView.findViewById(R.id.key_button_m00);
        keyButtonN0 = keyboardView.findViewById(R.id.key_button_n00);
        keyButtonE0 = keyboardView.findViewById(R.id.key_button_e00);
        imageButtonM = keyboardView.findViewById(R.id.key_button_img_m);
        imageButtonN = keyboardView.findViewById(R.id.key_button_img_n);
        imageButtonO = keyboardView.findViewById(R.id.key_button_img_o);
        imageButtonP = keyboardView.findViewById(R.id.key_button_img_p);
        imageButtonQ = keyboardView.findViewById(R.id.key_button_img_q);
        imageButtonQ0 = keyboardView.findViewById(R.id.key_button_img_q0_s);
        imageButtonR = keyboardView.findViewById(R.id.key_button_img_r);
        imageButtonS = keyboardView.findViewById(R.id.key_button_img_s);
        imageButtonT = keyboardView.findViewById(R.id.key_button_img_t);
        imageButtonU = keyboardView.findViewById(R.id.key_button_img_u);
        imageButtonP0 = keyboardView.findViewById(R.id.key_button_img_p0);
        keyButtonO0 = keyboardView.findViewById(R.id.key_button_o00);
        imageButtonL = keyboardView.findViewById(R.id.key_button_img_l);
        englishKeysLayout = keyboardView.findViewById(R.id.english_keys_layout);
        persianKeysLayout = keyboardView.findViewById(R.id.persian_keys_layout);
        keyButtonO0 = keyboardView.findViewById(R.id.key_button_o00);
        keyButtonLowerY0 = keyboardView.findViewById(R.id.key_button_y0);

        englishKeysLayout.setVisibility(View.VISIBLE);
        persianKeysLayout.setVisibility(View.GONE);


        keyButtonV1.requestFocus();
        FragmentActivity activity= getActivity();
        Window window = activity.getWindow();
        keyButtonC.setOnKeyListener(new ViewKeyHandler(this, 9));

        keyButtonB.setOnKeyListener(new ViewKeyHandler(this, 18));

        keyButtonD.setOnKeyListener(new ViewKeyHandler(this, 19));

        keyButtonE.setOnKeyListener(new ViewKeyHandler(this, 20));

        keyButtonD.setOnKeyListener(new ViewKeyHandler(this, 21));

        keyButtonLowerA0.setOnKeyListener(new ViewKeyHandler(this, 22));

        keyButtonQ.setOnKeyListener(new ViewKeyHandler(this, 23));

        keyButtonR.setOnKeyListener(new ViewKeyHandler(this, 24));
        keyButtonS.setOnKeyListener(new ViewKeyHandler(this, 25));

        keyButtonT.setOnKeyListener(new ViewKeyHandler(this, 0));
        keyButtonA.setOnKeyListener(new ViewKeyHandler(this, 1));
        keyButtonM.setOnKeyListener(new ViewKeyHandler(this, 2));
        keyButtonN.setOnKeyListener(new ViewKeyHandler(this, 3));
        imageButtonN0.setOnKeyListener(new ViewKeyHandler(this, 4));
        imageButtonN0.setOnFocusChangeListener(new FocusChangeHandler(0));

        keyButtonLowerT0.setOnKeyListener(new ViewKeyHandler(this, 5));

        keyButtonLowerS0.setOnKeyListener(new ViewKeyHandler(this, 6));

        keyButtonLowerR0.setOnKeyListener(new ViewKeyHandler(this, 7));

        keyButtonLowerQ0.setOnKeyListener(new ViewKeyHandler(this, 8));

        keyButtonLowerP0.setOnKeyListener(new ViewKeyHandler(this, 10));

        keyButtonLowerO0.setOnKeyListener(new ViewKeyHandler(this, 11));

        keyButtonA.setOnKeyListener(new ViewKeyHandler(this, 12));

        keyButtonY1.setOnKeyListener(new ViewKeyHandler(this, 13));
        keyButtonX1.setOnKeyListener(new ViewKeyHandler(this, 14));
        keyButtonW1.setOnKeyListener(new ViewKeyHandler(this, 15));
        keyButtonV1.setOnKeyListener(new ViewKeyHandler(this, 16));
        keyButtonZ1.setOnKeyListener(new ViewKeyHandler(this, 17));

        keyButtonLowerL0.setOnClickListener(new ViewClickHandler(this, 12));
        keyButtonLowerC0.setOnClickListener(new ViewClickHandler(this, 13));
        keyButtonLowerD0.setOnClickListener(new ViewClickHandler(this, 14));
        keyButtonLowerE0.setOnClickListener(new ViewClickHandler(this, 15));
        keyButtonLowerF0.setOnClickListener(new ViewClickHandler(this, 16));
        keyButtonLowerG0.setOnClickListener(new ViewClickHandler(this, 17));
        keyButtonLowerH0.setOnClickListener(new ViewClickHandler(this, 18));
        keyButtonLowerI0.setOnClickListener(new ViewClickHandler(this, 19));
        keyButtonLowerJ0.setOnClickListener(new ViewClickHandler(this, 20));
        keyButtonLowerK0.setOnClickListener(new ViewClickHandler(this, 21));
        keyButtonV1.setOnClickListener(new ViewClickHandler(this, 22));
        keyButtonZ1.setOnClickListener(new ViewClickHandler(this, 23));
        keyButtonW1.setOnClickListener(new ViewClickHandler(this, 24));
        keyButtonY1.setOnClickListener(new ViewClickHandler(this, 25));
        keyButtonA.setOnClickListener(new ViewClickHandler(this, 26));
        keyButtonX1.setOnClickListener(new ViewClickHandler(this, 27));
        keyButtonB.setOnClickListener(new ViewClickHandler(this, 28));
        keyButtonC.setOnClickListener(new ViewClickHandler(this, 29));
        keyButtonD.setOnClickListener(new KeyboardClickListener(this, 0));
        keyButtonE.setOnClickListener(new KeyboardClickListener(this, 1));
        keyButtonF.setOnClickListener(new KeyboardClickListener(this, 2));
        keyButtonG.setOnClickListener(new KeyboardClickListener(this, 3));
        keyButtonH.setOnClickListener(new KeyboardClickListener(this, 4));
        keyButtonI.setOnClickListener(new KeyboardClickListener(this, 5));
        keyButtonJ.setOnClickListener(new KeyboardClickListener(this, 6));
        keyButtonK.setOnClickListener(new KeyboardClickListener(this, 7));
        keyButtonL.setOnClickListener(new KeyboardClickListener(this, 8));
        keyButtonM.setOnClickListener(new KeyboardClickListener(this, 9));
        keyButtonN.setOnClickListener(new KeyboardClickListener(this, 10));
        keyButtonO.setOnClickListener(new KeyboardClickListener(this, 11));
        keyButtonP.setOnClickListener(new KeyboardClickListener(this, 12));
        keyButtonQ.setOnClickListener(new KeyboardClickListener(this, 13));
        keyButtonR.setOnClickListener(new KeyboardClickListener(this, 14));
        keyButtonS.setOnClickListener(new KeyboardClickListener(this, 15));
        keyButtonT.setOnClickListener(new KeyboardClickListener(this, 16));
        keyButtonU.setOnClickListener(new KeyboardClickListener(this, 17));
        keyButtonV.setOnClickListener(new KeyboardClickListener(this, 18));
        keyButtonW.setOnClickListener(new KeyboardClickListener(this, 19));
        keyButtonX.setOnClickListener(new KeyboardClickListener(this, 20));
        keyButtonY.setOnClickListener(new KeyboardClickListener(this, 21));
        keyButtonZ.setOnClickListener(new KeyboardClickListener(this, 22));
        keyButtonLowerA0.setOnClickListener(new KeyboardClickListener(this, 23));
        keyButtonLowerB0.setOnClickListener(new KeyboardClickListener(this, 24));
        imageButtonN0.setOnClickListener(new KeyboardClickListener(this, 25));
        imageButtonK.setOnClickListener(new KeyboardClickListener(this, 26));
        keyButtonLowerM0.setOnClickListener(new HideKeyboardClickListener(1));
        keyButtonLowerO0.setOnClickListener(new KeyboardClickListener(this, 27));
        keyButtonLowerP0.setOnClickListener(new KeyboardClickListener(this, 28));
        keyButtonLowerQ0.setOnClickListener(new KeyboardClickListener(this, 29));
        keyButtonLowerR0.setOnClickListener(new KeyboardSymbolClickListener(this, 0));
        keyButtonLowerS0.setOnClickListener(new KeyboardSymbolClickListener(this, 1));
        keyButtonLowerT0.setOnClickListener(new KeyboardSymbolClickListener(this, 2));
        keyButtonLowerU0.setOnClickListener(new KeyboardSymbolClickListener(this, 3));
        keyButtonLowerV0.setOnClickListener(new KeyboardSymbolClickListener(this, 4));
        keyButtonLowerX0.setOnClickListener(new KeyboardSymbolClickListener(this, 5));
        keyButtonLowerY0.setOnClickListener(new KeyboardSymbolClickListener(this, 6));
        keyButtonLowerZ0.setOnClickListener(new KeyboardSymbolClickListener(this, 7));
        keyButtonC0.setOnClickListener(new KeyboardSymbolClickListener(this, 8));
        keyButtonD0.setOnClickListener(new KeyboardSymbolClickListener(this, 9));
        keyButtonF0.setOnClickListener(new KeyboardSymbolClickListener(this, 10));
        keyButtonG0.setOnClickListener(new KeyboardSymbolClickListener(this, 11));
        keyButtonH0.setOnClickListener(new KeyboardSymbolClickListener(this, 12));
        keyButtonI0.setOnClickListener(new KeyboardSymbolClickListener(this, 13));
        keyButtonJ0.setOnClickListener(new KeyboardSymbolClickListener(this, 14));
        keyButtonK0.setOnClickListener(new KeyboardSymbolClickListener(this, 15));
        keyButtonL0.setOnClickListener(new KeyboardSymbolClickListener(this, 16));
        keyButtonM0.setOnClickListener(new KeyboardSymbolClickListener(this, 17));
        keyButtonN0.setOnClickListener(new KeyboardSymbolClickListener(this, 18));
        keyButtonLowerW0.setOnClickListener(new KeyboardSymbolClickListener(this, 19));
        keyButtonA0.setOnClickListener(new KeyboardSymbolClickListener(this, 20));
        keyButtonB0.setOnClickListener(new KeyboardSymbolClickListener(this, 21));
        keyButtonE0.setOnClickListener(new KeyboardSymbolClickListener(this, 22));

        // Add OnClickListeners to ImageButtons
        imageButtonN.setOnClickListener(new ViewClickHandler(this, 0));
        imageButtonO.setOnClickListener(new ViewClickHandler(this, 1));
        imageButtonP.setOnClickListener(new ViewClickHandler(this, 2));
        imageButtonQ.setOnClickListener(new ViewClickHandler(this, 3));
        imageButtonQ0.setOnClickListener(new ViewClickHandler(this, 4));
        imageButtonR.setOnClickListener(new ViewClickHandler(this, 5));
        imageButtonS.setOnClickListener(new ViewClickHandler(this, 6));
        imageButtonT.setOnClickListener(new ViewClickHandler(this, 7));
        imageButtonU.setOnClickListener(new ViewClickHandler(this, 8));
        imageButtonM.setOnClickListener(new ViewClickHandler(this, 9));
        imageButtonP0.setOnClickListener(new ViewClickHandler(this, 10));
        imageButtonL.setOnClickListener(new ViewClickHandler(this, 11));


        keyButtonO0.setOnClickListener(new HideKeyboardClickListener(0));

        return keyboardView;
    }

    public void setFocusAudio() {
        keyButtonV1.requestFocus();
        if (Objects.equals(language, "english")) {
            keyButtonLowerO0.requestFocus();
        } else {
            keyButtonV1.requestFocus();
        }
    }

    public void setNextFocusId() {
        FragmentActivity activity= getActivity();
        Window window = activity.getWindow();



        setFocusAudio();

    }
}
