/*
 * Forwards a click on a slider item to the adapter's banner listener. It passes the URL, cover and
 * title of that item, read from adapter.items at click time, along with its position.
 */
package app.tv.listeners;

import android.view.View;

import com.galsario.afarinak.tv.ui.adapters.SliderAdapter;

public final class SliderClickListener implements View.OnClickListener {

    public final SliderAdapter adapter;
    public final int position;

    public SliderClickListener(SliderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, so it must still index adapter.items when the
        // click happens.
        adapter.bannerClickListener.onSliderItemClicked(adapter.items.get(position).getUrl(), adapter.items.get(position).getCover(), adapter.items.get(position).getTitle(),position);

    }
}
