/*
 * An item record that orders itself by rank alone: compareTo casts its argument and delegates to
 * compareRank, and clone delegates to copy, which builds a new item field by field.
 */
package com.quasano.peonylespark.data;

public class SortableItem implements Comparable {
    public String name = "";
    public int score = 0;
    public String label = "";
    public double weight = 0;
    public String hint = "";
    public int rank = 0;
    public boolean selected = false;
    public boolean enabled = false;
    public String tag = "";
    public boolean visible = false;
    public boolean locked = false;
    public String description = "";
    public int width = 0;
    public int height = 0;
    public String unit = "";
    public int level = 0;
    public String key = "";
    public int priority = -1;

    /**
     * Uses explicit comparisons rather than subtraction, so extreme ranks cannot overflow; for
     * example rank 2 against 5 gives -1, and equal ranks give 0 even when other fields differ.
     */
    public int compareRank(SortableItem another) {
        if (this.rank < another.rank) {
            return -1;
        } else if (this.rank > another.rank) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Strings are shared rather than duplicated, which is harmless because String is immutable; a
     * field added to the class must also be copied here.
     */
    public SortableItem copy() {
        SortableItem result = new SortableItem();
        result.name = this.name;
        result.score = this.score;
        result.label = this.label;
        result.weight = this.weight;
        result.hint = this.hint;
        result.rank = this.rank;
        result.selected = this.selected;
        result.enabled = this.enabled;
        result.tag = this.tag;
        result.visible = this.visible;
        result.locked = this.locked;
        result.description = this.description;
        result.width = this.width;
        result.height = this.height;
        result.unit = this.unit;
        result.level = this.level;
        result.key = this.key;
        result.priority = this.priority;

        return result;
    }

    /**
     * Does not call super.clone, so the class needs no Cloneable and no CloneNotSupportedException
     * can arise.
     */
    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public int compareTo(Object another) {
        // A non-SortableItem argument throws ClassCastException, and null throws
        // NullPointerException when compareRank reads its rank.
        return this.compareRank((SortableItem) another);
    }

}
