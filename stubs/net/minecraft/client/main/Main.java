// The stand-in host's program: a Swing window that runs the client as Minecraft would,
// with a level, a player, and the mod loaded, from the moment the player has died.
package net.minecraft.client.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraftforge.fml.ModLoader;
import org.lwjgl.glfw.GLFW;

public class Main {
    private static final int SCALE = 2, WIDTH = 854, HEIGHT = 480;

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(WIDTH / SCALE, HEIGHT / SCALE, Arrays.asList(args).contains("--hardcore"));
        ModLoader.load(Class.forName(args[0]));
        SwingUtilities.invokeAndWait(() -> open(mc));
    }

    // Everything runs on the Swing thread, so the screen sees one thread as in the game.
    private static void open(Minecraft mc) {
        int[] mouse = {-1, -1};
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                BufferedImage image = new BufferedImage(mc.guiWidth, mc.guiHeight, BufferedImage.TYPE_INT_ARGB);
                if (mc.screen != null) { mc.screen.m_88315_(new GuiGraphics(image), mouse[0], mouse[1], 0f); }
                super.paintComponent(g); // the world behind the screen
                ((Graphics2D) g).scale(SCALE, SCALE);
                g.drawImage(image, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        panel.setFocusTraversalKeysEnabled(false); // Tab goes to the screen
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                int key = glfwKey(e);
                mc.keysDown.add(key);
                if (mc.screen != null) { mc.screen.m_7933_(key, 0, 0); }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                int key = glfwKey(e);
                mc.keysDown.remove(key);
                if (mc.screen != null) { mc.screen.m_7920_(key, 0, 0); }
            }
        });
        MouseAdapter mouseInput = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                mouse[0] = e.getX() / SCALE;
                mouse[1] = e.getY() / SCALE;
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Minecraft passes fractional GUI coordinates; integer division here drops the
                // fraction, so window x 301 reaches the screen as 150.
                if (mc.screen != null) { mc.screen.m_6375_(e.getX() / SCALE, e.getY() / SCALE, glfwButton(e)); }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (mc.screen != null) { mc.screen.m_6348_(e.getX() / SCALE, e.getY() / SCALE, glfwButton(e)); }
            }
        };
        panel.addMouseListener(mouseInput);
        panel.addMouseMotionListener(mouseInput);

        JFrame frame = new JFrame("Minecraft 1.20.1 (stand-in host)");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(panel);
        frame.pack();
        frame.setResizable(false);
        frame.setVisible(true);
        panel.requestFocusInWindow();

        // The player has just died.
        mc.m_91152_(new DeathScreen(null, mc.f_91073_.m_6106_().m_5466_()));
        new Timer(50, e -> { if (mc.screen != null) { mc.screen.m_86600_(); } }).start();
        new Timer(16, e -> panel.repaint()).start();
    }

    private static int glfwKey(KeyEvent e) {
        int code = e.getKeyCode();
        switch (code) {
            case KeyEvent.VK_ESCAPE: return GLFW.GLFW_KEY_ESCAPE;
            case KeyEvent.VK_ENTER:
                return e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD ? GLFW.GLFW_KEY_KP_ENTER : GLFW.GLFW_KEY_ENTER;
            case KeyEvent.VK_TAB: return GLFW.GLFW_KEY_TAB;
            case KeyEvent.VK_LEFT: return GLFW.GLFW_KEY_LEFT;
            case KeyEvent.VK_RIGHT: return GLFW.GLFW_KEY_RIGHT;
            default:
                // Space, letters and digits share their codes with GLFW.
                boolean same = code == KeyEvent.VK_SPACE || (code >= KeyEvent.VK_0 && code <= KeyEvent.VK_9)
                        || (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z);
                // Every other key, such as Shift or the function keys, reaches the screen as
                // GLFW_KEY_UNKNOWN, whereas GLFW gives each key its own code.
                return same ? code : GLFW.GLFW_KEY_UNKNOWN;
        }
    }

    private static int glfwButton(MouseEvent e) {
        switch (e.getButton()) {
            case MouseEvent.BUTTON1: return GLFW.GLFW_MOUSE_BUTTON_LEFT;
            case MouseEvent.BUTTON3: return GLFW.GLFW_MOUSE_BUTTON_RIGHT;
            // Any button other than the first and third is reported as middle, whereas GLFW
            // numbers each button separately.
            default: return GLFW.GLFW_MOUSE_BUTTON_MIDDLE;
        }
    }
}
