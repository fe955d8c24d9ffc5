/*
 * Kotlin one-argument callback that reacts to details-screen events on behalf of a
 * DetailsActivity. With kind 0 it takes NetworkState updates to toggle the centre progress bar
 * and, on success, swaps a VideoDetailsFragment into the details frame and stores the loaded
 * content. With any other kind it takes ErrorEvent values and opens an error popup tagged with the
 * activity's errorTag. The retry action it passes along comes from the event, or from a lambda
 * that reloads the activity's current content id.
 */
package app.tv.listeners;

import android.os.Build;

import androidx.fragment.app.FragmentManager;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.data.models.Content;
import com.galsario.afarinak.tv.ui.activities.DetailsActivity;
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable;
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment;
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel;
import com.galsario.afarinak.tv.utils.ErrorEvent;
import com.galsario.afarinak.tv.utils.NetworkState;
import com.galsario.afarinak.tv.utils.ShowErrorPopup;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DetailsEventHandler implements Function1 {
    /**
     * 0 means the argument is a NetworkState; any other value means it is an ErrorEvent, and the
     * cast fails for other types.
     */
    public final int kind;
    public final DetailsActivity activity;

    public DetailsEventHandler(DetailsActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (n) {
            default: {
                ErrorEvent errorEvent = (ErrorEvent)object;
                DetailsActivity.Companion companion = DetailsActivity.Companion;
                DetailsActivity detailsactivity = this.activity;
                FragmentManager fragmentManager = detailsactivity.getSupportFragmentManager();
                // A popup is added only when no fragment with the error tag is attached, so a
                // burst of errors shows one popup rather than a stack.
                if (fragmentManager.findFragmentByTag(detailsactivity.errorTag) == null) {
                    ShowErrorPopup showerrorpopup = ShowErrorPopup.INSTANCE;
                    // Internet and service-unavailable errors each build a fresh popup and hand
                    // over the retry action carried by the event, with a type label ("network" or
                    // "service") and the screen label "details".
                    if (errorEvent instanceof ErrorEvent.Internet) {
                        Function0<Unit> retry = ((ErrorEvent.Internet)errorEvent).getRetry();
                        PopupInternetFragment popupInternetFragment = new PopupInternetFragment();
                        showerrorpopup.setErrorPopup(retry, "network", "details", 0, detailsactivity, detailsactivity.errorTag, popupInternetFragment);
                    } else if (errorEvent instanceof ErrorEvent.ServiceUnavailable) {
                        Function0<Unit> retry = ((ErrorEvent.ServiceUnavailable)errorEvent).getRetry();
                        PopupErrorServiceUnavailable popupErrorServiceUnavailable = new PopupErrorServiceUnavailable();
                        showerrorpopup.setErrorPopup(retry, "service", "details", 0, detailsactivity, detailsactivity.errorTag, popupErrorServiceUnavailable);
                    } else if (errorEvent instanceof ErrorEvent.RecognisedMedia) {
                    } else if (errorEvent instanceof ErrorEvent.DataSource) {
                    } else {
                        if (!(errorEvent instanceof ErrorEvent.ResponseMedia)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return unit;
            }
            case 0: 
        }
        // Case 0 falls out of the switch to here.
        NetworkState networkState = (NetworkState)object;
        DetailsActivity.Companion companion = DetailsActivity.Companion;
        DetailsActivity detailsactivity = this.activity;
        if (networkState instanceof NetworkState.Loading) {
            detailsactivity.showCenterProgressBar(true);
        } else if (networkState instanceof NetworkState.Success) {
            detailsactivity.showCenterProgressBar(false);
            // On API 24 and later the replace is committed synchronously. Earlier versions commit
            // and then execute pending transactions, so both paths finish with the new fragment in
            // place before content is overwritten.
            if (Build.VERSION.SDK_INT >= 24) {
                // The fragment gets the activity's previous content along with the freshly loaded
                // one; the order matters because content is replaced only afterwards.
                detailsactivity.getSupportFragmentManager().beginTransaction().replace(R.id.detailsFrame, new VideoDetailsFragment(detailsactivity.content, (Content)((NetworkState.Success)networkState).getData())).commitNowAllowingStateLoss();
            } else {
                detailsactivity.getSupportFragmentManager().beginTransaction().replace(R.id.detailsFrame, new VideoDetailsFragment(detailsactivity.content, (Content)((NetworkState.Success)networkState).getData())).commitAllowingStateLoss();
                detailsactivity.getSupportFragmentManager().executePendingTransactions();
            }
            // Storing the loaded content here makes the error-retry lambda below reload this
            // item's id.
            detailsactivity.content = (Content)((NetworkState.Success)networkState).getData();
        } else if (networkState instanceof NetworkState.UnSuccess) {
            // As DetailsActivity does with it: the progress bar goes and the screen closes.
            detailsactivity.showCenterProgressBar(false);
            detailsactivity.finish();
        } else if (networkState instanceof NetworkState.Error) {
            // Error hides the progress bar and passes a retry action to the view model.
            detailsactivity.showCenterProgressBar(false);
            DetailsPageViewModel detailspageviewmodel = detailsactivity.getDetailsViewModel();
            // The retry loads the same content again.
            detailspageviewmodel.onNetworkError(() -> {
                detailspageviewmodel.getContentData(detailsactivity.content.getId());
                return Unit.INSTANCE;
            });
        } else {
            // Any NetworkState subtype other than the four handled above throws.
            throw new NoWhenBranchMatchedException();
        }
        return unit;
    }
}
