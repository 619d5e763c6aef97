/*
 * Holds one analytics event for a content item and serializes it as JSON; the constructor may tag
 * its arguments with a recommendation id, and toJsonString adds the caller's uuid and timestamp.
 */
package analytics;

import android.text.TextUtils;

import org.json.JSONObject;

import app.event.EventType;

import java.util.Locale;

public final class AnalyticsEvent {
   public final String id;
   public final int mode;
   public final EventType category;
   public JSONObject arguments;

   /**
    * A non-empty contentId is put as "recommId" into the caller's own arguments object, or into a
    * new one when arguments is null.
    */
   public AnalyticsEvent(String id, String contentId, int mode, EventType category, JSONObject arguments) {
      this.id = id;
      this.mode = mode;
      this.category = category;
      this.arguments = arguments;

      try {
         if (!TextUtils.isEmpty(contentId)) {
            if (arguments == null) {
               this.arguments = new JSONObject();
            }

            this.arguments.put("recommId", contentId);
         }
      } catch (Exception ignored) {
      }

   }

   public final String toJsonString(final String uuid, final long timestamp) {
      JSONObject json = new JSONObject();

      try {
         json.put("id", this.id);
         // Locale.ENGLISH keeps the lowercasing the same whatever the device locale is.
         json.put("e",  this.category.toString().toLowerCase(Locale.ENGLISH));
         json.put("ec", "content_item");
         json.put("uuid", uuid);
         json.put("t", timestamp);
         json.put("md", this.mode);
         JSONObject argumentsJson = this.arguments;
         if (argumentsJson != null) {
            json.put("args", argumentsJson);
         }
      } catch (Exception ignored) {
      }

      return json.toString();
   }
}
