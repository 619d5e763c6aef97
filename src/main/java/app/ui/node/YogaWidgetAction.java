/*
 * Describes an action that a widget triggers: a required type, an optional handler name, an
 * optional Gson JsonObject payload and an optional loading behavior. All fields are final. copy
 * builds a new action from four arguments, and copy$default fills the arguments chosen by its mask
 * from the existing action.
 */
package app.ui.node;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class YogaWidgetAction {
   public final String type;
   public final String handler;
   public final JsonObject payload;
   public final String loadingBehavior;

   public YogaWidgetAction(String type, String handler, JsonObject payload, String loadingBehavior) {
      Intrinsics.checkNotNullParameter(type, "type");
      this.type = type;
      this.handler = handler;
      this.payload = payload;
      this.loadingBehavior = loadingBehavior;
   }

   // Default-argument bridge for copy: each set bit in mask keeps the action's own value.
   public static YogaWidgetAction copy$default(YogaWidgetAction action, String type, String handler, JsonObject payload, String loadingBehavior, int mask, Object marker) {
      // Example: mask 13 (1 + 4 + 8) keeps type, payload and loadingBehavior and takes only the
      // handler argument; mask 0 uses all four arguments.
      return action.copy((mask & 1) != 0 ? action.type : type, (mask & 2) != 0 ? action.handler : handler, (mask & 4) != 0 ? action.payload : payload, (mask & 8) != 0 ? action.loadingBehavior : loadingBehavior);
   }

   public final YogaWidgetAction copy(String type, String handler, JsonObject payload, String loadingBehavior) {
      // Only type is checked; handler, payload and loadingBehavior may be null.
      Intrinsics.checkNotNullParameter(type, "type");
      // The payload reference is stored as given, so when copy$default keeps the old payload, both
      // actions share one JsonObject.
      return new YogaWidgetAction(type, handler, payload, loadingBehavior);
   }

   public final String getHandler() {
      return this.handler;
   }
   public final JsonObject getPayload() {
      return this.payload;
   }
   public final String getType() {
      return this.type;
   }
   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof YogaWidgetAction)) return false;
      if (!Intrinsics.areEqual(this.type, ((YogaWidgetAction) other).type)) return false;
      if (!Intrinsics.areEqual(this.handler, ((YogaWidgetAction) other).handler)) return false;
      // JsonObject equality compares members, so two separately parsed payloads with the same
      // content count as equal.
      if (!Intrinsics.areEqual(this.payload, ((YogaWidgetAction) other).payload)) return false;
      if (!Intrinsics.areEqual(this.loadingBehavior, ((YogaWidgetAction) other).loadingBehavior)) return false;
      return true;
   }
   @Override
   public int hashCode() {
      int result = this.type.hashCode();
      result = result * 31 + (this.handler == null ? 0 : this.handler.hashCode());
      result = result * 31 + (this.payload == null ? 0 : this.payload.hashCode());
      result = result * 31 + (this.loadingBehavior == null ? 0 : this.loadingBehavior.hashCode());
      return result;
   }
   @Override
   public String toString() {
      return "YogaWidgetAction(type=" + this.type + ", handler=" + this.handler + ", payload=" + this.payload + ", loadingBehavior=" + this.loadingBehavior + ")";
   }
}
