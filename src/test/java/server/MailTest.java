package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MailTest extends ServerTestBase {

    private JsonArray list(String token, String type) throws Exception {
        return call("GET", "api/integrations/emails?list_type=" + type + "&page=1", token, null)
                .getAsJsonObject("data").getAsJsonArray("items");
    }

    @Test
    public void sentMailLandsInTheRecipientsBoxAndTheReplyComesBack() throws Exception {
        String ann = register("ann@test.io");
        String bob = register("bob@test.io");
        call("POST", "api/integrations/emails/send", ann,
                "{\"to\":[\"bob@test.io\"],\"subject\":\"Urgent: budget\",\"bodyText\":\"Can you check it by 2030-01-15?\"}");

        JsonObject mail = list(bob, "important").get(0).getAsJsonObject();
        assertEquals("Urgent: budget", mail.get("subject").getAsString());
        assertEquals("ann@test.io", mail.get("from_addr").getAsString());
        assertFalse((list(ann, "important").toString() + list(ann, "normal")).contains("budget"));
        int id = mail.get("id").getAsInt();
        assertEquals(404, call("GET", "api/integrations/emails/detail?id=" + id, ann, null).get("code").getAsInt());
        JsonObject detail = call("GET", "api/integrations/emails/detail?id=" + id, bob, null).getAsJsonObject("data");
        assertEquals("2030-01-15T09:00:00Z", detail.getAsJsonObject("ai_result").getAsJsonObject("extracted_event").get("start_time").getAsString());

        call("POST", "api/integrations/emails/reply", bob, "{\"emailId\":" + id + ",\"bodyText\":\"Done.\"}");
        assertEquals("Re: Urgent: budget", list(ann, "important").get(0).getAsJsonObject().get("subject").getAsString());
    }
}
