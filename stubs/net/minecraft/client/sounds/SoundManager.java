// Stand-in for Minecraft's SoundManager: no audio device, so playing resolves the
// event through sounds.json to its .ogg on the classpath and reports that file.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    /**
     * Nothing is heard: the chosen file is only looked up and reported.
     */
    public void m_120367_(SimpleSoundInstance sound) {
        ResourceLocation event = sound.event.location;
        JsonObject events = read("assets/" + event.namespace + "/sounds.json");
        if (events == null || !events.has(event.path)) {
            Minecraft.m_91087_().report("Unable to play unknown soundEvent: " + event);
            return;
        }
        // The event's first sound, "namespace:name" or {"name": ...}.
        JsonElement first = events.getAsJsonObject(event.path).getAsJsonArray("sounds").get(0);
        String name = first.isJsonObject() ? first.getAsJsonObject().get("name").getAsString() : first.getAsString();
        String[] id = name.contains(":") ? name.split(":", 2) : new String[] {"minecraft", name};
        String file = "assets/" + id[0] + "/sounds/" + id[1] + ".ogg";
        URL ogg = SoundManager.class.getClassLoader().getResource(file);
        Minecraft.m_91087_().report(ogg == null ? "File " + file + " does not exist, cannot play " + event
                : "play " + file);
    }

    private static JsonObject read(String resource) {
        InputStream in = SoundManager.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) { return null; }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
