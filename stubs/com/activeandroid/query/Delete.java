package com.activeandroid.query;

import com.activeandroid.Model;

/** Start of a statement deleting rows of a Model table. */
public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
