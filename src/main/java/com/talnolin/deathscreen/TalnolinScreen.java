package com.talnolin.deathscreen;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Replaces the death screen. Timeline in seconds since open: glitch line until 0.55, title grows
 * until 0.95, glow fades in over 0.35, hints fade in from 1.2 to 1.4. Space respawns and Esc opens
 * the quit dialog only after that.
 */
public class TalnolinScreen extends DeathScreen {

    // 10x14 pixel glyphs for the five title letters, as {x, y, w, h} rectangles.
    private static final int[][][] LETTERS = {
        {{0,0,10,2},{0,2,2,12},{8,2,2,12}},               // P
        {{1,0,8,2},{1,12,8,2},{0,1,2,12},{8,1,2,12}},     // O
        {{0,0,2,14},{8,0,2,14},{2,1,2,3},{3,3,2,3},{5,3,2,3},{6,1,2,3},{4,5,2,2}}, // M
        {{0,0,2,14},{2,0,8,2},{2,6,7,2},{2,12,8,2}},      // E
        {{0,0,2,14},{2,0,7,2},{2,6,7,2},{8,1,2,6}},       // R
    };
    /**
     * Letter li starts at x = li * 15, so the last one ends at 4 * 15 + 10 = 70, matching TITLE_W.
     */
    private static final int LETTER_PITCH = 15; // 10-unit letter + 5-unit gap

    private static final float TITLE_W = 70f;
    private static final float TITLE_H = 14f;
    private static final int CORE_RGB = 0xFF4B22;
    private static final int GLOW_RGB = 0xFF2A00;

    /**
     * All timeline values are seconds, compared against time().
     */
    private static final float LINE_END = 0.55f;
    private static final float GROW_END = 0.95f;
    private static final float GLOW_LEN = 0.35f;
    private static final float UI_START = 1.2f;
    private static final float UI_END = 1.4f;

    private final long openedAt = System.nanoTime();
    private boolean soundPlayed;
    private boolean spaceHeld;
    private boolean leaving;

    // Dialog state.
    private static final float FILL_TIME = 0.5f;
    private static final float DLG_FADE_IN = 0.25f;
    private static final float DLG_FADE_OUT = 0.2f;
    private static final float DIM_LEVEL = 0.8f;
    private static final int BTN_YES = 0, BTN_NO = 1;

    private boolean dialogOpen;
    private long dialogOpenedAt;
    // Dialog present weight: 0 = closed, 1 = open. Drives all fading in/out.
    private float vis;
    private int focus = BTN_NO;      // keyboard/hover selection; defaults to "no"
    /**
     * NaN means no position yet, so the next draw snaps the outline instead of easing it.
     */
    private float outlineX = Float.NaN;
    private int pressed = -1;        // button being held, or -1
    private float fillP;
    private boolean escHeld;
    private boolean pendingExit;     // fill done; exit on the next update tick
    /**
     * Set at construction so the first frame's dt is measured from when this screen was created.
     */
    private long lastFrame = System.nanoTime();
    /**
     * -1 never matches a real cursor, so the first update counts as a mouse move.
     */
    private int lastMx = -1, lastMy = -1;

    public TalnolinScreen(boolean hardcore) {
        super(null, hardcore);
    }

    private float time() {
        return (System.nanoTime() - openedAt) / 1_000_000_000f;
    }

    /**
     * Input stays locked until the hints have fully faded in, 1.4 s after open.
     */
    private boolean ready() {
        return time() >= UI_END;
    }

    private static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    private boolean spaceIsDown() {
        return InputConstants.m_84830_(f_96541_.m_91268_().m_85439_(),
                GLFW.GLFW_KEY_SPACE);
    }

    @Override
    protected void m_7856_() {
        // The flag keeps the sound to one play if this method runs again for the same screen.
        if (!soundPlayed) {
            soundPlayed = true;
            TalnolinMod.playSound();
        }
        // Space held when the screen opened doesn't count.
        spaceHeld = spaceIsDown();
    }

    @Override
    public boolean m_6913_() {
        // Esc opens the confirm dialog instead of closing the screen.
        return false;
    }

    @Override
    public void m_86600_() {
        // Exiting here keeps the screen swap out of the draw pass where the fill completed and set
        // pendingExit.
        super.m_86600_();
        if (pendingExit) {
            pendingExit = false;
            exitToTitle();
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (dialogOpen) {
            // While a button is held, every key is swallowed, so focus cannot change mid-fill and
            // a second press cannot restart the fill.
            if (pressed >= 0) { return true; }
            switch (keyCode) {
                case GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_A -> focus = BTN_YES;
                case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_D -> focus = BTN_NO;
                // Toggles between 0 and 1.
                case GLFW.GLFW_KEY_TAB -> focus = 1 - focus;
                case GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> startPress(focus);
                case GLFW.GLFW_KEY_ESCAPE -> {
                    // Esc closes the dialog like "No" -- but never on the same press
                    // that opened it.
                    if (!escHeld) { closeDialog(); }
                }
                default -> {}
            }
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_SPACE) {
            // A press before ready() sets spaceHeld, so holding Space across the 1.4 s mark does
            // nothing; it must be released and pressed again.
            if (!spaceHeld && ready()) { respawn(); return true; }
            spaceHeld = true; // held from before the UI appeared: ignore
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Once leaving is set, by respawn or "Yes", Esc no longer opens the dialog.
            if (ready() && !leaving) { openDialog(); }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Not gated by leaving or the dialog, so releases are always tracked.
        if (keyCode == GLFW.GLFW_KEY_SPACE) { spaceHeld = false; }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { escHeld = false; }
        if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            releasePress(); // let go before the fill is done: cancel
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (dialogOpen) {
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && pressed < 0) {
                int i = buttonAt(mx, my);
                if (i >= 0) { focus = i; startPress(i); }
            }
            return true; // modal: swallow everything
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) { releasePress(); }
        // While the dialog is open, the release is consumed and super is not called.
        return dialogOpen || super.m_6348_(mx, my, button);
    }

    private void respawn() {
        // Repeated presses get through here at most once per screen.
        if (leaving) { return; }
        leaving = true;
        f_96541_.f_91074_.m_7583_();
    }

    // Disconnect, then return to the title screen.
    private void exitToTitle() {
        if (f_96541_.f_91073_ != null) {
            f_96541_.f_91073_.m_7462_();
        }
        f_96541_.m_91320_(new GenericDirtMessageScreen(
                Component.m_237115_("menu.savingLevel")));
        f_96541_.m_91152_(new TitleScreen());
    }

    private void openDialog() {
        dialogOpen = true;
        dialogOpenedAt = System.nanoTime();
        focus = BTN_NO; // default on "No" while the dialog opens
        outlineX = Float.NaN; // snap the outline on first draw
        pressed = -1;
        fillP = 0f;
        escHeld = true; // ignore Esc until it is released
    }

    private void closeDialog() {
        dialogOpen = false;
        spaceHeld = spaceIsDown(); // don't count a space held across the reopen
    }

    private void startPress(int button) {
        pressed = button;
        fillP = 0f;
    }

    // Once the fill is done the action stands, so only an unfinished press is dropped.
    private void releasePress() {
        // No-op with the dialog closed. After a finished "Yes", the press is kept so the button
        // stays full while the screen closes.
        if (dialogOpen && !pendingExit) { pressed = -1; }
    }

    private void trigger(int button) {
        if (button == BTN_YES) {
            // Quit to the title screen; the exit itself runs on the next tick.
            leaving = true;
            pendingExit = true;
        } else {
            closeDialog(); // "No" just closes
        }
    }

    // Layout, as fractions of the screen size.

    private int panelTop() { return (int) (this.f_96544_ * 0.44f); }
    /**
     * Every size, including the panel width, scales with height, so proportions hold on wide
     * windows.
     */
    private int panelBottom() { return (int) (this.f_96544_ * 0.77f); }
    private int panelHalfW() { return (int) (this.f_96544_ * 0.32f); }
    /**
     * Floors keep the buttons usable on small windows. At height 480: btnW = max(60, 73) = 73,
     * btnH = max(18, 25) = 25, btnGap = max(10, 9) = 10.
     */
    private int btnW() { return Math.max(60, (int) (this.f_96544_ * 0.153f)); }
    private int btnH() { return Math.max(18, (int) (this.f_96544_ * 0.053f)); }
    private int btnGap() { return Math.max(10, (int) (this.f_96544_ * 0.02f)); }
    private int btnX(int i) {
        int total = 2 * btnW() + btnGap();
        // Centres the pair. At 854x480: total = 156, btnX(0) = 427 - 78 = 349, btnX(1) = 349 + 83
        // = 432.
        return this.f_96543_ / 2 - total / 2 + i * (btnW() + btnGap());
    }
    private int btnY() { return panelTop() + (int) ((panelBottom() - panelTop()) * 0.59f); }

    /**
     * Half-open bounds mean a point on a shared edge matches one button only. Returns -1 when the
     * point is on neither button.
     */
    private int buttonAt(double mx, double my) {
        for (int i = 0; i < 2; i++) {
            if (mx >= btnX(i) && mx < btnX(i) + btnW()
                    && my >= btnY() && my < btnY() + btnH()) { return i; }
        }
        return -1;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        long now = System.nanoTime();
        // Capped at 0.1 s so a stalled frame cannot jump the fades or the hold fill forward in one
        // step.
        float dt = Math.min(0.1f, (now - lastFrame) / 1_000_000_000f);
        lastFrame = now;

        // Dialog weight eases toward open/closed; content stays mounted while
        // fading out. Dimming/fading derive from the present weight.
        if (dialogOpen) {
            vis = Math.min(1f, vis + dt / DLG_FADE_IN);
        } else {
            vis = Math.max(0f, vis - dt / DLG_FADE_OUT);
            // Held state is cleared only once the fade-out ends, so a "No" press stays drawn while
            // it fades.
            if (vis <= 0f) { pressed = -1; fillP = 0f; }
        }
        // Scene brightness is 1 with the dialog closed and 0.2 when it is fully open.
        float dim = 1f - DIM_LEVEL * vis;

        float t = time();
        int frame = (int) (t * 30f); // animation steps at 30 per second

        // Full-screen black backdrop, fading in over the first 100 ms.
        float cover = clamp01(t / 0.1f);
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, (int) (255 * cover) << 24);

        float cx = this.f_96543_ / 2f;
        float cy = this.f_96544_ * 0.495f;
        // The title takes 9.6% of the height or 60% of the width, whichever is smaller. At
        // 854x480: min(46.08 / 14, 512.4 / 70) = min(3.29, 7.32) = 3.29 px per unit.
        float unit = Math.min(this.f_96544_ * 0.096f / TITLE_H, this.f_96543_ * 0.6f / TITLE_W);

        // Glitch line: on top of the backdrop, flickering, dim, fading out early.
        float growP = clamp01((t - LINE_END) / (GROW_END - LINE_END));
        // growP reaches 0.75 at t = 0.55 + 0.75 * 0.4 = 0.85 s, where the line has faded to zero.
        if (growP < 0.75f) {
            // Full strength until LINE_END, then a linear fade. The line also ramps in over the
            // first 50 ms.
            float la = (t < LINE_END ? 1f : 1f - growP / 0.75f) * clamp01(t / 0.05f);
            drawGlitchLine(g, (int) cy, la, frame / 2);
        }

        // Title: grows out of the line, then shows with a fading glow.
        if (t >= LINE_END) {
            if (growP < 1f) {
                drawGrowing(g, cx, cy, unit, growP, frame);
            } else {
                float glow = clamp01((t - GROW_END) / GLOW_LEN);
                // Only the settled title is dimmed. The dialog cannot open before 1.4 s, so the
                // growth phase never needs dimming.
                drawTitle(g, unit, cx, cy, 1f, glow, dim);
            }
        }

        // UI elements appear after the title, with the same dimming.
        float ui = clamp01((t - UI_START) / (UI_END - UI_START));
        if (ui > 0f) { drawHints(g, ui, dim); }

        if (vis > 0f) {
            // pendingExit: don't advance or trigger again; just keep closing.
            if (dialogOpen && !pendingExit) { updateDialog(mx, my, dt); }
            drawDialog(g, dt);
        }
    }

    private void updateDialog(int mx, int my, float dt) {
        // Hover follows the mouse only while nothing is being held.
        if (pressed < 0 && (mx != lastMx || my != lastMy)) {
            int hv = buttonAt(mx, my);
            if (hv >= 0) { focus = hv; }
        }
        lastMx = mx;
        lastMy = my;

        if (pressed >= 0) {
            fillP = Math.min(1f, fillP + dt / FILL_TIME);
            // "No" closes the dialog. "Yes" sets pendingExit, which stops further updates, so it
            // fires once.
            if (fillP >= 1f) { trigger(pressed); }
        }
    }

    private void drawDialog(GuiGraphics g, float dt) {
        float td = (System.nanoTime() - dialogOpenedAt) / 1_000_000_000f;
        // Content fades in item by item, and out with the overall close.
        float close = dialogOpen ? 1f : vis;
        // Each item starts at its own delay and takes 0.25 s to reach full alpha; the title, for
        // example, runs from 0.05 to 0.30 s.
        float aTitle = clamp01((td - 0.05f) / 0.25f) * close;
        float aSub = clamp01((td - 0.12f) / 0.25f) * close;
        float aBtn = clamp01((td - 0.20f) / 0.25f) * close;
        float aBr = clamp01((td - 0.15f) / 0.25f) * close;
        // Brackets slide in with a cubic ease-out.
        float pBr = clamp01((td - 0.15f) / 0.45f);
        float easeBr = 1f - (1f - pBr) * (1f - pBr) * (1f - pBr);
        // The brackets start 5% of the height outward from the panel and slide in to its edge.
        int off = (int) ((1f - easeBr) * this.f_96544_ * 0.05f);

        int cx = this.f_96543_ / 2;
        int top = panelTop(), bottom = panelBottom(), ph = bottom - top;
        int half = panelHalfW();

        int ab = alpha8(aBr);
        if (ab > 0) {
            int white = (ab << 24) | 0xFFFFFF;
            drawBracket(g, cx - half - off, top, bottom, true, white);
            drawBracket(g, cx + half + off, top, bottom, false, white);
        }

        int at = alpha8(aTitle);
        if (at > 0) {
            drawScaledCentered(g, Component.m_237115_("talnolin.dialog.title"), cx,
                    top + ph * 0.24f, Math.max(1.2f, this.f_96544_ * 0.0032f), (at << 24) | 0xFFFFFF);
        }

        int as = alpha8(aSub);
        if (as > 0) {
            drawScaledCentered(g, Component.m_237115_("talnolin.dialog.confirm").m_130940_(ChatFormatting.BOLD),
                    cx, top + ph * 0.415f, 1f, (as << 24) | 0xFFFFFF);
        }

        // The outline eases between the two buttons (rate ~16/s).
        float target = btnX(focus);
        if (Float.isNaN(outlineX)) {
            outlineX = target;
        } else {
            // Exponential approach that is independent of frame rate. At 60 fps, each frame covers
            // 1 - e^(-16/60) ≈ 23% of the remaining distance.
            outlineX += (target - outlineX) * (1f - (float) Math.exp(-dt * 16f));
        }

        int abt = alpha8(aBtn);
        if (abt > 0) {
            drawButton(g, BTN_YES, "talnolin.dialog.yes", abt);
            drawButton(g, BTN_NO, "talnolin.dialog.no", abt);
            drawOutline(g, abt);
        }
    }

    private static int alpha8(float a) {
        int v = (int) (255 * clamp01(a));
        // Values below 4 count as 0, so callers skip drawing nearly invisible items.
        return v < 4 ? 0 : v;
    }

    private void drawScaledCentered(GuiGraphics g, Component text, float cx, float cyText, float s, int color) {
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        // Lifting by 4 scaled units centres text taken as 8 units tall on cyText.
        pose.m_252880_(cx, cyText - 4 * s, 0);
        pose.m_85841_(s, s, 1f);
        g.m_280614_(this.f_96547_, text, -this.f_96547_.m_92852_(text) / 2, 0, color, false);
        pose.m_85849_();
    }

    // '[' (left=true) / ']' bracket: stem + inward serifs, tapering toward the
    // stem so it reads "rounded". Size scales with the height.
    private void drawBracket(GuiGraphics g, int x, int y0, int y1, boolean left, int c) {
        int dxMax = Math.max(3, (int) (this.f_96544_ * 0.014f));
        int ny = Math.max(5, (int) (this.f_96544_ * 0.02f));
        // The stem line.
        g.m_280509_(x, y0 + ny, x + 1, y1 - ny + 1, c);
        // Short, tapering serifs at top and bottom.
        int prev = dxMax;
        for (int i = 0; i <= ny; i++) {
            float tt = (float) i / ny;
            // Quadratic taper: dxMax at i = 0, falling to 0 at i = ny.
            int dx = Math.round(dxMax * (1f - tt) * (1f - tt));
            // Each row spans from the previous width to this one, so the curve stays connected
            // when dx drops by more than 1.
            int lo = Math.min(dx, prev), hi = Math.max(dx, prev);
            prev = dx;
            int xa = left ? x + lo : x - hi;
            int xb = left ? x + hi + 1 : x - lo + 1;
            g.m_280509_(xa, y0 + i, xb, y0 + i + 1, c);
            g.m_280509_(xa, y1 - i, xb, y1 - i + 1, c);
        }
    }

    private void drawButton(GuiGraphics g, int i, String label, int a) {
        int x = btnX(i), y = btnY(), w = btnW(), h = btnH();
        float fp = pressed == i ? fillP : 0;

        // Hold-to-confirm fill sweeps left to right.
        int fw = (int) (w * fp);
        if (fw > 0) { g.m_280509_(x, y, x + fw, y + h, (a << 24) | 0xC4281C); }

        // Text brightness: 154..255 by how close the outline is.
        float near = 1f - clamp01(Math.abs(outlineX - x) / (w + btnGap()));
        if (fp > 0) { near = 1f; }
        int gray = 154 + (int) (101 * near);
        int rgb = (gray << 16) | (gray << 8) | gray;

        drawTranslated(g, this.f_96547_, label, x + w / 2 - translatedWidth(this.f_96547_, label) / 2,
                y + (h - 8) / 2, (a << 24) | rgb, false);
    }

    // 1 px red frame that eases to the focused/pressed button.
    private void drawOutline(GuiGraphics g, int a) {
        // The four edges skip the corner pixels, rounding the frame by one pixel.
        int x = Math.round(outlineX), y = btnY(), w = btnW(), h = btnH();
        int c = (a << 24) | 0xD42A1E;
        g.m_280509_(x + 1, y, x + w - 1, y + 1, c);
        g.m_280509_(x + 1, y + h - 1, x + w - 1, y + h, c);
        g.m_280509_(x, y + 1, x + 1, y + h - 1, c);
        g.m_280509_(x + w - 1, y + 1, x + w, y + h - 1, c);
    }

    // The title grows out of a thin line: it is drawn in horizontal bands, each
    // jittered sideways and randomly dropped, settling as the growth completes.
    private void drawGrowing(GuiGraphics g, float cx, float cy, float unit, float growP, int frame) {
        float inv = 1f - growP;
        // The height scale eases out cubically from 0.04 to 1.
        float sy = 0.04f + 0.96f * (1f - inv * inv * inv);
        float halfH = TITLE_H * unit * sy / 2f;
        final int bands = 6;

        for (int i = 0; i < bands; i++) {
            // Seeding by frame and band keeps each band's jitter and drop steady within a frame
            // and changes them 30 times a second.
            Random r = new Random(frame * 131L + i * 17L);
            // Drop chance starts at 30% and falls to 0 as growth completes. Jitter starts at plus
            // or minus 3 title units.
            if (r.nextFloat() < 0.3f * inv) { continue; }
            float jx = (r.nextFloat() - 0.5f) * 2f * unit * 3f * inv;
            int y0 = (int) Math.floor(cy - halfH + (i * 2f * halfH / bands));
            int y1 = (int) Math.ceil(cy - halfH + ((i + 1) * 2f * halfH / bands));
            // At least one pixel, so no band vanishes while the title is very flat.
            if (y1 <= y0) { y1 = y0 + 1; }

            g.m_280588_(0, y0, this.f_96543_, y1);
            drawTitle(g, unit, cx + jx, cy, sy, 0f, 1f);
            g.m_280618_();
        }
    }

    private void drawTitle(GuiGraphics g, float unit, float cx, float cy,
                           float sy, float glow, float alphaAll) {
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(cx, cy, 0f);
        pose.m_85841_(unit, unit * sy, 1f);
        // The local origin is now the top-left of the title box, and one unit is one glyph cell.
        pose.m_252880_(-TITLE_W / 2f, -TITLE_H / 2f, 0f);

        // Glow: the same letters, inflated softly, very dim.
        if (glow > 0f) {
            pose.m_85836_();
            pose.m_85841_(0.25f, 0.25f, 1f); // 1 title-unit = 4 px
            final int[] expand = {12, 10, 8, 6, 4, 2};
            final float[] alpha = {0.03f, 0.03f, 0.035f, 0.04f, 0.05f, 0.06f};
            for (int k = 0; k < expand.length; k++) {
                int a = Math.max(1, (int) (255 * alpha[k] * glow * alphaAll));
                int col = (a << 24) | GLOW_RGB;
                int e = expand[k];
                for (int li = 0; li < LETTERS.length; li++) {
                    for (int[] rc : LETTERS[li]) {
                        // Coordinates are multiplied by 4 to cancel the 0.25 scale, so expand
                        // counts quarter units; 12 is 3 cells.
                        int x = (li * LETTER_PITCH + rc[0]) * 4;
                        int y = rc[1] * 4;
                        g.m_280509_(x - e, y - e, x + rc[2] * 4 + e, y + rc[3] * 4 + e, col);
                    }
                }
            }
            pose.m_85849_();
        }

        int core = (Math.max(1, (int) (255 * alphaAll)) << 24) | CORE_RGB;
        for (int li = 0; li < LETTERS.length; li++) {
            for (int[] rc : LETTERS[li]) {
                int x = li * LETTER_PITCH + rc[0];
                g.m_280509_(x, rc[1], x + rc[2], rc[1] + rc[3], core);
            }
        }
        pose.m_85849_();
    }

    // A dim full-width line broken by random gaps; the seed changes every other
    // animation frame, so the gaps flicker.
    private void drawGlitchLine(GuiGraphics g, int y, float alpha, int seed) {
        int a = (int) (255 * 0.55f * alpha);
        if (a <= 0) { return; }
        final int cells = 40;
        boolean[] shown = new boolean[cells];
        Arrays.fill(shown, true);
        Random r = new Random(seed * 7919L + 13L);
        // One to three gaps of 2 to 8 cells each. Gaps may overlap and are clipped at the last
        // cell.
        int gaps = 1 + r.nextInt(3);
        for (int i = 0; i < gaps; i++) {
            int s = r.nextInt(cells), len = 2 + r.nextInt(7);
            for (int c = s; c < Math.min(cells, s + len); c++) { shown[c] = false; }
        }
        int col = (a << 24) | 0xC82814;
        int c = 0;
        while (c < cells) {
            if (!shown[c]) { c++; continue; }
            int s = c;
            while (c < cells && shown[c]) { c++; }
            // Multiplying before dividing makes adjacent runs meet exactly. At width 854, cell 1
            // spans 21 to 42.
            int x0 = this.f_96543_ * s / cells, x1 = this.f_96543_ * c / cells;
            g.m_280509_(x0, y, x1, y + 1, col);
        }
    }

    // Bottom area: the subtitle, then the respawn hint with a key glyph drawn
    // between its two parts, and the Esc hint at the bottom edge.
    private void drawHints(GuiGraphics g, float ui, float dim) {
        // Returning here also skips the Esc hint, whose alpha is never higher than this one.
        int a = alpha8(ui * dim);
        if (a == 0) { return; }

        int cx = this.f_96543_ / 2;

        int subY = (int) (this.f_96544_ * 0.637f) - 4;
        String sub = "talnolin.subtitle";
        drawTranslated(g, this.f_96547_, sub, cx - translatedWidth(this.f_96547_, sub) / 2,
                subY, (a << 24) | 0xB8402F, false);

        String p1 = "talnolin.hint.press";
        String p2 = "talnolin.hint.revenge";
        final int keyW = 20, keyH = 13, gap = 6;
        int w1 = translatedWidth(this.f_96547_, p1), w2 = translatedWidth(this.f_96547_, p2);
        // Centres the whole row: text, gap, key glyph, gap, text.
        int x = cx - (w1 + gap + keyW + gap + w2) / 2;
        int pY = (int) (this.f_96544_ * 0.82f) - 4;

        int tc = (a << 24) | 0xDCDCDC;
        drawTranslated(g, this.f_96547_, p1, x, pY, tc, false);
        // Raised 3 px so the taller key straddles the text line.
        drawSpaceKey(g, x + w1 + gap, pY - 3, keyW, keyH, tc);
        drawTranslated(g, this.f_96547_, p2, x + w1 + gap + keyW + gap, pY, tc, false);

        int ha = alpha8(0.55f * ui * dim);
        if (ha > 0) {
            String esc = "talnolin.hint.esc";
            drawTranslated(g, this.f_96547_, esc, cx - translatedWidth(this.f_96547_, esc) / 2,
                    this.f_96544_ - 16, (ha << 24) | 0x808080, false);
        }
    }

    // A space-key glyph: a 1 px frame around a space symbol, outlined only -- no fill.
    private void drawSpaceKey(GuiGraphics g, int kx, int ky, int w, int h, int c) {
        g.m_280509_(kx, ky, kx + w, ky + 1, c);            // top
        g.m_280509_(kx, ky + h - 1, kx + w, ky + h, c);    // bottom
        g.m_280509_(kx, ky, kx + 1, ky + h, c);            // left
        g.m_280509_(kx + w - 1, ky, kx + w, ky + h, c);    // right
        // With a key width of 20, the ends sit at x 5 and 14 and are joined by a bar from 5 to 15.
        g.m_280509_(kx + 5, ky + 4, kx + 6, ky + 9, c);             // left end
        g.m_280509_(kx + 5, ky + 8, kx + w - 5, ky + 9, c);         // middle bar
        g.m_280509_(kx + w - 6, ky + 4, kx + w - 5, ky + 9, c);     // right end
    }

    private static int translatedWidth(Font font, String key) {
        return font.m_92852_(Component.m_237115_(key));
    }

    private static int drawTranslated(GuiGraphics graphics, Font font, String key, int x, int y,
                                 int color, boolean shadow) {
        return graphics.m_280614_(font, Component.m_237115_(key), x, y, color, shadow);
    }
}
