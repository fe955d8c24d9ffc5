/*
 * Handles a click on an item in the player's track pop-ups, choosing a branch by kind: 0 for an
 * audio language Format, 1 for a subtitle configuration, and any other value for a quality Format.
 * Each branch builds an EventLog, reports it to AppMetrica as JSON, and also sends it through the
 * Application instance if one is held. It then records the clicked view in VideoSupportFragment,
 * gives the row the active background and passes the choice to the adapter's listener. The target,
 * holder and adapter must match the kind, because each branch casts them and a mismatch throws
 * ClassCastException.
 */
package app.tv.listeners;

import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.gson.Gson;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.data.models.EventLog;
import com.galsario.afarinak.tv.di.Application;
import com.galsario.afarinak.tv.ui.adapters.AdapterLanguage;
import com.galsario.afarinak.tv.ui.adapters.AdapterSubtitle;
import com.galsario.afarinak.tv.ui.adapters.QualityAdapter;
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment;

import io.appmetrica.analytics.AppMetrica;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is language, 1 is subtitle, and every other value is
     * quality.
     */
    public final int kind;
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(Object target, RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {

            case 0:

                EventLog languageLog = new EventLog("player_language_item_click", ((Format) target).language);
                AppMetrica.reportEvent("Player Language Item Click", new Gson().toJson(languageLog));
                // Application.instance is read with get(), which may yield null, so the event goes
                // to the application only when an instance exists; the AppMetrica report above is
                // sent either way.
                Application languageApplication = Application.instance.get();
                if (languageApplication != null) {
                    languageApplication.send(languageLog);
                }

                VideoSupportFragment.Companion.setViewItem(v);

                ((AdapterLanguage.ViewHolder) holder).binding.contentLayout.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.popup_tracks_bg_item_active));

                ((AdapterLanguage) adapter).getSetLanguage().clickItemToChooseLan(((Format) target).language);
                break;

            case 1:

                // The subtitle branch logs and passes on the configuration's language, so two
                // subtitles with the same language are reported alike.
                EventLog subtitleLog = new EventLog("player_subtitle_item_click", ((MediaItem.SubtitleConfiguration) target).language);
                AppMetrica.reportEvent("Player Subtitle Item Click", new Gson().toJson(subtitleLog));
                Application subtitleApplication = Application.instance.get();
                if (subtitleApplication != null) {
                    subtitleApplication.send(subtitleLog);
                }

                VideoSupportFragment.Companion.setViewItem(v);

                ((AdapterSubtitle.ViewHolder) holder).binding.contentLayout.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.popup_tracks_bg_item_active));

                ((AdapterSubtitle) adapter).getSetSubtitle().clickItemToChooseSub(((MediaItem.SubtitleConfiguration) target).language);
                break;

            default:

                // The quality label is the Format height with a "p" suffix: height 720 gives
                // "720p", and an unset height gives its raw value, such as "-1p".
                EventLog qualityLog = new EventLog("player_quality_item_click", ((Format) target).height + "p");
                Log.i("alex_player_qua_val_c", new Gson().toJson(qualityLog));
                AppMetrica.reportEvent("Player Quality Item Click", new Gson().toJson(qualityLog));
                Application qualityApplication = Application.instance.get();
                if (qualityApplication != null) {
                    qualityApplication.send(qualityLog);
                }

                // Besides the Format, the quality listener receives the text shown in the row's
                // title view, not the height label built above.
                VideoSupportFragment.Companion.setViewItem(v);

                ((QualityAdapter.ViewHolder) holder).binding.contentLayout.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.popup_tracks_bg_item_active));

                ((QualityAdapter) adapter).getSelectQualityListener().clickItemToChoiceQuality(
                        ((QualityAdapter.ViewHolder) holder).binding.titleView.getText().toString(),
                        ((Format) target));
                break;
        }
    }
}
