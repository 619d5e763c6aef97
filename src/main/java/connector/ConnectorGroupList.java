package connector;

import java.util.List;

/**
 * One row of the connectors screen: the connectors shown side by side (ConnectorAdapter fills at
 * most two slots).
 */
public final class ConnectorGroupList {
    private final List<ConnectorUiItem> items;

    public ConnectorGroupList(List<ConnectorUiItem> items) {
        this.items = items;
    }

    public List<ConnectorUiItem> getItems() {
        return items;
    }
}
