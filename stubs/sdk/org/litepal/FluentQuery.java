// Replacement for LitePal's FluentQuery; not the library's code.
package org.litepal;

import org.litepal.crud.Store;

import java.util.Arrays;
import java.util.List;

/**
 * A query built by {@link LitePal#where(String...)}.
 */
public class FluentQuery {

    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    /**
     * The matching rows of the model's table, in id order.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return Store.find(modelClass, mConditions[0], Arrays.copyOfRange(mConditions, 1, mConditions.length));
    }
}
