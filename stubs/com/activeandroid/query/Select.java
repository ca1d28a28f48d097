package com.activeandroid.query;

import com.activeandroid.Model;

/** Start of a query reading whole rows of a Model table. */
public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
