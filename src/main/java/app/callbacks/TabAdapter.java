/*
 * Shows category tabs as TextViews built in code, each labelled with its name and count. tabs and
 * selectedIndex are public and shared with ItemClickListener. On a click it changes selectedIndex
 * and calls notifyItemChanged, so onBindViewHolder repaints the old and new tab.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import model.CategoryCount;
import online.talterio.digiplay.R;
import androidx.recyclerview.widget.RecyclerView;

public final class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {
    public final ArrayList<CategoryCount> tabs = new ArrayList<>();
    public final ActivityRef host;
    /**
     * Starts at 0, so the first tab is highlighted until a click changes it.
     */
    public int selectedIndex;

    public TabAdapter(ActivityRef ref) { host = ref; }

    @Override public final int getItemCount() { return tabs.size(); }

    @Override public final TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext(); 
        TextView textView = new TextView(context);
        
        // Each tab is 38 dp high and as wide as its text, with a 7 dp gap on its right.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, dpToPx(context, 38));
        params.rightMargin = dpToPx(context, 7); 
        
        textView.setLayoutParams(params); 
        textView.setGravity(Gravity.CENTER); 
        textView.setPadding(dpToPx(context, 15), 0, dpToPx(context, 15), 0);
        textView.setTextSize(11.0f); 
        textView.setSingleLine(true); 
        textView.setFocusable(true); 
        textView.setClickable(true); 
        
        textView.setBackgroundResource(R.drawable.tab_bg);
        return new TabViewHolder(textView);
    }

    @Override public final void onBindViewHolder(TabViewHolder holder, int position) {
        CategoryCount tab = tabs.get(position);
        boolean isSelected = position == selectedIndex;
        
        // Two spaces separate name and count, for example "Filmes  42".
        holder.label.setText(tab.name + "  " + tab.count);
        holder.label.setSelected(isSelected);
        holder.label.setTextColor(isSelected ? Color.WHITE : holder.label.getContext().getColor(R.color.text_secondary));
        // A new listener is set on every bind so it always refers to the holder being bound.
        holder.label.setOnClickListener(new ItemClickListener(this, holder, 0));
    }

    /**
     * Multiplies by screen density and rounds; for example 7 dp at density 1.5 gives 10.5, which
     * rounds to 11 px.
     */
    public static int dpToPx(Context context, int value) { 
        return Math.round(value * context.getResources().getDisplayMetrics().density); 
    }
}
