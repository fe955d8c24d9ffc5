/*
 * Dispatches clicks for several screens by kind and casts target to the type each branch expects.
 * Kind 0 opens the URL of the banner promotion at the presenter's current position and reports the
 * click. Kind 1 checks the phone number on the login screen and, when it is valid and the user is
 * not authorized, enqueues a number check. Kinds 2 to 6 and any other value ask an error pop-up's
 * retryable to retry with its type and category, then dismiss the pop-up. The promotion list is a
 * static field on BannerPresenter, so every presenter reads the same list.
 */
package app.tv.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.data.models.BannerData;
import com.galsario.afarinak.tv.data.models.Charge;
import com.galsario.afarinak.tv.data.models.Promotion;
import com.galsario.afarinak.tv.network.ApiProvider;
import com.galsario.afarinak.tv.ui.BaseActivity;
import com.galsario.afarinak.tv.ui.adapters.BannerPresenter;
import com.galsario.afarinak.tv.ui.fragments.LoginFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorDataSourceFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorUnRecognisedMediaFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupUnRecognizedCodeExceptionPlayer;
import com.galsario.afarinak.tv.utils.PrefManager;
import com.galsario.afarinak.tv.utils.RemoteConfig;
import com.galsario.afarinak.tv.utils.Report;

import java.util.List;

import app.network.callbacks.LoginNumberCallback;
import retrofit2.Call;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; target must be of the type that branch casts to, or the click
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onClick(View view) {

        switch (kind) {

            case 0:
                BannerPresenter presenter = (BannerPresenter) target;

                // An empty promotion list means there is nothing to open or report.
                // currentPosition must index within the list, or get throws
                // IndexOutOfBoundsException.
                if (BannerPresenter.promotionList.size() > 0) {

                    List<Promotion> promotionList = BannerPresenter.promotionList;

                    int currentPosition = presenter.currentPosition;

                    String reportSource = presenter.reportSource;

                    // Only a promotion with a non-empty URL is opened and reported; a null or
                    // empty URL makes the click do nothing.
                    if (!TextUtils.isEmpty(promotionList.get(currentPosition).getUrl())) {
                        // A failure to start the activity, such as no app handling the URL, is
                        // printed and does not stop the report below.
                        try {
                            presenter.context.startActivity(
                                    new Intent(Intent.ACTION_VIEW).setData(
                                            Uri.parse(BannerPresenter.promotionList.get(presenter.currentPosition).getUrl())
                                    )
                            );

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reports a BannerData built from the promotion. If building or sending it
                        // throws, a plain click report for the same source is sent instead.
                        try {
                            BannerData sendData = new BannerData();
                            sendData.setUrl(BannerPresenter.promotionList.get(presenter.currentPosition).getUrl());
                            sendData.setCover(BannerPresenter.promotionList.get(presenter.currentPosition).getCover());
                            sendData.setTitle(BannerPresenter.promotionList.get(presenter.currentPosition).getTitle());
                            sendData.setPosition(presenter.currentPosition);

                            Report.INSTANCE.clickSlider(reportSource, sendData);

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Report.INSTANCE.click(reportSource);
                        }
                    }
                }

                break;

            case 1:

                LoginFragment loginFragment = (LoginFragment) target;
                PrefManager prefManager = PrefManager.Companion.get();
                Charge charge;

                String description = null;

                // The charge description is read only for the log line. A missing PrefManager or
                // charge leaves it null.
                if (prefManager != null && (charge = prefManager.getCharge()) != null) {
                    description = charge.getDescription();
                }

                Log.d("MOX", "charge after confirm button: " + description);

                String phoneNumber = loginFragment.getPhoneNumber();

                // The number is stored before it is checked, so an invalid or empty entry is also
                // saved as the user number.
                PrefManager numberPrefManager = PrefManager.Companion.get();
                if (numberPrefManager != null) {
                    numberPrefManager.setUserNumber(phoneNumber);
                }

                // A number is accepted only if it is exactly 11 characters, starts with '0' and
                // also matches Patterns.PHONE, e.g. '0' followed by ten digits. An empty number
                // gets its own message below.
                if (phoneNumber.length() != 0 && (!Patterns.PHONE.matcher(phoneNumber).matches()
                        || phoneNumber.length() != 11 || phoneNumber.charAt(0) != '0')) {

                    // binding is checked before each use, so no message is shown and focus is not
                    // moved when the binding is null.
                    if (loginFragment.binding != null) {
                        loginFragment.binding.titleText.setText(RemoteConfig.Companion.getRemoteString(R.string.phone_number_not_valid));
                    }
                    if (loginFragment.binding != null) {
                        loginFragment.binding.titleText.setVisibility(View.VISIBLE);
                    }
                    if (loginFragment.binding != null) {
                        loginFragment.binding.passwordInput.requestFocus();
                    }

                } else if (phoneNumber.length() == 0) {
                    if (loginFragment.binding != null) {
                        loginFragment.binding.titleText.setText(RemoteConfig.Companion.getRemoteString(R.string.phone_number_empty));
                    }
                    if (loginFragment.binding != null) {
                        loginFragment.binding.titleText.setVisibility(View.VISIBLE);
                    }
                    if (loginFragment.binding != null) {
                        loginFragment.binding.passwordInput.requestFocus();
                    }

                } else {
                    // A valid number hides the error text. It is checked with the server only when
                    // there is no PrefManager or the user is not yet authorized, so an authorized
                    // user triggers no request.
                    if (loginFragment.binding != null) {
                        loginFragment.binding.titleText.setVisibility(View.INVISIBLE);
                    }
                    PrefManager prefManager2 = BaseActivity.Companion.getPrefManager();

                    if (prefManager2 == null || !prefManager2.isAuthorized()) {
                        // The number is read again from the fragment rather than reused from
                        // phoneNumber. A null call means nothing is sent, and LoginNumberCallback
                        // handles the response with the fragment and number.
                        Call call = ApiProvider.Companion.get().checkNumber(loginFragment.getPhoneNumber(), true);

                        if (call != null) {
                            call.enqueue(new LoginNumberCallback(loginFragment, loginFragment.getPhoneNumber()));
                        }
                    }
                }

                break;

            case 2:

                // Every pop-up branch follows the same steps: if a retryable is set, it retries
                // with the type as a string and the category, and the pop-up is then dismissed.
                PopupErrorDataSourceFragment fragment1 = (PopupErrorDataSourceFragment) target;

                if (fragment1.retryable != null) {
                    fragment1.retryable.retry(String.valueOf(fragment1.type), fragment1.category);
                }
                // Dismissal happens even when no retryable is set, so the button closes the pop-up
                // in every case.
                fragment1.dismiss();

                break;

            case 3:

                PopupErrorResponseMediaFragment fragment2 = (PopupErrorResponseMediaFragment) target;

                if (fragment2.retryable != null) {
                    fragment2.retryable.retry(String.valueOf(fragment2.type), fragment2.category);
                }
                fragment2.dismiss();
                break;

            case 4:

                PopupErrorServiceUnavailable fragment3 = (PopupErrorServiceUnavailable) target;

                if (fragment3.retryable != null) {
                    fragment3.retryable.retry(String.valueOf(fragment3.type), fragment3.category);
                }
                fragment3.dismiss();
                break;

            case 5:

                PopupErrorUnRecognisedMediaFragment fragment4 = (PopupErrorUnRecognisedMediaFragment) target;
                if (fragment4.retryable != null) {
                    fragment4.retryable.retry(String.valueOf(fragment4.type), fragment4.category);
                }
                fragment4.dismiss();
                break;

            case 6:

                PopupInternetFragment fragment5 = (PopupInternetFragment) target;
                if (fragment5.retryable != null) {
                    fragment5.retryable.retry(String.valueOf(fragment5.type), fragment5.category);
                }
                fragment5.dismiss();
                break;

            // Any kind above 6, or a negative kind, is treated as the unrecognized-code player
            // pop-up.
            default:
                PopupUnRecognizedCodeExceptionPlayer fragment6 = (PopupUnRecognizedCodeExceptionPlayer) target;
                if (fragment6.retryable != null) {
                    fragment6.retryable.retry(String.valueOf(fragment6.type), fragment6.category);
                }
                fragment6.dismiss();
                break;
        }
    }
}
