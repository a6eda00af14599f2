package app.callbacks;

import android.widget.TextView;

import recycler.ViewHolder;

/**
 * The tab's TextView is also the item's root view.
 */
public final class TabViewHolder extends ViewHolder {
    public final TextView label;

    public TabViewHolder(TextView text) { 
        super(text); 
        this.label = text;
    }
}
