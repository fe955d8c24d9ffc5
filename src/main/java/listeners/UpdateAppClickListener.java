/*
 * Click handler for the app-update popup, built around the UpdateAppPopUp data that the popup
 * shows. Action 0 handles the OK button, 1 handles the cancel button, and any other value handles
 * close. Each path first copies the popup data into a PopUpUpdateData and sends it as an event
 * named after the button through the Application instance. The OK and cancel paths then open their
 * button's URL when it is non-empty, and every path ends by dismissing the popup. The event is
 * sent before any navigation, so it is recorded even if opening the URL fails.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galsario.afarinak.tv.data.models.EventLog;
import com.galsario.afarinak.tv.data.models.PopUpUpdateData;
import com.galsario.afarinak.tv.data.models.UpdateAppPopUp;
import com.galsario.afarinak.tv.di.Application;
import com.galsario.afarinak.tv.ui.popUp.PopupUpdateApp;

public final class UpdateAppClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 for OK, 1 for cancel, any other value for close.
     */
    public final int action;

    /**
     * Source of the logged fields and of the OK and cancel URLs.
     */
    public final UpdateAppPopUp popUp;

    public final PopupUpdateApp app;

    public UpdateAppClickListener(UpdateAppPopUp updateAppPopUp, PopupUpdateApp popupUpdateApp, int action) {
        this.action = action;
        this.popUp = updateAppPopUp;
        this.app = popupUpdateApp;
    }

    @Override
    public final void onClick(View it) {
        UpdateAppPopUp updateAppPopUp = this.popUp;
        PopupUpdateApp popupUpdateApp;
        Intent intent;
        switch (this.action) {
            case 0: {
                try {
                    // Every field of the shown popup is copied so that the event carries the full
                    // popup description, including repeatTimes and utm.
                    PopUpUpdateData popUpData = new PopUpUpdateData();
                    popUpData.setId(updateAppPopUp.getId());
                    popUpData.setTitle(updateAppPopUp.getTitle());
                    popUpData.setShowTitle(updateAppPopUp.getShowTitle());
                    popUpData.setShowDescription(updateAppPopUp.getShowDescription());
                    popUpData.setAppVersion(updateAppPopUp.getAppVersion());
                    popUpData.setChangeList(updateAppPopUp.getChangeList());
                    popUpData.setImage(updateAppPopUp.getImage());
                    popUpData.setBtnOkText(updateAppPopUp.getBtnOkText());
                    popUpData.setBtnOkUrl(updateAppPopUp.getBtnOkUrl());
                    popUpData.setBtnCancelText(updateAppPopUp.getBtnCancelText());
                    popUpData.setBtnCancelUrl(updateAppPopUp.getBtnCancelUrl());
                    popUpData.setRepeatTimes(updateAppPopUp.getRepeatTimes());
                    popUpData.setUtm(updateAppPopUp.getUtm());
                    // Application.instance may hold null; in that case the event is silently
                    // skipped and the click still proceeds.
                    Application application = Application.instance.get();
                    if (application != null) {
                        application.send(new EventLog("popup_update_ok", popUpData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The URL is opened only when it is non-null and non-empty; an empty string skips
                // straight to dismiss.
                if (updateAppPopUp.getBtnOkUrl() != null) {
                    String btnOkUrl = updateAppPopUp.getBtnOkUrl();
                    if (btnOkUrl != null && btnOkUrl.length() > 0) {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(updateAppPopUp.getBtnOkUrl()));
                        popupUpdateApp = this.app;
                        // Only ActivityNotFoundException is caught, so any other exception from
                        // startActivity propagates and the dismiss below does not run.
                        try {
                            popupUpdateApp.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app opens the link; the popup still closes below.
                            e.printStackTrace();
                        }
                    }
                }
                // Runs whether or not a URL was opened, so an OK click always closes the popup
                // when no exception escapes.
                popupUpdateApp = this.app;
                popupUpdateApp.dismiss();
                return;
            }
            // Same sequence as OK, but it logs "popup_update_cancel" and opens btnCancelUrl.
            case 1: {
                try {
                    PopUpUpdateData popUpData = new PopUpUpdateData();
                    popUpData.setId(updateAppPopUp.getId());
                    popUpData.setTitle(updateAppPopUp.getTitle());
                    popUpData.setShowTitle(updateAppPopUp.getShowTitle());
                    popUpData.setShowDescription(updateAppPopUp.getShowDescription());
                    popUpData.setAppVersion(updateAppPopUp.getAppVersion());
                    popUpData.setChangeList(updateAppPopUp.getChangeList());
                    popUpData.setImage(updateAppPopUp.getImage());
                    popUpData.setBtnOkText(updateAppPopUp.getBtnOkText());
                    popUpData.setBtnOkUrl(updateAppPopUp.getBtnOkUrl());
                    popUpData.setBtnCancelText(updateAppPopUp.getBtnCancelText());
                    popUpData.setBtnCancelUrl(updateAppPopUp.getBtnCancelUrl());
                    popUpData.setRepeatTimes(updateAppPopUp.getRepeatTimes());
                    popUpData.setUtm(updateAppPopUp.getUtm());
                    Application application = Application.instance.get();
                    if (application != null) {
                        application.send(new EventLog("popup_update_cancel", popUpData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (updateAppPopUp.getBtnCancelUrl() != null) {
                    popupUpdateApp = this.app;
                    String btnCancelUrl = updateAppPopUp.getBtnCancelUrl();
                    // Equivalent to the OK branch's length check: null or empty means that no link
                    // is opened.
                    if (!(btnCancelUrl == null || btnCancelUrl.length() == 0)) {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(updateAppPopUp.getBtnCancelUrl()));
                        try {
                            popupUpdateApp.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The cancel path closes the popup in the same way, after any link attempt.
                popupUpdateApp = this.app;
                popupUpdateApp.dismiss();
                return;
            }
            // The close path has no URL: it only logs "popup_update_close" and dismisses.
            default: {
                try {
                    PopUpUpdateData popUpData = new PopUpUpdateData();
                    popUpData.setId(updateAppPopUp.getId());
                    popUpData.setTitle(updateAppPopUp.getTitle());
                    popUpData.setShowTitle(updateAppPopUp.getShowTitle());
                    popUpData.setShowDescription(updateAppPopUp.getShowDescription());
                    popUpData.setAppVersion(updateAppPopUp.getAppVersion());
                    popUpData.setChangeList(updateAppPopUp.getChangeList());
                    popUpData.setImage(updateAppPopUp.getImage());
                    popUpData.setBtnOkText(updateAppPopUp.getBtnOkText());
                    popUpData.setBtnOkUrl(updateAppPopUp.getBtnOkUrl());
                    popUpData.setBtnCancelText(updateAppPopUp.getBtnCancelText());
                    popUpData.setBtnCancelUrl(updateAppPopUp.getBtnCancelUrl());
                    popUpData.setRepeatTimes(updateAppPopUp.getRepeatTimes());
                    popUpData.setUtm(updateAppPopUp.getUtm());
                    Application application = Application.instance.get();
                    if (application != null) {
                        application.send(new EventLog("popup_update_close", popUpData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dismiss happens even if building or sending the event failed, since that
                // failure was caught above.
                this.app.dismiss();
                return;
            }
        }
    }
}
