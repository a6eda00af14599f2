package ui;

import java.util.ArrayList;

import app.callbacks.TabAdapter;
import model.CategoryCount;
import model.ClientProfile;
import online.talterio.digiplay.MainActivity;

/**
 * Main-thread view updates. Mode 1 fills the category tabs of a catalog with their counts. Mode 0
 * runs after a playlist import: it shows the content panel and the imported count, and schedules
 * the next refresh with the panel's interval.
 */
public final class UiUpdateRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;
    public final int kind;
    public final ArrayList<CategoryCount> categories;
    public final ClientProfile profile;
    public final int count;

    public UiUpdateRunnable(MainActivity activity, int kind, ArrayList<CategoryCount> categories, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.kind = kind;
        this.categories = categories;
        this.profile = null;
        this.count = 0;
    }

    public UiUpdateRunnable(MainActivity activity, ClientProfile profile, int count) {
        this.activity = activity;
        this.mode = 0;
        this.kind = 0;
        this.categories = null;
        this.profile = profile;
        this.count = count;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            // Counts for a catalog that is no longer shown are dropped.
            if (kind != activity.catalogType) {
                return;
            }
            TabAdapter tabs = activity.categoryAdapter;
            tabs.tabs.clear();
            tabs.tabs.addAll(categories);
            tabs.selectedIndex = 0;
            tabs.notifyDataSetChanged();
            // The first entry is "Todos"; the others are the categories of this kind.
            activity.categorySummaryText.setText(Math.max(0, categories.size() - 1) + " categorias");
        } else {
            activity.showCatalogStatus(profile.message, false);
            activity.homeCatalogStatusText.setText(count + " itens disponíveis");
            activity.scheduleRefresh(profile.refreshInterval);
        }
    }
}
