package app.selronia;

import com.bridevan.ospark.common.bean.AgentData;

import androidx.annotation.NonNull;

import com.bridevan.ospark.common.bean.AgentCardItem;
import com.bridevan.ospark.common.bean.CommonCardData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Builds the card list from agent cards and recent agents.
 */
public final class AgentCardListBuilder {
    /**
     * Shared instance; the builder keeps no state between calls.
     */
    public static final AgentCardListBuilder INSTANCE = new AgentCardListBuilder();

    /**
     * Builds full card list from raw agent data.
     *
     * @param cards agent cards
     * @param recentAgents recent agents, added as one entry first when not empty
     * @return list of CardItem, ending with an end marker card
     */
    @NonNull
    public static List<CardItem> buildCardList(@NonNull List<AgentCardItem> cards, @NonNull List<AgentData> recentAgents) {
        List<CardItem> result = CollectionsKt.createListBuilder();

        // Recent agents collapse into one entry at index 0; with none, agent cards start at index
        // 0.
        if (!recentAgents.isEmpty()) {
            result.add(new CardItem.RecentAgentsEntry(recentAgents));
        }

        // Input order is kept; cards of type 0 or 1 are dropped.
        List<AgentCardItem> filteredCards = new ArrayList<>();
        for (AgentCardItem card : cards) {
            if (isRegularCard(card)) {
                filteredCards.add(card);
            }
        }
        for (AgentCardItem card : filteredCards) {
            result.add(new CardItem.AgentCardEntry(card));
        }

        // Always appended, so the result is never empty, even with no cards and no recent agents.
        AgentCardItem endMarker = new AgentCardItem(
                "end_marker",
                "",
                "",
                new CommonCardData(),
                true,
                0);
        result.add(new CardItem.AgentCardEntry(endMarker));

        return CollectionsKt.build(result);
    }

    // Card types 0 and 1 are left out of the list
    public static boolean isRegularCard(@NonNull AgentCardItem card) {
        int type = card.getCardType();
        return type != 1
                && type != 0;
    }
}
