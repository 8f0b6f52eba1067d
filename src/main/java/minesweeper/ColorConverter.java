package minesweeper;

/**
 * Converts a colour between RGB and HSL, every part from 0 to 1. Each conversion leaves its result
 * in f0, f1, f2 (h, s, l or r, g, b).
 */
public class ColorConverter {
    public float f0, f1, f2;

    public void RGBAtoHSLA(float r, float g, float b) {
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        float d = max - min, h = 0, s = 0, l = (max + min) / 2;
        if (d > 0) {
            s = l > 0.5f ? d / (2 - max - min) : d / (max + min);
            if (max == r) h = (g - b) / d + (g < b ? 6 : 0);
            else if (max == g) h = (b - r) / d + 2;
            else h = (r - g) / d + 4;
            h /= 6;
        }
        f0 = h;
        f1 = s;
        f2 = l;
    }

    public void HSLAtoRGBA(float h, float s, float l) {
        float q = l < 0.5f ? l * (1 + s) : l + s - l * s, p = 2 * l - q;
        f0 = channel(p, q, h + 1f / 3);
        f1 = channel(p, q, h);
        f2 = channel(p, q, h - 1f / 3);
    }

    private static float channel(float p, float q, float t) {
        if (t < 0) t += 1;
        if (t > 1) t -= 1;
        if (t < 1f / 6) return p + (q - p) * 6 * t;
        if (t < 0.5f) return q;
        if (t < 2f / 3) return p + (q - p) * (2f / 3 - t) * 6;
        return p;
    }

    /** Clamps f0, f1, f2 into 0..1. */
    public void normalize() {
        f0 = Math.min(1, Math.max(0, f0));
        f1 = Math.min(1, Math.max(0, f1));
        f2 = Math.min(1, Math.max(0, f2));
    }
}
