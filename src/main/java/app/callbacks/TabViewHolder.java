/*
 * Keeps the TextView that TabAdapter creates for each tab, so binding can set its text, colour and
 * selection.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public TabViewHolder(TextView text) { 
        super(text); 
        this.label = text;
    }
}
