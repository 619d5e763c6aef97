/*
 * Builds fixed catalogue JSON from static string tables: agents, server tools, per-agent options,
 * report types, one product and paged templates. An unknown agent key falls back to the first
 * agent. An option's code is its name in lower case with each run of characters other than
 * letters, digits and ":" replaced by "_", so "Oil painting" becomes "oil_painting" and "16:9"
 * stays as it is. Templates come ten to a page, and a page below 1 counts as page 1. There are 36
 * photo templates and 12 podcast ones, and the second six podcast templates use two hosts.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Stand-in for the app's backend: its catalogue (agents, server tools, agent options, report types,
 * products, templates), kept as tables. Keys and names are the ones the app's code switches on.
 */
final class Catalog {
    private Catalog() {
    }

    /** key, display name, description, category. */
    static final String[][] AGENTS = {
            {"super_agent", "Assistant", "Ask anything, plan and get things done", "general"},
            {"image_agent", "Image", "Create and edit pictures from a description", "create"},
            {"video_agent", "Video", "Turn a prompt or a picture into a short video", "create"},
            {"music_agent", "Music", "Compose a song in the style you pick", "create"},
            {"podcast_agent", "Podcast", "Make a podcast episode from a topic or a file", "create"},
            {"translate_agent", "Translate", "Translate text and pictures", "work"},
            {"email_agent", "Email", "Read, sort and answer your mail", "work"},
            {"calendar_agent", "Calendar", "Plan your days and keep your schedule", "work"},
            {"chat_pdf_agent", "PDF", "Ask questions about a document", "work"},
            {"youtube_summary_agent", "Video summary", "Summarise a video from its link", "work"},
            {"weather_agent", "Weather", "Weather and tips for where you are", "life"},
            {"travel_agent", "Travel", "Plan trips and itineraries", "life"},
            {"shopping_agent", "Shopping", "Compare products and track prices", "life"},
            {"image_recognition_agent", "Recognise", "Tell what is in a picture", "life"},
    };

    static final String[][] CATEGORIES = {
            {"general", "General"}, {"create", "Create"}, {"work", "Work"}, {"life", "Life"},
    };

    static String[] agent(String key) {
        for (String[] a : AGENTS) {
            if (a[0].equals(key)) return a;
        }
        return AGENTS[0];
    }

    /** AgentData: description, display_name, icon, key, action. */
    static JsonObject agentJson(String[] a) {
        JsonObject o = new JsonObject();
        o.addProperty("description", a[2]);
        o.addProperty("display_name", a[1]);
        o.addProperty("icon", "");
        o.addProperty("key", a[0]);
        o.addProperty("action", "ospark://chat?agent_key=" + a[0]);
        return o;
    }

    /** name, display name, title argument, output title, wait message. */
    static final String[][] TOOLS = {
            {"web_search", "Web search", "query", "Search results", "Searching the web…"},
            {"web_scraping", "Read page", "url", "Page content", "Reading the page…"},
            {"image_search", "Image search", "query", "Images", "Looking for images…"},
            {"get_weather", "Weather", "location", "Weather", "Checking the weather…"},
            {"todo_writer", "Plan", "title", "Steps", "Planning…"},
            {"generate_podcast_script", "Podcast script", "title", "Script", "Writing the script…"},
            {"generate_podcast_audio", "Podcast audio", "title", "Episode", "Recording the episode…"},
            {"image_generation", "Create image", "prompt", "Image", "Drawing…"},
            {"sensitive_image_generation", "Create image", "prompt", "Image", "Checking the prompt…"},
            {"image_remove_background", "Remove background", "prompt", "Image", "Removing the background…"},
            {"image_expand", "Expand image", "prompt", "Image", "Expanding…"},
            {"image_erase_watermark", "Erase watermark", "prompt", "Image", "Erasing…"},
            {"image_deblur", "Sharpen image", "prompt", "Image", "Sharpening…"},
            {"image_inpaint", "Redraw", "prompt", "Image", "Redrawing…"},
            {"calculator", "Calculator", "content", "Result", "Calculating…"},
            {"video_generation", "Create video", "prompt", "Video", "Rendering the video…"},
            {"send_email", "Send email", "subject", "Email", "Preparing the mail…"},
            {"create_calendar", "Add event", "title", "Event", "Adding to your calendar…"},
            {"search_email", "Search email", "query", "Mails found", "Searching your mail…"},
    };

    static JsonArray tools() {
        JsonArray out = new JsonArray();
        for (String[] t : TOOLS) {
            JsonObject o = new JsonObject();
            o.addProperty("display_name", t[1]);
            o.addProperty("icon", "");
            o.addProperty("is_visible", true);
            o.addProperty("name", t[0]);
            o.addProperty("title_argument_name", t[2]);
            o.addProperty("output_title", t[3]);
            JsonArray outputs = new JsonArray();
            outputs.add(t[2]);
            o.add("visible_outputs", outputs);
            o.addProperty("expected_wait_message", t[4]);
            out.add(o);
        }
        return out;
    }

    /** Options per agent: config name, display name, options (the names the app's converters look up). */
    static JsonArray agentParams(String agent) {
        JsonArray out = new JsonArray();
        switch (agent) {
            case "image_agent":
                out.add(param("style", "Style", "Photo", "Watercolour", "Anime", "Oil painting", "Sketch"));
                out.add(names("aspect_ratio", "Aspect ratio", "1:1", "3:4", "4:3", "9:16", "16:9"));
                out.add(param("photo_edit_type", "Edit", "Remove background", "Expand", "Erase watermark", "Deblur"));
                break;
            case "video_agent":
                out.add(param("aspect_ratio", "Aspect ratio", "16:9", "9:16", "1:1"));
                out.add(param("duration", "Duration", "5s", "10s"));
                out.add(param("video_effect", "Effect", "None", "Zoom in", "Pan", "Slow motion"));
                break;
            case "music_agent":
                out.add(param("style", "Style", "Pop", "Rock", "Jazz", "Classical", "Lo-fi"));
                out.add(param("vocals", "Vocals", "Female", "Male", "Instrumental"));
                out.add(param("scene", "Scene", "Party", "Study", "Workout", "Sleep"));
                break;
            case "podcast_agent": {
                // The podcast set-up reads language and hosts as plain names (the language tags beside them) and
                // each source with the hint its input box shows.
                String[] languages = {"English", "Spanish", "French", "German", "Chinese"};
                String[] tags = {"en", "es", "fr", "de", "zh"};
                JsonObject language = names("language", "Language", languages);
                JsonArray codes = new JsonArray();
                for (int i = 0; i < languages.length; i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("name", languages[i]);
                    c.addProperty("code", tags[i]);
                    codes.add(c);
                }
                language.add("options_with_codes", codes);
                out.add(language);
                out.add(names("host", "Hosts", "One host", "Two hosts"));
                JsonObject source = param("input_type", "Source", "Topic", "Link", "File");
                String[] hints = {"What should the episode be about?", "Paste a link to an article or video", "Paste the text to turn into an episode"};
                for (int i = 0; i < hints.length; i++) {
                    source.getAsJsonArray("options").get(i).getAsJsonObject().addProperty("placeholder", hints[i]);
                }
                out.add(source);
                break;
            }
            case "translate_agent":
                out.add(param("source_language", "From", "Auto", "English", "Spanish", "French", "German", "Chinese"));
                out.add(param("target_language", "To", "English", "Spanish", "French", "German", "Chinese"));
                break;
            default:
                break;
        }
        return out;
    }

    private static JsonObject names(String name, String display, String... options) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("display_name", display);
        JsonArray opts = new JsonArray();
        for (String op : options) opts.add(op);
        o.add("options", opts);
        return o;
    }

    private static JsonObject param(String name, String display, String... options) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("display_name", display);
        JsonArray opts = new JsonArray();
        for (String op : options) {
            JsonObject x = new JsonObject();
            x.addProperty("name", op);
            x.addProperty("code", op.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9:]+", "_"));
            x.addProperty("title", op);
            opts.add(x);
        }
        o.add("options", opts);
        return o;
    }

    static final String[][] REPORT_TYPES = {
            {"inaccurate", "Inaccurate or wrong"}, {"harmful", "Harmful or unsafe"}, {"offensive", "Offensive"},
            {"copyright", "Copyright"}, {"other", "Other"},
    };

    static JsonArray reportTypes() {
        JsonArray out = new JsonArray();
        for (String[] t : REPORT_TYPES) {
            JsonObject o = new JsonObject();
            o.addProperty("code", t[0]);
            o.addProperty("name", t[1]);
            out.add(o);
        }
        return out;
    }

    /** ProductData: one subscription with a yearly and a monthly base plan. */
    static JsonArray products() {
        JsonObject p = new JsonObject();
        p.addProperty("productName", "Pro");
        p.addProperty("productId", "pro_subscription");
        p.addProperty("productTitle", "Pro membership");
        p.addProperty("annualSubscriptionBaseplanId", "pro-yearly");
        p.addProperty("annualSubscriptionYearTitle", "Yearly");
        p.addProperty("annualSubscriptionYearlyPrice", 59.99);
        p.addProperty("annualSubscriptionMonthlyPrice", 5.0);
        p.addProperty("monthlySubscriptionBaseplanId", "pro-monthly");
        p.addProperty("monthlySubscriptionMonthTitle", "Monthly");
        p.addProperty("monthlySubscriptionYearlyPrice", 95.88);
        p.addProperty("monthlySubscriptionMonthlyPrice", 7.99);
        p.addProperty("off", "37%");
        p.addProperty("privilegeTitle", "What Pro gives you");
        JsonArray privileges = new JsonArray();
        String[][] rows = {{"More speech", "10 hours of dictation a day", "30 minutes a day"},
                {"More creations", "Unlimited pictures and videos", "A few a day"}};
        for (String[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("image", "");
            o.addProperty("title", r[0]);
            o.addProperty("description", r[1]);
            o.addProperty("normal_user_description", r[2]);
            privileges.add(o);
        }
        p.add("privileges", privileges);
        JsonArray out = new JsonArray();
        out.add(p);
        return out;
    }

    private static final String[] STYLES = {"Watercolour", "Neon", "Vintage", "Minimal", "Comic", "Cinematic"};
    private static final String[] SUBJECTS = {"portrait", "city at night", "mountain lake", "pet", "garden", "street food"};
    private static final String[] TOPICS = {"Morning news", "Tech explained", "History stories", "Healthy habits",
            "Money basics", "Travel diaries"};

    /** ImageTemplates of one page (10 a page): photo templates (style × subject) or podcast ones. */
    static JsonObject templates(boolean podcast, int page) {
        JsonArray list = new JsonArray();
        int total = podcast ? TOPICS.length * 2 : STYLES.length * SUBJECTS.length;
        for (int i = (Math.max(page, 1) - 1) * 10; i < Math.min(total, Math.max(page, 1) * 10); i++) {
            JsonObject t = new JsonObject();
            if (podcast) {
                String topic = TOPICS[i % TOPICS.length];
                boolean duo = i >= TOPICS.length;
                t.addProperty("id", "podcast-" + i);
                t.addProperty("name", topic + (duo ? " (two hosts)" : ""));
                t.addProperty("prompt", "Make a short podcast episode about " + topic.toLowerCase(Locale.ROOT));
                t.addProperty("language", "English");
                t.addProperty("duration", 180.0 + 60 * (i % 3));
                t.addProperty("podcastStyleName", duo ? "Conversation" : "Monologue");
                t.addProperty("needUploadImage", false);
            } else {
                String style = STYLES[i / SUBJECTS.length];
                String subject = SUBJECTS[i % SUBJECTS.length];
                t.addProperty("id", "photo-" + i);
                t.addProperty("name", style + " " + subject);
                t.addProperty("prompt", "A " + style.toLowerCase(Locale.ROOT) + " picture of a " + subject);
                t.addProperty("needUploadImage", subject.equals("portrait") || subject.equals("pet"));
            }
            t.addProperty("coverImage", "");
            t.addProperty("audioUrl", "");
            list.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }
}
