package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatStreamTest extends ServerTestBase {

    @Test
    public void chatEventsArriveInOrderAndTheThreadListsTheItems() throws Exception {
        String token = register("ann@test.io");
        String body = "{\"input\":{\"content\":[{\"text\":\"Ideas for my garden party with lemonade\",\"type\":\"input_text\"}]},\"agent\":\"super_agent\"}";
        Request request = new Request.Builder().url(base + "api/chat/create").header("Authorization", "Bearer " + token)
                .header("Accept", "text/event-stream").post(RequestBody.create(body, MediaType.get("application/json"))).build();
        List<JsonObject> events = new ArrayList<>();
        try (Response r = http.newCall(request).execute()) {
            assertTrue(r.header("Content-Type").startsWith("text/event-stream"));
            BufferedReader in = new BufferedReader(r.body().charStream());
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("data: ")) events.add(JsonParser.parseString(line.substring(6)).getAsJsonObject());
            }
        }
        List<String> types = new ArrayList<>();
        StringBuilder deltas = new StringBuilder();
        String reply = null;
        for (JsonObject e : events) {
            String type = e.get("type").getAsString();
            if (type.equals("thread.item.updated")) {
                JsonObject u = e.getAsJsonObject("update");
                if (u.has("delta")) deltas.append(u.get("delta").getAsString());
                if (!types.get(types.size() - 1).equals(type)) types.add(type);
                continue;
            }
            String itemType = e.has("item") ? e.getAsJsonObject("item").get("type").getAsString() : "";
            if (type.equals("thread.item.done") && itemType.equals("assistant_message")) {
                reply = e.getAsJsonObject("item").getAsJsonArray("content").get(0).getAsJsonObject().get("text").getAsString();
            }
            types.add(itemType.isEmpty() ? type : type + ":" + itemType);
        }
        assertEquals(List.of("thread.created", "thread.item.added:user_message", "thread.item.done:user_message",
                "thread.item.added:assistant_message", "thread.item.updated", "thread.item.done:assistant_message",
                "thread.item.added:suggested_questions", "thread.item.done:suggested_questions", "thread.updated"), types);
        assertEquals(reply, deltas.toString());
        assertTrue(reply.contains("garden"));

        String threadId = events.get(0).getAsJsonObject("thread").get("id").getAsString();
        JsonObject listed = call("GET", "api/threads/list?page=1", token, null).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals(threadId, listed.get("id").getAsString());
        assertFalse(listed.get("title").getAsString().isEmpty());
        JsonObject page = call("GET", "api/thread_items/" + threadId, token, null).getAsJsonObject("data");
        JsonArray items = page.getAsJsonArray("data");
        assertEquals(3, items.size());
        assertEquals("suggested_questions", items.get(0).getAsJsonObject().get("type").getAsString());
        String oldest = items.get(2).getAsJsonObject().get("id").getAsString();
        assertEquals(0, call("GET", "api/thread_items/" + threadId + "?after=" + oldest, token, null)
                .getAsJsonObject("data").getAsJsonArray("data").size());
    }
}
