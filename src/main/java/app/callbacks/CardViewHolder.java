/*
 * Holds the views of one media card so the adapter that binds it can reach the logo image, the
 * letter shown in place of a missing logo, the badge, the title and the category without finding
 * them again.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of one media card that ChannelAdapter binds.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView logo;
    public final TextView fallback;
    public final TextView badge;
    public final TextView title;
    public final TextView category;

    public CardViewHolder(View root, ImageView logo, TextView fallback, TextView badge, TextView title, TextView category) {
        super(root);
        this.logo = logo;
        this.fallback = fallback;
        this.badge = badge;
        this.title = title;
        this.category = category;
    }
}
