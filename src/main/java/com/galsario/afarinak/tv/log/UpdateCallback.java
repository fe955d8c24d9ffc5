/*
 * Handles a version-info response by storing an update version code in preferences. Only a 200
 * response whose version code is above 1002 is acted on. Failures are ignored and store nothing.
 */
package com.galsario.afarinak.tv.log;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galsario.afarinak.tv.model.VersionInfo;
import com.galsario.afarinak.tv.user.PrefManager;
import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateCallback extends DefaultRetrofitCallback<VersionInfo> {

    private final PrefManager prefManager;
    private final Context context;

    public UpdateCallback(Context context, PrefManager prefManager) {
        this.context = context;
        this.prefManager = prefManager;
    }

    @Override
    public void handleResponse(@NonNull Call<VersionInfo> call, @NonNull Response<VersionInfo> response) {
        if (response.code() == 200) {
            final VersionInfo body = response.body();
            // Version codes at or below 1002 leave preferences untouched.
            if (body.getVersionCode() > 1002) {
                handle(body);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<VersionInfo> call, @NonNull Throwable t) {

    }

    private void handle(VersionInfo body) {
        // Example: versionCode 1005 with minVersionCode 1003 stores 1005, while minVersionCode
        // 1000 stores 0 instead.
        if (body.getMinVersionCode() >= 1002)
            prefManager.setUpdateVersionCode(body.getVersionCode());
        else
            handleOptionalUpdate(context);
    }

    private void handleOptionalUpdate(Context context) {
        prefManager.setUpdateVersionCode(0);
    }

}
