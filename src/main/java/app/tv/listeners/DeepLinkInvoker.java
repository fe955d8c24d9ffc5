/*
 * Kotlin no-argument callback that takes the launch intent of the given deep-link activity and, if
 * that intent carries a data URI, hands the URI to the activity's content loader; it always
 * returns Unit.
 */
package app.tv.listeners;

import android.content.Intent;
import android.net.Uri;

import com.galsario.afarinak.tv.ui.activities.DeepLinkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeepLinkInvoker implements Function0<Unit> {

    /**
     * Selects the switch branch in invoke, but case 0 and every other value run identical steps,
     * so the value does not change the outcome.
     */
    public final int kind;
    public final DeepLinkActivity activity;

    public DeepLinkInvoker(DeepLinkActivity deepLinkActivity, int n) {
        this.kind = n;
        this.activity = deepLinkActivity;
    }

    @Override
    public final Unit invoke() {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        DeepLinkActivity deepLinkActivity = this.activity;
        switch (n) {
            default: {
                int companion = DeepLinkActivity.defaultCode;
                Intent intent = deepLinkActivity.getIntent();
                // A missing intent or a missing data URI ends the call without loading anything.
                if (intent == null) {
                    return unit;
                }
                Uri uri = intent.getData();
                if (uri == null) {
                    return unit;
                }
                deepLinkActivity.loadContentFromUri(uri);
                return unit;
            }
            case 0: 
        }
        int companion = DeepLinkActivity.defaultCode;
        Intent intent = deepLinkActivity.getIntent();
        if (intent == null) {
            return unit;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return unit;
        }
        deepLinkActivity.loadContentFromUri(uri);
        return unit;
    }
}
