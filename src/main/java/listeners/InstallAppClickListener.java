/*
 * Click handler for the popup that offers the mobile app. Action 0 opens the remotely configured
 * download link in a viewer activity, and any other action starts MainPageActivity. Both paths
 * report the click under the same "wrong_device_popup" source together with the popup's screen id,
 * each using its own event name.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.ui.activities.MainPageActivity;
import com.galsario.afarinak.tv.ui.popUp.PopupInstallMobileApp;
import com.galsario.afarinak.tv.utils.RemoteConfig;
import com.galsario.afarinak.tv.utils.Report;

public final class InstallAppClickListener implements View.OnClickListener {
    public final int action;

    public final PopupInstallMobileApp app;

    public InstallAppClickListener(PopupInstallMobileApp popupInstallMobileApp, int action) {
        this.action = action;
        this.app = popupInstallMobileApp;
    }

    @Override
    public final void onClick(View it) {
        PopupInstallMobileApp popupInstallMobileApp = this.app;
        switch (this.action) {
            case 0: {
                int defaultValue = PopupInstallMobileApp.defaultValue;
                popupInstallMobileApp.getClass();
                // The link comes from remote config rather than a fixed string, so it can change
                // without an app update.
                String link = RemoteConfig.Companion.getRemoteString(R.string.remote_link_download);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(link));
                // Failure to start the viewer is only printed; the download-click report below is
                // still sent either way.
                try {
                    popupInstallMobileApp.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Report.INSTANCE.downloadMobileAppInTv("download_mobile_app_click_tv", popupInstallMobileApp.getScreenId(), "wrong_device_popup");
                return;
            }
            default: {
                int defaultValue = PopupInstallMobileApp.defaultValue;
                // Leaves the popup through an explicit intent for the main page; nothing in this
                // path finishes the popup itself.
                popupInstallMobileApp.startActivity(new Intent(popupInstallMobileApp, MainPageActivity.class));
                Report.INSTANCE.downloadMobileAppInTv("close_download_mobile_app_tv", popupInstallMobileApp.getScreenId(), "wrong_device_popup");
                return;
            }
        }
    }
}
