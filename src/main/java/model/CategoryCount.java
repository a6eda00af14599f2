package model;

/**
 * A category tab: its name and how many items it holds.
 */
public final class CategoryCount {
    public final String name;
    public final int count;

    public CategoryCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
