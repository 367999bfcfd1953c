// Part of the server stand-in (see AlarmServer): draws the puzzle images and synthesises the
// ringtones it serves under img/ and music/.
package stubserver;

import com.alibaba.fastjson.JSONArray;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;

final class StubMedia {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private StubMedia() {
    }

    /** A 300×300 PNG: a 6×6 grid of cells, each its own hue and shape, so any 2×2, 3×2 or 3×3 split gives distinct pieces. */
    static byte[] drawPuzzle(long seed) throws IOException {
        Random r = new Random(seed);
        int size = 300, cells = 6, cell = size / cells;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        float hue = r.nextFloat();
        for (int row = 0; row < cells; row++) {
            for (int col = 0; col < cells; col++) {
                int x = col * cell, y = row * cell, i = row * cells + col;
                float h = hue + i * 0.618034f;
                g.setPaint(new GradientPaint(x, y, Color.getHSBColor(h, 0.55f, 0.95f),
                        x + cell, y + cell, Color.getHSBColor(h, 0.8f, 0.7f)));
                g.fillRect(x, y, cell, cell);
                g.setColor(Color.getHSBColor(h + 0.5f, 0.9f, 0.35f + 0.5f * r.nextFloat()));
                int m = 8 + r.nextInt(6), w = cell - 2 * m;
                switch (r.nextInt(4)) {
                    case 0 -> g.fillOval(x + m, y + m, w, w);
                    case 1 -> g.fillRect(x + m, y + m, w, w);
                    case 2 -> g.fillPolygon(new Polygon(new int[]{x + cell / 2, x + cell - m, x + m},
                            new int[]{y + m, y + cell - m, y + cell - m}, 3));
                    default -> g.fillPolygon(new Polygon(new int[]{x + cell / 2, x + cell - m, x + cell / 2, x + m},
                            new int[]{y + m, y + cell / 2, y + cell - m, y + cell / 2}, 4));
                }
            }
        }
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(4));
        g.drawLine(0, 0, size, size);
        g.drawOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A short 8 kHz 16-bit mono WAV playing the given notes (Hz), 0.3 s each with a fade. */
    static byte[] ringtone(JSONArray notes) {
        int rate = 8000, perNote = rate * 3 / 10, samples = perNote * notes.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, 36 + samples * 2, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, 16, 4);
        writeLe(out, 1, 2);           // PCM
        writeLe(out, 1, 2);           // mono
        writeLe(out, rate, 4);
        writeLe(out, rate * 2, 4);
        writeLe(out, 2, 2);
        writeLe(out, 16, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, samples * 2, 4);
        for (int n = 0; n < notes.size(); n++) {
            double f = notes.getDoubleValue(n);
            for (int i = 0; i < perNote; i++) {
                double fade = 1.0 - (double) i / perNote;
                writeLe(out, (int) (Math.sin(2 * Math.PI * f * i / rate) * fade * 12000), 2);
            }
        }
        return out.toByteArray();
    }

    private static void writeLe(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }
}
