/*
 * Loads the mod into a fresh client for each test, then opens a vanilla death screen so the mod
 * can replace it. It drives the result with key, mouse, tick and render calls in the order the
 * host window makes them. Results are read three ways: from the client's report log (respawn,
 * disconnect, played sound), from the strings captured while drawing, and from pixel colours of
 * rendered frames. Timing rests on real sleeps and wall-clock frame loops, so the ready delay and
 * the button fill time set how long each test waits.
 */
package com.talnolin.deathscreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the mod through the stand-in host as Forge's client would, at a 427x240 GUI.
class TalnolinScreenTest {
    /**
     * The extra 50 ms past the 1.4 s mark keeps a single sleep from ending just before the screen
     * becomes ready.
     */
    private static final long READY_MS = 1450; // the UI is ready 1.4 s after opening
    /**
     * Top-left corners in GUI pixels; the outline check samples 30 px right of each x on row
     * BTN_Y, so (178,151) for Yes and (248,151) for No.
     */
    private static final int YES_X = 148, NO_X = 218, BTN_Y = 151; // buttons at 427x240

    private Minecraft mc;
    /**
     * Strings passed to m_280614_ during the latest render; each render clears it first.
     */
    private final List<String> drawn = new ArrayList<>();

    @BeforeEach
    void loadMod() throws Exception {
        // The constructor also makes this client the static instance, so code that calls m_91087_
        // sees it; false makes the level non-hardcore.
        mc = new Minecraft(427, 240, false);
        ModLoader.load(TalnolinMod.class);
    }

    private TalnolinScreen die() {
        // The cast fails unless the Opening event posted by m_91152_ swapped the vanilla screen
        // for the mod's.
        mc.m_91152_(new DeathScreen(null, false));
        return (TalnolinScreen) mc.screen;
    }

    private TalnolinScreen dieAndWait() throws InterruptedException {
        TalnolinScreen screen = die();
        Thread.sleep(READY_MS);
        return screen;
    }

    private BufferedImage render(TalnolinScreen screen) {
        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        drawn.clear();
        // The subclass records each string and still draws it, so pixel checks stay valid; the
        // mouse at (-1,-1) lies outside the image.
        screen.m_88315_(new GuiGraphics(image) {
            @Override
            public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
                drawn.add(text.getString());
                return super.m_280614_(font, text, x, y, argb, shadow);
            }
        }, -1, -1, 0f);
        return image;
    }

    // Frames about 25 a second for the given time; returns the last one.
    private BufferedImage frames(TalnolinScreen screen, long ms) throws InterruptedException {
        BufferedImage image = render(screen);
        // Loops on elapsed time rather than a frame count, so a 160 ms call renders about five
        // frames: one before the loop and one after each 40 ms sleep.
        for (long end = System.nanoTime() + ms * 1_000_000; System.nanoTime() < end; ) {
            Thread.sleep(40);
            image = render(screen);
        }
        return image;
    }

    private static void tap(TalnolinScreen screen, int... keys) {
        for (int key : keys) {
            // Press then release for each key; tests that model a held or repeating key call
            // m_7933_ alone instead.
            screen.m_7933_(key, 0, 0);
            screen.m_7920_(key, 0, 0);
        }
    }

    // Releases are swallowed only while the dialog is open; the right button cancels no press.
    private static boolean dialogOpen(TalnolinScreen screen) {
        // Position (0,0) lies on neither button, so only the dialog's swallowing of releases can
        // make this true.
        return screen.m_6348_(0, 0, GLFW_MOUSE_BUTTON_RIGHT);
    }

    // Which button the red outline frames: 0 yes, 1 no, -1 none.
    private int outlined(TalnolinScreen screen) throws InterruptedException {
        BufferedImage image = frames(screen, 160);
        for (int i = 0; i < 2; i++) {
            // Alpha is masked off before comparing with the outline red; Yes is checked first, so
            // it would win if both matched.
            if ((image.getRGB((i == 0 ? YES_X : NO_X) + 30, BTN_Y) & 0xFFFFFF) == 0xD42A1E) { return i; }
        }
        return -1;
    }

    private int count(String report) {
        // Counts exact matches only, so a report with any other text counts as zero.
        return Collections.frequency(mc.reports, report);
    }

    // Install: only a vanilla DeathScreen is swapped for the mod's screen.

    @Test
    void deathScreenIsReplacedAndOthersAreLeftAlone() {
        assertInstanceOf(TalnolinScreen.class, die());
        // A screen that is already the mod's must come back unchanged rather than be wrapped
        // again.
        TalnolinScreen own = new TalnolinScreen(false);
        mc.m_91152_(own);
        assertSame(own, mc.screen);
        TitleScreen title = new TitleScreen();
        mc.m_91152_(title);
        assertSame(title, mc.screen);
    }

    @Test
    void deathSoundPlaysOnceFromThePlaceholder() {
        TalnolinScreen screen = die();
        // Running init a second time still gives one play report, so the sound is not tied to each
        // init.
        screen.m_6575_(mc, 854, 480); // a resize initialises it again
        // This line is reported only when sounds.json names an .ogg for talnolin:death that exists
        // on the classpath.
        assertEquals(1, count("play assets/talnolin/sounds/death.ogg"));
    }

    // Intro and hints.

    @Test
    void readyFrameShowsTitleAndTranslatedHints() throws InterruptedException {
        BufferedImage image = render(dieAndWait());
        int core = 0;
        // Counts title-coloured pixels in the 150x60 box x 140..289, y 90..149; more than 300 of
        // its 9000 must match.
        for (int y = 90; y < 150; y++) {
            for (int x = 140; x < 290; x++) {
                if ((image.getRGB(x, y) & 0xFFFFFF) == 0xFF4B22) { core++; }
            }
        }
        assertTrue(core > 300, "title pixels: " + core);
        // Compares with the language table's own value, so this holds only if those keys were
        // loaded into mc.language.
        for (String key : List.of("talnolin.subtitle", "talnolin.hint.press", "talnolin.hint.revenge", "talnolin.hint.esc")) {
            assertTrue(drawn.contains(mc.language.get(key)), key + " in " + drawn);
        }
    }

    // Respawn on Space.

    @Test
    void spaceRespawnsOnceAndOnlyWhenReady() throws InterruptedException {
        TalnolinScreen screen = die();
        tap(screen, GLFW_KEY_SPACE);
        assertEquals(0, count("respawn"));
        Thread.sleep(READY_MS);
        // Two taps give one respawn: the first closes the screen through the player's respawn, and
        // the second adds nothing.
        tap(screen, GLFW_KEY_SPACE, GLFW_KEY_SPACE);
        assertEquals(1, count("respawn"));
        assertNull(mc.screen);
    }

    @Test
    void spaceHeldWhenOpenedIsIgnoredUntilReleased() throws InterruptedException {
        // Space is down before the screen opens; the key state is read from keysDown for window
        // handle 1.
        mc.keysDown.add(GLFW_KEY_SPACE);
        TalnolinScreen screen = dieAndWait();
        screen.m_7933_(GLFW_KEY_SPACE, 0, 0); // the held key repeating
        assertEquals(0, count("respawn"));
        mc.keysDown.remove(GLFW_KEY_SPACE);
        // Only a release, once the key is up, lets Space respawn again; the tap that follows
        // proves it.
        screen.m_7920_(GLFW_KEY_SPACE, 0, 0);
        tap(screen, GLFW_KEY_SPACE);
        assertEquals(1, count("respawn"));
    }

    // The quit-to-title dialog.

    @Test
    void escOpensDialogWhenReadyAndKeysMoveFocus() throws InterruptedException {
        TalnolinScreen screen = die();
        // Esc before the ready delay must leave the dialog closed.
        tap(screen, GLFW_KEY_ESCAPE);
        assertFalse(dialogOpen(screen));
        Thread.sleep(READY_MS);
        screen.m_7933_(GLFW_KEY_ESCAPE, 0, 0);
        // A second press with no release between must not close the dialog it just opened.
        screen.m_7933_(GLFW_KEY_ESCAPE, 0, 0); // the opening press repeating
        assertTrue(dialogOpen(screen));
        screen.m_7920_(GLFW_KEY_ESCAPE, 0, 0);
        // The outline check reads pixels, so the buttons must have faded in first.
        frames(screen, 450); // buttons fade in
        assertEquals(1, outlined(screen));
        // Each pair is a key and the index expected after it; the two Tabs show Tab toggles
        // between the buttons.
        int[][] moves = {{GLFW_KEY_LEFT, 0}, {GLFW_KEY_RIGHT, 1}, {GLFW_KEY_A, 0}, {GLFW_KEY_D, 1},
                         {GLFW_KEY_TAB, 0}, {GLFW_KEY_TAB, 1}};
        for (int[] move : moves) {
            tap(screen, move[0]);
            assertEquals(move[1], outlined(screen), "after key " + move[0]);
        }
        tap(screen, GLFW_KEY_ESCAPE);
        assertFalse(dialogOpen(screen));
    }

    @Test
    void heldButtonActsOnceFilledAndATapCancels() throws InterruptedException {
        TalnolinScreen screen = dieAndWait();
        tap(screen, GLFW_KEY_ESCAPE);
        // A press with no release holds No, which starts its fill.
        screen.m_7933_(GLFW_KEY_ENTER, 0, 0); // focus starts on No
        frames(screen, 250);
        // After about 250 ms the fill has not acted; by about 750 ms in total it has, so the fill
        // time lies between the two.
        assertTrue(dialogOpen(screen), "acts before the fill is done");
        frames(screen, 500);
        assertFalse(dialogOpen(screen));
        screen.m_7920_(GLFW_KEY_ENTER, 0, 0);
        // Acting on No closes the dialog but keeps the level.
        assertNotNull(mc.f_91073_);

        // Reopens the dialog, moves focus to Yes and taps Space, a press released at once.
        tap(screen, GLFW_KEY_ESCAPE, GLFW_KEY_LEFT, GLFW_KEY_SPACE);
        frames(screen, 700);
        // The tick would run any queued exit; zero disconnects shows that a tap does not act.
        screen.m_86600_();
        assertEquals(0, count("disconnect"), "a tap acts");
        screen.m_7933_(GLFW_KEY_SPACE, 0, 0);
        frames(screen, 700);
        screen.m_7920_(GLFW_KEY_SPACE, 0, 0); // let go once full: it still acts
        // A full fill still acts after release, but the disconnect happens only on the next
        // m_86600_.
        assertEquals(0, count("disconnect")); // the exit waits for the tick
        screen.m_86600_();
        assertEquals(1, count("disconnect"));
        // Quitting clears the level and ends on a TitleScreen.
        assertNull(mc.f_91073_);
        assertInstanceOf(TitleScreen.class, mc.screen);
    }

    @Test
    void heldClickOnButtonFillsItAndClicksAreSwallowed() throws InterruptedException {
        TalnolinScreen screen = dieAndWait();
        tap(screen, GLFW_KEY_ESCAPE);
        // A left click at (5,5), on neither button, is still consumed while the dialog is open.
        assertTrue(screen.m_6375_(5, 5, GLFW_MOUSE_BUTTON_LEFT));
        screen.m_6375_(YES_X + 2, BTN_Y + 4, GLFW_MOUSE_BUTTON_LEFT);
        // Pressing and releasing at once, like a key tap, must not quit.
        screen.m_6348_(YES_X + 2, BTN_Y + 4, GLFW_MOUSE_BUTTON_LEFT); // let go at once
        frames(screen, 700);
        screen.m_86600_();
        assertSame(screen, mc.screen, "a quick click acts");
        // A held click on Yes is consumed and, after 700 ms of frames and a tick, ends on the
        // title screen.
        assertTrue(screen.m_6375_(YES_X + 2, BTN_Y + 4, GLFW_MOUSE_BUTTON_LEFT));
        frames(screen, 700);
        screen.m_86600_();
        assertInstanceOf(TitleScreen.class, mc.screen);
    }
}
