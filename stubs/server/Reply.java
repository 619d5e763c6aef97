package server;

import com.google.gson.JsonArray;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend: the assistant's reply, built from the message's words and the
 * files sent with it (no language model here), and the follow-up questions after it.
 */
final class Reply {
    private Reply() {
    }

    static String compose(String message, List<Store.Upload> files, String[] agent, String toolNote) {
        StringBuilder sb = new StringBuilder();
        List<String> words = Text.words(message);
        List<String> keys = Text.keywords(message, 4);
        String question = Text.question(message);
        if (!question.isEmpty()) {
            sb.append("You asked: “").append(question).append("”");
        } else if (!words.isEmpty()) {
            sb.append("You wrote ").append(words.size()).append(words.size() == 1 ? " word" : " words");
        } else {
            sb.append("You sent ").append(files.size()).append(files.size() == 1 ? " file" : " files");
        }
        sb.append(keys.isEmpty() ? "." : ", about " + Text.join(keys) + ".");
        if (!toolNote.isEmpty()) sb.append(' ').append(toolNote);
        for (Store.Upload f : files) sb.append("\n\n").append(describe(f));
        if (!keys.isEmpty()) {
            sb.append("\n\nThe ").append(agent[1].toLowerCase(Locale.ROOT)).append(" agent is here to ")
                    .append(agent[2].toLowerCase(Locale.ROOT)).append(". Next we could look closer at **")
                    .append(keys.get(0)).append("**").append(keys.size() > 1 ? " or **" + keys.get(1) + "**" : "").append('.');
        }
        return sb.toString();
    }

    /** What a file is: its kind and size; lines and words of text, pixels of a picture. */
    static String describe(Store.Upload f) {
        String s = "**" + f.name + "** (" + f.mime + ", " + f.bytes.length + " bytes)";
        if (f.mime.startsWith("text/") || f.mime.contains("json") || f.name.matches("(?i).*\\.(txt|md|csv|json)$")) {
            String text = new String(f.bytes, StandardCharsets.UTF_8);
            List<String> k = Text.keywords(text, 3);
            s += ": " + text.split("\n", -1).length + " lines, " + Text.words(text).size() + " words"
                    + (k.isEmpty() ? "" : ", mostly about " + Text.join(k));
        } else if (f.width > 0) {
            s += ": a picture of " + f.width + "×" + f.height + " pixels";
        }
        return s + ".";
    }

    static JsonArray followUps(String message, List<Store.Upload> files) {
        JsonArray q = new JsonArray();
        List<String> keys = Text.keywords(message, 3);
        if (!keys.isEmpty()) q.add("Tell me more about " + keys.get(0));
        if (keys.size() > 1) q.add("How does " + keys.get(1) + " relate to " + keys.get(0) + "?");
        if (!files.isEmpty()) q.add("Summarize " + files.get(0).name);
        if (keys.size() > 2) q.add("Give me an example with " + keys.get(2));
        if (q.size() == 0) q.add("What else can you do?");
        return q;
    }
}
