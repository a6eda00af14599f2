/*
 * Handles a click on a RecyclerView row for two adapters, chosen by mode. Mode 0 casts to
 * TabAdapter and selects a category tab; any other mode casts to ChannelAdapter and selects and
 * plays a channel. Each branch updates the adapter's selection and redraws only the old and new
 * rows, then calls into MainActivity through the adapter's host. The adapter and holder must match
 * the mode, or the casts throw.
 */
package app.callbacks;

import android.view.View;

import model.CategoryCount;
import online.talterio.digiplay.MainActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TabAdapter tabAdapter = (TabAdapter) adapter;
                int previousIndex = tabAdapter.selectedIndex;
                TabViewHolder tabHolder = (TabViewHolder) holder;
                // A holder that is no longer bound can report a negative position, so the position
                // is range-checked before use.
                int position = tabHolder.getPosition();

                if (position >= 0 && position < tabAdapter.tabs.size()) {
                    tabAdapter.selectedIndex = position;
                    tabAdapter.notifyItemChanged(previousIndex);
                    tabAdapter.notifyItemChanged(position);

                    CategoryCount tab = tabAdapter.tabs.get(position);
                    MainActivity activity = tabAdapter.host.activity;
                    activity.selectedCategory = tab.name;
                    activity.catalogTitleText.setText(tab.name.equals("Todos") ? (activity.catalogType == 1 ? "Todos os filmes" : activity.catalogType == 2 ? "Todas as séries" : activity.catalogType == 3 ? "Todos os cursos" : "Todos os canais") : tab.name);
                    activity.runSearch();
                }
                return;
            default:
                ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
                CardViewHolder channelHolder = (CardViewHolder) holder;
                int oldPosition = -1;
                // The old selection is saved as an id before it is overwritten, so its row can be
                // found and redrawn below. If that id is no longer in the list, only the new row
                // is refreshed.
                long selectedBeforeClick = channelAdapter.selectedId;
                int newPosition = channelHolder.getPosition();

                if (newPosition >= 0) {
                    channelAdapter.selectedId = channelAdapter.items.get(newPosition).id;
                    
                    for(int i = 0; i < channelAdapter.items.size(); i++) {
                        if(channelAdapter.items.get(i).id == selectedBeforeClick) { 
                            oldPosition = i; 
                            break; 
                        }
                    }
                    
                    if(oldPosition >= 0) channelAdapter.notifyItemChanged(oldPosition);
                    channelAdapter.notifyItemChanged(newPosition);
                    
                    // Playback starts with the item at the clicked position even if it was already
                    // selected.
                    channelAdapter.host.activity.startPlayback(channelAdapter.items.get(newPosition));
                }
                return;
        }
    }
}
