/*
 * Click listener for TestPopUp where mode picks the popup dialog fragment to open: 0 data-source
 * error, 1 media-response error, 2 unrecognised-media error, 3 internet, 4 login error, 5
 * update-app, and any other value service-unavailable. Each click creates a new fragment instance
 * and shows it through the support fragment manager with a null tag, so repeated clicks show a
 * separate instance each time.
 */
package app.network.callbacks;

import android.view.View;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.ui.fragments.TestPopUp;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorDataSourceFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorLoginFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorUnRecognisedMediaFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupUpdateApp;

public final class PopupOpenListener implements View.OnClickListener {
    public final int mode;
    public final TestPopUp popUp;

    public PopupOpenListener(TestPopUp popUp, int mode) {
        this.mode = mode;
        this.popUp = popUp;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TestPopUp testPopUp = popUp;
                new PopupErrorDataSourceFragment().show(testPopUp.getSupportFragmentManager(), null);
                break;
            case 1:
                TestPopUp testPopUp_1 = popUp;
                new PopupErrorResponseMediaFragment().show(testPopUp_1.getSupportFragmentManager(), null);
                break;
            case 2:
                TestPopUp testPopUp_2 = popUp;
                new PopupErrorUnRecognisedMediaFragment().show(testPopUp_2.getSupportFragmentManager(), null);
                break;
            case 3:
                TestPopUp testPopUp_3 = popUp;
                new PopupInternetFragment().show(testPopUp_3.getSupportFragmentManager(), null);
                break;
            case 4:
                TestPopUp testPopUp_4 = popUp;
                // This is the only popup given a constructor argument, the login_error_message
                // string resource id.
                new PopupErrorLoginFragment(R.string.login_error_message).show(testPopUp_4.getSupportFragmentManager(), null);
                break;
            case 5:
                TestPopUp testPopUp_5 = popUp;
                new PopupUpdateApp().show(testPopUp_5.getSupportFragmentManager(), null);
                break;
            default:
                TestPopUp testPopUp_6 = popUp;
                new PopupErrorServiceUnavailable().show(testPopUp_6.getSupportFragmentManager(), null);
                break;
        }
    }
}
