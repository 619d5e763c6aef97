package app.markdown.spans;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import app.textspan.b_2;
import app.textspan.h_2;
import io.noties.markwon.core.CoreProps;

public class ListItemFactory implements SpanFactory {
    @Override
    public Object a(MarkwonConfiguration configuration, RenderProps props) {
        // Only BULLET gets b_2; any other value, null included, falls through to h_2.
        if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(props)) {
            return new b_2(configuration.g(), CoreProps.BULLET_LIST_ITEM_LEVEL.require(props));
        }

        return new h_2(configuration.g(), CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props), CoreProps.BULLET_LIST_ITEM_LEVEL.require(props));
    }
}
