/*
 * Handles a click on a playback speed row. It records the clicked view in VideoSupportFragment,
 * gives the row the active background, and passes the row's speed to the adapter's speed listener.
 */
package app.tv.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.ui.adapters.AdapterSpeed;
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment;

public final class SpeedClickListener implements View.OnClickListener {

    /**
     * The speed for this row, fixed at construction and passed unchanged on each click.
     */
    public final float speed;
    public final AdapterSpeed adapter;
    public final AdapterSpeed.ViewHolder holder;

    public SpeedClickListener(AdapterSpeed.ViewHolder holder, AdapterSpeed adapter, float speed) {
        this.holder = holder;
        this.speed = speed;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        VideoSupportFragment.Companion.setViewItem(view);

        holder.binding.contentLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.popup_tracks_bg_item_active));

        adapter.getSetSpeed().clickItemToChooseSpeed(speed);
    }
}
