package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: the tool calls a chat message leads to, chosen from the agent, its
 * params and the words sent, each computed from them. Pictures are plain ones it draws (solid, at the
 * asked ratio, coloured from the prompt; edits work on the picture sent), sound is a tone a word, video
 * is encoded with jcodec; searches look through what it holds (agents' pages, shared chats, pictures);
 * mail and events go through its own mail boxes and calendar once the user confirms them.
 */
final class Tools {
    static final String CONFIRM_MAIL = "Yes, send the email";
    static final String CONFIRM_EVENT = "Yes, add it to my calendar";
    private static final Pattern ADDRESS = Pattern.compile("[\\w.+-]+@[\\w-]+(?:\\.[\\w-]+)+");
    private static final String WRITE_MAIL = "\\b(send|write|draft)\\b.*\\b(e-?)?mail\\b";
    private static final Pattern URL = Pattern.compile("https?://\\S+");
    private static final Pattern SUM = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*([-+*/×x])\\s*(-?\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("(?i)\\b(?:at )?(\\d{1,2})(?::(\\d{2}))?\\s*(am|pm)\\b|\\b(?:at )?(\\d{1,2}):(\\d{2})\\b");
    private static final Pattern DAY = Pattern.compile("(?i)\\b(?:on )?(\\d{4}-\\d{2}-\\d{2}|today|tomorrow|(?:next )?(?:monday|tuesday|wednesday|thursday|friday|saturday|sunday))\\b");
    private static final Pattern PLACE = Pattern.compile("\\b(?:at|in) (?:the )?([A-Z][\\w']*(?: [A-Z][\\w']*)*)");
    private static final String[][] COLOURS = {{"red", "d32f2f"}, {"orange", "f57c00"}, {"yellow", "fbc02d"}, {"green", "388e3c"},
            {"blue", "1976d2"}, {"purple", "7b1fa2"}, {"pink", "e91e63"}, {"brown", "795548"}, {"black", "111111"},
            {"white", "f5f5f5"}, {"grey", "9e9e9e"}, {"gray", "9e9e9e"}, {"gold", "ffc107"}, {"teal", "00897b"}, {"snow", "eceff1"},
            {"sky", "4fc3f7"}, {"sea", "0277bd"}, {"forest", "2e7d32"}, {"sunset", "ff7043"}, {"night", "1a237e"}};
    private static final String[] SENSITIVE = {"nude", "naked", "gore", "blood", "weapon", "violence"};
    /** edit_type (the image agent's edit option codes) → its tool. */
    private static final String[][] EDITS = {{"remove_background", "image_remove_background"}, {"expand", "image_expand"},
            {"erase_watermark", "image_erase_watermark"}, {"deblur", "image_deblur"}, {"inpaint", "image_inpaint"}};

    /** What one chat message brings: the user, the thread, the words, the files and the agent's params. */
    static final class Ask {
        final Store st;
        final Store.Account user;
        final Store.ChatThread thread;
        final String message;
        final String lower;
        final List<Store.Upload> files;
        final JsonObject params;
        final String base;
        final ZoneId zone;
        final Streams.EventStream out;

        Ask(Store st, Store.Account user, Store.ChatThread thread, String message, List<Store.Upload> files, JsonObject params,
            String base, ZoneId zone, Streams.EventStream out) {
            this.st = st;
            this.user = user;
            this.thread = thread;
            this.message = message;
            this.lower = message.toLowerCase(Locale.ROOT);
            this.files = files;
            this.params = params;
            this.base = base;
            this.zone = zone;
            this.out = out;
        }

        String param(String key) {
            return Api.str(params, key).trim();
        }

        boolean has(String regex) {
            return Pattern.compile(regex).matcher(lower).find();
        }
    }

    private Tools() {
    }

    /** Messages the user sent today (UTC) in all their threads. */
    static int chatsToday(Store st, Store.Account user) {
        String today = LocalDate.now(java.time.ZoneOffset.UTC).toString();
        int n = 0;
        for (Store.ChatThread t : Streams.threadsOf(st, user)) {
            for (JsonObject item : t.items) {
                if ("user_message".equals(Api.str(item, "type")) && Api.str(item, "created_at").startsWith(today)) n++;
            }
        }
        return n;
    }

    /** The usage-limit call: its output asks the app to show the card. */
    static void limitReached(Ask a) throws InterruptedException {
        JsonObject card = new JsonObject();
        card.addProperty("message", "You have sent " + a.st.chatLimit + " messages today, the daily limit. Upgrade to Pro to go on.");
        card.addProperty("button_label", "Upgrade");
        card.addProperty("button_action", "ospark://upgrade");
        JsonObject output = new JsonObject();
        output.addProperty("show_usage_limit_card", true);
        output.add("usage_limit_card_data", card);
        JsonObject args = new JsonObject();
        args.addProperty("content", a.message);
        Streams.toolCall(a.st, a.thread, a.out, "usage_limit", args, output);
    }

    /** A mail to write or a confirmation to carry out, which the mail search must not take. */
    static boolean writesMail(Ask a) {
        String said = a.lower.trim();
        return a.has(WRITE_MAIL) || said.equals(CONFIRM_MAIL.toLowerCase(Locale.ROOT)) || said.equals(CONFIRM_EVENT.toLowerCase(Locale.ROOT));
    }

    /** Runs the tools the message asks for; returns the note the reply tells of them ("" for none). */
    static String run(Ask a) throws Exception {
        String agent = a.thread.agent;
        boolean edit = !a.param("edit_type").isEmpty() || "edit".equals(a.param("type"));
        if (a.lower.trim().equals(CONFIRM_MAIL.toLowerCase(Locale.ROOT))) return sendConfirmed(a);
        if (a.lower.trim().equals(CONFIRM_EVENT.toLowerCase(Locale.ROOT))) return addConfirmed(a);
        if ("image_agent".equals(agent) || edit || a.has("\\b(draw|paint|picture of|image of|photo of|generate an? (image|picture))\\b")
                && !a.has("\\b(search|find|look for)\\b")) {
            return image(a, edit);
        }
        if ("video_agent".equals(agent) || a.has("\\b(video|clip)\\b") && a.has("\\b(make|create|generate|render|film)\\b")) return video(a);
        if ("podcast_agent".equals(agent) || a.has("\\bpodcast\\b")) return podcast(a);
        if (a.has(WRITE_MAIL)) return draftMail(a);
        if ("calendar_agent".equals(agent) || a.has("\\b(add|create|schedule|put|book|set up)\\b.*\\b(meeting|event|appointment|calendar|call)\\b")) {
            return draftEvent(a);
        }
        if (a.has("\\b(search|find|look for|show me)\\b.*\\b(images?|pictures?|photos?)\\b")) return imageSearch(a);
        if (a.has("\\b(search|look up|google|latest|news)\\b")) return webSearch(a);
        Matcher url = URL.matcher(a.message);
        if (url.find()) return scrape(a, url.group().replaceAll("[.,;!?)]+$", ""));
        Matcher sum = SUM.matcher(a.message);
        if (sum.find() && a.has("\\b(what is|what's|calculate|compute|how much is)\\b")) return calculate(a, sum);
        if ("travel_agent".equals(agent) || a.has("\\b(plan|steps|to-?do|checklist|itinerary)\\b")) return todo(a);
        return "";
    }

    // ---- pictures ----

    private static String image(Ask a, boolean edit) throws Exception {
        String prompt = a.message.isEmpty() ? a.param("style") : a.message;
        Store.Upload source = null;
        for (Store.Upload f : a.files) if (f.mime.startsWith("image/") && source == null) source = f;
        String editType = a.param("edit_type");
        String name = "image_generation";
        for (String[] e : EDITS) if (e[0].equals(editType)) name = e[1];
        if (edit && name.equals("image_generation")) name = "image_inpaint";
        boolean sensitive = false;
        for (String w : SENSITIVE) sensitive |= a.lower.contains(w);
        if (sensitive && !edit) name = "sensitive_image_generation";
        JsonObject args = new JsonObject();
        args.addProperty("prompt", prompt);
        String ratio = a.param("aspect_ratio").isEmpty() ? "1:1" : a.param("aspect_ratio");
        args.addProperty("aspect_ratio", ratio);
        if (!a.param("style").isEmpty()) args.addProperty("style", a.param("style"));
        if (source != null) args.addProperty("image_url", Api.attachment(a.st, a.base, source).get("url").getAsString());
        JsonObject output = new JsonObject();
        if (sensitive && !edit) {
            Streams.toolCall(a.st, a.thread, a.out, name, args, output);
            return "I can't draw that: the prompt asks for something I don't make.";
        }
        BufferedImage img;
        if (edit && source != null) {
            img = edited(ImageIO.read(new ByteArrayInputStream(source.bytes)), name, a);
        } else {
            int[] size = size(ratio, 512, 1);
            img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
            fill(img, colour(prompt));
        }
        output.addProperty("image_url", file(a, Text.title(prompt).replaceAll("[^\\w]+", "-") + ".png", "image/png", png(img), img));
        output.addProperty("aspect_ratio", img.getWidth() + ":" + img.getHeight());
        output.addProperty("prompt", prompt);
        Streams.toolCall(a.st, a.thread, a.out, name, args, output);
        return "Here is the picture (" + img.getWidth() + "×" + img.getHeight() + ").";
    }

    /** The edit a tool makes on the picture sent. */
    private static BufferedImage edited(BufferedImage src, String tool, Ask a) {
        BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        rgb.getGraphics().drawImage(src, 0, 0, null);
        switch (tool) {
            case "image_remove_background": {
                // the colour of the top-left corner is taken as the background
                int bg = rgb.getRGB(0, 0);
                for (int y = 0; y < rgb.getHeight(); y++) {
                    for (int x = 0; x < rgb.getWidth(); x++) if (near(rgb.getRGB(x, y), bg)) rgb.setRGB(x, y, 0);
                }
                return rgb;
            }
            case "image_expand": {
                JsonObject ex = a.params.has("expand_params") && a.params.get("expand_params").isJsonObject()
                        ? a.params.getAsJsonObject("expand_params") : new JsonObject();
                int w = Math.max(rgb.getWidth(), intOf(ex, "width")), h = Math.max(rgb.getHeight(), intOf(ex, "height"));
                BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                fill(out, new Color(average(rgb)));
                out.getGraphics().drawImage(rgb, intOf(ex, "origin_x"), intOf(ex, "origin_y"), null);
                return out;
            }
            case "image_deblur":
                return new ConvolveOp(new Kernel(3, 3, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}), ConvolveOp.EDGE_NO_OP, null).filter(rgb, null);
            default: {
                float n = 1f / 9;
                return new ConvolveOp(new Kernel(3, 3, new float[]{n, n, n, n, n, n, n, n, n}), ConvolveOp.EDGE_NO_OP, null).filter(rgb, null);
            }
        }
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return Integer.parseInt(Api.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean near(int p, int q) {
        int d = 0;
        for (int s = 0; s < 24; s += 8) d += Math.abs((p >> s & 255) - (q >> s & 255));
        return d < 48;
    }

    private static int average(BufferedImage img) {
        long r = 0, g = 0, b = 0, n = (long) img.getWidth() * img.getHeight();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                r += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /** The colour a prompt names, else one from its words. */
    static Color colour(String prompt) {
        String lower = prompt.toLowerCase(Locale.ROOT);
        for (String[] c : COLOURS) {
            if (Pattern.compile("\\b" + c[0] + "\\b").matcher(lower).find()) return new Color(Integer.parseInt(c[1], 16));
        }
        return Color.getHSBColor((lower.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
    }

    /** Width and height at a ratio "w:h", the longer side long, both multiples of unit. */
    private static int[] size(String ratio, int longSide, int unit) {
        double rw = 1, rh = 1;
        String[] p = ratio.split(":");
        try {
            if (p.length == 2 && Double.parseDouble(p[0]) > 0 && Double.parseDouble(p[1]) > 0) {
                rw = Double.parseDouble(p[0]);
                rh = Double.parseDouble(p[1]);
            }
        } catch (NumberFormatException ignored) {
            // 1:1
        }
        double m = Math.max(rw, rh);
        return new int[]{(int) Math.max(unit, Math.round(longSide * rw / m / unit) * unit),
                (int) Math.max(unit, Math.round(longSide * rh / m / unit) * unit)};
    }

    private static void fill(BufferedImage img, Color c) {
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Keeps a file the stand-in made among its uploads and returns its address. */
    private static String file(Ask a, String name, String mime, byte[] bytes, BufferedImage img) {
        Store.Upload u;
        synchronized (a.st) {
            u = new Store.Upload("att" + a.st.nextId(), a.user.id, name, mime, bytes);
            if (img != null) {
                u.width = img.getWidth();
                u.height = img.getHeight();
            }
            a.st.uploads.put(u.id, u);
        }
        return Api.attachment(a.st, a.base, u).get("url").getAsString();
    }

    // ---- video ----

    private static String video(Ask a) throws Exception {
        String ratio = a.param("aspect_ratio").isEmpty() ? "16:9" : a.param("aspect_ratio");
        int seconds = a.param("duration").replaceAll("\\D", "").isEmpty() ? 5 : Integer.parseInt(a.param("duration").replaceAll("\\D", ""));
        JsonObject args = new JsonObject();
        args.addProperty("prompt", a.message);
        args.addProperty("aspect_ratio", ratio);
        args.addProperty("duration", seconds);
        int[] size = size(ratio, 256, 16);
        Color c = colour(a.message);
        int fps = 10;
        ByteBufferSeekableByteChannel ch = ByteBufferSeekableByteChannel.writeToByteBuffer(ByteBuffer.allocate(8 << 20));
        SequenceEncoder enc = SequenceEncoder.createWithFps(ch, Rational.R(fps, 1));
        BufferedImage cover = null;
        for (int f = 0; f < seconds * fps; f++) {
            // the prompt's colour with a lighter band panning across
            BufferedImage frame = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
            fill(frame, c);
            Graphics2D g = frame.createGraphics();
            g.setColor(c.brighter());
            g.fillRect(f * size[0] / (seconds * fps), 0, size[0] / 6, size[1]);
            g.dispose();
            if (cover == null) cover = frame;
            Picture pic = Picture.create(size[0], size[1], ColorSpace.RGB);
            byte[] data = pic.getPlaneData(0);
            for (int y = 0, i = 0; y < size[1]; y++) {
                for (int x = 0; x < size[0]; x++) {
                    int p = frame.getRGB(x, y);
                    data[i++] = (byte) ((p >> 16 & 255) - 128);
                    data[i++] = (byte) ((p >> 8 & 255) - 128);
                    data[i++] = (byte) ((p & 255) - 128);
                }
            }
            enc.encodeNativeFrame(pic);
        }
        enc.finish();
        ByteBuffer buf = ch.getContents();
        byte[] mp4 = new byte[buf.remaining()];
        buf.get(mp4);
        String name = Text.title(a.message).replaceAll("[^\\w]+", "-");
        JsonObject output = new JsonObject();
        output.addProperty("video_url", file(a, name + ".mp4", "video/mp4", mp4, cover));
        output.addProperty("cover_url", file(a, name + ".png", "image/png", png(cover), cover));
        output.addProperty("aspect_ratio", ratio);
        output.addProperty("duration", seconds);
        Streams.toolCall(a.st, a.thread, a.out, "video_generation", args, output);
        return "Here is your " + seconds + "-second video (" + size[0] + "×" + size[1] + ").";
    }

    // ---- podcast ----

    private static String podcast(Ask a) throws Exception {
        Matcher about = Pattern.compile("(?i)\\babout (.+?)(?:[.!?]|$)").matcher(a.message);
        List<String> keys = Text.keywords(a.message.replaceAll("(?i)podcasts?", ""), 4);
        String topic = about.find() ? about.group(1).trim() : keys.isEmpty() ? "today's news" : Text.join(keys);
        String title = Text.capitalise(topic);
        boolean two = a.param("host").toLowerCase(Locale.ROOT).contains("two");
        String language = a.param("language").isEmpty() ? "English" : a.param("language");
        String[] hosts = two ? new String[]{"Alex", "Sam"} : new String[]{"Host", "Host"};
        StringBuilder script = new StringBuilder();
        script.append(hosts[0]).append(": Welcome! Today's episode is about ").append(topic).append(".\n");
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            script.append(hosts[(i + 1) % 2]).append(i % 2 == 0 ? ": Let's start with " + k + ": what is it, and why does it matter?\n"
                    : ": Then there is " + k + ", and how it ties in with " + keys.get(0) + ".\n");
        }
        script.append(hosts[(keys.size() + 1) % 2]).append(": That's all on ").append(topic).append(" for today. Thanks for listening!");
        JsonObject args = new JsonObject();
        args.addProperty("title", title);
        args.addProperty("language", language);
        args.addProperty("podcast_style", two ? "Conversation" : "Monologue");
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("script", script.toString());
        Streams.toolCall(a.st, a.thread, a.out, "generate_podcast_script", args, out);
        // a tone a word, a quarter second each with a short pause
        List<String> words = Text.words(script.toString());
        int rate = 8000, tone = rate / 4, gap = rate / 20;
        ByteBuffer pcm = ByteBuffer.allocate(words.size() * (tone + gap) * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (String w : words) {
            double hz = 180 + (w.toLowerCase(Locale.ROOT).hashCode() & 0xff);
            for (int i = 0; i < tone; i++) pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate) * Math.sin(Math.PI * i / tone)));
            for (int i = 0; i < gap; i++) pcm.putShort((short) 0);
        }
        byte[] wav = wav(pcm.array(), rate);
        BufferedImage poster = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        fill(poster, colour(topic));
        String name = title.replaceAll("[^\\w]+", "-");
        JsonObject audioArgs = new JsonObject();
        audioArgs.addProperty("title", title);
        JsonObject audio = new JsonObject();
        audio.addProperty("title", title);
        audio.addProperty("summary", "A " + (two ? "conversation" : "talk") + " in " + language + " about " + topic + ".");
        audio.addProperty("audio_url", file(a, name + ".wav", "audio/wav", wav, null));
        audio.addProperty("poster_url", file(a, name + ".png", "image/png", png(poster), poster));
        long duration = Math.round(pcm.capacity() / 2.0 / rate);
        audio.addProperty("duration", duration);
        Streams.toolCall(a.st, a.thread, a.out, "generate_podcast_audio", audioArgs, audio);
        return "Your episode “" + title + "” is ready: " + words.size() + " words, " + duration + " seconds.";
    }

    /** A mono 16-bit PCM WAV file. */
    private static byte[] wav(byte[] pcm, int rate) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return b.array();
    }

    // ---- mail and calendar, confirmed by the user ----

    private static JsonObject field(String key, String label, JsonElement value) {
        JsonObject f = new JsonObject();
        f.addProperty("key", key);
        f.addProperty("label", label);
        f.add("value", value);
        return f;
    }

    private static JsonObject confirmation(JsonArray fields, String label, String send) {
        JsonArray buttons = new JsonArray();
        String[][] bs = {{"confirm", label, "primary", send}, {"edit", "Edit", "secondary", ""}};
        for (String[] x : bs) {
            JsonObject b = new JsonObject();
            b.addProperty("key", x[0]);
            b.addProperty("label", x[1]);
            b.addProperty("style", x[2]);
            if (!x[3].isEmpty()) b.addProperty("send_msg_text", x[3]);
            buttons.add(b);
        }
        JsonObject c = new JsonObject();
        c.add("fields", fields);
        c.add("buttons", buttons);
        JsonObject o = new JsonObject();
        o.add("confirmation", c);
        return o;
    }

    private static String draftMail(Ask a) throws InterruptedException {
        JsonArray to = new JsonArray();
        Matcher m = ADDRESS.matcher(a.message);
        while (m.find()) to.add(m.group());
        if (to.size() == 0) to.add(a.user.email);
        Matcher about = Pattern.compile("(?i)\\babout (.+?)(?:[.!?]|$)").matcher(a.message);
        String subject = Text.clip(Text.capitalise(about.find() ? about.group(1).trim() : Text.title(a.message)), 60);
        String body = "Hi,\n\nI wanted to write to you about " + subject.toLowerCase(Locale.ROOT) + ".\n\nBest regards,\n" + a.user.name;
        JsonArray fields = new JsonArray();
        fields.add(field("to", "To", to));
        fields.add(field("subject", "Subject", new com.google.gson.JsonPrimitive(subject)));
        fields.add(field("body_preview", "Message", new com.google.gson.JsonPrimitive(body)));
        JsonObject args = new JsonObject();
        args.addProperty("subject", subject);
        args.add("to", to);
        Streams.toolCall(a.st, a.thread, a.out, "send_email", args, confirmation(fields, "Send", CONFIRM_MAIL));
        return "Here is the mail to " + Text.join(strings(to)) + ". Shall I send it?";
    }

    private static List<String> strings(JsonArray arr) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr) out.add(e.getAsString());
        return out;
    }

    /** The fields of the thread's newest confirmation of a tool not yet carried out, by key; null if none. */
    private static JsonObject pending(Ask a, String tool) {
        synchronized (a.st) {
            for (int i = a.thread.items.size() - 1; i >= 0; i--) {
                JsonObject item = a.thread.items.get(i);
                if (!tool.equals(Api.str(item, "name")) || !item.has("output") || item.getAsJsonObject("output").has("done")) continue;
                JsonObject output = item.getAsJsonObject("output");
                output.addProperty("done", true);
                JsonObject byKey = new JsonObject();
                for (JsonElement f : output.getAsJsonObject("confirmation").getAsJsonArray("fields")) {
                    byKey.add(Api.str(f.getAsJsonObject(), "key"), f.getAsJsonObject().get("value"));
                }
                return byKey;
            }
        }
        return null;
    }

    private static String sendConfirmed(Ask a) {
        JsonObject f = pending(a, "send_email");
        if (f == null) return "There is no mail waiting to be sent.";
        List<String> to = strings(f.getAsJsonArray("to"));
        synchronized (a.st) {
            a.st.deliver(a.user.email, to, f.get("subject").getAsString(), f.get("body_preview").getAsString(), null, a.zone);
        }
        return "I sent “" + f.get("subject").getAsString() + "” to " + Text.join(to) + ".";
    }

    private static String draftEvent(Ask a) throws InterruptedException {
        String text = a.message;
        LocalDate day = LocalDate.now(a.zone).plusDays(1);
        Matcher d = DAY.matcher(text);
        if (d.find()) {
            String w = d.group(1).toLowerCase(Locale.ROOT);
            day = w.equals("today") ? LocalDate.now(a.zone) : w.equals("tomorrow") ? LocalDate.now(a.zone).plusDays(1)
                    : w.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(w)
                    : LocalDate.now(a.zone).with(TemporalAdjusters.next(DayOfWeek.valueOf(w.replace("next ", "").toUpperCase(Locale.ROOT))));
            text = text.replace(d.group(), " ");
        }
        int hour = 9, minute = 0;
        Matcher t = TIME.matcher(text);
        if (t.find()) {
            boolean ampm = t.group(1) != null;
            hour = Integer.parseInt(ampm ? t.group(1) : t.group(4)) % (ampm ? 12 : 24);
            minute = Integer.parseInt(ampm ? (t.group(2) == null ? "0" : t.group(2)) : t.group(5));
            if (ampm && t.group(3).equalsIgnoreCase("pm")) hour += 12;
            text = text.replace(t.group(), " ");
        }
        Matcher len = Pattern.compile("(?i)\\bfor (\\d+) ?(hours?|minutes?|min)\\b").matcher(text);
        int minutes = 60;
        if (len.find()) {
            minutes = Integer.parseInt(len.group(1)) * (len.group(2).toLowerCase(Locale.ROOT).startsWith("h") ? 60 : 1);
            text = text.replace(len.group(), " ");
        }
        JsonArray reminders = new JsonArray();
        Matcher rem = Pattern.compile("(?i)\\bremind me (\\d+) ?(hours?|minutes?|min) before\\b").matcher(text);
        if (rem.find()) {
            reminders.add(Integer.parseInt(rem.group(1)) * (rem.group(2).toLowerCase(Locale.ROOT).startsWith("h") ? 60 : 1));
            text = text.replace(rem.group(), " ");
        } else {
            reminders.add(15);
        }
        Matcher every = Pattern.compile("(?i)\\bevery (day|week|month)\\b").matcher(text);
        String rrule = "";
        if (every.find()) {
            rrule = "FREQ=" + (every.group(1).equalsIgnoreCase("day") ? "DAILY" : every.group(1).equalsIgnoreCase("week") ? "WEEKLY" : "MONTHLY");
            text = text.replace(every.group(), " ");
        }
        Matcher p = PLACE.matcher(text);
        String location = "";
        if (p.find()) {
            location = p.group(1).trim();
            text = text.replace(p.group(), " ");
        }
        String title = text.replaceAll("(?i)\\b(to|in|on) my calendar\\b", " ")
                .replaceAll("(?i)^\\s*(please\\s+)?(add|create|schedule|put|book|set up)\\s+(an?\\s+|the\\s+|my\\s+)?", "")
                .replaceAll("[\\s,.!?]+", " ").trim();
        title = Text.capitalise(title.isEmpty() ? "Event" : title);
        LocalDateTime begin = day.atTime(hour, minute);
        LocalDateTime end = begin.plusMinutes(minutes);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        JsonArray fields = new JsonArray();
        fields.add(field("title", "Title", new com.google.gson.JsonPrimitive(title)));
        fields.add(field("begin_time", "Starts", new com.google.gson.JsonPrimitive(begin.format(fmt))));
        fields.add(field("end_time", "Ends", new com.google.gson.JsonPrimitive(end.format(fmt))));
        fields.add(field("begin_timestamp", "", new com.google.gson.JsonPrimitive(begin.atZone(a.zone).toEpochSecond())));
        fields.add(field("end_timestamp", "", new com.google.gson.JsonPrimitive(end.atZone(a.zone).toEpochSecond())));
        fields.add(field("location", "Where", new com.google.gson.JsonPrimitive(location)));
        fields.add(field("rrule", "Repeats", new com.google.gson.JsonPrimitive(rrule)));
        fields.add(field("reminder_minutes", "Reminder", reminders));
        JsonObject args = new JsonObject();
        args.addProperty("title", title);
        Streams.toolCall(a.st, a.thread, a.out, "create_calendar", args, confirmation(fields, "Add", CONFIRM_EVENT));
        return "Shall I add “" + title + "” on " + begin.format(fmt) + " to your calendar?";
    }

    private static String addConfirmed(Ask a) throws BackendServer.ApiError {
        JsonObject f = pending(a, "create_calendar");
        if (f == null) return "There is no event waiting to be added.";
        JsonObject b = new JsonObject();
        b.add("title", f.get("title"));
        b.add("beginTime", f.get("begin_timestamp"));
        b.add("endTime", f.get("end_timestamp"));
        if (!f.get("location").getAsString().isEmpty()) b.add("location", f.get("location"));
        if (!f.get("rrule").getAsString().isEmpty()) b.add("rrule", f.get("rrule"));
        b.add("reminderMinutes", f.get("reminder_minutes"));
        synchronized (a.st) {
            Workspace.addEvent(a.st, a.user, b);
        }
        return "I added “" + f.get("title").getAsString() + "” to your calendar.";
    }

    // ---- searches, pages, sums and plans ----

    /** How many of the keys a text holds. */
    private static int hits(List<String> keys, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        int n = 0;
        for (String k : keys) if (lower.contains(k)) n++;
        return n;
    }

    private static List<String> searchKeys(Ask a, String noise) {
        return Text.keywords(a.message.replaceAll("(?i)\\b(" + noise + ")\\b", " "), 4);
    }

    private static String imageSearch(Ask a) throws InterruptedException {
        List<String> keys = searchKeys(a, "search|images?|pictures?|photos?|show|find");
        List<Object[]> found = new ArrayList<>();
        synchronized (a.st) {
            for (Store.Upload u : a.st.uploads.values()) {
                int h = hits(keys, u.name.replaceAll("[-_.]+", " "));
                if (u.userId == a.user.id && u.mime.startsWith("image/") && h > 0) found.add(new Object[]{h, u});
            }
        }
        found.sort((x, y) -> (Integer) y[0] - (Integer) x[0]);
        JsonArray results = new JsonArray();
        for (Object[] f : found) {
            Store.Upload u = (Store.Upload) f[1];
            JsonObject o = new JsonObject();
            o.addProperty("title", u.name);
            o.addProperty("url", Api.attachment(a.st, a.base, u).get("url").getAsString());
            o.addProperty("rank", results.size() + 1);
            o.addProperty("size", u.width + "×" + u.height);
            results.add(o);
        }
        JsonObject args = new JsonObject();
        args.addProperty("query", String.join(" ", keys));
        Streams.toolCall(a.st, a.thread, a.out, "image_search", args, results);
        return results.size() == 0 ? "I found no pictures of " + Text.join(keys) + "." : "I found " + results.size() + " picture"
                + (results.size() == 1 ? "" : "s") + " of " + Text.join(keys) + ".";
    }

    private static String webSearch(Ask a) throws InterruptedException {
        List<String> keys = searchKeys(a, "search|look up|google|latest|news|web");
        List<Object[]> found = new ArrayList<>();
        synchronized (a.st) {
            for (String[] ag : Catalog.AGENTS) {
                int h = hits(keys, ag[1] + " " + ag[2]);
                if (h > 0) found.add(new Object[]{h, ag[1] + " agent", a.base + "agent/" + ag[0], ag[2]});
            }
            for (Store.Share sh : a.st.shares.values()) {
                int h = hits(keys, sh.title + " " + sh.text);
                if (h > 0 && (sh.community || sh.userId == a.user.id)) found.add(new Object[]{h, sh.title, a.base + "share/" + sh.id, sh.text});
            }
        }
        found.sort((x, y) -> (Integer) y[0] - (Integer) x[0]);
        JsonArray results = new JsonArray();
        for (Object[] f : found) {
            JsonObject o = new JsonObject();
            o.addProperty("title", (String) f[1]);
            o.addProperty("url", (String) f[2]);
            o.addProperty("rank", results.size() + 1);
            o.addProperty("snippet", Text.clip(((String) f[3]).replaceAll("\\s+", " "), 140));
            o.addProperty("favicon", "");
            results.add(o);
        }
        JsonObject args = new JsonObject();
        args.addProperty("query", String.join(" ", keys));
        Streams.toolCall(a.st, a.thread, a.out, "web_search", args, results);
        return results.size() == 0 ? "The search for " + Text.join(keys) + " found nothing." : "The search found "
                + results.size() + " page" + (results.size() == 1 ? "" : "s") + ", first “" + found.get(0)[1] + "”.";
    }

    /** A page this stand-in serves (a shared chat, an agent's page); pages elsewhere can't be reached from here. */
    private static String scrape(Ask a, String url) throws InterruptedException {
        String title = "";
        String content = "";
        Matcher m = Pattern.compile("/(share|agent)/([^/?#]+)").matcher(url);
        boolean ours = m.find();
        synchronized (a.st) {
            if (ours && m.group(1).equals("share") && a.st.shares.containsKey(m.group(2))) {
                title = a.st.shares.get(m.group(2)).title;
                content = a.st.shares.get(m.group(2)).text;
            } else if (ours && m.group(1).equals("agent")) {
                String[] ag = Catalog.agent(m.group(2));
                title = ag[1] + " agent";
                content = ag[2];
            }
        }
        JsonObject args = new JsonObject();
        args.addProperty("url", url);
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("content", content);
        Streams.toolCall(a.st, a.thread, a.out, "web_scraping", args, out);
        return title.isEmpty() ? "I could not reach " + url + "." : "The page “" + title + "” says: " + Text.clip(content, 200);
    }

    private static String calculate(Ask a, Matcher m) throws InterruptedException {
        double x = Double.parseDouble(m.group(1)), y = Double.parseDouble(m.group(3));
        String op = m.group(2);
        double r = op.equals("+") ? x + y : op.equals("-") ? x - y : op.equals("/") ? x / y : x * y;
        String result = r == Math.rint(r) && !Double.isInfinite(r) ? String.valueOf((long) r) : String.valueOf(r);
        JsonObject args = new JsonObject();
        args.addProperty("content", m.group());
        JsonObject out = new JsonObject();
        out.addProperty("content", result);
        Streams.toolCall(a.st, a.thread, a.out, "calculator", args, out);
        return m.group() + " = " + result + ".";
    }

    /** A plan: the steps the words list, or steps around their key words. */
    private static String todo(Ask a) throws InterruptedException {
        String body = a.message.contains(":") ? a.message.substring(a.message.indexOf(':') + 1)
                : a.message.replaceAll("(?i)^.*?\\b(plan|steps|to-?do|checklist|itinerary)\\b( for| to)?", "");
        List<String> steps = new ArrayList<>();
        for (String s : body.split("(?i),|;|\\n|\\bthen\\b|\\band\\b")) {
            if (!Text.words(s).isEmpty()) steps.add(Text.capitalise(s.trim().replaceAll("[.!?]+$", "")));
        }
        if (steps.size() < 2) {
            steps.clear();
            for (String k : Text.keywords(a.message, 3)) steps.add("Work out the " + k);
            steps.add("Put it all together and check it");
        }
        JsonArray list = new JsonArray();
        for (String s : steps) {
            JsonObject o = new JsonObject();
            o.addProperty("id", list.size() + 1);
            o.addProperty("status", "pending");
            o.addProperty("content", s);
            list.add(o);
        }
        String title = Text.title(a.message);
        JsonObject args = new JsonObject();
        args.addProperty("title", title);
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("total_steps", steps.size());
        out.addProperty("pending_steps", steps.size());
        out.add("steps", list);
        Streams.toolCall(a.st, a.thread, a.out, "todo_writer", args, out);
        return "Here is a plan in " + steps.size() + " steps.";
    }
}
