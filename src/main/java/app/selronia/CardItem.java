/*
 * Models the entries of the card list with two subclasses. One holds a list of AgentData under the
 * fixed view type 101. The other wraps a single AgentCardItem, and that card's type becomes its
 * view type. isFullWidth defaults to true, so the recent-agents entry always spans all columns,
 * while an agent card spans them only when its card reports fill. Both subclasses compare and hash
 * by their wrapped value, so two entries with equal contents are equal even when they are distinct
 * objects.
 */
package app.selronia;

import com.bridevan.ospark.common.bean.AgentData;

import androidx.annotation.NonNull;

import com.bridevan.ospark.common.bean.AgentCardItem;
import com.bridevan.ospark.common.bean.AgentData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class CardItem {

    public CardItem() {
    }

    /**
     * Returns the view type used by RecyclerView for this card
     */
    public abstract int getViewType();

    /**
     * Whether this card should occupy all columns in staggered layout
     */
    public boolean isFullWidth() {
        // Subclasses that do not override this, such as RecentAgentsEntry, always take the full
        // row in the staggered grid.
        return true;
    }

    public static final class RecentAgentsEntry extends CardItem {
        /**
         * Fixed at 101 for every instance, a value the spacing decoration lists explicitly as
         * spaced.
         */
        public final int viewType = 101;
        public final List<AgentData> agents;

        public RecentAgentsEntry(List<AgentData> agents) {
            super();
            Intrinsics.checkNotNullParameter(agents, "agents");
            this.agents = agents;
        }

        @Override
        public int getViewType() {
            return viewType;
        }

        @NonNull
        public List<AgentData> getAgents() {
            return agents;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RecentAgentsEntry)) {
                return false;
            }
            RecentAgentsEntry other = (RecentAgentsEntry) o;
            // Intrinsics.areEqual is a null-tolerant equals, so two entries with equal agent lists
            // compare equal.
            if (!Intrinsics.areEqual(agents, other.agents)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes only the list, which keeps hashCode consistent with equals.
            return agents.hashCode();
        }

        @Override
        public String toString() {
            return "RecentAgents(agents=" + agents + ")";
        }
    }

    public static final class AgentCardEntry extends CardItem {
        @NonNull
        public final AgentCardItem card;

        public AgentCardEntry(@NonNull AgentCardItem card) {
            super();
            Intrinsics.checkNotNullParameter(card, "card");
            this.card = card;
        }

        @Override
        public int getViewType() {
            // The card type drives both the RecyclerView view type and whether the spacing
            // decoration applies offsets.
            return card.getCardType();
        }

        @Override
        public boolean isFullWidth() {
            // Unlike the default, an agent card spans all columns only when its card says it
            // fills.
            return card.isFill();
        }

        @NonNull
        public AgentCardItem getCard() {
            return card;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AgentCardEntry)) {
                return false;
            }
            AgentCardEntry other = (AgentCardEntry) o;
            if (!Intrinsics.areEqual(card, other.card)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes only the wrapped card, matching equals.
            return card.hashCode();
        }

        @Override
        public String toString() {
            return "AgentCard(card=" + card + ")";
        }
    }
}
