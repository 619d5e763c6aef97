package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: the text blocks of a picture to translate, found from its pixels (no text
 * recognition or translation engine here). A block is a run of marks that stand out from the picture's
 * background, row by row; its text tells its place, size and marks, as the chat's reply describes a picture.
 */
final class Vision {
    private Vision() {
    }

    static JsonArray textBlocks(byte[] bytes, String targetLanguage) throws IOException {
        JsonArray blocks = new JsonArray();
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) return blocks;
        int w = img.getWidth();
        int h = img.getHeight();
        int[] lum = new int[w * h];
        int[] histogram = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                int l = (299 * (rgb >> 16 & 255) + 587 * (rgb >> 8 & 255) + 114 * (rgb & 255)) / 1000;
                lum[y * w + x] = l;
                histogram[l]++;
            }
        }
        // The background is the picture's median brightness; a mark differs from it clearly.
        int background = 0;
        for (int seen = 0; seen + histogram[background] <= w * h / 2; background++) seen += histogram[background];
        boolean[] ink = new boolean[w * h];
        boolean[] inkRow = new boolean[h];
        int darker = 0;
        int marked = 0;
        for (int i = 0; i < ink.length; i++) {
            ink[i] = Math.abs(lum[i] - background) > 96;
            if (ink[i]) {
                inkRow[i / w] = true;
                marked++;
                if (lum[i] < background) darker++;
            }
        }
        String contrast = darker * 2 >= marked ? "dark on light" : "light on dark";
        // Rows of marks, joined across gaps of up to two rows, are lines; a line splits where its marks
        // leave a gap wider than the line is high.
        for (int y = 0; y < h; ) {
            if (!inkRow[y]) {
                y++;
                continue;
            }
            int top = y;
            int bottom = y;
            for (int gap = 0; y < h && gap <= 2; y++) {
                gap = inkRow[y] ? 0 : gap + 1;
                if (inkRow[y]) bottom = y;
            }
            int left = -1;
            int right = -1;
            int marks = 0;
            for (int x = 0; x <= w; x++) {
                boolean col = false;
                for (int r = top; x < w && r <= bottom && !col; r++) col = ink[r * w + x];
                if (col) {
                    if (left < 0 || right != x - 1) marks++;
                    if (left < 0) left = x;
                    right = x;
                } else if (left >= 0 && (x == w || x - right > bottom - top + 1)) {
                    blocks.add(block(blocks.size() + 1, left, top, right + 1, bottom + 1, marks, contrast, targetLanguage));
                    left = -1;
                    marks = 0;
                }
            }
        }
        return blocks;
    }

    private static JsonObject block(int n, int left, int top, int right, int bottom, int marks, String contrast, String target) {
        String text = "Block " + n + ": " + marks + (marks == 1 ? " mark, " : " marks, ") + (right - left) + "×" + (bottom - top)
                + " pixels at " + left + "," + top + ", " + contrast;
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("translated_text", target.isEmpty() ? text : "(" + target + ") " + text);
        o.addProperty("direction", "ltr");
        JsonArray vertices = new JsonArray();
        int[][] corners = {{left, top}, {right, top}, {right, bottom}, {left, bottom}};
        for (int[] c : corners) {
            JsonObject v = new JsonObject();
            v.addProperty("x", c[0]);
            v.addProperty("y", c[1]);
            vertices.add(v);
        }
        JsonObject box = new JsonObject();
        box.add("vertices", vertices);
        o.add("boundingBox", box);
        return o;
    }
}
