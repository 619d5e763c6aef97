/*
 * Exposes one mutable static int copied from the generated R.id item_container identifier.
 */
package app.resourceids;

import com.bridevan.ospark.R;

public abstract class ViewIds {
    public static int itemContainerId = R.id.item_container;
}
