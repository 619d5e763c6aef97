/*
 * Holds one entry of a chat welcome list: an integer item type, optional title and message, a
 * templates title, a template list and an optional question list. itemType is final, while the
 * other fields are public and can be reassigned after construction. Only templatesTitle and
 * templateList are required non-null. hashCode, equals and toString all tolerate null title,
 * message and questionList. The nested Companion carries no state.
 */
package ai.askinput;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

final public class ChatWelcomeListItem {
    public static final Companion Companion = new Companion();
    public final int itemType;
    /**
     * These fields are mutable. Changing one after the item is placed in a hash-based collection
     * changes its hashCode.
     */
    public String title;
    public String message;
    public String templatesTitle;
    public List templateList;

    public List questionList;


    public ChatWelcomeListItem(int itemType, String title, String message, String templatesTitle, List templateList, List questionList) {
        // Only these two arguments are checked; title, message and questionList may be null.
        Intrinsics.checkNotNullParameter(templatesTitle, "templatesTitle");
        Intrinsics.checkNotNullParameter(templateList, "templateList");
        this.itemType = itemType;
        this.title = title;
        this.message = message;
        this.templatesTitle = templatesTitle;
        this.templateList = templateList;
        this.questionList = questionList;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public ChatWelcomeListItem(int itemType, String title, String message, String templatesTitle, List templateList, List questionList, int defaultsMask, DefaultConstructorMarker marker) {
        // itemType is always taken as given, so bit 1 is never tested. Bits 2 through 0x20 map to
        // title, message, templatesTitle, templateList and questionList. For example, mask 0x30
        // swaps both lists for empty lists and keeps the three strings as passed.
        this(itemType, (defaultsMask & 2) != 0 ? "" : title, (defaultsMask & 4) != 0 ? "" : message,
                (defaultsMask & 8) != 0 ? "" : templatesTitle, (defaultsMask & 0x10) != 0 ? CollectionsKt.emptyList() : templateList,
                (defaultsMask & 0x20) != 0 ? CollectionsKt.emptyList() : questionList);
    }

    public final int getItemType() {
        return itemType;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final String getTemplatesTitle() {
        return templatesTitle;
    }

    public final List getTemplateList() {
        return templateList;
    }

    public final List getQuestionList() {
        return questionList;
    }


    public int hashCode() {
        int result = Integer.hashCode(itemType);
        // A null field adds 0 to the hash. questionList is treated the same way further down.
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (message == null ? 0 : message.hashCode());
        result = 31 * result + templatesTitle.hashCode();
        result = 31 * result + templateList.hashCode();
        result = 31 * result + (questionList == null ? 0 : questionList.hashCode());
        return result;
    }

    /**
     * Compares all six fields, using Intrinsics.areEqual so that two null fields count as equal.
     */
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatWelcomeListItem)) return false;
        final ChatWelcomeListItem that = (ChatWelcomeListItem) other;
        if (itemType != that.itemType) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(message, that.message)) return false;
        if (!Intrinsics.areEqual(templatesTitle, that.templatesTitle)) return false;
        if (!Intrinsics.areEqual(templateList, that.templateList)) return false;
        if (!Intrinsics.areEqual(questionList, that.questionList)) return false;
        return true;
    }
    public String toString() {
        return "ChatWelcomeListItem(itemType=" + itemType + ", title=" + title + ", message=" + message + ", templatesTitle=" + templatesTitle + ", templateList=" + templateList + ", questionList=" + questionList + ")";
    }
    /**
     * Holds no state. The DefaultConstructorMarker overload only delegates to the no-argument constructor.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
